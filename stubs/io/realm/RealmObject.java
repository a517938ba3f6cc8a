// Stands in for Realm's RealmObject: the base of the models, which are stored as the plain objects.
package io.realm;

import java.util.Collections;

/** Equality is identity: one stored object is one row. */
public abstract class RealmObject implements RealmModel {

    /** Removes this object from the store and from every stored list and link that holds it. */
    public void deleteFromRealm() {
        Realm.delete(Collections.singletonList(this));
    }

    /** Compile-only stand-in for the generated proxy; never used at run time. */
    public static boolean isManaged(RealmModel object) {
        throw new UnsupportedOperationException("stand-in");
    }

    /** Compile-only stand-in for the generated proxy; never used at run time. */
    public static boolean isValid(RealmModel object) {
        throw new UnsupportedOperationException("stand-in");
    }
}
