/*
 * Models an organization stored in Realm; current returns the first stored one, or null when none
 * exists.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.inf_Realm

import io.realm.RealmObject

open class INFApiOrganization: RealmObject() {
    companion object {
        val current: INFApiOrganization?
            get() = inf_Realm()
                .where(INFApiOrganization::class.java)
                .findFirst()
    }

    var id: Long = 0
    var name: String = ""
    var website_url: String? = null
}
