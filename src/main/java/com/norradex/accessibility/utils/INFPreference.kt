/*
 * Reads and writes typed values in the app's default SharedPreferences, committing each write
 * synchronously; subclasses may override prefix.
 */
package com.norradex.accessibility.utils

import android.content.SharedPreferences

import com.norradex.accessibility.MyApp

//
//  INFPreference.kt
//  Accessibility
//

open class INFPreference {
    open val prefix: String
        get() = "INFPreference"

    /**
     * Fetched once when the object is built, and shared by every accessor.
     */
    val defaultSharedPreferences: SharedPreferences = MyApp.defaultSharedPreferences()

    fun getString(key: String): String? {
        return defaultSharedPreferences.getString(key, null)
    }

    /**
     * A null value, the default, removes the key, as SharedPreferences does for putString with
     * null.
     */
    fun setString(key: String, value: String? = null) {
        defaultSharedPreferences.edit().putString(key, value).commit()
    }

    fun getBool(key: String): Boolean {
        return defaultSharedPreferences.getBoolean(key, false)
    }

    fun setBool(key: String, value: Boolean) {
        defaultSharedPreferences.edit().putBoolean(key, value).commit()
    }

    fun getLong(key: String): Long? {
        // contains separates an absent key, which gives null, from a stored value, so the -1
        // default is never returned.
        return if (defaultSharedPreferences.contains(key)) defaultSharedPreferences.getLong(key, -1) else null
    }

    /**
     * Null removes the key, so a later getLong returns null.
     */
    fun setLong(key: String, value: Long?) {
        if (value != null) {
            defaultSharedPreferences.edit().putLong(key, value).commit()
        } else {
            clear(key)
        }
    }

    fun isTrue(key: String): Boolean {
        return defaultSharedPreferences.getBoolean(key, false)
    }

    fun clear(key: String) {
        defaultSharedPreferences.edit().remove(key).commit()
    }
}
