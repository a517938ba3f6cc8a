/*
 * Realm row holding one value, for one key and one locale.
 */
package com.norradex.accessibility.models.api

import io.realm.RealmObject

open class INFApiTranslation: RealmObject() {
    var key: String? = null
    var locale: String? = null
    var value: String? = null
}
