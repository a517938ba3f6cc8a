// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.util.List;

public abstract class BaseRealm {

    /**
     * get() gives null here because no initial value is set. Realm's own thread-local gives each
     * thread a fresh context.
     */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<>();

    long threadId;
    RealmSchema schema;

    void checkIfValid() {
        throw new UnsupportedOperationException("stand-in");
    }

    String getPath() {
        throw new UnsupportedOperationException("stand-in");
    }

    <E extends RealmModel> E get(Class<E> clazz, long rowIndex, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("stand-in");
    }

    static final class RealmObjectContext {

        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            throw new UnsupportedOperationException("stand-in");
        }

        void clear() {
            throw new UnsupportedOperationException("stand-in");
        }

        BaseRealm getRealm() {
            throw new UnsupportedOperationException("stand-in");
        }

        Row getRow() {
            throw new UnsupportedOperationException("stand-in");
        }

        ColumnInfo getColumnInfo() {
            throw new UnsupportedOperationException("stand-in");
        }

        boolean getAcceptDefaultValue() {
            throw new UnsupportedOperationException("stand-in");
        }

        List<String> getExcludeFields() {
            throw new UnsupportedOperationException("stand-in");
        }
    }
}
