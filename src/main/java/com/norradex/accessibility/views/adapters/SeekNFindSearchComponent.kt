/*
 * Builds a search tile with Anko. A picture fills the top of a backdrop, and an 80dp bar below it
 * holds a name label and an 80dp-wide box with two stacked, centred labels. A 100dp image sits
 * over the tile's bottom-right corner. The views are created empty and given ids, so the code that
 * uses this tile must look them up by those ids to set the images and text.
 */
package com.norradex.accessibility.views.adapters

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.norradex.accessibility.R
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_setPreferredFont
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin

/**
 * Holds no state, so one instance can build any number of tiles.
 */
class SeekNFindSearchComponent() : AnkoComponent<ViewGroup> {

    override fun createView(ui: AnkoContext<ViewGroup>): View = ui.run {

        relativeLayout {

            // A clickable root takes the touches that fall on it, so taps land on this tile rather
            // than on views beneath it.
            isClickable = true

            linearLayout {

                orientation = LinearLayout.HORIZONTAL

                background = ContextCompat.getDrawable(context, R.drawable.background_seek_n_find_search)

                verticalLayout {

                    // Height 0 with weight 1 gives the picture whatever height the column has left
                    // after the fixed 80dp bar; a 300dp column gives it 220dp.
                    imageView {
                        id = R.id.image_view
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }.lparams(width = matchParent, height = dip(0), weight = 1.0f) {
                    }

                    linearLayout {

                        background = ContextCompat.getDrawable(context, R.drawable.background_seek_n_find_search_bottom)

                        // Width 0 with weight 1 lets the name take the bar's width minus the 80dp
                        // box beside it.
                        textView {
                            id = R.id.search_name_text_view
                            textColor = Color.WHITE
                            inf_setPreferredFont(context, INFFont.TextStyle.Medium)
                        }.lparams(width = dip(0), height = matchParent, weight = 1.0f) {
                            verticalMargin = dip(INFPadding.quarter)
                            horizontalMargin = dip(INFPadding.half)
                            // Applies to the enclosing bottom bar, not to the text view's params
                            verticalGravity = Gravity.CENTER_VERTICAL
                        }

                        verticalLayout{

                            background = ContextCompat.getDrawable(context, R.drawable.background_seek_n_find_search_bottom_right)

                            // Both labels have height 0 and weight 0.5, so they split the box's
                            // 80dp height evenly, 40dp each.
                            textView{
                                id = R.id.search_0_of_X_text_view
                                textColor = Color.YELLOW
                                inf_setPreferredFont(context, INFFont.TextStyle.Medium)
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                            }.lparams(width = matchParent, height = dip(0), weight = 0.5f) {
                                // Layout params have no padding, so, like the gravity setting
                                // above, this padding applies to the enclosing box and not to the
                                // label.
                                padding = dip(INFPadding.quarter)
                            }

                            textView{
                                id = R.id.search_found_text_view
                                inf_setPreferredFont(context)
                                textColor = Color.WHITE
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                            }.lparams(width = matchParent, height = dip(0), weight = 0.5f) {
                                padding = dip(INFPadding.quarter)
                            }

                        }.lparams(width = dip(80), height = matchParent) {
                        }


                    }.lparams(width = matchParent, height = dip(80)) {
                    }

                }.lparams(width = matchParent, height = matchParent)

            }.lparams(width = matchParent, height = matchParent) {
                // This margin insets the backdrop on every side. The corner image has no right
                // margin and only a quarter-padding bottom margin, so it reaches past the
                // backdrop's right and bottom edges.
                margin = dip(INFPadding.half)
            }

            // It is declared after the backdrop, so it is drawn above it where they overlap.
            imageView {
                id = R.id.seastar_image_view
                scaleType = ImageView.ScaleType.CENTER_CROP
            }.lparams(width = dip(100), height = dip(100)) {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                bottomMargin = dip(INFPadding.quarter)
            }

        }.lparams (width = matchParent, height = matchParent) {
            // This margin adds to the backdrop's own inset, so the backdrop sits two half-paddings
            // in from the host's bounds.
            margin = dip(INFPadding.half)
        }
    }
}
