// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm;

import io.realm.internal.ColumnInfo;

public class RealmSchema {

    boolean contains(String className) {
        throw new UnsupportedOperationException("stand-in");
    }

    RealmObjectSchema create(String className) {
        throw new UnsupportedOperationException("stand-in");
    }

    RealmObjectSchema get(String className) {
        throw new UnsupportedOperationException("stand-in");
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("stand-in");
    }
}
