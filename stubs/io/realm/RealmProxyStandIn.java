// Compile-only stand-in for the statics of Realm's generated proxies that the checked-in proxy calls; never used at run time.
package io.realm;

import android.util.JsonReader;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method throws UnsupportedOperationException, unlike the generated Realm proxy classes,
 * whose statics build the schema, copy objects into the store and create them from JSON.
 */
class RealmProxyStandIn {

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static Table initTable(SharedRealm sharedRealm) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static <E extends RealmModel> E createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        throw new UnsupportedOperationException("stand-in");
    }

    public static <E extends RealmModel> E createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        throw new UnsupportedOperationException("stand-in");
    }

    public static <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static long insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static <E extends RealmModel> E createDetachedCopy(E realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        throw new UnsupportedOperationException("stand-in");
    }
}
