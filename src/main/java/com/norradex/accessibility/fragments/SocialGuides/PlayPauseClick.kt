/*
 * Handles a tap on the Play / Pause button. It queues a button tap event with the fragment's
 * default properties, then asks the fragment to toggle its audio, without scrolling.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.view.View
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl

internal class PlayPauseClick(val outer: GuidePresentationLayout) : Function1<View, Unit> {
    override fun invoke(view: View) {
        INFDataEventManager.queueTapped(
                "Play / Pause",
                null,
                control = INFEventControl.Button,
                properties = outer.fragment.inf_defaultEventProperties()
        )

        outer.fragment.toggleAudio()
    }
}
