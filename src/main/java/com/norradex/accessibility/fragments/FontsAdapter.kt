/*
 * Lists every preferred font family as a row whose label is drawn in that family, with a check
 * mark on the family the current profile already uses. FontsFragment creates this adapter and
 * hands it to its list view. getView reads the profile again for each row it builds, so the check
 * marks follow whatever font was last saved.
 */
package com.norradex.accessibility.fragments

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.norradex.accessibility.R
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.inf_setCustomFont
import org.jetbrains.anko.UI
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.checkedTextView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalPadding

class FontsAdapter(val fontsFragment: FontsFragment): BaseAdapter() {
    /**
     * The context is captured once, when the adapter is created; `!!` throws if the fragment has
     * no context at that point.
     */
    var context: Context = fontsFragment.context!!
    /**
     * The family list is read once and not changed afterwards, so getCount and getItem always
     * agree on its size and order.
     */
    private var fonts = INFFont.PreferredFamily.allValues()

    override fun getCount() : Int {
        return fonts.size
    }

    override fun getItem(position: Int): INFFont.PreferredFamily {
        return fonts[position]
    }

    override fun getItemId(position: Int): Long {
        // Each row's id is its position, so position 3 gets id 3.
        return position.toLong()
    }

    /**
     * A fresh row is built on every call, and the passed view is never reused.
     */
    override fun getView(i: Int, v: View?, parent: ViewGroup?): View {
        val item = getItem(i)

        return parent!!.context.UI {
            relativeLayout {
                backgroundColor = ContextCompat.getColor(context, R.color.colorCell)

                linearLayout {
                    checkedTextView {
                        // The checked text view does not take focus, which leaves the click to the
                        // list row so the fragment's item-click handler receives it.
                        isFocusable = false
                        text = item.name
                        inf_setCustomFont(context, item, INFFont.TextStyle.Body)
                        val profile = INFProfile.current(context)
                        // Only the row whose family equals the profile's preferred font shows as
                        // checked.
                        isChecked = profile.preferredFont == item
                    }.lparams(width = matchParent) {
                        leftMargin = dip(INFPadding.half)
                        rightMargin = dip(INFPadding.half)
                        verticalGravity = Gravity.CENTER_VERTICAL
                    }
                }.lparams(width = matchParent, height = matchParent) {
                    // Rows stay at least the standard row height even when the font draws short
                    // text.
                    minimumHeight = dip(INFRowHeight.default)
                    verticalGravity = Gravity.CENTER_VERTICAL
                    verticalPadding = dip(INFPadding.half)
                }
            }
        }.view
    }

}
