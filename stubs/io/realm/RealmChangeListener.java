// Stands in for Realm's RealmChangeListener: told when watched results change.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
