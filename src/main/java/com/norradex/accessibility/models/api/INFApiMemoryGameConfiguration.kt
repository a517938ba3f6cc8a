/*
 * Stores a memory game's configuration in Realm. After a sync, it passes each stored card the JSON
 * entry with the same id.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFSyncable
import com.norradex.accessibility.utils.inf_Realm

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

import org.json.JSONObject

open class INFApiMemoryGameConfiguration: RealmObject(), INFApiGameConfiguration, INFSyncable {
    var card_image: INFApiImage? = null
    var cards = RealmList<INFApiMemoryCard>()
    var id: Long = 0
    var speak_enabled: Boolean = false

    /**
     * Finds the game whose configuration_id equals this id, and the cast throws when no such game
     * is stored.
     */
    val game: INFApiGame
        get() {
            return inf_Realm().where(INFApiGame::class.java)
                .equalTo("configuration_id", id)
                .findFirst() as INFApiGame
        }

    override fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm) {
        // getJSONArray throws if cards is missing. A stored card with no JSON entry of the same id
        // is skipped, and JSON cards not already in the list are not added.
        val apiCards = apiDatum.getJSONArray("cards")

        for (card in cards) {
            (0..apiCards.length() - 1).firstOrNull { apiCards.getJSONObject(it).getLong("id") == card.id }?.let {
                card.didSync(isNew, apiCards.getJSONObject(it), localRealm)
            }
        }
    }
}
