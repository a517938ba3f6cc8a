/*
 * Feeds the More tab's list with one row per module. getView picks a row layout by the module's
 * kind: header and version modules are checked by class first, then the powered-by type, and every
 * other module becomes a cell with icon and name. Rows are built in code with Anko. Colours and
 * drawables come from the fragment's context, which must be attached when the adapter is created.
 */
package com.norradex.accessibility.views.adapters

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.MoreFragment
import com.norradex.accessibility.models.INFHeaderModule
import com.norradex.accessibility.models.INFLocal
import com.norradex.accessibility.models.INFModule
import com.norradex.accessibility.models.INFModuleType
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.INFVersionModule
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.inf_getDrawable
import com.norradex.accessibility.utils.inf_setPreferredFont
import org.jetbrains.anko.UI
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalGravity
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalPadding

/**
 * The rows of the More tab, from INFLocal.moreModulesFor(): section headers, a row with icon and
 * name for each module, the version, and the "powered by" logo. A row's id is its module's id
 * (the theme ID for theme rows).
 */
class MoreAdapter(val moreFragment: MoreFragment) : BaseAdapter() {
    /**
     * The !! throws if the fragment is not attached when the adapter is built.
     */
    var context: Context = moreFragment.context!!
    /**
     * The modules are read once, so the rows do not follow later changes to the module list unless
     * a new adapter is made.
     */
    private val modules = INFLocal.moreModulesFor()

    override fun getCount(): Int = modules.size

    override fun getItem(position: Int): INFModule = modules[position]

    override fun getItemId(position: Int): Long = getItem(position).id

    /**
     * The recycled view is ignored, so every call builds a fresh row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val module = getItem(position)
        // The !! throws when getView is called without a parent.
        return parent!!.context.UI {
            // Order matters: a header or version module is matched by class before any type check,
            // so only the remaining modules reach the powered-by test.
            when {
                module is INFHeaderModule -> linearLayout {
                    backgroundColor = ContextCompat.getColor(context, R.color.colorHeaderBackground)
                    verticalPadding = dip(INFPadding.quarter)
                    textView {
                        text = module.name
                        inf_setPreferredFont(context, INFFont.TextStyle.BodyBold)
                    }.lparams(width = matchParent) {
                        leftMargin = dip(INFPadding.half)
                        rightMargin = dip(INFPadding.half)
                    }
                }
                module is INFVersionModule -> linearLayout {
                    verticalPadding = dip(INFPadding.half)
                    textView {
                        text = module.name
                        textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                        inf_setPreferredFont(context, INFFont.TextStyle.Caption)
                    }.lparams(width = matchParent)
                }
                // The logo image takes the module's name as its content description, so
                // accessibility services read the name. Without an imageName, the image stays
                // empty.
                module.type == INFModuleType.PoweredByNorradex -> verticalLayout {
                    verticalPadding = dip(INFPadding.half)
                    imageView {
                        isFocusable = false
                        contentDescription = module.name
                        module.imageName?.let { setImageDrawable(inf_getDrawable(context, it)) }
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }.lparams(width = matchParent, height = dip(INFRowHeight.default))
                }
                else -> linearLayout {
                    // Cell rows are at least the default row height. The 32dp icon has a fixed
                    // size, and the name, with zero width and weight 1, takes all the width left
                    // after it.
                    background = ContextCompat.getDrawable(context, R.drawable.background_cell)
                    minimumHeight = dip(INFRowHeight.default)
                    verticalGravity = Gravity.CENTER_VERTICAL
                    imageView {
                        // Icon and name are kept out of focus, leaving focus to the row as a
                        // whole.
                        isFocusable = false
                        // The profile row shows the profile's photo once there is one.
                        val photo = if (module.type == INFModuleType.Profile) INFProfile.current(context).photoBitmap else null
                        // Without a photo, or for any other module, the icon falls back to the
                        // drawable named by imageName. With neither, the icon is empty.
                        if (photo != null) setImageBitmap(photo)
                        else module.imageName?.let { setImageDrawable(inf_getDrawable(context, it)) }
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }.lparams(dip(32), dip(32)) {
                        leftMargin = dip(INFPadding.half)
                    }
                    textView {
                        isFocusable = false
                        text = module.name
                        inf_setPreferredFont(context, INFFont.TextStyle.Body)
                    }.lparams(width = 0, weight = 1f) {
                        leftMargin = dip(INFPadding.half)
                        rightMargin = dip(INFPadding.half)
                    }
                }
            }
        }.view
    }
}
