/*
 * Sets up the layout params of a child in a linear layout: the child gets an equal quarter-padding
 * margin on every side, converted from dip to pixels.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.view.Gravity
import android.widget.LinearLayout
import com.norradex.accessibility.utils.INFPadding
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.margin
import org.jetbrains.anko.verticalGravity

internal class CenteredMarginQuarter(val linearLayout: _LinearLayout) : Function1<LinearLayout.LayoutParams, Unit> {
    override fun invoke(params: LinearLayout.LayoutParams) {
        params.margin = linearLayout.context.dip(INFPadding.quarter)
        // This sets gravity on the containing layout, not on the child's params, so it applies to
        // all of that layout's children.
        linearLayout.verticalGravity = Gravity.CENTER_VERTICAL
    }
}
