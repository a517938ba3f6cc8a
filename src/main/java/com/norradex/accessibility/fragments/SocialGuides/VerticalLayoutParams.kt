/*
 * Sets up the layout params of a child in a vertical linear layout: the child is centered
 * horizontally, with a double-padding margin, converted from dip, at its start and end edges.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.view.Gravity
import android.widget.LinearLayout
import com.norradex.accessibility.utils.INFPadding
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip

internal class VerticalLayoutParams(val verticalLayout: _LinearLayout): Function1<LinearLayout.LayoutParams, Unit> {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.gravity = Gravity.CENTER_HORIZONTAL
        // Start and end margins follow layout direction, so in right-to-left layouts they swap
        // sides.
        params.marginStart = verticalLayout.context.dip(INFPadding.double)
        params.marginEnd = verticalLayout.context.dip(INFPadding.double)
    }
}
