/*
 * Holds one image URL for a size string; newInstance creates it in the given realm, so a write
 * transaction must already be open.
 */
package com.norradex.accessibility.models.api

import io.realm.Realm
import io.realm.RealmObject

open class INFApiImageSize: RealmObject() {
    var size = ""
    var url = ""

    companion object {
        fun newInstance(realm: Realm, size: String, url: String): INFApiImageSize {
            return realm.createObject(INFApiImageSize::class.java).apply {
                this.size = size
                this.url = url
            }
        }
    }
}
