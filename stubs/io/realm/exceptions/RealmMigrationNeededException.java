// Stands in for Realm's RealmMigrationNeededException: a stored schema that no longer fits the models.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String path;

    public RealmMigrationNeededException(String path, String detailMessage) {
        super(detailMessage);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
