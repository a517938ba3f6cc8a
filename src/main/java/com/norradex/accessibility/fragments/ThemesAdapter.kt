/*
 * Supplies the rows of a theme picker list. At construction it opens Realm, reads every stored
 * INFApiTheme sorted by name and copies the results into a plain list. getCount, getItem and
 * getItemId all index into that list, so a position always refers to the same theme. getView
 * builds each row in code with Anko: a logo, the theme name, and a checkmark that is visible only
 * for the theme INFApiTheme reports as current.
 */
package com.norradex.accessibility.fragments

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.utils.loadDrawableFromAssets
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class ThemesAdapter(val themesFragment: ThemesFragment) : BaseAdapter() {

    /**
     * The !! throws if the fragment is not attached when the adapter is created, so the adapter
     * must be built while the fragment has a context.
     */
    var context : Context = themesFragment.context!!
    var realm = inf_Realm()
    /**
     * toList copies the query results once, so the set of themes is fixed when the adapter is
     * created, and positions follow name order.
     */
    var themes = realm.where(INFApiTheme::class.java).findAllSorted("name").toList()

    /**
     * convertView is ignored, so each call inflates a new row; the checkmark therefore always
     * reflects the current theme at the moment the row is drawn.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        return parent!!.context.UI {
            relativeLayout {
                backgroundColor = ContextCompat.getColor(context, R.color.colorCell)
                linearLayout {
                    imageView{
                        // The children of a row are not focusable, so a tap selects the list item
                        // rather than a child view.
                        isFocusable = false
                        // The asset path is built from the slug, so a slug of "dark" gives
                        // "Themes/dark_/dark_logo.png". The bundled image is set before inf_fetch
                        // runs.
                        setImageDrawable(loadDrawableFromAssets(context, "Themes/${item.slug}_/${item.slug}_logo.png"))
                        inf_fetch(item.logo_image, INFImageSize._128x128)
                    }.lparams(dip(64), dip(64)) {
                        margin = dip(INFPadding.quarter)
                        leftMargin = dip(INFPadding.half)
                        verticalGravity = Gravity.CENTER_VERTICAL
                    }
                    textView{
                        isFocusable = false
                        text = item.name
                        textColor = Color.BLACK
                        inf_setPreferredFont(context, INFFont.TextStyle.Medium)
                    }.lparams(width = dip(0), weight = 1f) {
                        leftMargin = dip(INFPadding.half)
                        rightMargin = dip(INFPadding.half)
                        verticalGravity = Gravity.CENTER_VERTICAL
                    }
                    // Checkmark shown only for the currently selected theme
                    textView{
                        isFocusable = false
                        text = "\u2714"
                        textColor = INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary)
                        inf_setPreferredFont(context, INFFont.TextStyle.Headline)
                        // The theme id is converted to Int before it is compared with the current
                        // theme.
                        visibility = if (INFApiTheme.isCurrentlyID(item.id.toInt())) View.VISIBLE else View.GONE
                    }.lparams(width = wrapContent) {
                        leftMargin = dip(INFPadding.half)
                        rightMargin = dip(INFPadding.half)
                        verticalGravity = Gravity.CENTER_VERTICAL
                    }
                }.lparams(matchParent, matchParent) {
                    // The minimum height keeps rows at least the default row height when the name
                    // text is small.
                    minimumHeight = dip(INFRowHeight.default)
                    verticalGravity = Gravity.CENTER_VERTICAL
                    verticalPadding = dip(INFPadding.half)
                }
            }
        }.view
    }

    override fun getItem(position: Int): INFApiTheme {
        return themes[position]
    }

    override fun getItemId(position: Int): Long {
        // The stored theme id is also the row's item id.
        return getItem(position).id
    }

    override fun getCount(): Int {
        // When Realm holds no themes, the list shows no rows.
        return themes.size
    }
}
