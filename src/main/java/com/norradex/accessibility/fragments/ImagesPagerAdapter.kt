/*
 * Builds pager pages on demand. instantiateItem makes an ImageView for the drawable at that
 * position, adds it to the container and returns the view itself as the page's key.
 * isViewFromObject matches that key by identity, and destroyItem removes it. With shouldZoomIn,
 * each page gets its own pinch detector, which scales that view around the fingers' focus point.
 */
package com.norradex.accessibility.fragments

import android.graphics.drawable.Drawable
import android.support.v4.view.PagerAdapter
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * One page per drawable, each fitted into the page. With shouldZoomIn the pages can be zoomed in
 * with two fingers (up to 4 times).
 */
class ImagesPagerAdapter(val drawables: MutableList<Drawable>, val shouldZoomIn: Boolean) : PagerAdapter() {

    override fun getCount(): Int = drawables.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageDrawable(drawables[position])
        if (shouldZoomIn) {
            val detector = ScaleGestureDetector(container.context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // The new scale is the current scale times the gesture's factor, clamped to
                    // 1..4. For example, 3.5 × 1.5 = 5.25 is kept at 4, and 1 × 0.8 = 0.8 is kept
                    // at 1.
                    val scale = Math.max(1f, Math.min(4f, imageView.scaleX * detector.scaleFactor))
                    imageView.pivotX = detector.focusX
                    imageView.pivotY = detector.focusY
                    imageView.scaleX = scale
                    imageView.scaleY = scale
                    return true
                }
            })
            imageView.setOnTouchListener { view, event ->
                detector.onTouchEvent(event)
                // While zoomed in, the pager does not take the touches to change page.
                view.parent.requestDisallowInterceptTouchEvent(imageView.scaleX > 1f)
                // Returning true consumes each touch on the page, so the detector receives the
                // whole gesture.
                true
            }
        }
        // The page fills the pager. The same view is returned, so destroyItem can remove it
        // through the object it is given.
        container.addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
