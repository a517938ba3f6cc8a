// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm.internal;

public class SharedRealm {

    public String getPath() {
        throw new UnsupportedOperationException("stand-in");
    }

    public Table getTable(String name) {
        throw new UnsupportedOperationException("stand-in");
    }

    public boolean hasTable(String name) {
        throw new UnsupportedOperationException("stand-in");
    }
}
