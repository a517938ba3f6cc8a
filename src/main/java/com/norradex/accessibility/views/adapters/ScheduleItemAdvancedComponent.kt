/*
 * Builds the layout for one schedule row: inside a cell background, a horizontal strip holds an
 * icon, a text label that takes the spare width, an empty accessory container and a check box.
 * Each view carries an id so the code that fills the row can find it, and the class is open so the
 * layout can be extended.
 */
package com.norradex.accessibility.views.adapters

import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.ViewGroup
import com.norradex.accessibility.R
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.inf_setPreferredFont
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

open class ScheduleItemAdvancedComponent : AnkoComponent<ViewGroup> {

    override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {
        relativeLayout {
            background = ContextCompat.getDrawable(context, R.drawable.background_cell)
            linearLayout {
                imageView {
                    id = R.id.image_view
                    // The children are not focusable, so focus stays with the row rather than with
                    // its parts.
                    isFocusable = false
                }.lparams(height = dip(INFRowHeight.default - INFPadding.quarter), width = dip(INFRowHeight.default - INFPadding.quarter)) {
                    leftMargin = dip(INFPadding.half)
                    verticalGravity = Gravity.CENTER_VERTICAL
                }

                textView {
                    id = R.id.text_view
                    isFocusable = false
                    inf_setPreferredFont(this@textView, context = context)
                }.lparams(width = dip(0), weight = 1.0f) {
                    verticalGravity = Gravity.CENTER_VERTICAL
                    leftMargin = dip(INFPadding.half)
                    rightMargin = dip(INFPadding.half)
                }

                // Left empty here; callers can add extra row content under this id.
                relativeLayout { id = R.id.viewgroup_accessory }

                checkBox {
                    id = R.id.checkmark
                    isClickable = false
                    isFocusable = false
                    buttonDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox)
                    // Scaling changes only how the box is drawn, not the space the layout reserves
                    // for it.
                    scaleX = 2.0f
                    scaleY = 2.0f
                }.lparams(width = wrapContent, height = wrapContent) {
                    leftMargin = dip(INFPadding.default)
                    rightMargin = dip(INFPadding.default)
                    verticalGravity = Gravity.CENTER_VERTICAL
                }
            }.lparams(width = matchParent, height = matchParent)
            // The row is never shorter than the comfy row height, even when the label is short.
            minimumHeight = dip(INFRowHeight.comfy)
            verticalPadding = dip(INFPadding.half)
        }
    }
}
