package com.norradex.accessibility.utils

import io.realm.Realm
import org.json.JSONObject

/**
 * A model with follow-up work after INFSyncManager stores an API datum in it. didSync runs inside
 * the sync transaction; isNew is true when the row was not stored before.
 */
interface INFSyncable {
    fun didSync(isNew: Boolean, apiDatum: JSONObject, localRealm: Realm)
}
