package com.norradex.accessibility.models.api

/**
 * The colours a theme defines (see INFApiTheme.intForStyleColor); NorradexBlue is fixed.
 */
enum class INFStyleColor {
    NorradexBlue,
    Primary,
    PrimaryLight,
    Accent,
    CommunicationBackground,
    ReminderBackground
}
