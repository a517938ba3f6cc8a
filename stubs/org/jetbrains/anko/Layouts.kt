// Stands in for Anko's layout builders, their `lparams` and the layout-param helpers (org.jetbrains.anko).
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import org.jetbrains.anko.custom.ankoView

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        weight: Float = 0f,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height, weight).apply(init)
        return this
    }
}

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: RelativeLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: FrameLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _ScrollView(ctx: Context) : ScrollView(ctx) {
    /**
     * This stub's lparams takes no init block, unlike Anko's ScrollView lparams, which accepts
     * one. Margins and other params cannot be set through this call.
     */
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent): T {
        layoutParams = FrameLayout.LayoutParams(width, height)
        return this
    }
}

open class _RadioGroup(ctx: Context) : RadioGroup(ctx) {
    /**
     * There is no init block here either. Anko's RadioGroup lparams accepts one for setting
     * RadioGroup.LayoutParams, such as margins.
     */
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, weight: Float = 0f): T {
        layoutParams = RadioGroup.LayoutParams(width, height, weight)
        return this
    }
}

/** Gives a view plain margin layout params, for use where no parent layout supplies its own `lparams`. */
fun <T : View> T.lparams(
    width: Int = wrapContent,
    height: Int = wrapContent,
    init: ViewGroup.MarginLayoutParams.() -> Unit = {}
): T {
    layoutParams = ViewGroup.MarginLayoutParams(width, height).apply(init)
    return this
}

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): _LinearLayout =
    ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): _LinearLayout =
    ankoView({ _LinearLayout(it) }, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit = {}): _RelativeLayout =
    ankoView({ _RelativeLayout(it) }, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): _FrameLayout =
    ankoView({ _FrameLayout(it) }, 0, init)

inline fun ViewManager.scrollView(init: _ScrollView.() -> Unit): _ScrollView =
    ankoView({ _ScrollView(it) }, 0, init)

inline fun ViewManager.radioGroup(init: _RadioGroup.() -> Unit): _RadioGroup =
    ankoView({ _RadioGroup(it) }, 0, init)

/**
 * Reading this property compiles here and throws UnsupportedOperationException at run time. In
 * Anko such getters are deprecated at error level, so a read fails to compile.
 */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = noGetter()
    set(value) = setMargins(value, value, value, value)

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = noGetter()
    set(value) {
        topMargin = value
        bottomMargin = value
    }

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = noGetter()
    set(value) {
        leftMargin = value
        rightMargin = value
    }

fun RelativeLayout.LayoutParams.alignParentLeft() = addRule(RelativeLayout.ALIGN_PARENT_LEFT)

fun RelativeLayout.LayoutParams.alignParentRight() = addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

fun RelativeLayout.LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)
