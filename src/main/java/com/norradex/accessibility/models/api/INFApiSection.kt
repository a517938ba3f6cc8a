/*
 * Realm model for a section whose name comes from translations, with hide_name, order and
 * sectionable_type kept as plain fields. Each sync hands the incoming JSON and realm to
 * syncTranslations, with Name as the only key.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFIdentified
import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.INFTranslatable
import com.norradex.accessibility.utils.INFTranslationKey

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import org.json.JSONObject

open class INFApiSection : RealmObject(), INFSyncable, INFTranslatable, INFIdentified {
    override var translations: RealmList<INFApiTranslation> = RealmList()
    override var id: Long = 0
    open var available: Boolean = false
    open var hide_name: Boolean = false
    /**
     * This defaults to null rather than 0, unlike the schedule item's order.
     */
    open var order: Int? = null
    open var sectionable_type: String? = null
    open var updated_at: String = ""

    override fun translationKeys() = setOf(INFTranslationKey.Name)

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        syncTranslations(apiDatum, localRealm)
    }
}
