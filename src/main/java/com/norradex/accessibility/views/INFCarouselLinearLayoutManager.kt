package com.norradex.accessibility.views

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * A horizontal carousel: the item in the middle is shown at full size and the items beside it
 * shrink the further they are from the middle.
 */
class INFCarouselLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val middle = width / 2f
        if (middle <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMiddle = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // One item width away from the middle gives 85%.
            val scale = 1f - 0.15f * Math.min(1f, Math.abs(middle - childMiddle) / middle)
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
