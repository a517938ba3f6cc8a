/*
 * Plain event record, not stored in Realm, whose toMap builds the key-value form of the event and
 * adds an app id read from INFApiApp.
 */
package com.norradex.accessibility.models.api

open class INFApiDataEvent {
    open var id: Long = 0
    open var uuid = ""
    open var created_at = ""
    open var name = ""
    open var device_uuid = ""
    open var session_uuid = ""
    open var event_order: Int? = null
    open var event_type = ""
    open var passive = false
    open var theme_id: Int? = null
    var properties: Map<String, Any?> = mutableMapOf()
    open var open_count: Int? = null

    /**
     * A null event_order or theme_id becomes -1, so a null theme_id yields "theme_id" to -1, but a
     * null open_count stays null; app_id is read when toMap runs, not when the event is created.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "uuid" to uuid,
            "created_at" to created_at,
            "name" to name,
            "device_uuid" to device_uuid,
            "session_uuid" to session_uuid,
            "event_order" to (event_order ?: -1),
            "event_type" to event_type,
            "passive" to passive,
            "theme_id" to (theme_id ?: -1),
            "app_id" to INFApiApp.currentID,
            "open_count" to open_count,
            "properties" to properties
        )
    }
}
