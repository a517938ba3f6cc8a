/*
 * Realm model for one seek-and-find objective with a hint, an image and a checked flag. The file
 * also gives INFImageSize an objective default.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFIdentified

import io.realm.RealmObject

open class INFApiSeekNFindObjective : RealmObject(), INFIdentified {
    override var id: Long = 0
    open var available: Boolean = false
    open var hint: String? = null
    open var image: INFApiImage? = null
    open var name: String? = null
    open var order: Int? = null
    open var updated_at: String = ""
    open var checked: Boolean = false

    /**
     * This clears only checked, so every synced field keeps its value.
     */
    fun reset() {
        checked = false;
    }
}

/**
 * Declared on the companion, so it reads as INFImageSize.seekNFindSearchObjectiveDefault.
 */
val INFImageSize.Companion.seekNFindSearchObjectiveDefault: INFImageSize get() = INFImageSize._128x128
