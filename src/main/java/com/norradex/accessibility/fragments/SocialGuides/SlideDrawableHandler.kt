/*
 * When the given drawable is a BitmapDrawable, wraps its bitmap in a one-item list and pushes an
 * ImagesFragment built from it through the fragment's navigation, if present.
 */
package com.norradex.accessibility.fragments.SocialGuides

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.norradex.accessibility.fragments.ImagesFragment
import com.norradex.accessibility.utils.letNotNull

import kotlin.collections.listOf

internal class SlideDrawableHandler(val fragment: GuidePresentationFragment) : Function1<Drawable?, Unit> {

    override fun invoke(drawable: Drawable?) {
        (drawable as? BitmapDrawable).letNotNull {
            fragment.mFragmentNavigation?.pushFragment(ImagesFragment.newInstanceWithBitmaps(listOf(it.bitmap), true))
        }
    }
}
