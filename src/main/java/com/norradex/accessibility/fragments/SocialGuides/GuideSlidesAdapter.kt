/*
 * Shows each guide slide as a card built in code with Anko: a cropped full-size image with a
 * translucent black strip along the bottom that holds the slide's translated text. The view holder
 * finds the image and text views by the ids assigned in GuideSlideComponent, so those ids must
 * stay in step with the findViewById lookups. Binding loads the slide image, sets the text and
 * forwards taps on the card to OnSlideClickListener with the bound slide.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiGuideSlide
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_fetch
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.views.INFSquareFrameLayout

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.margin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.withAlpha

/**
 * Positions index straight into list, so the item count and the slides always come from the same
 * list instance.
 */
class GuideSlidesAdapter(val list: List<INFApiGuideSlide>, private val listener: OnSlideClickListener) : RecyclerView.Adapter<GuideSlidesAdapter.GuideSlideViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideSlideViewHolder {
        val ui = GuideSlideComponent()
        // A new component is built for every holder, and its view is created against the parent's
        // context.
        return GuideSlideViewHolder(ui.createView(AnkoContext.create(parent.context, parent)))
    }

    override fun onBindViewHolder(holder: GuideSlideViewHolder, position: Int) {
        holder.bind(list[position], listener, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class GuideSlideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The ids are set at creation in GuideSlideComponent; if either is missing, this cast
         * throws when the holder is built.
         */
        val imageView = itemView.findViewById(R.id.image_view) as ImageView
        val textView = itemView.findViewById(R.id.text_view) as TextView

        fun bind(slide: INFApiGuideSlide, listener: OnSlideClickListener, position: Int) {
            imageView.inf_fetch(slide.image, INFImageSize.guideSlideDefault)
            textView.setText(slide.t(INFTranslationKey.Text))
            // Each bind replaces the previous click handler, so a recycled card reports the slide
            // it currently shows.
            itemView.onClick { listener.onSlideClick(slide) }
        }
    }

    private class GuideSlideComponent : AnkoComponent<ViewGroup> {
        override fun createView(ui: AnkoContext<ViewGroup>) = with(ui) {
            // A theme of 0 adds no theme wrapper around the context.
            ankoView({ INFSquareFrameLayout(it) }, theme = 0) {
                background = ContextCompat.getDrawable(context, R.drawable.background_card)
                frameLayout {
                    imageView {
                        id = R.id.image_view
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }.lparams(matchParent, matchParent)

                    relativeLayout {
                        // An alpha of 100 out of 255 leaves the image visible behind the text
                        // while darkening it enough for white text.
                        backgroundColor = Color.BLACK.withAlpha(100)
                        textView {
                            id = R.id.text_view
                            textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                            // Capping at five lines limits how far the text strip can grow over
                            // the image.
                            maxLines = 5
                            textColor = Color.WHITE
                            inf_setPreferredFont(context, INFFont.TextStyle.Medium)
                        }.lparams {
                            margin = dip(INFPadding.quarter)
                        }
                    }.lparams {
                        // The strip keeps its default wrap-content size, so it hugs the text and
                        // sits at the bottom centre of the card.
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        margin = dip(INFPadding.half)
                    }
                }
            }.apply {
                layoutParams = FrameLayout.LayoutParams(matchParent, matchParent).apply {
                    // Half padding on every side of the root separates neighbouring cards in the
                    // list.
                    margin = dip(INFPadding.half)
                }
            }
        }
    }
}
