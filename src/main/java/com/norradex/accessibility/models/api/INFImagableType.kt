package com.norradex.accessibility.models.api

/**
 * What an image belongs to, from its imagable_type; None stands for an empty or unknown type.
 */
enum class INFImagableType {
    None,
    GuideSlide,
    PortraitSeekNFindSearch,
    ScheduleItem,
    SeekNFindSearch,
    SeekNFindSearchObjective,
    SocialGuide,
    Tip,
    Video,
    VisualAid
}
