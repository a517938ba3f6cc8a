package com.norradex.accessibility.fragments.SocialGuides

import android.view.View
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.utils.INFEventControl

private class PlayPauseClick(val outer: OnCreateViewLambda) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The tap is logged first.
        INFDataEventManager.queueTapped(
                "Play / Pause",
                null,
                eventControl = INFEventControl.Button,
                eventProperties = outer.fragment.inf_defaultEventProperties()
        )

        // One button serves both states, because toggleAudio decides whether to play or pause.
        outer.fragment.toggleAudio()
    }
}
