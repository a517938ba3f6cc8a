// Stands in for Realm's Kotlin extensions: createObject with the class taken from the type argument.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel

/** A new stored T whose key field holds primaryKeyValue. */
inline fun <reified T : RealmModel> Realm.createObject(primaryKeyValue: Any?): T =
    this.createObject(T::class.java, primaryKeyValue)
