/*
 * Draws a page indicator in the strip that getItemOffsets reserves below each item. onDrawOver
 * lays out one line per adapter item, centred across the RecyclerView's width. It colours the line
 * of the first completely visible item dark and the others light.
 */
package com.norradex.accessibility.views

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Draws one short line per item along the bottom of a horizontal RecyclerView, the line of the
 * item in view highlighted, and keeps room below the items for them.
 */
class LinePagerIndicatorDecoration : RecyclerView.ItemDecoration() {
    private val density = Resources.getSystem().displayMetrics.density
    /**
     * The reserved strip is 16dp, and the lines are drawn across its middle. At density 2 it is 32
     * px.
     */
    private val height = (16 * density).toInt()
    private val lineWidth = 16 * density
    private val gap = 4 * density
    private val paint = Paint().apply {
        strokeWidth = 2 * density
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = height
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val count = parent.adapter?.itemCount ?: 0
        if (count == 0) return
        // At density 2, three items give 3 × 32 + 2 × 8 = 112 px. On a 720 px wide view, the first
        // line then starts at (720 − 112) / 2 = 304.
        val totalWidth = count * lineWidth + (count - 1) * gap
        val startX = (parent.width - totalWidth) / 2f
        val y = parent.height - height / 2f
        // With no linear layout manager, or no item fully visible, active is -1 and every line is
        // drawn light.
        val active = (parent.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
        for (i in 0 until count) {
            paint.color = if (i == active) Color.DKGRAY else Color.LTGRAY
            val x = startX + i * (lineWidth + gap)
            c.drawLine(x, y, x + lineWidth, y, paint)
        }
    }
}
