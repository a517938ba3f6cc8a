// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm;

public class RealmObjectSchema {

    void add(Property property) {
        throw new UnsupportedOperationException("stand-in");
    }
}
