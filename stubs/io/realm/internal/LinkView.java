// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm.internal;

public class LinkView {

    public void clear() {
        throw new UnsupportedOperationException("stand-in");
    }

    public void add(long rowIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void nativeAdd(long nativeLinkViewPtr, long rowIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void nativeClear(long nativeLinkViewPtr) {
        throw new UnsupportedOperationException("stand-in");
    }
}
