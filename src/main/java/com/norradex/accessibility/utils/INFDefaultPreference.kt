/*
 * Wraps preference flags under a prefix ending in .Default and decides once whether to show the
 * feedback prompt, using the count kept in the open_count shared preference.
 */
package com.norradex.accessibility.utils

import com.norradex.accessibility.MyApp
import org.jetbrains.anko.defaultSharedPreferences

class INFDefaultPreference : INFPreference() {
    override val prefix: String
        get() = "${super.prefix}.Default"

    private val openCount: Int

    init {
        val appContext = MyApp.getContext()
        val prefs = appContext.defaultSharedPreferences;
        // Read once at construction, so later increments of open_count are not seen by this
        // instance.
        openCount = prefs.getInt("open_count",1);
    }

    var cml_hasShownNotification: Boolean
        get() = getBool("cml_hasShownNotification")
        set(value) = setBool("cml_hasShownNotification", value)

    var hasPromptedForFeedback: Boolean
        get() = getBool("hasPromptedForFeedback")
        set(value) = setBool("hasPromptedForFeedback", value)

    /**
     * Stored under the key seeded, not the property name.
     */
    var didInitialSeed: Boolean
        get() = getBool("seeded")
        set(value) = setBool("seeded", value)

    // Returns true only once, after the app has been opened at least 4 times
    fun shouldShowFeedbackPrompt(): Boolean {
        if (!hasPromptedForFeedback && openCount >= 4) {
            // Setting the flag before returning makes later calls return false while it stays set.
            hasPromptedForFeedback = true
            return true
        }
        return false
    }
}
