/*
 * Sends analytics events to the backend: each queue variant builds a name and property map, then
 * queue() moves to a background thread, adds profile fields and session timing, wraps everything
 * in a data_event map and posts it to the DataEventsV1 route without handling the response. Shared
 * state lives in the companion: a per-process session UUID and start time, an ordering counter
 * taken only by non-passive events, a wizard flag that silences Viewed events, and an open count
 * kept in default shared preferences by incrementOpenCount().
 */
package com.norradex.accessibility.utils

import android.util.Log
import com.github.kittinunf.fuel.android.extension.responseJson
import com.norradex.accessibility.BuildConfig
import com.norradex.accessibility.MyApp
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.models.api.INFApiApp
import com.norradex.accessibility.models.api.INFApiTheme
import hirondelle.date4j.DateTime
import java.util.UUID
import org.jetbrains.anko.defaultSharedPreferences
import org.jetbrains.anko.doAsync

class INFDataEventManager {
    companion object {
        // Auxiliary fields
        var eventOrder = 1
        /**
         * Generated once when the companion is initialised, so every event in the same process
         * shares this session_uuid.
         */
        val sessionUUID = UUID.randomUUID().toString()
        /**
         * Base for session_started_at and seconds_into_session in queue(); reassigning it restarts
         * session timing while sessionUUID stays the same.
         */
        var sessionStartDate: DateTime = INFDateFormatter.now()

        /**
         * Backed by the deviceUUID key in default shared preferences; the getter yields null until
         * a value is stored, and the setter writes synchronously through commit().
         */
        var deviceUUID: String?
            get() = MyApp.defaultSharedPreferences().getString("deviceUUID", null)
            set(uuid) {
                MyApp.defaultSharedPreferences().edit().putString("deviceUUID", uuid).commit()
            }

        /**
         * While true, queueViewed() drops its event entirely.
         */
        var isWizardVisible: Boolean = false

        fun queueLaunchedAppDataEvent() {
            // Passive, so it never consumes an event_order number.
            queue("Launched App", eventType = INFEventType.Launched, passive = true)
        }

        //region Queueing
        fun queueDebug(name: String, properties: Map<String, Any> = emptyMap()) = queue(name, properties, true, INFEventType.Debug)
        fun queueDevice(name: String, properties: Map<String, Any> = emptyMap()) = queue(name, properties, true, INFEventType.Device)

        fun queueTapped(name: String, type: String? = null, control: INFEventControl, properties: Map<String, Any> = emptyMap()) {
            val mutableProperties: MutableMap<String, Any> = mutableMapOf("control" to control.string, "name" to name)
            // Caller properties are added last, so a caller key named control or name overrides
            // these defaults.
            mutableProperties.putAll(properties)

            // For example, name Save and type button give the title Tapped 'Save' button.
            val title = if (type != null) "Tapped '$name' ${type}" else "Tapped '$name'"
            queue(title, mutableProperties, false, INFEventType.Tapped)
        }

        fun queueViewed(name: String, view: INFEventView = INFEventView.Screen, properties: Map<String, Any> = emptyMap()) {

            val mutableProperties: MutableMap<String, Any> = mutableMapOf("view" to view.string, "name" to name)
            mutableProperties.putAll(properties)

            if (isWizardVisible)
                return

            // Make Viewed events all passive
            queue("Viewed '$name' ${view.string}", mutableProperties, true, INFEventType.Viewed)
        }

        fun queue(name: String, properties: Map<String, Any> = emptyMap(), passive: Boolean = false, eventType: INFEventType = INFEventType.Unknown) {
            // Everything below runs on a background thread, so callers return at once.
            doAsync {
                val appContext = MyApp.getContext()

                val profile: INFProfile = INFProfile.current(appContext)

                var mutableProperties = properties.toMutableMap()
                // These profile keys are written after the caller's properties, so they replace
                // any caller entry with the same key.
                mutableProperties["has_added_profile_photo"] = profile.photoBitmap != null
                mutableProperties["profile_level"] = profile.level
                mutableProperties["profile_language"] = profile.localeString
                mutableProperties["profile_enable_audio"] = profile.enableAudio
                mutableProperties["profile_preferred_font"] = profile.preferredFontString

                val currentTime: DateTime = INFDateFormatter.now()

                // SESSION DURATION
                mutableProperties["session_started_at"] = sessionStartDate.inf_format()
                // Seconds from the session start to now, e.g. start 10:00:00 and now 10:01:30 give
                // 90.
                mutableProperties["seconds_into_session"] = sessionStartDate.numSecondsFrom(currentTime)

                Log.d("DATA_EVENT", "Queueing event #${eventOrder}\n" +
                        "\n\tName: $name" +
                        "\n\n\tProperties: $mutableProperties")

                // Fully qualified so it names the package-level deviceUUID() function rather than
                // the companion property of the same name.
                val deviceUUID: String = com.norradex.accessibility.utils.deviceUUID()

                // PASSIVE EVENTS
                val takesEventOrder = !passive

                val dataEvent = mapOf(
                        "uuid" to UUID.randomUUID().toString(),
                        "created_at" to currentTime.inf_format(),
                        "name" to name,
                        "device_uuid" to deviceUUID,
                        "device" to if (appContext.isTablet())
                            "tablet"
                        else
                            "phone",
                        "session_uuid" to sessionUUID,
                        // Only non-passive events take and advance the counter, one at a time, so
                        // ordered events run 1, 2, 3 with no gaps or repeats. Passive events send
                        // a null event_order.
                        "event_order" to if (takesEventOrder)
                            synchronized(Companion) { eventOrder++ }
                        else
                            null,
                        "event_type" to eventType.string.toLowerCase(),
                        "passive" to passive,
                        "theme_id" to INFApiTheme.currentID,
                        "app_id" to INFApiApp.currentID,
                        "assets_version" to BuildConfig.ASSETS_VERSION,
                        "open_count" to openCount(),
                        "properties" to mutableProperties
                )

                // The body nests the event under the data_event key; the empty callback ignores
                // both success and failure, so a failed post is not retried here.
                val call = INFApiManager.post(INFApiRoute.DataEventsV1, mutableMapOf(
                        "data_event" to dataEvent
            ))
                call.responseJson { request, response, result -> }
            }
        }
        //endregion

        //region Persistence
        fun resendLocalEvents() {
        }

        //endregion

        fun incrementOpenCount() {
            val ctx = MyApp.getContext()
            val prefs = ctx.defaultSharedPreferences;
            // A missing key counts as 1, so the first increment stores 2.
            var openCount = prefs.getInt("open_count",1);
            openCount += 1
            val editor = prefs.edit()
            editor.putInt("open_count", openCount)
            // commit() writes synchronously, so an openCount() call right after sees the new
            // value.
            editor.commit()
        }

        fun openCount(): Int{
            val ctx = MyApp.getContext()
            val prefs = ctx.defaultSharedPreferences
            // Returns 1 until incrementOpenCount() has run once.
            return prefs.getInt("open_count", 1)
        }
    }
}
