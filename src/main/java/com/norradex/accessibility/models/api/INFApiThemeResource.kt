/*
 * Links a theme id to one resource, named by its type and id.
 */
package com.norradex.accessibility.models.api

import com.norradex.accessibility.utils.INFIdentified
import io.realm.RealmObject

open class INFApiThemeResource : RealmObject(), INFIdentified {
    override var id: Long = 0
    var resource_id: Long? = null
    var resource_type: String? = null
    var theme_id: Long? = null
}
