/*
 * Binds one search row with its portrait, name, a checked-of-shown count and a star that marks a
 * completed search. The first bind with shouldAnimate set clears that flag in Realm and plays a
 * one-shot pop of the star. Later binds show or hide the star by hasCheckedAllShown. A visible
 * star takes its drawable from the shared star array by row position, and a click hands the search
 * to the listener.
 */
package com.norradex.accessibility.views.adapters

import android.content.res.TypedArray
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiSeekNFindSearch
import com.norradex.accessibility.models.api.INFImageSize
import com.norradex.accessibility.models.api.portraitSeekNFindSearchDefault
import com.norradex.accessibility.utils.INFAnimation
import com.norradex.accessibility.utils.inf_Realm
import com.norradex.accessibility.utils.inf_fetch

import org.jetbrains.anko.find
import org.jetbrains.anko.onClick

class SeekNFindSearchViewHolder(
        itemView: View,
        val starResources: TypedArray?
) : RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.find(R.id.image_view)
    val seastarImageView: ImageView = itemView.find(R.id.seastar_image_view)
    val nameTextView: TextView = itemView.find(R.id.search_name_text_view)
    val zeroOfXTextView: TextView = itemView.find(R.id.search_0_of_X_text_view)
    val foundTextView: TextView = itemView.find(R.id.search_found_text_view)

    fun bind(search: INFApiSeekNFindSearch, listener: OnSearchItemClickListener, position: Int) {
        imageView.inf_fetch(search.portrait_image, INFImageSize.portraitSeekNFindSearchDefault)
        foundTextView.text = foundTextView.context.getString(R.string.text_found)

        // With 2 checked objectives and 5 shown, this reads "2 of 5".
        zeroOfXTextView.text = "${search.checkedObjectives.size} of ${search.numberOfObjectivesToShow}"
        nameTextView.text = search.name

        // The flag is cleared in a Realm transaction before the animation starts, so the pop plays
        // once and not again when the row is rebound or recycled.
        if (search.shouldAnimate) {
            //persist the flag
            inf_Realm().executeTransaction {
                search.shouldAnimate = false
            }
            //do the animation
            val set = AnimationSet(false)

            //alpha
            AlphaAnimation(0f, 1f).apply {
                this.duration = INFAnimation.Duration.default
                set.addAnimation(this)
            }

            //rotate
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                    .apply {
                        this.duration = INFAnimation.Duration._2xSlower
                        this.repeatCount = 1
                        this.repeatMode = Animation.REVERSE
                        set.addAnimation(this)
                    }

            //translate
            TranslateAnimation(0f, 0f, 0f, -4f)
                    .apply {
                        this.duration = INFAnimation.Duration._2xSlower
                        this.repeatCount = 1
                        this.repeatMode = Animation.REVERSE
                        set.addAnimation(this)
                    }

            //scale
            ScaleAnimation(1f, .8f, 1f, .7f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
                    .apply {
                        this.duration = INFAnimation.Duration._2xSlower
                        this.repeatCount = 1
                        this.repeatMode = Animation.REVERSE
                        set.addAnimation(this)
                    }
            set.setAnimationListener(object : Animation.AnimationListener {
                // Drops the finished animation so the star rests in its plain layout.
                override fun onAnimationEnd(animation: Animation) {
                    seastarImageView.clearAnimation()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            // The search was just completed, so its star shows, also on a recycled row.
            seastarImageView.visibility = View.VISIBLE
            seastarImageView.startAnimation(set)
        } else {
            // INVISIBLE, unlike GONE, keeps the star's space in the row.
            seastarImageView.visibility = if (search.hasCheckedAllShown) View.VISIBLE else View.INVISIBLE
        }
        if (seastarImageView.visibility == View.VISIBLE && starResources != null) {
            // Stars cycle by position, so with 3 resources, position 7 takes index 1. If the entry
            // holds no resource, 0 is used.
            val id = starResources.getResourceId(position % starResources.length(), 0)
            seastarImageView.setImageResource(id)
        }
        // This is set on every bind, so a recycled row reports the search it now shows.
        itemView.onClick {
            listener.onItemClick(search)
        }
    }
}
