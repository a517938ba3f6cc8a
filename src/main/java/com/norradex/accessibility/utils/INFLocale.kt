/*
 * Maps each supported language to its code, and builds Locales or looks constants up by code.
 */
package com.norradex.accessibility.utils

import java.util.Locale

//
//  INFLocale.kt
//  Accessibility
//

enum class INFLocale(val string: String) {
    English("en"),
    Spanish("es"),
    Polish("pl");

    fun toLocale(): Locale {
        return Locale(string)
    }

    companion object {
        private val map = INFLocale.values().associateBy(INFLocale::string)
        /**
         * Unknown codes give null.
         */
        fun fromString(type: String) = map[type]
    }
}
