/*
 * Builds the guide presentation screen with Anko inside one frame, where later children draw over
 * earlier ones. The frame holds a column with a thin progress bar, a horizontal snapping carousel
 * fed by the fragment's adapter, and a row of previous, play and next buttons. Above that column
 * it adds either an unavailability warning or a section header, and last a hidden tap-to-zoom
 * strip. The built RecyclerView is written back into fragment.recyclerView, so that field is set
 * by this code only once createView has run.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.view.View
import android.widget.ImageView

import com.norradex.accessibility.R
import com.norradex.accessibility.models.api.INFApiSection
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFStyleColor
import com.norradex.accessibility.utils.INFAlpha
import com.norradex.accessibility.utils.INFPadding
import com.norradex.accessibility.utils.inf_setPreferredFont
import com.norradex.accessibility.utils.letNotNull
import com.norradex.accessibility.views.INFCarouselLinearLayoutManager
import com.norradex.accessibility.views.LinePagerIndicatorDecoration

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalProgressBar
import org.jetbrains.anko.imageButton
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.padding
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.recyclerview.v7.onScrollListener
import org.jetbrains.anko.recyclerview.v7.recyclerView

/**
 * Keeps the fragment for reading its adapter, guide, realm and strings while building, and for
 * receiving the carousel; the click and scroll handler objects are given this layout instead.
 */
internal class GuidePresentationLayout(val fragment: GuidePresentationFragment) : AnkoComponent<Fragment> {
    override fun createView(ui: AnkoContext<Fragment>) = with(ui) {
        frameLayout {
            verticalLayout {

                backgroundColor = ContextCompat.getColor(context, R.color.colorBackground)

                horizontalProgressBar {
                    id = R.id.progress

                    // At half opacity and doubled vertical scale, the bar draws thicker than its
                    // default while still sitting in the 4dp slot below.
                    alpha = INFAlpha.half
                    scaleY = 2f
                }.lparams(width = matchParent, height = dip(4))

                // With height 0 and weight 1, the carousel takes all column height left after the
                // 4dp bar and the 120dp button row.
                fragment.recyclerView = recyclerView {
                    // The last argument false keeps items in normal left-to-right order.
                    layoutManager = INFCarouselLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = fragment.mAdapter

                    // The snap helper makes each fling settle on a single item, so the carousel
                    // moves one page at a time.
                    PagerSnapHelper().attachToRecyclerView(this)


                    addItemDecoration(LinePagerIndicatorDecoration())

                    // The listener is built from this layout rather than from the RecyclerView.
                    onScrollListener(ScrollListenerSetup(this@GuidePresentationLayout))

                }.lparams(width = matchParent, height = 0, weight = 1f)

                linearLayout {

                    imageButton {
                        id = R.id.button_previous

                        backgroundColor = Color.TRANSPARENT

                        // Previous reuses the forward icon; scaleX of -1 mirrors it to point the
                        // other way.
                        imageResource = R.drawable.ic_step_forward
                        scaleX = -1f

                        // SRC_IN keeps the icon's shape but paints it in the theme's current
                        // primary color, and the same is done for the other two buttons.
                        drawable.setColorFilter(INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary), PorterDuff.Mode.SRC_IN)

                        onClick(BackClick(this@GuidePresentationLayout))

                    }.lparams(width = dip(0), height = matchParent, weight = .25f, init = CenteredMarginQuarter(this@linearLayout))

                    // With weights .25, .5 and .25 over zero widths, the play button gets half the
                    // row and each arrow a quarter.
                    imageButton {
                        id = R.id.button_play

                        backgroundColor = Color.TRANSPARENT

                        imageResource = R.drawable.ic_play_circle

                        drawable.setColorFilter(INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary), PorterDuff.Mode.SRC_IN)

                        scaleType = ImageView.ScaleType.FIT_CENTER

                        onClick(PlayPauseClick(this@GuidePresentationLayout))

                    }.lparams(width = dip(0), height = matchParent, weight = .5f, init = CenteredOnly(this@linearLayout))

                    imageButton {
                        id = R.id.button_next

                        backgroundColor = Color.TRANSPARENT

                        imageResource = R.drawable.ic_step_forward

                        drawable.setColorFilter(INFApiTheme.intForCurrentStyleColor(INFStyleColor.Primary), PorterDuff.Mode.SRC_IN)

                        onClick(NextClick(this@GuidePresentationLayout))

                    }.lparams(width = dip(0), height = matchParent, weight = .25f, init = CenteredMarginQuarter(this@linearLayout))

                }.lparams(width = matchParent, height = dip(120), init = VerticalLayoutParams(this@verticalLayout))


            }.lparams(width = matchParent, height = matchParent)

            // An unavailable guide gets a warning banner. Otherwise, a guide with a section_id
            // gets its section looked up, and a guide without one gets neither.
            fragment.socialGuide.also { guide ->
                if (!guide.available) {

                    relativeLayout {

                        backgroundColor = ContextCompat.getColor(context, R.color.colorWarning)

                        textView(fragment.getString(R.string.text_experience_not_available)) {

                            textAlignment = View.TEXT_ALIGNMENT_CENTER

                            inf_setPreferredFont(context)
                        }.lparams(width = matchParent,
                                height = wrapContent,
                                init = RelativePaddingInit(this@relativeLayout))
                    }.lparams(width = matchParent,
                            height = wrapContent,
                            init = FrameTopInit(this@frameLayout))
                }
                else if (fragment.socialGuide.section_id != null){
                    // Only sections with hide_name false match, so a section whose name is hidden
                    // yields no header; the first match goes to letNotNull with a SectionBuilder
                    // for this frame.
                    fragment.realm.where(INFApiSection::class.java)
                            .equalTo("id", guide.section_id)
                            .equalTo("hide_name", false)
                            .findFirst().letNotNull(SectionBuilder(this@frameLayout, this@GuidePresentationLayout))
                }
            }

            //add zoom text view at end of layout definition
            relativeLayout {
                // Added after everything else so that, once made visible, it draws above the
                // carousel and any banner.
                id = R.id.tap_to_zoom

                backgroundColor = ContextCompat.getColor(context, R.color.colorBackground)
                // Starts hidden and takes no space until something sets it visible.
                visibility = View.GONE

                textView(fragment.getString(R.string.guide_tap_to_zoom)) {
                    textAlignment = View.TEXT_ALIGNMENT_CENTER

                    inf_setPreferredFont(context)
                }.lparams(width = matchParent, height= wrapContent) {
                    padding = dip(INFPadding.half)
                }

            }.lparams(width = matchParent, height = wrapContent) {
                top = 0
            }
        }
    }


}
