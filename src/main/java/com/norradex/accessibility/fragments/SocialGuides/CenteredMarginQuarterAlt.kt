package com.norradex.accessibility.fragments.SocialGuides

import android.view.Gravity
import android.widget.LinearLayout
import com.norradex.accessibility.utils.INFPadding
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.margin
import org.jetbrains.anko.verticalGravity

internal class CenteredMarginQuarterAlt(val linearLayout: _LinearLayout) : Function1<LinearLayout.LayoutParams, Unit> {
    override fun invoke(params: LinearLayout.LayoutParams) {
        // Same effect as CenteredMarginQuarter: a quarter margin on all sides, in density-scaled
        // pixels.
        params.margin = linearLayout.context.dip(INFPadding.quarter)
        // Gravity goes on the owning layout, not on these params.
        linearLayout.verticalGravity = Gravity.CENTER_VERTICAL
    }
}
