/*
 * Realm model for a seek-and-find game configuration with its searches, image and objective limit;
 * the mode is stored as a string.
 */
package com.norradex.accessibility.models.api

import io.realm.RealmList
import io.realm.RealmObject

open class INFApiSeekNFindGameConfiguration : RealmObject(), INFApiGameConfiguration {
    open var available: Boolean = false
    open var game_mode: String? = null
    open var id: Long = 0
    open var image: INFApiImage? = null
    open var name: String? = null
    open var objective_limit: Int = 2
    open var order: Int? = null
    open var searches: RealmList<INFApiSeekNFindSearch> = RealmList()
    open var theme_id: Int = 0
    open var type: String? = null
    open var updated_at: String = ""

    /**
     * This has no backing field and is computed on every read. It is null when game_mode is null;
     * otherwise it is looked up by exact name through valueOf.
     */
    val gameModeEnum: INFSeekNFindGameMode?
        get() = this.game_mode?.let { INFSeekNFindGameMode.valueOf(it) }
}
