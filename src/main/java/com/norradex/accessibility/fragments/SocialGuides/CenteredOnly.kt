/*
 * Sets up layout params without changing them; it only makes the containing linear layout center
 * its children vertically.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.view.Gravity
import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.verticalGravity

internal class CenteredOnly(val linearLayout: _LinearLayout) : Function1<LinearLayout.LayoutParams, Unit> {
    override fun invoke(params: LinearLayout.LayoutParams) {
        linearLayout.verticalGravity = Gravity.CENTER_VERTICAL
    }
}
