// Stands in for Realm's RealmAsyncTask: the handle of a transaction that has already run.
package io.realm;

public final class RealmAsyncTask {
    RealmAsyncTask() {
    }
}
