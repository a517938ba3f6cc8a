/*
 * Sets up layout params without reading them; it only sets the frame layout's own top edge to
 * zero.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.widget.FrameLayout
import org.jetbrains.anko._FrameLayout

internal class FrameTopInit(val frameLayout: _FrameLayout) : Function1<FrameLayout.LayoutParams, Unit> {
    override fun invoke(params: FrameLayout.LayoutParams) {
        frameLayout.top = 0
    }
}
