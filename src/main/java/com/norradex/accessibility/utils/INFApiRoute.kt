package com.norradex.accessibility.utils

/**
 * Paths of the back end's API, appended to its base address.
 */
enum class INFApiRoute(val string: String) {
    SyncV1("/api/v1/sync"),
    DataEventsV1("/api/v1/data_events")
}
