// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * Every method here throws UnsupportedOperationException, unlike Realm's Table, which runs each
 * call against a native table in the store file; only the three constants carry values.
 */
public class Table {

    public static final long NO_MATCH = -1;
    public static final boolean NULLABLE = true;
    public static final boolean NOT_NULLABLE = false;

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        throw new UnsupportedOperationException("stand-in");
    }

    public long addColumnLink(RealmFieldType type, String name, Table target) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void addSearchIndex(long columnIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public boolean hasSearchIndex(long columnIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setPrimaryKey(String columnName) {
        throw new UnsupportedOperationException("stand-in");
    }

    public boolean hasPrimaryKey() {
        throw new UnsupportedOperationException("stand-in");
    }

    public long getPrimaryKey() {
        throw new UnsupportedOperationException("stand-in");
    }

    public long getColumnCount() {
        throw new UnsupportedOperationException("stand-in");
    }

    public String getColumnName(long columnIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public long getColumnIndex(String columnName) {
        throw new UnsupportedOperationException("stand-in");
    }

    public RealmFieldType getColumnType(long columnIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public boolean isColumnNullable(long columnIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public long findFirstNull(long columnIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    /**
     * Throws here, whereas Realm's findFirstLong returns the index of the first row holding the
     * value, or NO_MATCH when none does.
     */
    public long findFirstLong(long columnIndex, long value) {
        throw new UnsupportedOperationException("stand-in");
    }

    public Table getLinkTarget(long columnIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public boolean hasSameSchema(Table table) {
        throw new UnsupportedOperationException("stand-in");
    }

    public String getName() {
        throw new UnsupportedOperationException("stand-in");
    }

    public long getNativeTablePointer() {
        throw new UnsupportedOperationException("stand-in");
    }

    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        throw new UnsupportedOperationException("stand-in");
    }

    public Row getUncheckedRow(long rowIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public void setLink(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static long nativeGetLinkView(long nativeTablePtr, long columnIndex, long rowIndex) {
        throw new UnsupportedOperationException("stand-in");
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        throw new UnsupportedOperationException("stand-in");
    }

    /**
     * Realm's version throws an exception reporting the duplicate primary key value; this stub
     * throws UnsupportedOperationException whatever the value.
     */
    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new UnsupportedOperationException("stand-in");
    }
}
