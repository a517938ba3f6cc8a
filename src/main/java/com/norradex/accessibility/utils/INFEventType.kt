package com.norradex.accessibility.utils

/**
 * The type of a data event; it is sent lowercased as "event_type".
 */
enum class INFEventType(val string: String) {
    Debug("Debug"),
    Device("Device"),
    Launched("Launched"),
    Tapped("Tapped"),
    Unknown("Unknown"),
    Viewed("Viewed")
}
