/*
 * Sets up layout params without reading them; it gives the relative layout itself a half-padding
 * inset on all four sides, converted from dip to pixels.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.widget.RelativeLayout
import com.norradex.accessibility.utils.INFPadding
import org.jetbrains.anko._RelativeLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.padding

internal class RelativePaddingInit(val relativeLayout: _RelativeLayout): Function1<RelativeLayout.LayoutParams, Unit> {
    override fun invoke(params: RelativeLayout.LayoutParams) {
        relativeLayout.padding = relativeLayout.context.dip(INFPadding.half)
    }
}
