/*
 * Builds one schedule row in code with Anko. The row is a horizontal line: a weighted column holds
 * a wide image above a centred headline, and a checkbox drawn at double size sits at the far end.
 * The image, text and checkbox get the ids image_view, text_view and checkmark, which
 * ScheduleItemViewHolder looks up to fill them. None of the three takes focus, and the checkbox
 * does not take clicks, so touches go to the row around them.
 */
package com.norradex.accessibility.views.adapters

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.norradex.accessibility.R
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.inf_setPreferredFont
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.checkBox
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalGravity
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.windowManager
import android.support.v4.content.ContextCompat

class ScheduleItemEasyComponent : AnkoComponent<ViewGroup> {

    /**
     * Each call builds a new view tree and returns the outer relative layout. Every row therefore
     * gets its own set of views with the same ids.
     */
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        return with(ui) {
            relativeLayout {
                background = ContextCompat.getDrawable(context, R.drawable.background_cell)
                linearLayout {
                    verticalLayout {
                        linearLayout {
                            // The image takes a third of the screen height
                            val metrics = DisplayMetrics()
                            // The display metrics are read once, when the row is built. The image
                            // height is then fixed for the life of this view.
                            context.windowManager.defaultDisplay.getMetrics(metrics)
                            imageView {
                                id = R.id.image_view
                                isFocusable = false
                            }.lparams(width = dip(0), height = (metrics.heightPixels / 3.0).toInt(), weight = 1f) {
                                gravity = Gravity.CENTER
                            }
                        }
                        textView {
                            id = R.id.text_view
                            isFocusable = false
                            inf_setPreferredFont(context, INFFont.TextStyle.Headline)
                            textAlignment = View.TEXT_ALIGNMENT_CENTER
                        }.lparams(width = matchParent) {
                            horizontalGravity = Gravity.CENTER
                            leftMargin = dip(INFPadding.half)
                            rightMargin = dip(INFPadding.half)
                        }
                    }.lparams(width = dip(0), weight = 1f) {
                        horizontalGravity = Gravity.START
                    }
                    checkBox {
                        id = R.id.checkmark
                        // The checkbox only shows state. The view holder sets isChecked, and
                        // clicks fall through to the row.
                        isClickable = false
                        isFocusable = false
                        buttonDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox)
                        // Scaling enlarges only the drawing, not the laid-out size. The double
                        // right margin leaves room for the part that spills out.
                        scaleX = 2f
                        scaleY = 2f
                    }.lparams {
                        rightMargin = dip(INFPadding.double)
                        verticalGravity = Gravity.CENTER_VERTICAL
                        horizontalGravity = Gravity.END
                    }
                }.lparams(width = matchParent, height = matchParent) {
                    // Rows stay at least INFRowHeight.comfy dp tall even when their content is
                    // shorter.
                    minimumHeight = dip(INFRowHeight.comfy)
                    verticalPadding = dip(INFPadding.half)
                }
            }
        }
    }

}
