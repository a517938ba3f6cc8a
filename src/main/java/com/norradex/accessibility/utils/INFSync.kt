/*
 * Names the data kinds that can be synced, and maps singular type names to them.
 */
package com.norradex.accessibility.utils

enum class INFSync {
    AppNotifications,
    Communications,
    Games,
    Locations,
    ImageMaps,
    Pages,
    Reminders,
    ScheduleItems,
    SocialGuides,
    Tips;

    companion object {
        /**
         * Exact, case-sensitive match. AppNotifications and Pages have no name here, so those
         * names and any unknown name give null.
         */
        fun from(typeName: String): INFSync? {
            return when (typeName) {
                "ImageMap" -> ImageMaps
                "Reminder" -> Reminders
                "SocialGuide" -> SocialGuides
                "Communication" -> Communications
                "Tip" -> Tips
                "Game" -> Games
                "ScheduleItem" -> ScheduleItems
                "Location" -> Locations
                else -> null
            }
        }
    }
}
