/*
 * Holds the user's profile settings and stores them in the default shared preferences under keys
 * prefixed with "profile.". The companion reads those preferences once, on the first call to
 * current, and returns that same cached instance afterwards, so any caller's edits are seen by
 * every other caller. sync writes the fields back, applies the locale string to the context
 * configuration, then commits.
 */
package com.norradex.accessibility.models

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.norradex.accessibility.utils.INFFont
import com.norradex.accessibility.utils.INFLocale
import com.norradex.accessibility.utils.inf_getBitmap
import com.norradex.accessibility.utils.inf_putBitmap
import org.jetbrains.anko.defaultSharedPreferences
import java.util.Locale

data class INFProfile (
        var name: String,
        var level: Int,
        var preferredFontString: String = "Default",
        var localeString: String = "en",
        var enableAudio: Boolean = true,
        var photoBitmap: Bitmap? = null
) {

    companion object {

        /**
         * Filled once by current and never cleared or reloaded here.
         */
        private var _current: INFProfile? = null

        fun current(context: Context): INFProfile {
            if (_current == null) {
                val sharedPreferences = context.defaultSharedPreferences

                val name = sharedPreferences.getString("profile.name", "")
                // Level falls back to 2 when nothing has been saved yet, while the constructor has
                // no default for it.
                val level = sharedPreferences.getInt("profile.level", 2)
                val localeString = sharedPreferences.getString("profile.locale", "en")
                val preferredFontString = sharedPreferences.getString("profile.preferredFont", "Default")
                val enableAudio = sharedPreferences.getBoolean("profile.enableAudio", true)
                val photoBitmap = sharedPreferences.inf_getBitmap("profile.photo")

                _current = INFProfile(
                        name = name,
                        level = level,
                        preferredFontString = preferredFontString,
                        localeString = localeString,
                        enableAudio = enableAudio,
                        photoBitmap = photoBitmap
                )
            }

            return _current!!
        }
    }

    fun sync(context: Context) {

        val sharedPreferences = context.defaultSharedPreferences
        val editor = sharedPreferences.edit()

        editor.putString("profile.name", name)
        editor.putString("profile.locale", localeString)
        editor.putString("profile.preferredFont", preferredFontString)
        editor.putInt("profile.level", level)
        editor.putBoolean("profile.enableAudio", enableAudio)

        // A null photo writes nothing, so a photo saved earlier stays stored and reappears on the
        // next load.
        if (photoBitmap != null) {
            editor.inf_putBitmap("profile.photo", photoBitmap!!)
        }

        val locale = Locale(localeString)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.applicationContext.createConfigurationContext(configuration)
        }
        else {
            //noinspection deprecation
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }

        // commit writes synchronously, after the locale has been applied.
        editor.commit()
    }

    val locale: INFLocale
        get() = INFLocale.English
    /**
     * valueOf needs an exact enum constant name such as "Default" and throws
     * IllegalArgumentException otherwise.
     */
    val preferredFont: INFFont.PreferredFamily
        get() = INFFont.PreferredFamily.valueOf(preferredFontString)
}
