/*
 * Fills the local Realm store from a JSON file bundled in the app's assets, normally once, as
 * recorded by a preference flag. seed() reads the file through seedData and passes each known
 * top-level entry to INFSyncManager.sync with the same Realm. It then records the seed and posts
 * an event on the default EventBus. Repeat calls are cheap: a finished seed returns early unless
 * the store is found empty.
 */
package com.norradex.accessibility.utils

import android.content.Context
import com.norradex.accessibility.INFCrashManager
import com.norradex.accessibility.MyApp
import com.norradex.accessibility.models.api.INFApiApp
import com.norradex.accessibility.models.api.INFApiCommunication
import com.norradex.accessibility.models.api.INFApiGame
import com.norradex.accessibility.models.api.INFApiImageMap
import com.norradex.accessibility.models.api.INFApiOrganization
import com.norradex.accessibility.models.api.INFApiPage
import com.norradex.accessibility.models.api.INFApiProgressSkill
import com.norradex.accessibility.models.api.INFApiReminder
import com.norradex.accessibility.models.api.INFApiScheduleItem
import com.norradex.accessibility.models.api.INFApiSection
import com.norradex.accessibility.models.api.INFApiSocialGuide
import com.norradex.accessibility.models.api.INFApiTheme
import com.norradex.accessibility.models.api.INFApiTip
import io.realm.Realm
import java.io.IOException
import java.io.InputStream
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class INFSeedManager {

    companion object {

        /**
         * Resolved from MyApp on first access and reused by every later call.
         */
        private val context: Context by lazy {
            MyApp.getContext()
        }

        /**
         * Decides whether to seed, then writes each present section of the bundled data. Example:
         * flag true and Realm holding records returns at once; flag true but Realm empty logs a
         * warning and runs the full seed again; flag false always seeds.
         */
        fun seed() {
            val realm = inf_Realm()
            val defaultPreference = INFDefaultPreference()

            if (defaultPreference.didInitialSeed) {
                if (realm.isEmpty) {
                    INFCrashManager.warn("Realm empty after initial seed; will reseed")
                } else {
                    return
                }
            }

            // A null result comes only from a failed asset read; then nothing is synced and the
            // flag stays unset, so the next call tries again.
            val data = seedData(context)
            data?.let {
                // Each entry is optional: a missing key, or a value of the wrong JSON type, is
                // skipped without error. app and organization are single objects; the rest are
                // arrays.
                it.optJSONObject("app")?.let {
                    INFSyncManager.sync(INFApiApp::class, it, realm = realm)
                }

                it.optJSONObject("organization")?.let {
                    INFSyncManager.sync(INFApiOrganization::class, it, realm = realm)
                }

                it.optJSONArray("communications")?.let {
                    INFSyncManager.sync(INFApiCommunication::class, it, realm = realm)
                }

                it.optJSONArray("reminders")?.let {
                    INFSyncManager.sync(INFApiReminder::class, it, realm = realm)
                }

                it.optJSONArray("games")?.let {
                    INFSyncManager.sync(INFApiGame::class, it, realm = realm)
                }

                it.optJSONArray("progress_skills")?.let {
                    INFSyncManager.sync(INFApiProgressSkill::class, it, realm = realm)
                }

                it.optJSONArray("image_maps")?.let {
                    INFSyncManager.sync(INFApiImageMap::class, it, realm = realm)
                }

                it.optJSONArray("pages")?.let {
                    INFSyncManager.sync(INFApiPage::class, it, realm = realm)
                }
                it.optJSONArray("sections")?.let {
                    INFSyncManager.sync(INFApiSection::class, it, realm = realm)
                }

                it.optJSONArray("social_guides")?.let {
                    INFSyncManager.sync(INFApiSocialGuide::class, it, realm = realm)
                }

                it.optJSONArray("schedule_items")?.let {
                    INFSyncManager.sync(INFApiScheduleItem::class, it, realm = realm)
                }

                it.optJSONArray("tips")?.let {
                    INFSyncManager.sync(INFApiTip::class, it, realm = realm)
                }

                it.optJSONArray("themes")?.let {
                    INFSyncManager.sync(INFApiTheme::class, it, realm = realm)
                }

                // Set only after every present section has been synced, so an exception thrown by
                // a sync leaves the seed to be repeated.
                defaultPreference.didInitialSeed = true

                // Subscribers to INFNotificationSynced learn that the stored data changed.
                EventBus.getDefault().post(INFNotificationSynced())
                INFSyncManager.didSync = true
            }
        }

        /**************************/
        /*** Static File Loader ***/
        /**************************/

        private fun seedData(appContext: Context): JSONObject? {
            // Reads the whole asset into memory and returns its top-level data object. Only
            // IOException is turned into null; invalid JSON, a missing data key, or a data value
            // that is not an object throws up through seed.
            val file: String

            try {
                val inputStream: InputStream = appContext.assets.open("cache.wolfmuseumofexplorationinnovation.json")
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()

                file = String(buffer)

            } catch (ex: IOException) {
                ex.printStackTrace()
                return null
            }

            val root = JSONObject(file)

            return root.get("data") as JSONObject
        }
    }
}
