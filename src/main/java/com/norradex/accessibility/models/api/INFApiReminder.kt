/*
 * Stores a synced reminder along with its image, theme resources and translations. On sync, it
 * passes the API data to syncTranslations, and Name is the only translatable key.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFThemeResourcable
import com.norradex.accessibility.utils.INFTranslatable
import com.norradex.accessibility.utils.INFTranslationKey

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import org.json.JSONObject

open class INFApiReminder : RealmObject(), INFSyncable, INFThemeResourcable, INFTranslatable {
    /**
     * Records are keyed by uuid rather than id, so Realm does not enforce that id is unique.
     */
    @PrimaryKey
    var uuid: String = ""

    var id: Long = 0
    var name: String = ""
    var updated_at: String = ""
    var available: Boolean = false
    var location_id: Int? = null
    var theme_id: Int = 0
    var order: Int? = null

    var image: INFApiImage? = null
    override var theme_resources: RealmList<INFApiThemeResource> = RealmList()
    override var translations: RealmList<INFApiTranslation> = RealmList()

    override fun translationKeys(): Set<INFTranslationKey> {
        return setOf(INFTranslationKey.Name)
    }

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        syncTranslations(apiDatum, localRealm)
    }

}
