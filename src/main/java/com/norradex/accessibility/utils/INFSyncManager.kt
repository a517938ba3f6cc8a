/*
 * Pulls a sync payload from the API and mirrors it into Realm, creating or updating each record by
 * its id and deleting stored records of the same type that the payload no longer lists. The
 * no-argument sync sends the request, and its callback passes each payload key to the array or the
 * object overload. The array overload sorts each record into update or create before calling the
 * object overload, which writes one record in its own transaction and then lets INFSyncable models
 * react through didSync. Separately, three async media queries fire once each to start background
 * fetches of images, videos and audio.
 */
package com.norradex.accessibility.utils

import com.github.kittinunf.fuel.android.extension.responseJson
import com.norradex.accessibility.models.api.INFApiApp
import com.norradex.accessibility.models.api.INFApiAppNotification
import com.norradex.accessibility.models.api.INFApiAudio
import com.norradex.accessibility.models.api.INFApiCommunication
import com.norradex.accessibility.models.api.INFApiGame
import com.norradex.accessibility.models.api.INFApiGuideSlide
import com.norradex.accessibility.models.api.INFApiImage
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
import com.norradex.accessibility.models.api.INFApiVideo
import com.norradex.accessibility.models.api.INFImageSize
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import kotlin.reflect.KClass
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

