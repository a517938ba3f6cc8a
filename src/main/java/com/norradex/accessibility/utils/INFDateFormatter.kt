package com.norradex.accessibility.utils

import hirondelle.date4j.DateTime
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class INFDateFormatter {
    companion object {
        /**
         * Reads the API's timestamps, such as "2020-01-01T00:00:00.000Z". Not thread-safe.
         */
        val default = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US)

        /**
         * The current time in the device's time zone.
         */
        fun now(): DateTime {
            return DateTime.now(TimeZone.getDefault())
        }
    }
}
