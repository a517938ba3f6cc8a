/*
 * Represents a memory-game card from the API, with an optional image and its synced translations.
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

open class INFApiMemoryCard: RealmObject(), INFSyncable, INFTranslatable, INFIdentified {
    override var id: Long = 0
    var image: INFApiImage? = null
    override var translations = RealmList<INFApiTranslation>()

    /**
     * Only the Name key is translated for cards.
     */
    override fun translationKeys(): Set<INFTranslationKey> = setOf(INFTranslationKey.Name)

    /**
     * Sync only refreshes translations from this card's JSON; the image is left as it is.
     */
    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        syncTranslations(apiDatum, localRealm)
    }
}
