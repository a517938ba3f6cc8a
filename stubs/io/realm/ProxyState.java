// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * Every member throws here. Realm's ProxyState stores the realm, row and flags it is given and
 * returns them.
 */
public final class ProxyState<E extends RealmModel> {

    public ProxyState(Class<E> clazz, E model) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setRealm$realm(BaseRealm realm) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setRow$realm(Row row) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setConstructionFinished() {
        throw new UnsupportedOperationException("stand-in");
    }

    public boolean isUnderConstruction() {
        throw new UnsupportedOperationException("stand-in");
    }

    public boolean getAcceptDefaultValue$realm() {
        throw new UnsupportedOperationException("stand-in");
    }

    public List<String> getExcludeFields$realm() {
        throw new UnsupportedOperationException("stand-in");
    }

    public BaseRealm getRealm$realm() {
        throw new UnsupportedOperationException("stand-in");
    }

    public Row getRow$realm() {
        throw new UnsupportedOperationException("stand-in");
    }
}
