// Stands in for Anko's alert dialogs (org.jetbrains.anko).
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewManager

/** Sets up an [AlertDialog]; [show] builds and shows it. A button without a handler just closes the dialog. */
class AlertDialogBuilder(private val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    /**
     * These are internal in this stub, so an alert block cannot set the title or message itself.
     * Anko's own builder offers public title and message calls that can be used inside the block.
     */
    internal fun setTitle(title: CharSequence) { builder.setTitle(title) }
    internal fun setMessage(message: CharSequence) { builder.setMessage(message) }

    fun positiveButton(text: String, handler: (DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> handler(dialog) }
    }

    fun positiveButton(textResource: Int, handler: (DialogInterface) -> Unit) {
        builder.setPositiveButton(textResource) { dialog, _ -> handler(dialog) }
    }

    fun negativeButton(text: String, handler: (DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> handler(dialog) }
    }

    fun neutralButton(text: String, handler: (DialogInterface) -> Unit = {}) {
        builder.setNeutralButton(text) { dialog, _ -> handler(dialog) }
    }

    fun neutralButton(textResource: Int, handler: (DialogInterface) -> Unit = {}) {
        builder.setNeutralButton(textResource) { dialog, _ -> handler(dialog) }
    }

    fun okButton(handler: (DialogInterface) -> Unit) = positiveButton(android.R.string.ok, handler)

    fun cancelButton(handler: (DialogInterface) -> Unit = {}) {
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> handler(dialog) }
    }

    /** Uses the view built by [dsl], with the dialog's context, as the dialog's content. */
    fun customView(dsl: ViewManager.() -> Unit) {
        builder.setView(AnkoContext.create(ctx, ctx).apply(dsl).view)
    }

    fun cancellable(value: Boolean) {
        builder.setCancelable(value)
    }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(message: String, title: String? = null, init: AlertDialogBuilder.() -> Unit): AlertDialogBuilder =
    AlertDialogBuilder(this).apply {
        if (title != null) setTitle(title)
        setMessage(message)
        init()
    }

fun Context.alert(message: Int, title: Int, init: AlertDialogBuilder.() -> Unit): AlertDialogBuilder =
    alert(getString(message), getString(title), init)

fun Context.alert(init: AlertDialogBuilder.() -> Unit): AlertDialogBuilder =
    AlertDialogBuilder(this).apply(init)

fun AnkoContext<*>.alert(message: String, title: String? = null, init: AlertDialogBuilder.() -> Unit): AlertDialogBuilder =
    ctx.alert(message, title, init)

// Top-level forms of three builder members; inside an alert block the members are the ones called.

fun AlertDialogBuilder.customView(dsl: ViewManager.() -> Unit) = customView(dsl)

fun AlertDialogBuilder.okButton(handler: (DialogInterface) -> Unit) = okButton(handler)

fun AlertDialogBuilder.cancelButton(handler: (DialogInterface) -> Unit = {}) = cancelButton(handler)
