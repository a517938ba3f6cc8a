// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm.log;

public final class RealmLog {

    private RealmLog() {
    }

    public static void debug(String message, Object... args) {
        throw new UnsupportedOperationException("stand-in");
    }
}
