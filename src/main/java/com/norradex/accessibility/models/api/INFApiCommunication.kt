/*
 * Realm-stored record keyed by id that holds a name, availability, an optional image and location,
 * a theme id, theme resources and translations. Name is the only key it reports as translatable,
 * and once a sync pass has written the record, didSync hands the API JSON to syncTranslations.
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

open class INFApiCommunication() : RealmObject(), INFSyncable, INFThemeResourcable, INFTranslatable {
    @PrimaryKey
    open var id: Long = 0

    open var available: Boolean = false
    open var image: INFApiImage? = null
    open var location_id: Int? = null
    open lateinit var name: String
    open var order: Int? = null
    open var theme_id: Int = 0

    override lateinit var theme_resources: RealmList<INFApiThemeResource>

    open lateinit var updated_at: String
    open lateinit var uuid: String

    override lateinit var translations: RealmList<INFApiTranslation>

    /**
     * Giving the lateinit fields values here means a newly constructed object never throws when
     * they are read before sync fills them.
     */
    init {
        uuid = ""
        name = ""
        updated_at = ""
        theme_resources = RealmList()
        translations = RealmList()
    }

    override fun translationKeys(): Set<INFTranslationKey> {
        return setOf(INFTranslationKey.Name)
    }

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        syncTranslations(apiDatum, localRealm)
    }

}
