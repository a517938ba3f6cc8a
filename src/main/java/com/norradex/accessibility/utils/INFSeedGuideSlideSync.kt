package com.norradex.accessibility.utils

import com.norradex.accessibility.models.api.INFApiGuideSlide
import io.realm.Realm
import org.json.JSONArray

/**
 * Callable adapter that syncs guide-slide arrays into the given Realm.
 */
internal class INFSeedGuideSlideSync(private val realm: Realm) : Function1<JSONArray, Unit> {
    override fun invoke(it: JSONArray) {
        INFSyncManager.sync(INFApiGuideSlide::class, it, realm = realm)
    }
}