class INFSyncManager {
    companion object {
        /**
         * Set to true only at the end of the response callback, even when the response had no JSON
         * or no "data"; nothing here resets it.
         */
        var didSync: Boolean = false

        /**
         * Writes one record per transaction, so records written earlier stay committed if a later
         * record fails. The flag passed to didSync is the inverse of alreadyExists: true means the
         * record was newly created.
         */
        fun sync(kClass: KClass<*>,
                 apiDatum: JSONObject?,
                 realm: Realm,
                 alreadyExists: Boolean = true) {
            // A null object returns before any transaction, so didSync is not called.
            if (apiDatum == null) return

            val javaClass = kClass.java as Class<RealmObject>

            if (alreadyExists) {
                realm.executeTransaction {
                    // Removing "order" mutates the caller's JSON, so an update leaves the locally
                    // stored order of an existing schedule item unchanged. New schedule items keep
                    // the server's order.
                    if (kClass == INFApiScheduleItem::class) {
                        apiDatum.remove("order")
                    }
                    val obj = realm.createOrUpdateObjectFromJson(javaClass, apiDatum)
                    (obj as? INFSyncable)?.didSync(false, apiDatum, realm)
                }
            } else {
                realm.executeTransaction {
                    val obj = realm.createOrUpdateObjectFromJson(javaClass, apiDatum)
                    (obj as? INFSyncable)?.didSync(true, apiDatum, realm)
                }
            }
        }

        /**
         * Example: stored ids [1, 2, 3] and payload ids [2, 4] mean 2 is updated, 4 is created,
         * and 1 and 3 are deleted afterwards.
         */
        fun sync(kClass: KClass<*>,
                 dataArray: JSONArray?,
                 realm: Realm,
                 removeExisting: Boolean = true) {
            // A null array changes nothing and deletes nothing. An empty array with removeExisting
            // deletes every collected id of the type.
            dataArray ?: return

            val javaClass = kClass.java as Class<RealmObject>

            val existingIds: MutableList<Long> =
                if (removeExisting) {
                    val results = realm.where(javaClass).findAll()
                    // Types not matched below map to null. Their stored records are never deletion
                    // candidates, and every datum of theirs is synced as new.
                    results.mapNotNull {
                        when (kClass) {
                            INFApiApp::class -> (it as INFApiApp).id
                            INFApiAppNotification::class -> (it as INFApiAppNotification).id
                            INFApiOrganization::class -> (it as INFApiOrganization).id
                            INFApiCommunication::class -> (it as INFApiCommunication).id
                            INFApiReminder::class -> (it as INFApiReminder).id
                            INFApiGame::class -> (it as INFApiGame).id
                            INFApiGuideSlide::class -> (it as INFApiGuideSlide).id
                            INFApiImageMap::class -> (it as INFApiImageMap).id
                            INFApiPage::class -> (it as INFApiPage).id
                            INFApiProgressSkill::class -> (it as INFApiProgressSkill).id
                            INFApiSection::class -> (it as INFApiSection).id
                            INFApiSocialGuide::class -> (it as INFApiSocialGuide).id
                            // User-created schedule items are never removed
                            INFApiScheduleItem::class -> (it as INFApiScheduleItem).let { item -> if (!item.userCreated) item.id else null }
                            INFApiTheme::class -> (it as INFApiTheme).id
                            INFApiTip::class -> (it as INFApiTip).id
                            else -> null
                        }
                    }.toMutableList()
                }
                else
                    mutableListOf()

            for (i in (0..dataArray.length()-1)) {
                val datum = dataArray.getJSONObject(i)
                // Throws if "id" is missing or not a number.
                val datumId = (datum.get("id") as Number).toLong()

                // If the payload repeats an id, only its first occurrence finds that id and is
                // synced as existing. Later copies are synced as new.
                val index = existingIds.indexOf(datumId)
                if (index > -1) {
                    existingIds.removeAt(index)
                    // After removeAt, the ids still left in the list are those the payload has not
                    // mentioned. These are the ones deleted at the end.
                    sync(kClass, datum, realm, true)
                }
                else {
                    sync(kClass, datum, realm, false)
                }
            }

            // Deletion runs only after every datum has been written, so it removes exactly the
            // stored ids that were never matched.
            if (removeExisting) {
                removeExistingIds(existingIds, kClass, realm)
            }
        }

        private fun removeExistingIds(existingIds: List<Long>,
                                      kClass: KClass<*>,
                                      realm: Realm) {
            val javaClass = kClass.java as Class<RealmObject>

            // Skips opening a transaction when there is nothing to delete.
            if (existingIds.size > 0) {
                realm.executeTransaction {
                    // Deletion matches on a field named "id", so each synced model needs that
                    // field.
                    realm
                        .where(javaClass)
                        .`in`("id", existingIds.toTypedArray())
                        .findAll()
                        .deleteAllFromRealm()
                }
            }
        }

        /**
         * Kept in the companion so each async result set stays referenced until its change
         * listener has fired.
         */
        internal lateinit var realmImageResults: RealmResults<INFApiImage>
        internal lateinit var realmVideoResults: RealmResults<INFApiVideo>
        internal lateinit var realmAudioResults: RealmResults<INFApiAudio>

        fun sync() {
            // If the response has no JSON or no "data" object, no records change, but the event is
            // still posted and didSync is still set.
            INFApiManager.get(INFApiRoute.SyncV1).responseJson { _, _, result ->
                val (json, _) = result

                if (json != null) {
                    val realm = inf_Realm()
                    val data = json.obj().optJSONObject("data")
                    if (data != null) {
                        // app and organization are single objects, so they use the object overload
                        // with alreadyExists defaulting to true. They are always reported to
                        // didSync as not new, and nothing stored is deleted for them.
                        sync(INFApiApp::class, data.optJSONObject("app"), realm)
                        sync(INFApiAppNotification::class, data.optJSONArray("app_notifications"), realm)
                        sync(INFApiOrganization::class, data.optJSONObject("organization"), realm)
                        sync(INFApiGame::class, data.optJSONArray("games"), realm)
                        sync(INFApiSection::class, data.optJSONArray("sections"), realm)
                        sync(INFApiSocialGuide::class, data.optJSONArray("social_guides"), realm)
                        sync(INFApiScheduleItem::class, data.optJSONArray("schedule_items"), realm)
                        sync(INFApiImageMap::class, data.optJSONArray("image_maps"), realm)
                        sync(INFApiPage::class, data.optJSONArray("pages"), realm)
                        sync(INFApiCommunication::class, data.optJSONArray("communications"), realm)
                        sync(INFApiProgressSkill::class, data.optJSONArray("progress_skills"), realm)
                        sync(INFApiReminder::class, data.optJSONArray("reminders"), realm)
                        sync(INFApiTip::class, data.optJSONArray("tips"), realm)
                        // Themes last, as in the seed, so didSync links every resource synced above.
                        sync(INFApiTheme::class, data.optJSONArray("themes"), realm)
                    }
                }

                EventBus.getDefault().post(INFNotificationSynced())
                didSync = true
            }

            // These queries are set up right after the request is sent and do not wait for its
            // response. They may see the data from before this sync.
            val realm = inf_Realm()

            // Covers only images whose isLocal is false. The listener removes itself after its
            // first delivery, so each sync() fetches each image once, in every size listed for its
            // imagable type.
            realmImageResults = realm.where(INFApiImage::class.java).equalTo("isLocal", false).findAllAsync()
            realmImageResults.addChangeListener { results ->
                for (image in results) {
                    for (size in INFImageSize.sizesForImagableType(image.imagableType())) {
                        image.fetch(size, blocking = false, shouldIgnoreLoadingDrawable = true)
                    }
                }
                realmImageResults.removeChangeListeners()
            }

            // Unlike images, all stored videos are queried with no local filter. Each one gets a
            // single non-blocking fetch.
            realmVideoResults = realm.where(INFApiVideo::class.java).findAllAsync()
            realmVideoResults.addChangeListener { results ->
                for (video in results) {
                    video.fetch(blocking = false)
                }
                realmVideoResults.removeChangeListeners()
            }

            // All stored audio is handled the same way as video. The listener removes itself after
            // starting one non-blocking fetch per item.
            realmAudioResults = realm.where(INFApiAudio::class.java).findAllAsync()
            realmAudioResults.addChangeListener { results ->
                for (audio in results) {
                    audio.fetch(blocking = false)
                }
                realmAudioResults.removeChangeListeners()
            }
        }
    }
}
