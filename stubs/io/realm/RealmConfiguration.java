// Stands in for Realm's RealmConfiguration: the in-memory store has nothing to configure.
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        /** There is no stored schema, so no migration is ever needed. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
