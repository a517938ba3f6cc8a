/*
 * Shows a list of social guides as rows built in code with Anko instead of XML. onCreateViewHolder
 * builds each row from SocialGuideComponent, and SocialGuideViewHolder finds the image and text
 * views by the ids that layout gives them. onBindViewHolder fills those views and sends row taps
 * to the listener by position. The owner sets data and must then call notifyDataSetChanged.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.norradex.accessibility.R
import com.norradex.accessibility.fragments.OnRecyclerItemClickListener
import com.norradex.accessibility.models.api.INFApiSocialGuide
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.utils.INFAlpha
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFRowHeight
import com.norradex.accessibility.utils.inf_fetch

import org.jetbrains.anko.*

/**
 * Displays Social Guides
 */
class SocialGuidesAdapterV2(var onRecyclerItemClickListener: OnRecyclerItemClickListener? = null)
: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Replaced whole by the owner; null means the list shows no rows.
    var data : List<INFApiSocialGuide>? = null

    // Null data gives a count of 0, so no row is bound before data is set.
    override fun getItemCount() = data?.count() ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialGuideViewHolder {
        val component = SocialGuideComponent()
        // Passes false for attaching to the parent because RecyclerView adds the row itself.
        val view = component.createView(AnkoContext.create(parent.context, parent, false))
        return SocialGuideViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only called when getItemCount is above 0, so data is not null here.
        var socialGuide = data!![position]
        (holder as SocialGuideViewHolder).bind(socialGuide)

        // Reports the position captured at bind time; nothing happens if the listener is null.
        holder.itemView.onClick {
            onRecyclerItemClickListener?.onItemClick(position)
        }
    }

    /*
     * View Holder to display a row
     */
    inner class SocialGuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Depends on the ids set in SocialGuideComponent; a changed id there breaks this lookup.
         */
        val imageView = itemView.findViewById(R.id.image_view) as ImageView
        val textView = itemView.findViewById(R.id.text_view) as TextView

        fun bind(socialGuide: INFApiSocialGuide) {
            // Uses only the first image; an empty list passes null to inf_fetch.
            imageView.inf_fetch(socialGuide.images.firstOrNull(), INFImageSize.socialGuideThumbnail)
            textView.text = socialGuide.name
        }
    }

    /*
     * Layout for the view holder
     */
    inner class SocialGuideComponent : AnkoComponent<ViewGroup> {
        override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {
            relativeLayout {
                background = ContextCompat.getDrawable(ctx, R.drawable.background_cell)
                // The row is clickable and its children are not focusable, so taps and focus land
                // on the whole row.
                isClickable = true

                linearLayout {
                    imageView {
                        id = R.id.image_view
                        alpha = INFAlpha.accessoryIcon
                        isFocusable = false
                    }.lparams(dip(50), dip(50)) {
                        leftMargin = dip(INFPadding.half)
                    }

                    textView {
                        id = R.id.text_view
                        isFocusable = false
                        textSizeDimen = R.dimen.text_size_body
                    }.lparams(width = matchParent) {
                        leftMargin = dip(INFPadding.half)
                        rightMargin = dip(INFPadding.half)
                    }

                    verticalGravity = Gravity.CENTER_VERTICAL
                }.lparams(matchParent, matchParent) {
                    // Sets both the top and bottom margin to half padding.
                    verticalMargin = dip(INFPadding.half)
                }

                verticalGravity = Gravity.CENTER_VERTICAL
                // Keeps rows the same height when the name is short.
                minimumHeight = dip(INFRowHeight.default)
            }
        }
    }
}
