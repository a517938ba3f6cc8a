// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    STRING,
    BOOLEAN,
    OBJECT,
    LIST
}
