// Stands in for Anko's widget builders, view properties and dimensions (org.jetbrains.anko).
package org.jetbrains.anko

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

// Builders: create with the parent's context, run init, add to the parent.

inline fun ViewManager.textView(init: TextView.() -> Unit): TextView =
    ankoView({ TextView(it) }, 0, init)

/**
 * Anko's builders also take a theme argument, but these always pass 0, so the child uses the
 * parent's context unthemed. Anko also offers the text forms without an init block, which is
 * required here.
 */
inline fun ViewManager.textView(text: CharSequence?, init: TextView.() -> Unit): TextView =
    ankoView({ TextView(it) }, 0) { setText(text); init() }

inline fun ViewManager.button(init: Button.() -> Unit): Button =
    ankoView({ Button(it) }, 0, init)

inline fun ViewManager.button(text: CharSequence?, init: Button.() -> Unit): Button =
    ankoView({ Button(it) }, 0) { setText(text); init() }

inline fun ViewManager.editText(init: EditText.() -> Unit): EditText =
    ankoView({ EditText(it) }, 0, init)

inline fun ViewManager.editText(text: CharSequence?, init: EditText.() -> Unit): EditText =
    ankoView({ EditText(it) }, 0) { setText(text); init() }

inline fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView =
    ankoView({ ImageView(it) }, 0, init)

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit): ImageButton =
    ankoView({ ImageButton(it) }, 0, init)

inline fun ViewManager.checkBox(init: CheckBox.() -> Unit): CheckBox =
    ankoView({ CheckBox(it) }, 0, init)

inline fun ViewManager.checkedTextView(init: CheckedTextView.() -> Unit): CheckedTextView =
    ankoView({ CheckedTextView(it) }, 0, init)

inline fun ViewManager.radioButton(init: RadioButton.() -> Unit): RadioButton =
    ankoView({ RadioButton(it) }, 0, init)

inline fun ViewManager.listView(init: ListView.() -> Unit): ListView =
    ankoView({ ListView(it) }, 0, init)

inline fun ViewManager.gridView(init: GridView.() -> Unit): GridView =
    ankoView({ GridView(it) }, 0, init)

inline fun ViewManager.progressBar(init: ProgressBar.() -> Unit): ProgressBar =
    ankoView({ ProgressBar(it) }, 0, init)

inline fun ViewManager.horizontalProgressBar(init: ProgressBar.() -> Unit): ProgressBar =
    ankoView({ ProgressBar(it, null, android.R.attr.progressBarStyleHorizontal) }, 0, init)

inline fun ViewManager.webView(init: WebView.() -> Unit): WebView =
    ankoView({ WebView(it) }, 0, init)

// Properties. Where the view has no single value to give back, the getter throws.

internal fun noGetter(): Nothing = throw UnsupportedOperationException("This property can only be set")

/**
 * Reading this compiles here and throws UnsupportedOperationException at run time. Anko marks such
 * getters deprecated at error level, so a read fails at compile time and throws its own exception
 * otherwise.
 */
var View.backgroundColor: Int
    get() = noGetter()
    set(value) = setBackgroundColor(value)

var View.enabled: Boolean
    get() = isEnabled
    set(value) { isEnabled = value }

var View.padding: Int
    get() = noGetter()
    set(value) = setPadding(value, value, value, value)

var View.verticalPadding: Int
    get() = noGetter()
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

var LinearLayout.verticalGravity: Int
    get() = gravity and Gravity.VERTICAL_GRAVITY_MASK
    set(value) = setVerticalGravity(value)

var RelativeLayout.verticalGravity: Int
    get() = gravity and Gravity.VERTICAL_GRAVITY_MASK
    set(value) = setVerticalGravity(value)

var LinearLayout.horizontalGravity: Int
    get() = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
    set(value) = setHorizontalGravity(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Sets the text size from a dimension resource, in pixels. */
var TextView.textSizeDimen: Int
    get() = noGetter()
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(value))

var TextView.textResource: Int
    get() = noGetter()
    set(value) = setText(value)

var TextView.singleLine: Boolean
    get() = isSingleLine
    set(value) = setSingleLine(value)

var TextView.isSelectable: Boolean
    get() = isTextSelectable
    set(value) = setTextIsSelectable(value)

var ImageView.imageResource: Int
    get() = noGetter()
    set(value) = setImageResource(value)

var ImageView.image: Drawable?
    get() = drawable
    set(value) = setImageDrawable(value)

var ImageView.imageBitmap: Bitmap?
    get() = noGetter()
    set(value) = setImageBitmap(value)

// Dimensions.

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

fun Context.dip(value: Int): Int = dip(value.toFloat())
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)
fun View.dip(value: Float): Int = context.dip(value)

/** This colour with its alpha byte replaced by [alpha] (0..255). */
fun Int.withAlpha(alpha: Int): Int {
    require(alpha in 0..255) { "alpha must be within 0..255: $alpha" }
    return (this and 0x00FFFFFF) or (alpha shl 24)
}
