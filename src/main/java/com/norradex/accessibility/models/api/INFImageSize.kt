/*
 * Names the fixed pixel sizes the API serves for images, each carrying the suffix string used for
 * it. The companion maps each imagable type to the sizes to request. The scaled property swaps a
 * size for its double on screens with a density of at least 2.0, going through doubleSize. Sizes
 * with no doubled entry, including the largest ones, stay as they are.
 */
package com.norradex.accessibility.models.api

import android.content.res.Resources

enum class INFImageSize(val string: String) {
    _1080x1080("_1080x1080"),
    _512x512("_512x512"),
    _256x256("_256x256"),
    _128x128("_128x128"),
    _64x64("_64x64"),

    _640x360("_640x360"),
    _320x180("_320x180"),

    _1280x400("_1280x400"),
    _640x200("_640x200"),
    _320x100("_320x100"),
    _160x50("_160x50"),

    _640x960("_640x960"),
    _320x480("_320x480"),
    _160x240("_160x240");

    /**
     * Density is read lazily, once per constant. For example, at a density of 3.0 _64x64 becomes
     * _128x128, while at 1.5 it stays _64x64.
     */
    val scaled: INFImageSize by lazy {
        val scale = Resources.getSystem().displayMetrics.density

        if (scale >= 2.0) doubleSize() else this
    }

    companion object {
        val scheduleItemThumbnail = _64x64
        val scheduleItemLarge = _256x256
        val socialGuideThumbnail = scheduleItemThumbnail
        val socialGuideDefault = _128x128
        val guideSlideDefault = scheduleItemLarge
        val featuredDefault = _640x200
        val videoDefault = _320x180

        val visualAidDefault = guideSlideDefault

        /**
         * Tip and any unmatched type yield an empty list. ScheduleItem lists the thumbnail before
         * the large size, and SocialGuide lists the default before the thumbnail.
         */
        fun sizesForImagableType(imagableType: INFImagableType): List<INFImageSize> {
            return when (imagableType) {
                INFImagableType.GuideSlide -> listOf(guideSlideDefault)
                INFImagableType.ScheduleItem -> listOf(scheduleItemThumbnail, scheduleItemLarge)
                INFImagableType.SocialGuide -> listOf(socialGuideDefault, socialGuideThumbnail)
                INFImagableType.Tip -> emptyList()
                INFImagableType.Video -> listOf(videoDefault)
                INFImagableType.VisualAid -> listOf(visualAidDefault)
                INFImagableType.PortraitSeekNFindSearch -> listOf(portraitSeekNFindSearchDefault)
                INFImagableType.SeekNFindSearch -> listOf(seekNFindSearchDefault)
                INFImagableType.SeekNFindSearchObjective -> listOf(seekNFindSearchObjectiveDefault)
                else -> emptyList()
            }
        }
    }

    /**
     * Matches on the suffix string. _1080x1080, _640x360, _1280x400 and the three portrait sizes
     * fall through and map to themselves.
     */
    private fun doubleSize(): INFImageSize {
        return when (string) {
            _64x64.string -> _128x128
            _128x128.string -> _256x256
            _256x256.string -> _512x512
            _512x512.string -> _1080x1080

            _320x180.string -> _640x360

            _640x200.string -> _1280x400
            _320x100.string -> _640x200
            _160x50.string -> _320x100

            else -> this
        }
    }
}
