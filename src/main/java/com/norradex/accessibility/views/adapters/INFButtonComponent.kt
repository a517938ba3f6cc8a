/*
 * Builds a full-width row holding a single edit-schedule button on the app background colour. The
 * component is meant to be inflated through an AnkoContext. The button gets the id R.id.button so
 * callers can look it up and attach a click handler, since no handler is set here. Its text colour
 * is read from the current theme's primary colour only when createView runs, so a later theme
 * change needs a rebuilt view.
 */
package com.norradex.accessibility.views.adapters

import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.inf_setPreferredFont

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

class INFButtonComponent : AnkoComponent<ViewGroup> {
    override fun createView(ui: AnkoContext<ViewGroup>): View {
        return with(ui) {
            relativeLayout {
                backgroundColor = ContextCompat.getColor(context, R.color.colorBackground)
                linearLayout {
                    button {
                        id = R.id.button
                        text = context.getString(R.string.text_edit_schedule)
                        inf_setPreferredFont(context)
                        background = ContextCompat.getDrawable(context, R.drawable.background_button_secondary)
                        textColor = INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary)
                    }
                            .lparams(matchParent, wrapContent) {
                                // margin first sets all four sides to half padding, then topMargin
                                // overrides the top with the default padding. Reversing the two
                                // lines would lose the larger top margin.
                                margin = dip(INFPadding.half)
                                topMargin = dip(INFPadding.default)
                                gravity = Gravity.CENTER
                            }
                }.lparams(matchParent, matchParent) {
                    // The minimum height keeps the row at least the comfortable row height even
                    // when the button is shorter.
                    minimumHeight = dip(INFRowHeight.comfortable)
                }
            }
        }
    }
}
