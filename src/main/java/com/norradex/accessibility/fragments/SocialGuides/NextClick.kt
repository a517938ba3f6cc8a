/*
 * Handles a tap on the Next button. It queues a "Next" button tap event with the fragment's
 * default properties, stops any playing audio, then smooth-scrolls to the slide after the current
 * one.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.view.View
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl

internal class NextClick(val outer: GuidePresentationLayout) : Function1<View, Unit> {
    override fun invoke(view: View) {
        INFDataEventManager.queueTapped(
                "Next",
                null,
                control = INFEventControl.Button,
                properties = outer.fragment.inf_defaultEventProperties()
        )

        outer.fragment.stopAudio()
        outer.fragment.smoothScrollToSlide(outer.fragment.currentItemPosition + 1)
    }
}
