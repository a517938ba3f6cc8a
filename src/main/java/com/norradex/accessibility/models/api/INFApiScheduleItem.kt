/*
 * Realm model for a schedule item, holding its theme resources, translations, image and the local
 * flags userCreated and checked. On sync, didSync refreshes only the translations, passing the
 * incoming JSON and realm to syncTranslations.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFThemeResourcable
import com.norradex.accessibility.utils.INFTranslatable
import com.norradex.accessibility.utils.INFTranslationKey

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import org.json.JSONObject

open class INFApiScheduleItem : RealmObject(), INFSyncable, INFThemeResourcable, INFTranslatable {
    open var id: Long = 0
    override var theme_resources: RealmList<INFApiThemeResource> = RealmList()
    override var translations: RealmList<INFApiTranslation> = RealmList()
    open var available: Boolean = false
    open var image: INFApiImage? = null
    open var name: String = ""
    open var order: Int? = 0
    open var theme_id: Int = 0
    open var updated_at: String = ""
    open var userCreated: Boolean = false
    open var uuid: String = ""
    open var checked: Boolean = false

    /**
     * Name is the only translatable key, so every other field keeps its synced value.
     */
    override fun translationKeys() = setOf(INFTranslationKey.Name)

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        syncTranslations(apiDatum, localRealm)
    }
}
