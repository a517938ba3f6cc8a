// Compile-only stand-in for a Realm internal that the checked-in generated proxy names; never used at run time.
package io.realm.internal;

public interface Row {
    long getIndex();

    Table getTable();

    long getLong(long columnIndex);

    String getString(long columnIndex);

    boolean getBoolean(long columnIndex);

    void setLong(long columnIndex, long value);

    void setString(long columnIndex, String value);

    void setBoolean(long columnIndex, boolean value);

    void setNull(long columnIndex);

    boolean isNull(long columnIndex);

    boolean isNullLink(long columnIndex);

    long getLink(long columnIndex);

    void setLink(long columnIndex, long value);

    void nullifyLink(long columnIndex);

    LinkView getLinkList(long columnIndex);
}
