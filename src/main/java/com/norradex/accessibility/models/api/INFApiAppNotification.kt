/*
 * Holds one app notification stored in Realm, with an optional route and start and expiry times
 * that arrive from the API as strings. The strings are parsed into dates and compared with the
 * current time to tell whether the notification has started or expired. A null or blank time
 * counts as neither started nor expired. After each sync, translations for the Text key are pulled
 * from the API data.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFDateFormatter
import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFTranslatable
import com.norradex.accessibility.utils.INFTranslationKey

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import java.util.Date

import org.json.JSONObject

open class INFApiAppNotification: RealmObject(), INFSyncable, INFTranslatable, INFIdentified{
    override var id: Long = 0
    var route: String? = null
    var started_at: String? = null
    var expires_at: String? = null
    var isRead = false
    var hasPrompted = false
    /**
     * Parsed once per instance on first read, so a later change to started_at is not reflected
     * here; the same holds for expiresAt.
     */
    val startedAt:Date? by lazy {
        if(started_at.isNullOrBlank()) {
            return@lazy null
        }
        INFDateFormatter.default.parse(started_at)
    }

    val expiresAt:Date? by lazy {
        if(expires_at.isNullOrBlank()) {
            return@lazy null
        }
        INFDateFormatter.default.parse(expires_at)
    }

    fun hasRoute():Boolean{
        return (!route.isNullOrBlank())
    }

    fun hasStarted():Boolean{
        return startedAt?.let { return it < Date() } ?: false
    }

    val isExpired:Boolean get() {
        return expiresAt?.let { return it < Date() } ?: false
    }


    override fun translationKeys(): Set<INFTranslationKey> {
        return setOf(INFTranslationKey.Text)
    }

    override var translations: RealmList<INFApiTranslation> = RealmList()

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        syncTranslations(apiDatum, localRealm)
    }
}
