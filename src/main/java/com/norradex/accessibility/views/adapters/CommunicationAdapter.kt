/*
 * Fills a GridView with square tiles for the current theme's reminders or its communications,
 * chosen once by showReminders. Each tile shows a tinted image above a centered name. The backing
 * list starts empty, so the grid shows nothing until refresh() copies the matching items from the
 * theme, sorted by "order", and notifies the grid. getView, getItem and getItemId cast each entry
 * to the type that showReminders selects, so the list must hold only that type. Colours are read
 * from the current theme each time a tile is built.
 */
package com.norradex.accessibility.views.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView

import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.CommunicationFragment
import com.norradex.accessibility.models.api.INFApiCommunication
import com.norradex.accessibility.models.api.INFApiImage
import com.norradex.accessibility.models.api.INFApiReminder
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_getThemeColor
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_setPreferredFont

import io.realm.Realm
import io.realm.RealmObject

import org.jetbrains.anko.UI
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class CommunicationAdapter(val communicationFragment: CommunicationFragment,
                           val showReminders: Boolean = false) : BaseAdapter() {
    /**
     * The context is taken once, at construction, with !!. The adapter must therefore be created
     * while the fragment has a context, or it throws.
     */
    var context: Context = communicationFragment.context!!
    var realm: Realm = inf_Realm()
    /**
     * Holds only INFApiReminder or only INFApiCommunication entries, because refresh fills it from
     * a single source chosen by showReminders.
     */
    private var visualAids = mutableListOf<RealmObject>()

    /**
     * convertView is ignored, so every call builds a fresh view tree. The name and image are read
     * first, then the tile is laid out.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val value: String? = when (showReminders) {
            true -> (getItem(position) as INFApiReminder).t(INFTranslationKey.Name)
            false -> (getItem(position) as INFApiCommunication).t(INFTranslationKey.Name)
        }
        val image: INFApiImage? = when (showReminders) {
            true -> (getItem(position) as INFApiReminder).image
            false -> (getItem(position) as INFApiCommunication).image
        }

        // The tile size depends on the grid's columnWidth, so any other kind of parent throws
        // ClassCastException here.
        val gridView = parent as GridView
        return gridView.context.UI {
            relativeLayout {
                // This vertical layout is given columnWidth for both width and height, which makes
                // every tile a square one column wide.
                verticalLayout {
                    // Opt out of forced dark mode
                    if (Build.VERSION.SDK_INT >= 29) {
                        isForceDarkAllowed = false
                    }
                    background = ContextCompat.getDrawable(context, R.drawable.background_communication)
                    // SRC_IN keeps the drawable's shape but fills it with the theme's reminder or
                    // communication background colour.
                    background.setColorFilter(INFApiTheme.intForCurrentStyleColor(
                            if (showReminders) INFStyleColor.ReminderBackground else INFStyleColor.CommunicationBackground),
                            PorterDuff.Mode.SRC_IN)
                    // With a weight sum of 1, the image's weight of 1 and height of 0 let it take
                    // whatever height the text leaves inside the square.
                    weightSum = 1f

                    val tintColorForeground = when (showReminders) {
                        true -> context.inf_getThemeColor("RemindersForeground")
                        false -> context.inf_getThemeColor("CommunicationForeground")
                    }

                    imageView {
                        isFocusable = false
                    }.lparams(width = matchParent, height = dip(0), weight = 1f) {
                        gravity = Gravity.CENTER
                        topMargin = dip(INFPadding.half)
                    }
                            .inf_fetch(image, INFImageSize.visualAidDefault, tintColorForeground)
                    textView {
                        textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                        textColor = tintColorForeground
                        text = value
                        inf_setPreferredFont(context, INFFont.TextStyle.Medium)
                    }.lparams {
                        gravity = Gravity.CENTER
                        topMargin = dip(INFPadding.quarter)
                        bottomMargin = dip(INFPadding.quarter)
                    }
                }.lparams(gridView.columnWidth, gridView.columnWidth)
            }
        }.view
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException. The return type is nullable,
     * but the list itself holds no nulls.
     */
    override fun getItem(position: Int): RealmObject? {
        return visualAids[position]
    }

    override fun getCount(): Int {
        return visualAids.size
    }

    /**
     * The grid's item ids come from each model's own id field, not from its position.
     */
    override fun getItemId(position: Int): Long {
        return when (showReminders) {
            true -> (getItem(position) as INFApiReminder).id
            false -> (getItem(position) as INFApiCommunication).id
        }
    }

    /**
     * Clearing first means repeated calls replace the entries instead of adding duplicates.
     * Sorting uses Realm's default ascending order, so items with order 3, 1, 2 appear as 1, 2, 3.
     * notifyDataSetChanged then makes the grid rebuild its tiles.
     */
    fun refresh() {
        visualAids.clear()
        val items = when (showReminders) {
            true -> {
                INFApiTheme.current.reminders.sort("order")
            }
            false -> {
                INFApiTheme.current.communications.sort("order")
            }
        }
        visualAids.addAll(items)
        notifyDataSetChanged()
    }
}
