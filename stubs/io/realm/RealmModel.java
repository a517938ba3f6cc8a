// Stands in for Realm's RealmModel: the marker of classes kept in the store.
package io.realm;

public interface RealmModel {
}
