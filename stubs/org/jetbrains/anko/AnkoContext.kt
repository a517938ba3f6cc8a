// Stands in for Anko's AnkoContext, AnkoComponent and UI (org.jetbrains.anko).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** Holds the single root view built inside it; [owner] is what the view is built for. */
class AnkoContext<out T> private constructor(val ctx: Context, val owner: T, private val setContentView: Boolean) : ViewManager {
    private var root: View? = null

    val view: View
        get() = root ?: throw IllegalStateException("No view was built in this AnkoContext")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        check(root == null) { "An AnkoContext holds a single root view" }
        if (params != null) view.layoutParams = params
        root = view
        if (setContentView) (ctx as Activity).setContentView(view)
    }

    override fun updateViewLayout(view: View?, params: ViewGroup.LayoutParams?) {
        throw UnsupportedOperationException("AnkoContext does not lay out its view")
    }

    override fun removeView(view: View?) {
        throw UnsupportedOperationException("AnkoContext does not remove its view")
    }

    /** Layout params for the root, whose parent is not known yet. */
    fun <V : View> V.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: ViewGroup.MarginLayoutParams.() -> Unit = {}
    ): V {
        layoutParams = ViewGroup.MarginLayoutParams(width, height).apply(init)
        return this
    }

    companion object {
        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
            AnkoContext(ctx, owner, setContentView)
    }
}

/** Builds a view tree for [T]. */
interface AnkoComponent<T> {
    fun createView(ui: AnkoContext<T>): View
}

/** Builds a detached view tree with this context; the root is `.view`. */
inline fun Context.UI(init: AnkoContext<Context>.() -> Unit): AnkoContext<Context> =
    AnkoContext.create(this, this).apply(init)

fun AnkoContext<*>.dip(value: Float): Int = ctx.dip(value)
