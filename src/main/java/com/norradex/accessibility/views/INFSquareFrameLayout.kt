package com.norradex.accessibility.views

import android.content.Context
import android.widget.FrameLayout

/** A FrameLayout that is always as tall as it is wide. */
class INFSquareFrameLayout(context: Context) : FrameLayout(context) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
