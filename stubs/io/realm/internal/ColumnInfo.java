// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm.internal;

import java.util.Map;

public abstract class ColumnInfo implements Cloneable {

    protected long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        throw new UnsupportedOperationException("stand-in");
    }

    protected void setIndicesMap(Map<String, Long> indicesMap) {
        throw new UnsupportedOperationException("stand-in");
    }

    protected Map<String, Long> getIndicesMap() {
        throw new UnsupportedOperationException("stand-in");
    }

    public void copyColumnInfoFrom(ColumnInfo other) {
        throw new UnsupportedOperationException("stand-in");
    }

    @Override
    public ColumnInfo clone() {
        throw new UnsupportedOperationException("stand-in");
    }
}
