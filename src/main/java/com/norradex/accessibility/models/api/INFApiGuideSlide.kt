/*
 * Stores a guide slide in Realm, filled from API JSON, with per-locale translations and audio and
 * a link to its social guide by id. On sync, translations are updated, the old audio objects are
 * deleted, and new ones are built from the "t_audio" object, each tagged with its locale key;
 * audio() then picks the entry for a locale.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.MyApp
import com.norradex.accessibility.models.INFProfile
import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFLocale
import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFTranslatable
import com.norradex.accessibility.utils.INFTranslationKey
import com.norradex.accessibility.utils.inf_Realm

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import org.json.JSONObject

open class INFApiGuideSlide : RealmObject(), INFSyncable, INFTranslatable, INFIdentified {

    override var id : Long = 0
    var image : INFApiImage? = null
    var audios = RealmList<INFApiAudio>()
    var level : Int? = null
    var order : Int? = null
    override var translations = RealmList<INFApiTranslation>()
    var social_guide_id : Long = 0

    override fun translationKeys() : Set<INFTranslationKey> {
        return setOf(INFTranslationKey.Text, INFTranslationKey.AudioId)
    }

    val socialGuide : INFApiSocialGuide? get() {
        // Queried on every access in the Realm from inf_Realm() by matching id; null when no such
        // guide is stored.
        return inf_Realm().where(INFApiSocialGuide::class.java).equalTo("id", social_guide_id).findFirst()
    }

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        this.syncTranslations(apiDatum, localRealm)
        // Deleting first means locales missing from the new payload leave no stale audio behind.
        this.audios.deleteAllFromRealm()
        // "t_audio" maps locale identifiers to audio objects
        apiDatum.optJSONObject("t_audio")?.also { audiosJSON ->
            audiosJSON.keys()?.also { localeIdentifiers ->
                while (localeIdentifiers.hasNext()) {
                    val localeIdentifier = localeIdentifiers.next()
                    val audio = localRealm.createOrUpdateObjectFromJson(
                        INFApiAudio::class.java, audiosJSON.getJSONObject(localeIdentifier)
                    )
                    // The locale is set from the JSON key.
                    audio.locale = localeIdentifier
                    this.audios.add(audio)
                }
            }
        }
    }

    fun audio(locale: INFLocale = INFProfile.current(MyApp.getContext()).locale) : INFApiAudio? {
        // Returns the first audio whose locale equals locale.string, or null if none does.
        return this.audios.firstOrNull { it.locale == locale.string }
    }
}
