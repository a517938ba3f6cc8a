/*
 * Callback through which the slide adapter reports which slide's card was tapped.
 */
package com.norradex.accessibility.fragments.SocialGuides

import com.norradex.accessibility.models.api.INFApiGuideSlide

interface OnSlideClickListener {
    fun onSlideClick(slide: INFApiGuideSlide)
}
