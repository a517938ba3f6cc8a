/*
 * Builds one row for a list of search objectives with Anko's layout DSL: a clickable relative
 * layout around a horizontal linear layout holding an image, a name label, a square "?" button and
 * an enlarged checkbox. Each child gets a resource id, and SeekNFindSearchObjectiveViewHolder
 * finds the child views by those ids, so the ids must stay in step with it.
 */
package com.norradex.accessibility.views.adapters

import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.inf_setPreferredFont
import org.jetbrains.anko.*

class SeekNFindSearchObjectiveComponent : AnkoComponent<ViewGroup> {

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        relativeLayout {
            // The root is clickable so the click listener the view holder puts on the item view
            // gets taps anywhere on the row.
            isClickable = true
            linearLayout {
                imageView {
                    id = R.id.image_view
                }.lparams(width = dip(INFRowHeight.comfy), height = dip(INFRowHeight.comfy)) {
                    margin = dip(INFPadding.half)
                }
                textView {
                    id = R.id.search_name_text_view
                    inf_setPreferredFont(context, INFFont.TextStyle.Medium)
                }.lparams(width = dip(0), height = wrapContent, weight = 1F) {
                    margin = dip(INFPadding.quarter)
                    gravity = Gravity.CENTER
                }
                button {
                    id = R.id.button
                    background = ContextCompat.getDrawable(context, R.drawable.background_button_secondary)
                    textColor = INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary)
                    textSizeDimen = R.dimen.text_size_large
                    setAllCaps(false)
                    inf_setPreferredFont(context)
                    text = "?"
                }.lparams(width = dip(48), height = dip(48)) {
                    margin = dip(INFPadding.quarter)
                    // Sets the gravity of the enclosing linear layout
                    verticalGravity = Gravity.CENTER_VERTICAL
                }
                checkBox {
                    id = R.id.checkmark
                    // The checkbox ignores taps and focus, so a tap reaches the row's click
                    // handler, which sets the checked state.
                    isClickable = false
                    isFocusable = false
                    // Scaling only enlarges the drawing; layout still measures the checkbox at its
                    // wrap size, so the margins give the extra room.
                    scaleX = 2f
                    scaleY = 2f
                }.lparams(width = wrapContent, height = wrapContent) {
                    margin = dip(INFPadding.quarter)
                    leftMargin = dip(INFPadding.half)
                    rightMargin = dip(INFPadding.half)
                    verticalGravity = Gravity.CENTER_VERTICAL
                    horizontalGravity = Gravity.END
                }
            }.lparams(width = matchParent, height = matchParent) {
                // Keeps each row at least as tall as the image row height even when the name is
                // one short line.
                minimumHeight = dip(INFRowHeight.comfy)
                verticalPadding = dip(INFPadding.half)
            }
        }
    }

}
