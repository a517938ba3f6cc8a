// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm;

class Property {

    Property(String name, RealmFieldType type, boolean primary, boolean indexed, boolean required) {
        throw new UnsupportedOperationException("stand-in");
    }

    Property(String name, RealmFieldType type, RealmObjectSchema linkedTo) {
        throw new UnsupportedOperationException("stand-in");
    }
}
