/*
 * Holds one process-wide Rollbar notifier in a companion object and builds it from the app
 * context. setup sets the environment, the enabled switch, client version data with anonymized IP
 * capture, and a map of custom build, device, theme, profile and session values. warn and
 * updateIdentifier pass their input on to that notifier. setup must run first, because reading the
 * lateinit field before it is assigned throws UninitializedPropertyAccessException.
 */
package com.norradex.accessibility

import android.content.Context
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFDataEventManager
import com.norradex.accessibility.models.api.INFApiTheme
import com.rollbar.android.Rollbar
import com.rollbar.android.provider.ClientProvider
import com.rollbar.notifier.config.ConfigProvider
import com.rollbar.notifier.provider.Provider

class INFCrashManager {

    companion object {
        lateinit var rollbar: Rollbar

        fun setup(ctx: Context) {
            // Calling setup again replaces the notifier with a newly built one, and later calls to
            // warn or updateIdentifier use that new instance.
            rollbar = Rollbar.init(ctx, ConfigProvider { builder ->
                builder
                    .environment("production")
                    // Crash reports have no server here: nothing is sent.
                    .enabled(false)
                    .client( Provider {
                        // The client info reports the build's version name and code, and captureIp
                        // is set to "anonymize" rather than full addresses.
                        ClientProvider.Builder().versionName(
                            BuildConfig.VERSION_NAME).versionCode(
                            BuildConfig.VERSION_CODE).captureIp(
                            "anonymize"
                        )
                            .build()
                            .provide()
                    })

                // The profile is read once, when the config is built
                val profile = INFProfile.current(ctx)

                builder
                    .custom(Provider {
                        // Each pair becomes a custom field, with values taken from the build
                        // config, the data event manager, the current theme ID and the profile
                        // read above.
                        mapOf(
                            Pair("app", "sampleapp"),
                            Pair("api_url_string", "https://admin.example"),
                            Pair("app_id", BuildConfig.APP_ID),
                            Pair("app_version", BuildConfig.VERSION_NAME),
                            Pair("assets_version", BuildConfig.ASSETS_VERSION),
                            Pair("primary_theme_id", BuildConfig.PRIMARY_THEME_ID),
                            Pair("device.uuid", INFDataEventManager.deviceUUID),
                            Pair("active_theme_id", INFApiTheme.currentID),
                            Pair("profile.level", profile.level),
                            Pair("open_count", INFDataEventManager.openCount()),
                            Pair("session.uuid", INFDataEventManager.sessionUUID),
                            Pair("session.event_order", INFDataEventManager.eventOrder),
                        )

                    })
                    .build()
            })
        }

        fun warn(message: String) {
            rollbar.warning(message)
        }

        /**
         * A null identifier leaves the person data unchanged; otherwise the identifier becomes the
         * person ID, and the other two fields are passed as empty strings.
         */
        fun updateIdentifier(identifier: String?) {
            identifier?.let { rollbar.setPersonData(it, "", "") }
        }
    }

}
