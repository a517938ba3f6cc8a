/*
 * Maps the INFApiTheme model onto a Realm table and back. The accessor overrides read and write a
 * single table row through column indices that the nested column-info class resolves by name. The
 * static helpers define the table, check an existing file against it, and move data in from JSON
 * objects, JSON streams, unmanaged objects and batches of objects. Every accessor first makes sure
 * its proxy state has been injected from BaseRealm.objectContext, which callers set just before
 * constructing a proxy and clear right after. Linked images and the seven lists delegate to the
 * proxies of their own classes and share one identity cache per operation, so each source object
 * is handled once.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of the INFApiTheme model whose getters and setters work on a Realm row instead of Java
 * fields. The constructor is package-private, so instances come from code in io.realm, such as the
 * static helpers below, that fills BaseRealm.objectContext with a Realm, a row and column info
 * before calling it.
 */
@SuppressWarnings("all")
public class INFApiThemeRealmProxy extends com.norradex.accessibility.models.api.INFApiTheme
    implements RealmObjectProxy, INFApiThemeRealmProxyInterface {

    /**
     * Holds the position of each of the twenty INFApiTheme columns in the table actually opened.
     * The positions are looked up by name, so the proxy does not depend on the order in which the
     * columns were created, and every accessor takes its column index from here.
     */
    static final class INFApiThemeColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * One index per persisted field. Only the constructor and copyColumnInfoFrom assign them,
         * and the accessors read them on every call to address the row.
         */
        public long idIndex;
        public long updated_atIndex;
        public long availableIndex;
        public long nameIndex;
        public long slugIndex;
        public long logo_imageIndex;
        public long primaryColorHexStringIndex;
        public long primaryLightColorHexStringIndex;
        public long accentColorHexStringIndex;
        public long communicationBackgroundColorHexStringIndex;
        public long reminderBackgroundColorHexStringIndex;
        public long mission_page_idIndex;
        public long staff_page_idIndex;
        public long communicationsIndex;
        public long remindersIndex;
        public long guidesIndex;
        public long gamesIndex;
        public long imageMapsIndex;
        public long scheduleItemsIndex;
        public long tipsIndex;

        /**
         * Resolves every column by name through getValidColumnIndex, passing along the Realm path
         * and the class name. Each index is stored twice: in its own field for fast accessor use,
         * and in a name-to-index map that is handed to the base class at the end.
         */
        INFApiThemeColumnInfo(String path, Table table) {
            // Sized for the twenty entries that the lookups below add, one per persisted field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(20);
            this.idIndex = getValidColumnIndex(path, table, "INFApiTheme", "id");
            indicesMap.put("id", this.idIndex);
            this.updated_atIndex = getValidColumnIndex(path, table, "INFApiTheme", "updated_at");
            indicesMap.put("updated_at", this.updated_atIndex);
            this.availableIndex = getValidColumnIndex(path, table, "INFApiTheme", "available");
            indicesMap.put("available", this.availableIndex);
            this.nameIndex = getValidColumnIndex(path, table, "INFApiTheme", "name");
            indicesMap.put("name", this.nameIndex);
            this.slugIndex = getValidColumnIndex(path, table, "INFApiTheme", "slug");
            indicesMap.put("slug", this.slugIndex);
            this.logo_imageIndex = getValidColumnIndex(path, table, "INFApiTheme", "logo_image");
            indicesMap.put("logo_image", this.logo_imageIndex);
            this.primaryColorHexStringIndex = getValidColumnIndex(path, table, "INFApiTheme", "primaryColorHexString");
            indicesMap.put("primaryColorHexString", this.primaryColorHexStringIndex);
            this.primaryLightColorHexStringIndex = getValidColumnIndex(path, table, "INFApiTheme", "primaryLightColorHexString");
            indicesMap.put("primaryLightColorHexString", this.primaryLightColorHexStringIndex);
            this.accentColorHexStringIndex = getValidColumnIndex(path, table, "INFApiTheme", "accentColorHexString");
            indicesMap.put("accentColorHexString", this.accentColorHexStringIndex);
            this.communicationBackgroundColorHexStringIndex = getValidColumnIndex(path, table, "INFApiTheme", "communicationBackgroundColorHexString");
            indicesMap.put("communicationBackgroundColorHexString", this.communicationBackgroundColorHexStringIndex);
            this.reminderBackgroundColorHexStringIndex = getValidColumnIndex(path, table, "INFApiTheme", "reminderBackgroundColorHexString");
            indicesMap.put("reminderBackgroundColorHexString", this.reminderBackgroundColorHexStringIndex);
            this.mission_page_idIndex = getValidColumnIndex(path, table, "INFApiTheme", "mission_page_id");
            indicesMap.put("mission_page_id", this.mission_page_idIndex);
            this.staff_page_idIndex = getValidColumnIndex(path, table, "INFApiTheme", "staff_page_id");
            indicesMap.put("staff_page_id", this.staff_page_idIndex);
            this.communicationsIndex = getValidColumnIndex(path, table, "INFApiTheme", "communications");
            indicesMap.put("communications", this.communicationsIndex);
            this.remindersIndex = getValidColumnIndex(path, table, "INFApiTheme", "reminders");
            indicesMap.put("reminders", this.remindersIndex);
            this.guidesIndex = getValidColumnIndex(path, table, "INFApiTheme", "guides");
            indicesMap.put("guides", this.guidesIndex);
            this.gamesIndex = getValidColumnIndex(path, table, "INFApiTheme", "games");
            indicesMap.put("games", this.gamesIndex);
            this.imageMapsIndex = getValidColumnIndex(path, table, "INFApiTheme", "imageMaps");
            indicesMap.put("imageMaps", this.imageMapsIndex);
            this.scheduleItemsIndex = getValidColumnIndex(path, table, "INFApiTheme", "scheduleItems");
            indicesMap.put("scheduleItems", this.scheduleItemsIndex);
            this.tipsIndex = getValidColumnIndex(path, table, "INFApiTheme", "tips");
            indicesMap.put("tips", this.tipsIndex);

            // The map is published only after all twenty lookups have succeeded, so the base class
            // is handed a complete map in a single call.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with the value from another instance of this same class, which
         * updates this object in place rather than replacing it. Passing any other ColumnInfo
         * subclass fails on the cast with a ClassCastException before any field changes.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final INFApiThemeColumnInfo src = (INFApiThemeColumnInfo) other;
            this.idIndex = src.idIndex;
            this.updated_atIndex = src.updated_atIndex;
            this.availableIndex = src.availableIndex;
            this.nameIndex = src.nameIndex;
            this.slugIndex = src.slugIndex;
            this.logo_imageIndex = src.logo_imageIndex;
            this.primaryColorHexStringIndex = src.primaryColorHexStringIndex;
            this.primaryLightColorHexStringIndex = src.primaryLightColorHexStringIndex;
            this.accentColorHexStringIndex = src.accentColorHexStringIndex;
            this.communicationBackgroundColorHexStringIndex = src.communicationBackgroundColorHexStringIndex;
            this.reminderBackgroundColorHexStringIndex = src.reminderBackgroundColorHexStringIndex;
            this.mission_page_idIndex = src.mission_page_idIndex;
            this.staff_page_idIndex = src.staff_page_idIndex;
            this.communicationsIndex = src.communicationsIndex;
            this.remindersIndex = src.remindersIndex;
            this.guidesIndex = src.guidesIndex;
            this.gamesIndex = src.gamesIndex;
            this.imageMapsIndex = src.imageMapsIndex;
            this.scheduleItemsIndex = src.scheduleItemsIndex;
            this.tipsIndex = src.tipsIndex;

            // Takes over the source's name-to-index map as well, so lookups by field name agree
            // with the index fields just copied.
            setIndicesMap(src.getIndicesMap());
        }

        /**
         * Narrows the result of ColumnInfo's clone to this type, so callers get the typed index
         * fields without a cast.
         */
        @Override
        public final INFApiThemeColumnInfo clone() {
            return (INFApiThemeColumnInfo) super.clone();
        }

    }
    /**
     * Column positions used by every accessor. injectObjectContext fills this field from the
     * object context together with proxyState, and it stays null until then.
     */
    private INFApiThemeColumnInfo columnInfo;
    /**
     * Carries this object's Realm, its row, the default-value flag, the excluded field names and
     * the construction state. It is null until injectObjectContext runs, and every accessor tests
     * for that before anything else.
     */
    private ProxyState<com.norradex.accessibility.models.api.INFApiTheme> proxyState;
    /**
     * Lazily built RealmList wrappers around the row's link lists, one field per list. Each getter
     * creates its wrapper on the first call and returns the same instance afterwards, so repeated
     * calls share one list object.
     */
    private RealmList<com.norradex.accessibility.models.api.INFApiCommunication> communicationsRealmList;
    private RealmList<com.norradex.accessibility.models.api.INFApiReminder> remindersRealmList;
    private RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> guidesRealmList;
    private RealmList<com.norradex.accessibility.models.api.INFApiGame> gamesRealmList;
    private RealmList<com.norradex.accessibility.models.api.INFApiImageMap> imageMapsRealmList;
    private RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> scheduleItemsRealmList;
    private RealmList<com.norradex.accessibility.models.api.INFApiTip> tipsRealmList;
    /**
     * Names of the twenty persisted fields, in the same order as the column-info fields and the
     * schema built below.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled once in this static block, then wrapped as unmodifiable so that getFieldNames can
        // hand out the shared list without letting callers change it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("updated_at");
        fieldNames.add("available");
        fieldNames.add("name");
        fieldNames.add("slug");
        fieldNames.add("logo_image");
        fieldNames.add("primaryColorHexString");
        fieldNames.add("primaryLightColorHexString");
        fieldNames.add("accentColorHexString");
        fieldNames.add("communicationBackgroundColorHexString");
        fieldNames.add("reminderBackgroundColorHexString");
        fieldNames.add("mission_page_id");
        fieldNames.add("staff_page_id");
        fieldNames.add("communications");
        fieldNames.add("reminders");
        fieldNames.add("guides");
        fieldNames.add("games");
        fieldNames.add("imageMaps");
        fieldNames.add("scheduleItems");
        fieldNames.add("tips");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Injects the context only if no accessor has done so yet. A setter reached while the
     * superclass constructor runs executes before this body, and because these fields have no
     * initializers the ProxyState it created survives, so injecting again would replace a state
     * already in use. Marking construction as finished switches every later setter from the
     * default-value path to the checked path.
     */
    INFApiThemeRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Builds a new ProxyState from the current object context: the Realm, the row, the column
     * info, whether default values are accepted and which fields are excluded. Callers such as
     * copyOrUpdate set that context right before constructing the proxy and clear it afterwards,
     * so this must run during construction, which the constructor guarantees.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for the INFApiTheme class; column info for
        // another class fails here with a ClassCastException.
        this.columnInfo = (INFApiThemeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.norradex.accessibility.models.api.INFApiTheme>(com.norradex.accessibility.models.api.INFApiTheme.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key directly from the row. checkIfValid runs first, so an unusable Realm
     * is reported before the row is touched.
     */
    @SuppressWarnings("cast")
    public long realmGet$id() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // The long column is read without a null check because initTable creates id as
        // NOT_NULLABLE.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once a row exists. During construction the call returns silently,
     * so a default id set by the model never reaches the row, whose key was given when
     * createObjectInternal or addEmptyRowWithPrimaryKey created it. After construction the call
     * always ends in an exception.
     */
    @SuppressWarnings("cast")
    public void realmSet$id(long value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        // Silently ignoring the value here is what lets the model assign an id in its own
        // initialization without breaking proxy construction.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before the key error, so a call on an unusable Realm reports that
        // problem rather than the primary-key one.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the updated_at string stored in the row. initTable creates this column as NULLABLE,
     * so the stored value may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$updated_at() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.updated_atIndex);
    }

    /**
     * Has two paths. While the object is under construction, a model default is written only if
     * the context accepts defaults, and then directly through the Table at this row's index. After
     * construction the Realm is checked and the value is written through the Row. On both paths a
     * null value becomes a null cell instead of a string.
     */
    @SuppressWarnings("cast")
    public void realmSet$updated_at(String value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // When defaults are rejected, as in copy, whose createObjectInternal call passes
            // false, the model's initial value is dropped and the cell keeps what the row was
            // created with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the Table with this row's index and a
            // final true argument, a form that appears only on this path; checkIfValid is not
            // called here.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updated_atIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.updated_atIndex, row.getIndex(), (String) value, true);
            return;
        }
        // After construction, every write is preceded by a validity check of the owning Realm, so
        // a closed or otherwise unusable Realm throws before anything changes.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updated_atIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.updated_atIndex, (String) value);
    }

    /**
     * Reads the boolean column directly. initTable creates it NOT_NULLABLE and validateTable
     * rejects a nullable one, so there is no null case to handle.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$available() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.availableIndex);
    }

    /**
     * Same two paths as the string setters, but a primitive boolean cannot be null, so there is no
     * null branch. During construction a default is written only when the context accepts
     * defaults.
     */
    @SuppressWarnings("cast")
    public void realmSet$available(boolean value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.availableIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.availableIndex, value);
    }

    /**
     * Returns the name string from its nullable column; a null cell is passed through to the
     * caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Construction writes a default only when accepted; afterwards the Realm is checked and the
     * value is written, with null stored as a null cell, exactly as for updated_at.
     */
    @SuppressWarnings("cast")
    public void realmSet$name(String value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, (String) value);
    }

    /**
     * Returns the slug string from its nullable column.
     */
    @SuppressWarnings("cast")
    public String realmGet$slug() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.slugIndex);
    }

    /**
     * Follows the same rules as the name setter: defaults depend on the context's flag during
     * construction, and afterwards there is a validity check and a write, with null kept as a null
     * cell.
     */
    @SuppressWarnings("cast")
    public void realmSet$slug(String value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.slugIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.slugIndex, row.getIndex(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.slugIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.slugIndex, (String) value);
    }

    /**
     * Returns null when the link cell is empty. Otherwise it asks the Realm for an INFApiImage
     * object over the linked row index, with no excluded fields.
     */
    @SuppressWarnings("cast")
    public com.norradex.accessibility.models.api.INFApiImage realmGet$logo_image() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink must be tested before getLink, because an empty link has no row index to hand
        // to the Realm.
        if (proxyState.getRow$realm().isNullLink(columnInfo.logo_imageIndex)) {
            return null;
        }
        return (com.norradex.accessibility.models.api.INFApiImage) proxyState.getRealm$realm().get(com.norradex.accessibility.models.api.INFApiImage.class, proxyState.getRow$realm().getLink(columnInfo.logo_imageIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction, an excluded field is left alone and an unmanaged image is copied into
     * this Realm so the link can point at a real row. After construction the caller must pass
     * null, which clears the link, or a managed, valid image owned by the same Realm instance;
     * anything else throws IllegalArgumentException.
     */
    public void realmSet$logo_image(com.norradex.accessibility.models.api.INFApiImage value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed in excludeFields are skipped, so the model's default image is not
            // copied in only to be replaced by the JSON value that createOrUpdateUsingJsonObject
            // writes afterwards.
            if (proxyState.getExcludeFields$realm().contains("logo_image")) {
                return;
            }
            // copyToRealm turns an unmanaged default into a new managed INFApiImage row. The cast
            // assumes this proxy belongs to a Realm, not to another BaseRealm subclass.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((com.norradex.accessibility.models.api.INFApiImage) value);
            }
            // Null is checked after the copy step, because copying is skipped for null and the
            // link must then be cleared instead.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.logo_imageIndex);
                return;
            }
            // An image that has been deleted or whose Realm is closed is refused, even on the
            // construction path.
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // Compares Realm instances by identity, so an image from a different instance is
            // refused even if both refer to the same file.
            if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // Links are stored as the target's row index in the image table, read from the value's
            // own proxy state.
            row.getTable().setLink(columnInfo.logo_imageIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        // Outside construction, unmanaged images are never copied automatically; the caller has to
        // manage them first.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.logo_imageIndex);
            return;
        }
        // isManaged is tested before isValid so that an unmanaged image is refused here, before
        // its proxy state is read below.
        if (!RealmObject.isManaged(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link is written through the Row after all three checks have passed, so a refused
        // value leaves the existing link untouched.
        proxyState.getRow$realm().setLink(columnInfo.logo_imageIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Returns the primaryColorHexString string from its nullable column.
     */
    @SuppressWarnings("cast")
    public String realmGet$primaryColorHexString() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.primaryColorHexStringIndex);
    }

    /**
     * Construction writes a default only when the context accepts defaults; afterwards there is a
     * validity check and then a plain write or a null cell.
     */
    @SuppressWarnings("cast")
    public void realmSet$primaryColorHexString(String value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.primaryColorHexStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.primaryColorHexStringIndex, row.getIndex(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.primaryColorHexStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.primaryColorHexStringIndex, (String) value);
    }

    /**
     * Returns the primaryLightColorHexString string from its nullable column.
     */
    @SuppressWarnings("cast")
    public String realmGet$primaryLightColorHexString() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.primaryLightColorHexStringIndex);
    }

    /**
     * Same default-value and null rules as the other string setters in this class.
     */
    @SuppressWarnings("cast")
    public void realmSet$primaryLightColorHexString(String value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.primaryLightColorHexStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.primaryLightColorHexStringIndex, row.getIndex(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.primaryLightColorHexStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.primaryLightColorHexStringIndex, (String) value);
    }

    /**
     * Returns the accentColorHexString string from its nullable column.
     */
    @SuppressWarnings("cast")
    public String realmGet$accentColorHexString() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accentColorHexStringIndex);
    }

    /**
     * Same rules as the other string setters: defaults are optional during construction, and null
     * is always stored as a null cell rather than a text value.
     */
    @SuppressWarnings("cast")
    public void realmSet$accentColorHexString(String value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accentColorHexStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.accentColorHexStringIndex, row.getIndex(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accentColorHexStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.accentColorHexStringIndex, (String) value);
    }

    /**
     * Returns the communicationBackgroundColorHexString string from its nullable column.
     */
    @SuppressWarnings("cast")
    public String realmGet$communicationBackgroundColorHexString() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.communicationBackgroundColorHexStringIndex);
    }

    /**
     * Same rules as the other string setters; the value is stored exactly as given, without any
     * format check on its content.
     */
    @SuppressWarnings("cast")
    public void realmSet$communicationBackgroundColorHexString(String value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.communicationBackgroundColorHexStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.communicationBackgroundColorHexStringIndex, row.getIndex(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.communicationBackgroundColorHexStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.communicationBackgroundColorHexStringIndex, (String) value);
    }

    /**
     * Returns the reminderBackgroundColorHexString string from its nullable column.
     */
    @SuppressWarnings("cast")
    public String realmGet$reminderBackgroundColorHexString() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reminderBackgroundColorHexStringIndex);
    }

    /**
     * Same rules as the other string setters, including writing null as a null cell on both the
     * construction path and the checked path.
     */
    @SuppressWarnings("cast")
    public void realmSet$reminderBackgroundColorHexString(String value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.reminderBackgroundColorHexStringIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.reminderBackgroundColorHexStringIndex, row.getIndex(), (String) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reminderBackgroundColorHexStringIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.reminderBackgroundColorHexStringIndex, (String) value);
    }

    /**
     * Returns a boxed Long so an empty cell can be reported as null. isNull is tested first
     * because getLong returns a primitive and has no way to express null.
     */
    @SuppressWarnings("cast")
    public Long realmGet$mission_page_id() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mission_page_idIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.mission_page_idIndex);
    }

    /**
     * Null clears the cell; any other value is unboxed by the long cast. Because null is handled
     * first on both paths, the cast never unboxes null.
     */
    @SuppressWarnings("cast")
    public void realmSet$mission_page_id(Long value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mission_page_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.mission_page_idIndex, row.getIndex(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mission_page_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.mission_page_idIndex, (long) value);
    }

    /**
     * Nullable integer column read the same way as mission_page_id: null for an empty cell,
     * otherwise the stored long boxed.
     */
    @SuppressWarnings("cast")
    public Long realmGet$staff_page_id() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.staff_page_idIndex)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.staff_page_idIndex);
    }

    /**
     * Same handling as mission_page_id: null clears the cell, other values are unboxed only after
     * the null test, and defaults are optional during construction.
     */
    @SuppressWarnings("cast")
    public void realmSet$staff_page_id(Long value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.staff_page_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.staff_page_idIndex, row.getIndex(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.staff_page_idIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.staff_page_idIndex, (long) value);
    }

    /**
     * Wraps the row's communications link list in a RealmList the first time and returns that
     * cached wrapper afterwards. The validity check runs on every call, including the cached ones.
     */
    @SuppressWarnings("cast")
    public RealmList<com.norradex.accessibility.models.api.INFApiCommunication> realmGet$communications() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (communicationsRealmList != null) {
            return communicationsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.communicationsIndex);
            communicationsRealmList = new RealmList<com.norradex.accessibility.models.api.INFApiCommunication>(com.norradex.accessibility.models.api.INFApiCommunication.class, linkView, proxyState.getRealm$realm());
            return communicationsRealmList;
        }
    }

    /**
     * Replaces the whole communications list. During construction, excluded or rejected defaults
     * are ignored and an unmanaged list is rebuilt with managed items; then, on both paths, the
     * stored links are cleared and refilled from value in order. After construction the caller
     * must pass only managed, valid items owned by this Realm instance.
     */
    public void realmSet$communications(RealmList<com.norradex.accessibility.models.api.INFApiCommunication> value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import will set the list itself, so default items are not
            // copied into the Realm for nothing.
            if (proxyState.getExcludeFields$realm().contains("communications")) {
                return;
            }
            // The unmanaged list is rebuilt into a new one: nulls and already managed items pass
            // through unchanged, every other item is copied into this Realm, and the caller's
            // original list is not modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.norradex.accessibility.models.api.INFApiCommunication> original = value;
                value = new RealmList<com.norradex.accessibility.models.api.INFApiCommunication>();
                for (com.norradex.accessibility.models.api.INFApiCommunication item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both paths meet here. The links are cleared first, so null leaves the list empty, and an
        // element that fails a check throws after the clear and after the earlier elements were
        // already added.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.communicationsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Every element must be managed and still valid. There is no automatic copy on this
            // path, because that happens only during construction.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Identity comparison of Realm instances, as for logo_image: an element from another
            // instance of the same file is refused.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Each link is the element's row index, appended in iteration order, so duplicates in
            // value become duplicate links.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Cached wrapper around the reminders link list, created on first access and reused
     * afterwards; the Realm is checked on every call.
     */
    @SuppressWarnings("cast")
    public RealmList<com.norradex.accessibility.models.api.INFApiReminder> realmGet$reminders() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (remindersRealmList != null) {
            return remindersRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.remindersIndex);
            remindersRealmList = new RealmList<com.norradex.accessibility.models.api.INFApiReminder>(com.norradex.accessibility.models.api.INFApiReminder.class, linkView, proxyState.getRealm$realm());
            return remindersRealmList;
        }
    }

    /**
     * Same rules as the communications setter: during construction an unmanaged list of reminders
     * is rebuilt with managed copies, then the stored links are cleared and rebuilt from value,
     * and null leaves the list empty.
     */
    public void realmSet$reminders(RealmList<com.norradex.accessibility.models.api.INFApiReminder> value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("reminders")) {
                return;
            }
            // Only an unmanaged list is rebuilt. A managed list passed in is used as it is and
            // still has to pass the per-element checks below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.norradex.accessibility.models.api.INFApiReminder> original = value;
                value = new RealmList<com.norradex.accessibility.models.api.INFApiReminder>();
                for (com.norradex.accessibility.models.api.INFApiReminder item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Clearing happens before any element is checked, so a failing element leaves a partly
        // rebuilt list in the current write.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.remindersIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Each reminder must be managed and valid, and it must also belong to this exact Realm
            // instance.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Cached wrapper around the guides link list of INFApiSocialGuide rows; it is built once and
     * then reused.
     */
    @SuppressWarnings("cast")
    public RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> realmGet$guides() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (guidesRealmList != null) {
            return guidesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.guidesIndex);
            guidesRealmList = new RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide>(com.norradex.accessibility.models.api.INFApiSocialGuide.class, linkView, proxyState.getRealm$realm());
            return guidesRealmList;
        }
    }

    /**
     * Same replace-all behaviour as the other list setters: an excluded or rejected default is
     * skipped, unmanaged defaults are copied in, and the links are cleared and then filled in
     * order.
     */
    public void realmSet$guides(RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("guides")) {
                return;
            }
            // Items that are null or already managed are kept unchanged; every other guide is
            // copied into this Realm.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> original = value;
                value = new RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide>();
                for (com.norradex.accessibility.models.api.INFApiSocialGuide item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on, the construction path and the checked path are identical: a validity
        // check, a clear, and one link per element.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.guidesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Cached wrapper around the games link list; repeated calls return the same RealmList
     * instance.
     */
    @SuppressWarnings("cast")
    public RealmList<com.norradex.accessibility.models.api.INFApiGame> realmGet$games() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (gamesRealmList != null) {
            return gamesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.gamesIndex);
            gamesRealmList = new RealmList<com.norradex.accessibility.models.api.INFApiGame>(com.norradex.accessibility.models.api.INFApiGame.class, linkView, proxyState.getRealm$realm());
            return gamesRealmList;
        }
    }

    /**
     * Replaces the games list with the contents of value, in order. During construction an
     * unmanaged list is first rebuilt with managed copies of its items.
     */
    public void realmSet$games(RealmList<com.norradex.accessibility.models.api.INFApiGame> value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("games")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.norradex.accessibility.models.api.INFApiGame> original = value;
                value = new RealmList<com.norradex.accessibility.models.api.INFApiGame>();
                for (com.norradex.accessibility.models.api.INFApiGame item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Null empties the games list, because the clear runs before the null test.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.gamesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Cached wrapper around the imageMaps link list, built from the row's link view on first use.
     */
    @SuppressWarnings("cast")
    public RealmList<com.norradex.accessibility.models.api.INFApiImageMap> realmGet$imageMaps() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (imageMapsRealmList != null) {
            return imageMapsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.imageMapsIndex);
            imageMapsRealmList = new RealmList<com.norradex.accessibility.models.api.INFApiImageMap>(com.norradex.accessibility.models.api.INFApiImageMap.class, linkView, proxyState.getRealm$realm());
            return imageMapsRealmList;
        }
    }

    /**
     * Replaces the imageMaps list following the same rules as the other list setters.
     */
    public void realmSet$imageMaps(RealmList<com.norradex.accessibility.models.api.INFApiImageMap> value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("imageMaps")) {
                return;
            }
            // Unmanaged image maps in a default list are copied into this Realm one by one, with
            // their order kept.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.norradex.accessibility.models.api.INFApiImageMap> original = value;
                value = new RealmList<com.norradex.accessibility.models.api.INFApiImageMap>();
                for (com.norradex.accessibility.models.api.INFApiImageMap item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // After the clear, each element is checked and then linked by its row index.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.imageMapsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Cached wrapper around the scheduleItems link list, created lazily and reused on later calls.
     */
    @SuppressWarnings("cast")
    public RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> realmGet$scheduleItems() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (scheduleItemsRealmList != null) {
            return scheduleItemsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.scheduleItemsIndex);
            scheduleItemsRealmList = new RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem>(com.norradex.accessibility.models.api.INFApiScheduleItem.class, linkView, proxyState.getRealm$realm());
            return scheduleItemsRealmList;
        }
    }

    /**
     * Replaces the scheduleItems list: a default is skipped when excluded or rejected, unmanaged
     * defaults are copied in, and the links are cleared and rebuilt.
     */
    public void realmSet$scheduleItems(RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("scheduleItems")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> original = value;
                value = new RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem>();
                for (com.norradex.accessibility.models.api.INFApiScheduleItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Null leaves the schedule item list empty; any element that is not a valid managed object
        // from this Realm throws IllegalArgumentException.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.scheduleItemsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Cached wrapper around the tips link list, built on first access.
     */
    @SuppressWarnings("cast")
    public RealmList<com.norradex.accessibility.models.api.INFApiTip> realmGet$tips() {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (tipsRealmList != null) {
            return tipsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.tipsIndex);
            tipsRealmList = new RealmList<com.norradex.accessibility.models.api.INFApiTip>(com.norradex.accessibility.models.api.INFApiTip.class, linkView, proxyState.getRealm$realm());
            return tipsRealmList;
        }
    }

    /**
     * Replaces the tips list with the contents of value, using the same construction-time copying
     * and the same per-element checks as the other list setters.
     */
    public void realmSet$tips(RealmList<com.norradex.accessibility.models.api.INFApiTip> value) {
        if (proxyState == null) {
            // Called from realm.createObject
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tips")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.norradex.accessibility.models.api.INFApiTip> original = value;
                value = new RealmList<com.norradex.accessibility.models.api.INFApiTip>();
                for (com.norradex.accessibility.models.api.INFApiTip item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Clears the stored tips first; null stops here with an empty list, otherwise each checked
        // element is appended in order.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.tipsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the existing INFApiTheme schema when there is one; otherwise builds it field by
     * field. Before each link or list property, the schema of the target class is created through
     * its own proxy if it is missing, so the realmSchema.get call that follows has a class to
     * point at.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("INFApiTheme")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("INFApiTheme");
            // The three boolean flags are all true only for id. available has only the last flag
            // set, and every string or Long field has none, matching the NOT_NULLABLE and NULLABLE
            // columns that initTable creates.
            realmObjectSchema.add(new Property("id", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("updated_at", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("available", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("name", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("slug", RealmFieldType.STRING, false, false, false));
            // The target schema is created on demand, so INFApiImage gets its schema even if this
            // method is called first.
            if (!realmSchema.contains("INFApiImage")) {
                INFApiImageRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("logo_image", RealmFieldType.OBJECT, realmSchema.get("INFApiImage")));
            realmObjectSchema.add(new Property("primaryColorHexString", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("primaryLightColorHexString", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("accentColorHexString", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("communicationBackgroundColorHexString", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("reminderBackgroundColorHexString", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("mission_page_id", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("staff_page_id", RealmFieldType.INTEGER, false, false, false));
            if (!realmSchema.contains("INFApiCommunication")) {
                INFApiCommunicationRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("communications", RealmFieldType.LIST, realmSchema.get("INFApiCommunication")));
            if (!realmSchema.contains("INFApiReminder")) {
                INFApiReminderRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("reminders", RealmFieldType.LIST, realmSchema.get("INFApiReminder")));
            if (!realmSchema.contains("INFApiSocialGuide")) {
                INFApiSocialGuideRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("guides", RealmFieldType.LIST, realmSchema.get("INFApiSocialGuide")));
            if (!realmSchema.contains("INFApiGame")) {
                INFApiGameRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("games", RealmFieldType.LIST, realmSchema.get("INFApiGame")));
            if (!realmSchema.contains("INFApiImageMap")) {
                INFApiImageMapRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("imageMaps", RealmFieldType.LIST, realmSchema.get("INFApiImageMap")));
            if (!realmSchema.contains("INFApiScheduleItem")) {
                INFApiScheduleItemRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("scheduleItems", RealmFieldType.LIST, realmSchema.get("INFApiScheduleItem")));
            if (!realmSchema.contains("INFApiTip")) {
                INFApiTipRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("tips", RealmFieldType.LIST, realmSchema.get("INFApiTip")));
            // Only a newly built schema is returned from here; an existing one is returned below
            // without being compared or changed.
            return realmObjectSchema;
        }
        return realmSchema.get("INFApiTheme");
    }

    /**
     * Creates class_INFApiTheme with its twenty columns on first use and returns an existing table
     * unchanged. Checking an existing table's columns is left to validateTable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_INFApiTheme")) {
            Table table = sharedRealm.getTable("class_INFApiTheme");
            // id and available are the only NOT_NULLABLE columns; every string and Long column is
            // NULLABLE, and validateTable applies the same rules to a file that already exists.
            table.addColumn(RealmFieldType.INTEGER, "id", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "updated_at", Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "available", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "name", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "slug", Table.NULLABLE);
            // Link columns need their target table, so each linked class's table is created first
            // through its own proxy if it is missing.
            if (!sharedRealm.hasTable("class_INFApiImage")) {
                INFApiImageRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "logo_image", sharedRealm.getTable("class_INFApiImage"));
            table.addColumn(RealmFieldType.STRING, "primaryColorHexString", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "primaryLightColorHexString", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "accentColorHexString", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "communicationBackgroundColorHexString", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "reminderBackgroundColorHexString", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "mission_page_id", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "staff_page_id", Table.NULLABLE);
            if (!sharedRealm.hasTable("class_INFApiCommunication")) {
                INFApiCommunicationRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "communications", sharedRealm.getTable("class_INFApiCommunication"));
            if (!sharedRealm.hasTable("class_INFApiReminder")) {
                INFApiReminderRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "reminders", sharedRealm.getTable("class_INFApiReminder"));
            if (!sharedRealm.hasTable("class_INFApiSocialGuide")) {
                INFApiSocialGuideRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "guides", sharedRealm.getTable("class_INFApiSocialGuide"));
            if (!sharedRealm.hasTable("class_INFApiGame")) {
                INFApiGameRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "games", sharedRealm.getTable("class_INFApiGame"));
            if (!sharedRealm.hasTable("class_INFApiImageMap")) {
                INFApiImageMapRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "imageMaps", sharedRealm.getTable("class_INFApiImageMap"));
            if (!sharedRealm.hasTable("class_INFApiScheduleItem")) {
                INFApiScheduleItemRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "scheduleItems", sharedRealm.getTable("class_INFApiScheduleItem"));
            if (!sharedRealm.hasTable("class_INFApiTip")) {
                INFApiTipRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "tips", sharedRealm.getTable("class_INFApiTip"));
            // validateTable rejects a file whose id column has no search index, so the index and
            // the primary key are both set here when the table is created.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return sharedRealm.getTable("class_INFApiTheme");
    }

    /**
     * Compares the table in an existing file with what this class expects and throws
     * RealmMigrationNeededException at the first mismatch; on success it returns column info
     * resolved from that table. Checks run in this order: table present, column count, primary
     * key, then each field's presence and type, its nullability, and for links and lists the
     * target table.
     */
    public static INFApiThemeColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_INFApiTheme")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'INFApiTheme' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_INFApiTheme");
        final long columnCount = table.getColumnCount();
        // Example: 19 columns always throws; 21 columns throws unless allowExtraColumns is true,
        // in which case the surplus is only logged at debug level and validation goes on with the
        // named columns.
        if (columnCount != 20) {
            if (columnCount < 20) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 20 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 20 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 20 but was " + columnCount);
            }
        }
        // Records name and type for every column, extra ones included, so the per-field checks
        // below can find each expected field by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolved before the per-field checks because the nullability, primary-key and
        // link-target checks need the column indices.
        final INFApiThemeColumnInfo columnInfo = new INFApiThemeColumnInfo(sharedRealm.getPath(), table);

        // The file must declare a primary key, and it must be the id column; a key on any other
        // column is reported with that column's name.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.idIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field id");
            }
        }

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // A nullable id column passes this check only while no row holds a null id; a null id
        // raises IllegalStateException rather than a migration exception.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The id column must also carry a search index, matching what initTable adds with
        // addSearchIndex.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("updated_at")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'updated_at' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updated_at") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'updated_at' in existing Realm file.");
        }
        // String fields must be nullable here, matching the NULLABLE columns that initTable
        // creates; a required column found in the file is reported.
        if (!table.isColumnNullable(columnInfo.updated_atIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'updated_at' is required. Either set @Required to field 'updated_at' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("available")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'available' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("available") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'available' in existing Realm file.");
        }
        // The reverse rule for the primitive boolean: a nullable available column is reported,
        // because the field cannot hold null.
        if (table.isColumnNullable(columnInfo.availableIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'available' does support null values in the existing Realm file. Use corresponding boxed type for field 'available' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("slug")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'slug' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("slug") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'slug' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.slugIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'slug' is required. Either set @Required to field 'slug' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("logo_image")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'logo_image' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("logo_image") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'INFApiImage' for field 'logo_image'");
        }
        // Checks that the link column's target table has the same schema as class_INFApiImage; a
        // missing class_INFApiImage table is reported first.
        if (!sharedRealm.hasTable("class_INFApiImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_INFApiImage' for field 'logo_image'");
        }
        // Looked up only after hasTable has confirmed that the table exists.
        Table table_19 = sharedRealm.getTable("class_INFApiImage");
        if (!table.getLinkTarget(columnInfo.logo_imageIndex).hasSameSchema(table_19)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'logo_image': '" + table.getLinkTarget(columnInfo.logo_imageIndex).getName() + "' expected - was '" + table_19.getName() + "'");
        }
        if (!columnTypes.containsKey("primaryColorHexString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'primaryColorHexString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("primaryColorHexString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'primaryColorHexString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.primaryColorHexStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'primaryColorHexString' is required. Either set @Required to field 'primaryColorHexString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("primaryLightColorHexString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'primaryLightColorHexString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("primaryLightColorHexString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'primaryLightColorHexString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.primaryLightColorHexStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'primaryLightColorHexString' is required. Either set @Required to field 'primaryLightColorHexString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("accentColorHexString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'accentColorHexString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("accentColorHexString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'accentColorHexString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.accentColorHexStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'accentColorHexString' is required. Either set @Required to field 'accentColorHexString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("communicationBackgroundColorHexString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'communicationBackgroundColorHexString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("communicationBackgroundColorHexString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'communicationBackgroundColorHexString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.communicationBackgroundColorHexStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'communicationBackgroundColorHexString' is required. Either set @Required to field 'communicationBackgroundColorHexString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reminderBackgroundColorHexString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reminderBackgroundColorHexString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reminderBackgroundColorHexString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'reminderBackgroundColorHexString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.reminderBackgroundColorHexStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'reminderBackgroundColorHexString' is required. Either set @Required to field 'reminderBackgroundColorHexString' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mission_page_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mission_page_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mission_page_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'mission_page_id' in existing Realm file.");
        }
        // The Long fields must stay nullable, because their getters return null for empty cells.
        if (!table.isColumnNullable(columnInfo.mission_page_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mission_page_id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'mission_page_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("staff_page_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'staff_page_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("staff_page_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'staff_page_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.staff_page_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'staff_page_id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'staff_page_id' or migrate using RealmObjectSchema.setNullable().");
        }
        // List columns are checked like the link column: the column exists, it has the LIST type,
        // its target class table exists, and its link target has the same schema as that table.
        if (!columnTypes.containsKey("communications")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'communications'");
        }
        if (columnTypes.get("communications") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'INFApiCommunication' for field 'communications'");
        }
        // The target table must exist before getTable is called on it, which is why the hasTable
        // check comes first.
        if (!sharedRealm.hasTable("class_INFApiCommunication")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_INFApiCommunication' for field 'communications'");
        }
        Table table_20 = sharedRealm.getTable("class_INFApiCommunication");
        if (!table.getLinkTarget(columnInfo.communicationsIndex).hasSameSchema(table_20)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'communications': '" + table.getLinkTarget(columnInfo.communicationsIndex).getName() + "' expected - was '" + table_20.getName() + "'");
        }
        if (!columnTypes.containsKey("reminders")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reminders'");
        }
        if (columnTypes.get("reminders") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'INFApiReminder' for field 'reminders'");
        }
        if (!sharedRealm.hasTable("class_INFApiReminder")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_INFApiReminder' for field 'reminders'");
        }
        Table table_21 = sharedRealm.getTable("class_INFApiReminder");
        if (!table.getLinkTarget(columnInfo.remindersIndex).hasSameSchema(table_21)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'reminders': '" + table.getLinkTarget(columnInfo.remindersIndex).getName() + "' expected - was '" + table_21.getName() + "'");
        }
        if (!columnTypes.containsKey("guides")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'guides'");
        }
        if (columnTypes.get("guides") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'INFApiSocialGuide' for field 'guides'");
        }
        if (!sharedRealm.hasTable("class_INFApiSocialGuide")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_INFApiSocialGuide' for field 'guides'");
        }
        Table table_22 = sharedRealm.getTable("class_INFApiSocialGuide");
        if (!table.getLinkTarget(columnInfo.guidesIndex).hasSameSchema(table_22)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'guides': '" + table.getLinkTarget(columnInfo.guidesIndex).getName() + "' expected - was '" + table_22.getName() + "'");
        }
        if (!columnTypes.containsKey("games")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'games'");
        }
        if (columnTypes.get("games") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'INFApiGame' for field 'games'");
        }
        if (!sharedRealm.hasTable("class_INFApiGame")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_INFApiGame' for field 'games'");
        }
        Table table_23 = sharedRealm.getTable("class_INFApiGame");
        if (!table.getLinkTarget(columnInfo.gamesIndex).hasSameSchema(table_23)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'games': '" + table.getLinkTarget(columnInfo.gamesIndex).getName() + "' expected - was '" + table_23.getName() + "'");
        }
        if (!columnTypes.containsKey("imageMaps")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageMaps'");
        }
        if (columnTypes.get("imageMaps") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'INFApiImageMap' for field 'imageMaps'");
        }
        if (!sharedRealm.hasTable("class_INFApiImageMap")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_INFApiImageMap' for field 'imageMaps'");
        }
        Table table_24 = sharedRealm.getTable("class_INFApiImageMap");
        if (!table.getLinkTarget(columnInfo.imageMapsIndex).hasSameSchema(table_24)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'imageMaps': '" + table.getLinkTarget(columnInfo.imageMapsIndex).getName() + "' expected - was '" + table_24.getName() + "'");
        }
        if (!columnTypes.containsKey("scheduleItems")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'scheduleItems'");
        }
        if (columnTypes.get("scheduleItems") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'INFApiScheduleItem' for field 'scheduleItems'");
        }
        if (!sharedRealm.hasTable("class_INFApiScheduleItem")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_INFApiScheduleItem' for field 'scheduleItems'");
        }
        Table table_25 = sharedRealm.getTable("class_INFApiScheduleItem");
        if (!table.getLinkTarget(columnInfo.scheduleItemsIndex).hasSameSchema(table_25)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'scheduleItems': '" + table.getLinkTarget(columnInfo.scheduleItemsIndex).getName() + "' expected - was '" + table_25.getName() + "'");
        }
        if (!columnTypes.containsKey("tips")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'tips'");
        }
        if (columnTypes.get("tips") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'INFApiTip' for field 'tips'");
        }
        if (!sharedRealm.hasTable("class_INFApiTip")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_INFApiTip' for field 'tips'");
        }
        Table table_26 = sharedRealm.getTable("class_INFApiTip");
        if (!table.getLinkTarget(columnInfo.tipsIndex).hasSameSchema(table_26)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'tips': '" + table.getLinkTarget(columnInfo.tipsIndex).getName() + "' expected - was '" + table_26.getName() + "'");
        }
        // Reached only when every check above has passed; the returned indices refer to the
        // positions in this file's table.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change the field names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates an INFApiTheme from a JSONObject and returns it as a managed object. With
     * update true, an existing row with the same id is reused; otherwise a new row is created with
     * the id from the JSON, and a missing id key throws. Then every key present in the JSON is
     * written, and nested objects and lists are passed to the proxies of their classes with the
     * same update flag.
     */
    @SuppressWarnings("cast")
    public static com.norradex.accessibility.models.api.INFApiTheme createOrUpdateUsingJsonObject(Realm parentRealm, JSONObject json, boolean update)
        throws JSONException {
        // Names of link and list fields present in the JSON, so their model defaults are skipped
        // when the new object is constructed.
        final List<String> excludeFields = new ArrayList<String>(8);
        com.norradex.accessibility.models.api.INFApiTheme realmObject = null;
        if (update) {
            Table table = parentRealm.getTable(com.norradex.accessibility.models.api.INFApiTheme.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for a missing key and for JSON null, so either leaves rowIndex
            // at NO_MATCH and the object is created instead of updated.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the proxy constructor, which reads it through
                // injectObjectContext.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are rejected and no field is excluded, so any setter reached while
                    // the proxy is built over the existing row cannot overwrite the values already
                    // stored there.
                    objectContext.set(parentRealm, table.getUncheckedRow(rowIndex), parentRealm.schema.getColumnInfo(com.norradex.accessibility.models.api.INFApiTheme.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.INFApiThemeRealmProxy();
                } finally {
                    // Clearing in finally keeps this context from reaching an unrelated proxy
                    // construction, even if the constructor throws.
                    objectContext.clear();
                }
            }
        }
        // Taken when update is false, when the id is missing or null, or when no row with that id
        // exists.
        if (realmObject == null) {
            // Each link or list key found in the JSON is excluded, so the model's default object
            // or list is not copied into the Realm only to be replaced below.
            if (json.has("logo_image")) {
                excludeFields.add("logo_image");
            }
            if (json.has("communications")) {
                excludeFields.add("communications");
            }
            if (json.has("reminders")) {
                excludeFields.add("reminders");
            }
            if (json.has("guides")) {
                excludeFields.add("guides");
            }
            if (json.has("games")) {
                excludeFields.add("games");
            }
            if (json.has("imageMaps")) {
                excludeFields.add("imageMaps");
            }
            if (json.has("scheduleItems")) {
                excludeFields.add("scheduleItems");
            }
            if (json.has("tips")) {
                excludeFields.add("tips");
            }
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            if (json.has("id")) {
                // A JSON null id is passed on as a null primary-key value; a number is read with
                // getLong.
                if (json.isNull("id")) {
                    realmObject = (io.realm.INFApiThemeRealmProxy) parentRealm.createObjectInternal(com.norradex.accessibility.models.api.INFApiTheme.class, null, true, excludeFields);
                } else {
                    realmObject = (io.realm.INFApiThemeRealmProxy) parentRealm.createObjectInternal(com.norradex.accessibility.models.api.INFApiTheme.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // The id key must be present even if its value is null; without it nothing is
                // created and nothing is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Only keys present in the JSON are written, so on update any field the JSON omits keeps
        // its stored value. Example: {"id": 4, "name": null} with update true clears only name on
        // the row whose id is 4.
        if (json.has("updated_at")) {
            if (json.isNull("updated_at")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$updated_at(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$updated_at((String) json.getString("updated_at"));
            }
        }
        // available cannot be null, so a JSON null throws; the fields handled earlier in this
        // method have already been written by then.
        if (json.has("available")) {
            if (json.isNull("available")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'available' to null.");
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$available((boolean) json.getBoolean("available"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$name(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("slug")) {
            if (json.isNull("slug")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$slug(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$slug((String) json.getString("slug"));
            }
        }
        // JSON null clears the link through the setter; an object is created or updated through
        // the image proxy and then linked.
        if (json.has("logo_image")) {
            if (json.isNull("logo_image")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(null);
            } else {
                // The nested image uses the same update flag, so with update true an image with a
                // matching key is reused instead of duplicated.
                com.norradex.accessibility.models.api.INFApiImage logo_imageObj = io.realm.INFApiImageRealmProxy.createOrUpdateUsingJsonObject(parentRealm, json.getJSONObject("logo_image"), update);
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(logo_imageObj);
            }
        }
        if (json.has("primaryColorHexString")) {
            if (json.isNull("primaryColorHexString")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryColorHexString(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryColorHexString((String) json.getString("primaryColorHexString"));
            }
        }
        if (json.has("primaryLightColorHexString")) {
            if (json.isNull("primaryLightColorHexString")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryLightColorHexString(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryLightColorHexString((String) json.getString("primaryLightColorHexString"));
            }
        }
        if (json.has("accentColorHexString")) {
            if (json.isNull("accentColorHexString")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$accentColorHexString(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$accentColorHexString((String) json.getString("accentColorHexString"));
            }
        }
        if (json.has("communicationBackgroundColorHexString")) {
            if (json.isNull("communicationBackgroundColorHexString")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$communicationBackgroundColorHexString(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$communicationBackgroundColorHexString((String) json.getString("communicationBackgroundColorHexString"));
            }
        }
        if (json.has("reminderBackgroundColorHexString")) {
            if (json.isNull("reminderBackgroundColorHexString")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$reminderBackgroundColorHexString(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$reminderBackgroundColorHexString((String) json.getString("reminderBackgroundColorHexString"));
            }
        }
        // Read with getLong and written through the Long setter; JSON null clears the cell.
        if (json.has("mission_page_id")) {
            if (json.isNull("mission_page_id")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$mission_page_id(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$mission_page_id((long) json.getLong("mission_page_id"));
            }
        }
        if (json.has("staff_page_id")) {
            if (json.isNull("staff_page_id")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$staff_page_id(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$staff_page_id((long) json.getLong("staff_page_id"));
            }
        }
        // The JSON list replaces the stored list. JSON null clears it through the setter; an array
        // clears the managed list and appends each element after creating or updating it, so []
        // leaves the list empty.
        if (json.has("communications")) {
            if (json.isNull("communications")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$communications(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmGet$communications().clear();
                // getJSONArray throws JSONException if the value is not an array; the list has
                // already been cleared by then.
                JSONArray array = json.getJSONArray("communications");
                // Elements are appended in array order, each created or updated through the
                // communication proxy with the same update flag.
                for (int i = 0; i < array.length(); i++) {
                    com.norradex.accessibility.models.api.INFApiCommunication item = io.realm.INFApiCommunicationRealmProxy.createOrUpdateUsingJsonObject(parentRealm, array.getJSONObject(i), update);
                    ((INFApiThemeRealmProxyInterface) realmObject).realmGet$communications().add(item);
                }
            }
        }
        if (json.has("reminders")) {
            if (json.isNull("reminders")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$reminders(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmGet$reminders().clear();
                // Same replace-all handling for reminders: the list is cleared, then each array
                // element is created or updated and appended.
                JSONArray array = json.getJSONArray("reminders");
                for (int i = 0; i < array.length(); i++) {
                    com.norradex.accessibility.models.api.INFApiReminder item = io.realm.INFApiReminderRealmProxy.createOrUpdateUsingJsonObject(parentRealm, array.getJSONObject(i), update);
                    ((INFApiThemeRealmProxyInterface) realmObject).realmGet$reminders().add(item);
                }
            }
        }
        if (json.has("guides")) {
            if (json.isNull("guides")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$guides(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmGet$guides().clear();
                // The guides array is handled the same way, with each element passing through the
                // social-guide proxy.
                JSONArray array = json.getJSONArray("guides");
                for (int i = 0; i < array.length(); i++) {
                    com.norradex.accessibility.models.api.INFApiSocialGuide item = io.realm.INFApiSocialGuideRealmProxy.createOrUpdateUsingJsonObject(parentRealm, array.getJSONObject(i), update);
                    ((INFApiThemeRealmProxyInterface) realmObject).realmGet$guides().add(item);
                }
            }
        }
        if (json.has("games")) {
            if (json.isNull("games")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$games(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmGet$games().clear();
                // The games array replaces the stored games in array order.
                JSONArray array = json.getJSONArray("games");
                for (int i = 0; i < array.length(); i++) {
                    com.norradex.accessibility.models.api.INFApiGame item = io.realm.INFApiGameRealmProxy.createOrUpdateUsingJsonObject(parentRealm, array.getJSONObject(i), update);
                    ((INFApiThemeRealmProxyInterface) realmObject).realmGet$games().add(item);
                }
            }
        }
        if (json.has("imageMaps")) {
            if (json.isNull("imageMaps")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$imageMaps(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmGet$imageMaps().clear();
                // The imageMaps array replaces the stored image maps in array order.
                JSONArray array = json.getJSONArray("imageMaps");
                for (int i = 0; i < array.length(); i++) {
                    com.norradex.accessibility.models.api.INFApiImageMap item = io.realm.INFApiImageMapRealmProxy.createOrUpdateUsingJsonObject(parentRealm, array.getJSONObject(i), update);
                    ((INFApiThemeRealmProxyInterface) realmObject).realmGet$imageMaps().add(item);
                }
            }
        }
        if (json.has("scheduleItems")) {
            if (json.isNull("scheduleItems")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$scheduleItems(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmGet$scheduleItems().clear();
                // The scheduleItems array replaces the stored schedule items in array order.
                JSONArray array = json.getJSONArray("scheduleItems");
                for (int i = 0; i < array.length(); i++) {
                    com.norradex.accessibility.models.api.INFApiScheduleItem item = io.realm.INFApiScheduleItemRealmProxy.createOrUpdateUsingJsonObject(parentRealm, array.getJSONObject(i), update);
                    ((INFApiThemeRealmProxyInterface) realmObject).realmGet$scheduleItems().add(item);
                }
            }
        }
        if (json.has("tips")) {
            if (json.isNull("tips")) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$tips(null);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmGet$tips().clear();
                // The tips array replaces the stored tips in array order.
                JSONArray array = json.getJSONArray("tips");
                for (int i = 0; i < array.length(); i++) {
                    com.norradex.accessibility.models.api.INFApiTip item = io.realm.INFApiTipRealmProxy.createOrUpdateUsingJsonObject(parentRealm, array.getJSONObject(i), update);
                    ((INFApiThemeRealmProxyInterface) realmObject).realmGet$tips().add(item);
                }
            }
        }
        // The result is a managed proxy whether it was reused or newly created; keys absent from
        // the JSON were left unchanged.
        return realmObject;
    }

    /**
     * Parses one JSON object from a stream into an unmanaged INFApiTheme and copies it into the
     * Realm at the end. There is no update mode: the final copy creates a new object with the
     * parsed id.
     */
    @SuppressWarnings("cast")
    public static com.norradex.accessibility.models.api.INFApiTheme createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are collected on a plain unmanaged object first, because the id may appear after
        // other keys and no row can be created until it is known.
        com.norradex.accessibility.models.api.INFApiTheme realmObject = new com.norradex.accessibility.models.api.INFApiTheme();
        boolean hasId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // skipValue consumes the null token first, and the exception then ends the whole
                // parse.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$id((long) reader.nextLong());
                }
                // Recorded so that a stream without an id key is refused once the object has been
                // read.
                hasId = true;
            } else if (name.equals("updated_at")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$updated_at(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$updated_at((String) reader.nextString());
                }
            } else if (name.equals("available")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'available' to null.");
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$available((boolean) reader.nextBoolean());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$name(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("slug")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$slug(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$slug((String) reader.nextString());
                }
            } else if (name.equals("logo_image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(null);
                } else {
                    // The nested image object is read from the same reader by the image proxy,
                    // which consumes that whole object before this loop reads the next key.
                    com.norradex.accessibility.models.api.INFApiImage logo_imageObj = io.realm.INFApiImageRealmProxy.createUsingJsonStream(realm, reader);
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(logo_imageObj);
                }
            } else if (name.equals("primaryColorHexString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryColorHexString(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryColorHexString((String) reader.nextString());
                }
            } else if (name.equals("primaryLightColorHexString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryLightColorHexString(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryLightColorHexString((String) reader.nextString());
                }
            } else if (name.equals("accentColorHexString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$accentColorHexString(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$accentColorHexString((String) reader.nextString());
                }
            } else if (name.equals("communicationBackgroundColorHexString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$communicationBackgroundColorHexString(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$communicationBackgroundColorHexString((String) reader.nextString());
                }
            } else if (name.equals("reminderBackgroundColorHexString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$reminderBackgroundColorHexString(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$reminderBackgroundColorHexString((String) reader.nextString());
                }
            } else if (name.equals("mission_page_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$mission_page_id(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$mission_page_id((long) reader.nextLong());
                }
            } else if (name.equals("staff_page_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$staff_page_id(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$staff_page_id((long) reader.nextLong());
                }
            } else if (name.equals("communications")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$communications(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$communications(new RealmList<com.norradex.accessibility.models.api.INFApiCommunication>());
                    // The array is read element by element into the fresh empty list set just
                    // above, and endArray then closes it.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.norradex.accessibility.models.api.INFApiCommunication item = io.realm.INFApiCommunicationRealmProxy.createUsingJsonStream(realm, reader);
                        ((INFApiThemeRealmProxyInterface) realmObject).realmGet$communications().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("reminders")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$reminders(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$reminders(new RealmList<com.norradex.accessibility.models.api.INFApiReminder>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.norradex.accessibility.models.api.INFApiReminder item = io.realm.INFApiReminderRealmProxy.createUsingJsonStream(realm, reader);
                        ((INFApiThemeRealmProxyInterface) realmObject).realmGet$reminders().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("guides")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$guides(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$guides(new RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.norradex.accessibility.models.api.INFApiSocialGuide item = io.realm.INFApiSocialGuideRealmProxy.createUsingJsonStream(realm, reader);
                        ((INFApiThemeRealmProxyInterface) realmObject).realmGet$guides().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("games")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$games(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$games(new RealmList<com.norradex.accessibility.models.api.INFApiGame>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.norradex.accessibility.models.api.INFApiGame item = io.realm.INFApiGameRealmProxy.createUsingJsonStream(realm, reader);
                        ((INFApiThemeRealmProxyInterface) realmObject).realmGet$games().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("imageMaps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$imageMaps(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$imageMaps(new RealmList<com.norradex.accessibility.models.api.INFApiImageMap>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.norradex.accessibility.models.api.INFApiImageMap item = io.realm.INFApiImageMapRealmProxy.createUsingJsonStream(realm, reader);
                        ((INFApiThemeRealmProxyInterface) realmObject).realmGet$imageMaps().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("scheduleItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$scheduleItems(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$scheduleItems(new RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.norradex.accessibility.models.api.INFApiScheduleItem item = io.realm.INFApiScheduleItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((INFApiThemeRealmProxyInterface) realmObject).realmGet$scheduleItems().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("tips")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$tips(null);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$tips(new RealmList<com.norradex.accessibility.models.api.INFApiTip>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.norradex.accessibility.models.api.INFApiTip item = io.realm.INFApiTipRealmProxy.createUsingJsonStream(realm, reader);
                        ((INFApiThemeRealmProxyInterface) realmObject).realmGet$tips().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been consumed; without an id key nothing is
        // written to the Realm.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the collected unmanaged object into a managed one and returns the
        // managed result, not the local object.
        return realm.copyToRealm(realmObject);
    }

    /**
     * Returns a managed INFApiTheme for the given object. Objects from another thread's Realm are
     * refused, objects already managed by a Realm with this path are returned as they are, and a
     * cached result is reused. Otherwise the existing row with the same id is updated when update
     * is true, or a new row is created by copy.
     */
    public static com.norradex.accessibility.models.api.INFApiTheme copyOrUpdate(Realm realm, com.norradex.accessibility.models.api.INFApiTheme object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Detachable here means managed by a Realm instance running on another thread; such
        // objects are refused with IllegalArgumentException.
        final boolean isDetachable = object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId;
        if (isDetachable) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by a Realm with the same file path, so the object is returned unchanged
        // and no fields are written, even when update is true.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for the whole operation, so an
        // object reached twice, or through a cycle, ends up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.norradex.accessibility.models.api.INFApiTheme) cachedRealmObject;
        } else {
            com.norradex.accessibility.models.api.INFApiTheme realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.norradex.accessibility.models.api.INFApiTheme.class);
                final long pkColumnIndex = table.getPrimaryKey();
                // Looks up the row whose primary key equals the source's id.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((INFApiThemeRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    // No matching row, so the code falls through to copy, which creates one; the
                    // update flag is still passed on for the children.
                    canUpdate = false;
                } else {
                    try {
                        // Same pattern as the JSON update path: defaults are rejected while the
                        // proxy is built over the existing row, and the context is cleared in
                        // finally.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.norradex.accessibility.models.api.INFApiTheme.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.INFApiThemeRealmProxy();
                        // Cached before update runs, so children that refer back to this theme
                        // resolve to this proxy instead of starting a new copy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (canUpdate) {
                // update overwrites every field except the primary key with the source's values.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row from an unmanaged INFApiTheme and copies every field into it,
     * reusing cached results for linked objects.
     */
    public static com.norradex.accessibility.models.api.INFApiTheme copy(Realm realm, com.norradex.accessibility.models.api.INFApiTheme newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.norradex.accessibility.models.api.INFApiTheme) cachedRealmObject;
        } else {
            // The row is created with the source's id, with defaults rejected and no excluded
            // fields, so the model's initial values never reach it; every field is then copied
            // explicitly below.
            com.norradex.accessibility.models.api.INFApiTheme realmObject = realm.createObjectInternal(com.norradex.accessibility.models.api.INFApiTheme.class, ((INFApiThemeRealmProxyInterface)newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Added to the cache before any link is followed, so a cycle leading back to this
            // source resolves to the new row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$updated_at(((INFApiThemeRealmProxyInterface) newObject).realmGet$updated_at());
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$available(((INFApiThemeRealmProxyInterface) newObject).realmGet$available());
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$name(((INFApiThemeRealmProxyInterface) newObject).realmGet$name());
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$slug(((INFApiThemeRealmProxyInterface) newObject).realmGet$slug());

            // A cached managed image is linked directly; otherwise the image is copied or updated
            // with the same flag, and null clears the link.
            com.norradex.accessibility.models.api.INFApiImage logo_imageObj = ((INFApiThemeRealmProxyInterface) newObject).realmGet$logo_image();
            if (logo_imageObj != null) {
                com.norradex.accessibility.models.api.INFApiImage cachelogo_image = (com.norradex.accessibility.models.api.INFApiImage) cache.get(logo_imageObj);
                if (cachelogo_image != null) {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(cachelogo_image);
                } else {
                    ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(io.realm.INFApiImageRealmProxy.copyOrUpdate(realm, logo_imageObj, update, cache));
                }
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(null);
            }
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$primaryColorHexString());
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryLightColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$primaryLightColorHexString());
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$accentColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$accentColorHexString());
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$communicationBackgroundColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$communicationBackgroundColorHexString());
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$reminderBackgroundColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$reminderBackgroundColorHexString());
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$mission_page_id(((INFApiThemeRealmProxyInterface) newObject).realmGet$mission_page_id());
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$staff_page_id(((INFApiThemeRealmProxyInterface) newObject).realmGet$staff_page_id());

            // A null source list adds nothing. Otherwise each element is taken from the cache or
            // copied with the same update flag, so order and duplicates are kept.
            RealmList<com.norradex.accessibility.models.api.INFApiCommunication> communicationsList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$communications();
            if (communicationsList != null) {
                RealmList<com.norradex.accessibility.models.api.INFApiCommunication> communicationsRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$communications();
                for (int i = 0; i < communicationsList.size(); i++) {
                    com.norradex.accessibility.models.api.INFApiCommunication communicationsItem = communicationsList.get(i);
                    com.norradex.accessibility.models.api.INFApiCommunication cachecommunications = (com.norradex.accessibility.models.api.INFApiCommunication) cache.get(communicationsItem);
                    if (cachecommunications != null) {
                        communicationsRealmList.add(cachecommunications);
                    } else {
                        communicationsRealmList.add(io.realm.INFApiCommunicationRealmProxy.copyOrUpdate(realm, communicationsList.get(i), update, cache));
                    }
                }
            }

            // Reminders are appended one by one, each from the cache or from the reminder proxy's
            // copyOrUpdate.
            RealmList<com.norradex.accessibility.models.api.INFApiReminder> remindersList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$reminders();
            if (remindersList != null) {
                RealmList<com.norradex.accessibility.models.api.INFApiReminder> remindersRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$reminders();
                for (int i = 0; i < remindersList.size(); i++) {
                    com.norradex.accessibility.models.api.INFApiReminder remindersItem = remindersList.get(i);
                    com.norradex.accessibility.models.api.INFApiReminder cachereminders = (com.norradex.accessibility.models.api.INFApiReminder) cache.get(remindersItem);
                    if (cachereminders != null) {
                        remindersRealmList.add(cachereminders);
                    } else {
                        remindersRealmList.add(io.realm.INFApiReminderRealmProxy.copyOrUpdate(realm, remindersList.get(i), update, cache));
                    }
                }
            }

            // Guides are appended in source order, reusing cached managed guides.
            RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> guidesList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$guides();
            if (guidesList != null) {
                RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> guidesRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$guides();
                for (int i = 0; i < guidesList.size(); i++) {
                    com.norradex.accessibility.models.api.INFApiSocialGuide guidesItem = guidesList.get(i);
                    com.norradex.accessibility.models.api.INFApiSocialGuide cacheguides = (com.norradex.accessibility.models.api.INFApiSocialGuide) cache.get(guidesItem);
                    if (cacheguides != null) {
                        guidesRealmList.add(cacheguides);
                    } else {
                        guidesRealmList.add(io.realm.INFApiSocialGuideRealmProxy.copyOrUpdate(realm, guidesList.get(i), update, cache));
                    }
                }
            }

            // Games are appended in source order, reusing cached managed games.
            RealmList<com.norradex.accessibility.models.api.INFApiGame> gamesList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$games();
            if (gamesList != null) {
                RealmList<com.norradex.accessibility.models.api.INFApiGame> gamesRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$games();
                for (int i = 0; i < gamesList.size(); i++) {
                    com.norradex.accessibility.models.api.INFApiGame gamesItem = gamesList.get(i);
                    com.norradex.accessibility.models.api.INFApiGame cachegames = (com.norradex.accessibility.models.api.INFApiGame) cache.get(gamesItem);
                    if (cachegames != null) {
                        gamesRealmList.add(cachegames);
                    } else {
                        gamesRealmList.add(io.realm.INFApiGameRealmProxy.copyOrUpdate(realm, gamesList.get(i), update, cache));
                    }
                }
            }

            // Image maps are appended in source order, reusing cached managed image maps.
            RealmList<com.norradex.accessibility.models.api.INFApiImageMap> imageMapsList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$imageMaps();
            if (imageMapsList != null) {
                RealmList<com.norradex.accessibility.models.api.INFApiImageMap> imageMapsRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$imageMaps();
                for (int i = 0; i < imageMapsList.size(); i++) {
                    com.norradex.accessibility.models.api.INFApiImageMap imageMapsItem = imageMapsList.get(i);
                    com.norradex.accessibility.models.api.INFApiImageMap cacheimageMaps = (com.norradex.accessibility.models.api.INFApiImageMap) cache.get(imageMapsItem);
                    if (cacheimageMaps != null) {
                        imageMapsRealmList.add(cacheimageMaps);
                    } else {
                        imageMapsRealmList.add(io.realm.INFApiImageMapRealmProxy.copyOrUpdate(realm, imageMapsList.get(i), update, cache));
                    }
                }
            }

            // Schedule items are appended in source order, reusing cached managed schedule items.
            RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> scheduleItemsList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$scheduleItems();
            if (scheduleItemsList != null) {
                RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> scheduleItemsRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$scheduleItems();
                for (int i = 0; i < scheduleItemsList.size(); i++) {
                    com.norradex.accessibility.models.api.INFApiScheduleItem scheduleItemsItem = scheduleItemsList.get(i);
                    com.norradex.accessibility.models.api.INFApiScheduleItem cachescheduleItems = (com.norradex.accessibility.models.api.INFApiScheduleItem) cache.get(scheduleItemsItem);
                    if (cachescheduleItems != null) {
                        scheduleItemsRealmList.add(cachescheduleItems);
                    } else {
                        scheduleItemsRealmList.add(io.realm.INFApiScheduleItemRealmProxy.copyOrUpdate(realm, scheduleItemsList.get(i), update, cache));
                    }
                }
            }

            // Tips are appended in source order, reusing cached managed tips.
            RealmList<com.norradex.accessibility.models.api.INFApiTip> tipsList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$tips();
            if (tipsList != null) {
                RealmList<com.norradex.accessibility.models.api.INFApiTip> tipsRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$tips();
                for (int i = 0; i < tipsList.size(); i++) {
                    com.norradex.accessibility.models.api.INFApiTip tipsItem = tipsList.get(i);
                    com.norradex.accessibility.models.api.INFApiTip cachetips = (com.norradex.accessibility.models.api.INFApiTip) cache.get(tipsItem);
                    if (cachetips != null) {
                        tipsRealmList.add(cachetips);
                    } else {
                        tipsRealmList.add(io.realm.INFApiTipRealmProxy.copyOrUpdate(realm, tipsList.get(i), update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Inserts one object as a new row without creating a managed proxy and returns the row index.
     * A row with the same id causes an exception, null fields are simply not written, and linked
     * objects are inserted recursively unless the cache already holds their row index.
     */
    public static long insert(Realm realm, com.norradex.accessibility.models.api.INFApiTheme object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm with this path is not written again; its current
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.norradex.accessibility.models.api.INFApiTheme.class);
        // Writes below go through static Table calls on this native pointer instead of Row
        // objects.
        long tableNativePtr = table.getNativeTablePointer();
        INFApiThemeColumnInfo columnInfo = (INFApiThemeColumnInfo) realm.schema.getColumnInfo(com.norradex.accessibility.models.api.INFApiTheme.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // Boxed id, passed to throwDuplicatePrimaryKeyException when a row with this key already
        // exists.
        Object primaryKeyValue = ((INFApiThemeRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((INFApiThemeRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created together with its primary key, so the key is set before any
            // other column.
            rowIndex = table.addEmptyRowWithPrimaryKey(((INFApiThemeRealmProxyInterface) object).realmGet$id(), false);
        } else {
            // A duplicate key throws here, before any other column of the existing row is touched.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so objects that link back to this one reuse the same
        // row index.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written as null, unlike insertOrUpdate, which
        // writes null explicitly.
        String realmGet$updated_at = ((INFApiThemeRealmProxyInterface)object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at, false);
        }
        // available is written unconditionally because a primitive boolean has no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.availableIndex, rowIndex, ((INFApiThemeRealmProxyInterface)object).realmGet$available(), false);
        String realmGet$name = ((INFApiThemeRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$slug = ((INFApiThemeRealmProxyInterface)object).realmGet$slug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.slugIndex, rowIndex, realmGet$slug, false);
        }

        // The image is inserted first if the cache has no row index for it, then linked by that
        // index.
        com.norradex.accessibility.models.api.INFApiImage logo_imageObj = ((INFApiThemeRealmProxyInterface)object).realmGet$logo_image();
        if (logo_imageObj != null) {
            Long cachelogo_image = cache.get(logo_imageObj);
            if (cachelogo_image == null) {
                cachelogo_image = io.realm.INFApiImageRealmProxy.insert(realm, logo_imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.logo_imageIndex, rowIndex, cachelogo_image, false);
        }
        String realmGet$primaryColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$primaryColorHexString();
        if (realmGet$primaryColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.primaryColorHexStringIndex, rowIndex, realmGet$primaryColorHexString, false);
        }
        String realmGet$primaryLightColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$primaryLightColorHexString();
        if (realmGet$primaryLightColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.primaryLightColorHexStringIndex, rowIndex, realmGet$primaryLightColorHexString, false);
        }
        String realmGet$accentColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$accentColorHexString();
        if (realmGet$accentColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accentColorHexStringIndex, rowIndex, realmGet$accentColorHexString, false);
        }
        String realmGet$communicationBackgroundColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$communicationBackgroundColorHexString();
        if (realmGet$communicationBackgroundColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communicationBackgroundColorHexStringIndex, rowIndex, realmGet$communicationBackgroundColorHexString, false);
        }
        String realmGet$reminderBackgroundColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$reminderBackgroundColorHexString();
        if (realmGet$reminderBackgroundColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reminderBackgroundColorHexStringIndex, rowIndex, realmGet$reminderBackgroundColorHexString, false);
        }
        // The Long fields are written only when non-null; the unboxing happens after that test.
        Long realmGet$mission_page_id = ((INFApiThemeRealmProxyInterface)object).realmGet$mission_page_id();
        if (realmGet$mission_page_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mission_page_idIndex, rowIndex, realmGet$mission_page_id, false);
        }
        Long realmGet$staff_page_id = ((INFApiThemeRealmProxyInterface)object).realmGet$staff_page_id();
        if (realmGet$staff_page_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.staff_page_idIndex, rowIndex, realmGet$staff_page_id, false);
        }

        // The link view is fetched only for a non-null list; each item is inserted if it has no
        // cached index and is then appended, so order and duplicates are kept.
        RealmList<com.norradex.accessibility.models.api.INFApiCommunication> communicationsList = ((INFApiThemeRealmProxyInterface) object).realmGet$communications();
        if (communicationsList != null) {
            // The native link view of this row's communications column receives the appended row
            // indices.
            long communicationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.communicationsIndex, rowIndex);
            for (com.norradex.accessibility.models.api.INFApiCommunication communicationsItem : communicationsList) {
                Long cacheItemIndexcommunications = cache.get(communicationsItem);
                if (cacheItemIndexcommunications == null) {
                    cacheItemIndexcommunications = io.realm.INFApiCommunicationRealmProxy.insert(realm, communicationsItem, cache);
                }
                LinkView.nativeAdd(communicationsNativeLinkViewPtr, cacheItemIndexcommunications);
            }
        }

        // Reminders are handled like communications: each is inserted if uncached, then appended
        // by row index.
        RealmList<com.norradex.accessibility.models.api.INFApiReminder> remindersList = ((INFApiThemeRealmProxyInterface) object).realmGet$reminders();
        if (remindersList != null) {
            long remindersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.remindersIndex, rowIndex);
            for (com.norradex.accessibility.models.api.INFApiReminder remindersItem : remindersList) {
                Long cacheItemIndexreminders = cache.get(remindersItem);
                if (cacheItemIndexreminders == null) {
                    cacheItemIndexreminders = io.realm.INFApiReminderRealmProxy.insert(realm, remindersItem, cache);
                }
                LinkView.nativeAdd(remindersNativeLinkViewPtr, cacheItemIndexreminders);
            }
        }

        // Guides are inserted if uncached and appended by row index.
        RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> guidesList = ((INFApiThemeRealmProxyInterface) object).realmGet$guides();
        if (guidesList != null) {
            long guidesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.guidesIndex, rowIndex);
            for (com.norradex.accessibility.models.api.INFApiSocialGuide guidesItem : guidesList) {
                Long cacheItemIndexguides = cache.get(guidesItem);
                if (cacheItemIndexguides == null) {
                    cacheItemIndexguides = io.realm.INFApiSocialGuideRealmProxy.insert(realm, guidesItem, cache);
                }
                LinkView.nativeAdd(guidesNativeLinkViewPtr, cacheItemIndexguides);
            }
        }

        // Games are inserted if uncached and appended by row index.
        RealmList<com.norradex.accessibility.models.api.INFApiGame> gamesList = ((INFApiThemeRealmProxyInterface) object).realmGet$games();
        if (gamesList != null) {
            long gamesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.gamesIndex, rowIndex);
            for (com.norradex.accessibility.models.api.INFApiGame gamesItem : gamesList) {
                Long cacheItemIndexgames = cache.get(gamesItem);
                if (cacheItemIndexgames == null) {
                    cacheItemIndexgames = io.realm.INFApiGameRealmProxy.insert(realm, gamesItem, cache);
                }
                LinkView.nativeAdd(gamesNativeLinkViewPtr, cacheItemIndexgames);
            }
        }

        // Image maps are inserted if uncached and appended by row index.
        RealmList<com.norradex.accessibility.models.api.INFApiImageMap> imageMapsList = ((INFApiThemeRealmProxyInterface) object).realmGet$imageMaps();
        if (imageMapsList != null) {
            long imageMapsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.imageMapsIndex, rowIndex);
            for (com.norradex.accessibility.models.api.INFApiImageMap imageMapsItem : imageMapsList) {
                Long cacheItemIndeximageMaps = cache.get(imageMapsItem);
                if (cacheItemIndeximageMaps == null) {
                    cacheItemIndeximageMaps = io.realm.INFApiImageMapRealmProxy.insert(realm, imageMapsItem, cache);
                }
                LinkView.nativeAdd(imageMapsNativeLinkViewPtr, cacheItemIndeximageMaps);
            }
        }

        // Schedule items are inserted if uncached and appended by row index.
        RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> scheduleItemsList = ((INFApiThemeRealmProxyInterface) object).realmGet$scheduleItems();
        if (scheduleItemsList != null) {
            long scheduleItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.scheduleItemsIndex, rowIndex);
            for (com.norradex.accessibility.models.api.INFApiScheduleItem scheduleItemsItem : scheduleItemsList) {
                Long cacheItemIndexscheduleItems = cache.get(scheduleItemsItem);
                if (cacheItemIndexscheduleItems == null) {
                    cacheItemIndexscheduleItems = io.realm.INFApiScheduleItemRealmProxy.insert(realm, scheduleItemsItem, cache);
                }
                LinkView.nativeAdd(scheduleItemsNativeLinkViewPtr, cacheItemIndexscheduleItems);
            }
        }

        // Tips are inserted if uncached and appended by row index.
        RealmList<com.norradex.accessibility.models.api.INFApiTip> tipsList = ((INFApiThemeRealmProxyInterface) object).realmGet$tips();
        if (tipsList != null) {
            long tipsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tipsIndex, rowIndex);
            for (com.norradex.accessibility.models.api.INFApiTip tipsItem : tipsList) {
                Long cacheItemIndextips = cache.get(tipsItem);
                if (cacheItemIndextips == null) {
                    cacheItemIndextips = io.realm.INFApiTipRealmProxy.insert(realm, tipsItem, cache);
                }
                LinkView.nativeAdd(tipsNativeLinkViewPtr, cacheItemIndextips);
            }
        }
        // The returned index is also what the cache now holds for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, pointer and column info are looked up once, then each
     * object is written as in the single-object insert. An object already in the cache, for
     * example one inserted earlier as a child, is skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.norradex.accessibility.models.api.INFApiTheme.class);
        long tableNativePtr = table.getNativeTablePointer();
        INFApiThemeColumnInfo columnInfo = (INFApiThemeColumnInfo) realm.schema.getColumnInfo(com.norradex.accessibility.models.api.INFApiTheme.class);
        long pkColumnIndex = table.getPrimaryKey();
        // Reused for every element; each element is cast to INFApiTheme, so an iterator yielding
        // other model types fails on the cast.
        com.norradex.accessibility.models.api.INFApiTheme object = null;
        while (objects.hasNext()) {
            object = (com.norradex.accessibility.models.api.INFApiTheme) objects.next();
            // Objects already in the cache are skipped entirely, so an object listed twice is
            // written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects managed by a Realm with this path are only recorded with their
                    // existing row index.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    Object primaryKeyValue = ((INFApiThemeRealmProxyInterface) object).realmGet$id();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((INFApiThemeRealmProxyInterface) object).realmGet$id());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(((INFApiThemeRealmProxyInterface) object).realmGet$id(), false);
                    } else {
                        // As in the single insert, an existing id stops the batch here; objects
                        // written earlier in the batch stay written.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$updated_at = ((INFApiThemeRealmProxyInterface)object).realmGet$updated_at();
                    if (realmGet$updated_at != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.availableIndex, rowIndex, ((INFApiThemeRealmProxyInterface)object).realmGet$available(), false);
                    String realmGet$name = ((INFApiThemeRealmProxyInterface)object).realmGet$name();
                    if (realmGet$name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                    }
                    String realmGet$slug = ((INFApiThemeRealmProxyInterface)object).realmGet$slug();
                    if (realmGet$slug != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.slugIndex, rowIndex, realmGet$slug, false);
                    }

                    com.norradex.accessibility.models.api.INFApiImage logo_imageObj = ((INFApiThemeRealmProxyInterface)object).realmGet$logo_image();
                    if (logo_imageObj != null) {
                        Long cachelogo_image = cache.get(logo_imageObj);
                        if (cachelogo_image == null) {
                            cachelogo_image = io.realm.INFApiImageRealmProxy.insert(realm, logo_imageObj, cache);
                        }
                        // Sets the link through the Table object instead of the static native call
                        // used by the single-object insert.
                        table.setLink(columnInfo.logo_imageIndex, rowIndex, cachelogo_image, false);
                    }
                    String realmGet$primaryColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$primaryColorHexString();
                    if (realmGet$primaryColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.primaryColorHexStringIndex, rowIndex, realmGet$primaryColorHexString, false);
                    }
                    String realmGet$primaryLightColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$primaryLightColorHexString();
                    if (realmGet$primaryLightColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.primaryLightColorHexStringIndex, rowIndex, realmGet$primaryLightColorHexString, false);
                    }
                    String realmGet$accentColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$accentColorHexString();
                    if (realmGet$accentColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.accentColorHexStringIndex, rowIndex, realmGet$accentColorHexString, false);
                    }
                    String realmGet$communicationBackgroundColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$communicationBackgroundColorHexString();
                    if (realmGet$communicationBackgroundColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.communicationBackgroundColorHexStringIndex, rowIndex, realmGet$communicationBackgroundColorHexString, false);
                    }
                    String realmGet$reminderBackgroundColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$reminderBackgroundColorHexString();
                    if (realmGet$reminderBackgroundColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.reminderBackgroundColorHexStringIndex, rowIndex, realmGet$reminderBackgroundColorHexString, false);
                    }
                    Long realmGet$mission_page_id = ((INFApiThemeRealmProxyInterface)object).realmGet$mission_page_id();
                    if (realmGet$mission_page_id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.mission_page_idIndex, rowIndex, realmGet$mission_page_id, false);
                    }
                    Long realmGet$staff_page_id = ((INFApiThemeRealmProxyInterface)object).realmGet$staff_page_id();
                    if (realmGet$staff_page_id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.staff_page_idIndex, rowIndex, realmGet$staff_page_id, false);
                    }

                    // List handling matches the single insert: children are inserted if uncached
                    // and appended in order.
                    RealmList<com.norradex.accessibility.models.api.INFApiCommunication> communicationsList = ((INFApiThemeRealmProxyInterface) object).realmGet$communications();
                    if (communicationsList != null) {
                        long communicationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.communicationsIndex, rowIndex);
                        for (com.norradex.accessibility.models.api.INFApiCommunication communicationsItem : communicationsList) {
                            Long cacheItemIndexcommunications = cache.get(communicationsItem);
                            if (cacheItemIndexcommunications == null) {
                                cacheItemIndexcommunications = io.realm.INFApiCommunicationRealmProxy.insert(realm, communicationsItem, cache);
                            }
                            LinkView.nativeAdd(communicationsNativeLinkViewPtr, cacheItemIndexcommunications);
                        }
                    }

                    RealmList<com.norradex.accessibility.models.api.INFApiReminder> remindersList = ((INFApiThemeRealmProxyInterface) object).realmGet$reminders();
                    if (remindersList != null) {
                        long remindersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.remindersIndex, rowIndex);
                        for (com.norradex.accessibility.models.api.INFApiReminder remindersItem : remindersList) {
                            Long cacheItemIndexreminders = cache.get(remindersItem);
                            if (cacheItemIndexreminders == null) {
                                cacheItemIndexreminders = io.realm.INFApiReminderRealmProxy.insert(realm, remindersItem, cache);
                            }
                            LinkView.nativeAdd(remindersNativeLinkViewPtr, cacheItemIndexreminders);
                        }
                    }

                    RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> guidesList = ((INFApiThemeRealmProxyInterface) object).realmGet$guides();
                    if (guidesList != null) {
                        long guidesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.guidesIndex, rowIndex);
                        for (com.norradex.accessibility.models.api.INFApiSocialGuide guidesItem : guidesList) {
                            Long cacheItemIndexguides = cache.get(guidesItem);
                            if (cacheItemIndexguides == null) {
                                cacheItemIndexguides = io.realm.INFApiSocialGuideRealmProxy.insert(realm, guidesItem, cache);
                            }
                            LinkView.nativeAdd(guidesNativeLinkViewPtr, cacheItemIndexguides);
                        }
                    }

                    RealmList<com.norradex.accessibility.models.api.INFApiGame> gamesList = ((INFApiThemeRealmProxyInterface) object).realmGet$games();
                    if (gamesList != null) {
                        long gamesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.gamesIndex, rowIndex);
                        for (com.norradex.accessibility.models.api.INFApiGame gamesItem : gamesList) {
                            Long cacheItemIndexgames = cache.get(gamesItem);
                            if (cacheItemIndexgames == null) {
                                cacheItemIndexgames = io.realm.INFApiGameRealmProxy.insert(realm, gamesItem, cache);
                            }
                            LinkView.nativeAdd(gamesNativeLinkViewPtr, cacheItemIndexgames);
                        }
                    }

                    RealmList<com.norradex.accessibility.models.api.INFApiImageMap> imageMapsList = ((INFApiThemeRealmProxyInterface) object).realmGet$imageMaps();
                    if (imageMapsList != null) {
                        long imageMapsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.imageMapsIndex, rowIndex);
                        for (com.norradex.accessibility.models.api.INFApiImageMap imageMapsItem : imageMapsList) {
                            Long cacheItemIndeximageMaps = cache.get(imageMapsItem);
                            if (cacheItemIndeximageMaps == null) {
                                cacheItemIndeximageMaps = io.realm.INFApiImageMapRealmProxy.insert(realm, imageMapsItem, cache);
                            }
                            LinkView.nativeAdd(imageMapsNativeLinkViewPtr, cacheItemIndeximageMaps);
                        }
                    }

                    RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> scheduleItemsList = ((INFApiThemeRealmProxyInterface) object).realmGet$scheduleItems();
                    if (scheduleItemsList != null) {
                        long scheduleItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.scheduleItemsIndex, rowIndex);
                        for (com.norradex.accessibility.models.api.INFApiScheduleItem scheduleItemsItem : scheduleItemsList) {
                            Long cacheItemIndexscheduleItems = cache.get(scheduleItemsItem);
                            if (cacheItemIndexscheduleItems == null) {
                                cacheItemIndexscheduleItems = io.realm.INFApiScheduleItemRealmProxy.insert(realm, scheduleItemsItem, cache);
                            }
                            LinkView.nativeAdd(scheduleItemsNativeLinkViewPtr, cacheItemIndexscheduleItems);
                        }
                    }

                    RealmList<com.norradex.accessibility.models.api.INFApiTip> tipsList = ((INFApiThemeRealmProxyInterface) object).realmGet$tips();
                    if (tipsList != null) {
                        long tipsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tipsIndex, rowIndex);
                        for (com.norradex.accessibility.models.api.INFApiTip tipsItem : tipsList) {
                            Long cacheItemIndextips = cache.get(tipsItem);
                            if (cacheItemIndextips == null) {
                                cacheItemIndextips = io.realm.INFApiTipRealmProxy.insert(realm, tipsItem, cache);
                            }
                            LinkView.nativeAdd(tipsNativeLinkViewPtr, cacheItemIndextips);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes one object into the row with the same id, creating the row if none exists, and
     * returns its row index. Unlike insert, every field is overwritten: nulls are written as
     * nulls, the link is cleared when absent, and each list is cleared before being refilled.
     */
    public static long insertOrUpdate(Realm realm, com.norradex.accessibility.models.api.INFApiTheme object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.norradex.accessibility.models.api.INFApiTheme.class);
        long tableNativePtr = table.getNativeTablePointer();
        INFApiThemeColumnInfo columnInfo = (INFApiThemeColumnInfo) realm.schema.getColumnInfo(com.norradex.accessibility.models.api.INFApiTheme.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((INFApiThemeRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((INFApiThemeRealmProxyInterface) object).realmGet$id());
        }
        // An existing row is reused instead of triggering a duplicate-key error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((INFApiThemeRealmProxyInterface) object).realmGet$id(), false);
        }
        // Cached before links are followed, so back-references from children reuse this row index.
        cache.put(object, rowIndex);
        String realmGet$updated_at = ((INFApiThemeRealmProxyInterface)object).realmGet$updated_at();
        if (realmGet$updated_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at, false);
        } else {
            // Null is written explicitly so that a value left over in a reused row is removed.
            Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.availableIndex, rowIndex, ((INFApiThemeRealmProxyInterface)object).realmGet$available(), false);
        String realmGet$name = ((INFApiThemeRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$slug = ((INFApiThemeRealmProxyInterface)object).realmGet$slug();
        if (realmGet$slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.slugIndex, rowIndex, realmGet$slug, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.slugIndex, rowIndex, false);
        }

        com.norradex.accessibility.models.api.INFApiImage logo_imageObj = ((INFApiThemeRealmProxyInterface)object).realmGet$logo_image();
        if (logo_imageObj != null) {
            Long cachelogo_image = cache.get(logo_imageObj);
            if (cachelogo_image == null) {
                // The child image is also written with insertOrUpdate, so an existing image with
                // the same key is overwritten rather than duplicated.
                cachelogo_image = io.realm.INFApiImageRealmProxy.insertOrUpdate(realm, logo_imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.logo_imageIndex, rowIndex, cachelogo_image, false);
        } else {
            // A null image clears any existing link in the reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.logo_imageIndex, rowIndex);
        }
        String realmGet$primaryColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$primaryColorHexString();
        if (realmGet$primaryColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.primaryColorHexStringIndex, rowIndex, realmGet$primaryColorHexString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.primaryColorHexStringIndex, rowIndex, false);
        }
        String realmGet$primaryLightColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$primaryLightColorHexString();
        if (realmGet$primaryLightColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.primaryLightColorHexStringIndex, rowIndex, realmGet$primaryLightColorHexString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.primaryLightColorHexStringIndex, rowIndex, false);
        }
        String realmGet$accentColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$accentColorHexString();
        if (realmGet$accentColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accentColorHexStringIndex, rowIndex, realmGet$accentColorHexString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accentColorHexStringIndex, rowIndex, false);
        }
        String realmGet$communicationBackgroundColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$communicationBackgroundColorHexString();
        if (realmGet$communicationBackgroundColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.communicationBackgroundColorHexStringIndex, rowIndex, realmGet$communicationBackgroundColorHexString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.communicationBackgroundColorHexStringIndex, rowIndex, false);
        }
        String realmGet$reminderBackgroundColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$reminderBackgroundColorHexString();
        if (realmGet$reminderBackgroundColorHexString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reminderBackgroundColorHexStringIndex, rowIndex, realmGet$reminderBackgroundColorHexString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reminderBackgroundColorHexStringIndex, rowIndex, false);
        }
        // Long fields follow the same rule: a value when present, otherwise an explicit null.
        Long realmGet$mission_page_id = ((INFApiThemeRealmProxyInterface)object).realmGet$mission_page_id();
        if (realmGet$mission_page_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mission_page_idIndex, rowIndex, realmGet$mission_page_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mission_page_idIndex, rowIndex, false);
        }
        Long realmGet$staff_page_id = ((INFApiThemeRealmProxyInterface)object).realmGet$staff_page_id();
        if (realmGet$staff_page_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.staff_page_idIndex, rowIndex, realmGet$staff_page_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.staff_page_idIndex, rowIndex, false);
        }

        // The stored list is always cleared first, so a null or empty source list leaves it empty;
        // items are then added in source order.
        long communicationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.communicationsIndex, rowIndex);
        LinkView.nativeClear(communicationsNativeLinkViewPtr);
        RealmList<com.norradex.accessibility.models.api.INFApiCommunication> communicationsList = ((INFApiThemeRealmProxyInterface) object).realmGet$communications();
        if (communicationsList != null) {
            for (com.norradex.accessibility.models.api.INFApiCommunication communicationsItem : communicationsList) {
                Long cacheItemIndexcommunications = cache.get(communicationsItem);
                if (cacheItemIndexcommunications == null) {
                    // Uncached children are written with insertOrUpdate as well, keeping the
                    // overwrite behaviour all the way through the object graph.
                    cacheItemIndexcommunications = io.realm.INFApiCommunicationRealmProxy.insertOrUpdate(realm, communicationsItem, cache);
                }
                LinkView.nativeAdd(communicationsNativeLinkViewPtr, cacheItemIndexcommunications);
            }
        }

        // Reminders are cleared and then rebuilt from the source list in order.
        long remindersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.remindersIndex, rowIndex);
        LinkView.nativeClear(remindersNativeLinkViewPtr);
        RealmList<com.norradex.accessibility.models.api.INFApiReminder> remindersList = ((INFApiThemeRealmProxyInterface) object).realmGet$reminders();
        if (remindersList != null) {
            for (com.norradex.accessibility.models.api.INFApiReminder remindersItem : remindersList) {
                Long cacheItemIndexreminders = cache.get(remindersItem);
                if (cacheItemIndexreminders == null) {
                    cacheItemIndexreminders = io.realm.INFApiReminderRealmProxy.insertOrUpdate(realm, remindersItem, cache);
                }
                LinkView.nativeAdd(remindersNativeLinkViewPtr, cacheItemIndexreminders);
            }
        }

        // Guides are cleared and then rebuilt from the source list in order.
        long guidesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.guidesIndex, rowIndex);
        LinkView.nativeClear(guidesNativeLinkViewPtr);
        RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> guidesList = ((INFApiThemeRealmProxyInterface) object).realmGet$guides();
        if (guidesList != null) {
            for (com.norradex.accessibility.models.api.INFApiSocialGuide guidesItem : guidesList) {
                Long cacheItemIndexguides = cache.get(guidesItem);
                if (cacheItemIndexguides == null) {
                    cacheItemIndexguides = io.realm.INFApiSocialGuideRealmProxy.insertOrUpdate(realm, guidesItem, cache);
                }
                LinkView.nativeAdd(guidesNativeLinkViewPtr, cacheItemIndexguides);
            }
        }

        // Games are cleared and then rebuilt from the source list in order.
        long gamesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.gamesIndex, rowIndex);
        LinkView.nativeClear(gamesNativeLinkViewPtr);
        RealmList<com.norradex.accessibility.models.api.INFApiGame> gamesList = ((INFApiThemeRealmProxyInterface) object).realmGet$games();
        if (gamesList != null) {
            for (com.norradex.accessibility.models.api.INFApiGame gamesItem : gamesList) {
                Long cacheItemIndexgames = cache.get(gamesItem);
                if (cacheItemIndexgames == null) {
                    cacheItemIndexgames = io.realm.INFApiGameRealmProxy.insertOrUpdate(realm, gamesItem, cache);
                }
                LinkView.nativeAdd(gamesNativeLinkViewPtr, cacheItemIndexgames);
            }
        }

        // Image maps are cleared and then rebuilt from the source list in order.
        long imageMapsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.imageMapsIndex, rowIndex);
        LinkView.nativeClear(imageMapsNativeLinkViewPtr);
        RealmList<com.norradex.accessibility.models.api.INFApiImageMap> imageMapsList = ((INFApiThemeRealmProxyInterface) object).realmGet$imageMaps();
        if (imageMapsList != null) {
            for (com.norradex.accessibility.models.api.INFApiImageMap imageMapsItem : imageMapsList) {
                Long cacheItemIndeximageMaps = cache.get(imageMapsItem);
                if (cacheItemIndeximageMaps == null) {
                    cacheItemIndeximageMaps = io.realm.INFApiImageMapRealmProxy.insertOrUpdate(realm, imageMapsItem, cache);
                }
                LinkView.nativeAdd(imageMapsNativeLinkViewPtr, cacheItemIndeximageMaps);
            }
        }

        // Schedule items are cleared and then rebuilt from the source list in order.
        long scheduleItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.scheduleItemsIndex, rowIndex);
        LinkView.nativeClear(scheduleItemsNativeLinkViewPtr);
        RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> scheduleItemsList = ((INFApiThemeRealmProxyInterface) object).realmGet$scheduleItems();
        if (scheduleItemsList != null) {
            for (com.norradex.accessibility.models.api.INFApiScheduleItem scheduleItemsItem : scheduleItemsList) {
                Long cacheItemIndexscheduleItems = cache.get(scheduleItemsItem);
                if (cacheItemIndexscheduleItems == null) {
                    cacheItemIndexscheduleItems = io.realm.INFApiScheduleItemRealmProxy.insertOrUpdate(realm, scheduleItemsItem, cache);
                }
                LinkView.nativeAdd(scheduleItemsNativeLinkViewPtr, cacheItemIndexscheduleItems);
            }
        }

        // Tips are cleared and then rebuilt from the source list in order.
        long tipsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tipsIndex, rowIndex);
        LinkView.nativeClear(tipsNativeLinkViewPtr);
        RealmList<com.norradex.accessibility.models.api.INFApiTip> tipsList = ((INFApiThemeRealmProxyInterface) object).realmGet$tips();
        if (tipsList != null) {
            for (com.norradex.accessibility.models.api.INFApiTip tipsItem : tipsList) {
                Long cacheItemIndextips = cache.get(tipsItem);
                if (cacheItemIndextips == null) {
                    cacheItemIndextips = io.realm.INFApiTipRealmProxy.insertOrUpdate(realm, tipsItem, cache);
                }
                LinkView.nativeAdd(tipsNativeLinkViewPtr, cacheItemIndextips);
            }
        }
        // The index is that of the reused or newly created row.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table information is looked up once, objects already
     * cached are skipped, and every other object overwrites or creates its row as in the
     * single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.norradex.accessibility.models.api.INFApiTheme.class);
        long tableNativePtr = table.getNativeTablePointer();
        INFApiThemeColumnInfo columnInfo = (INFApiThemeColumnInfo) realm.schema.getColumnInfo(com.norradex.accessibility.models.api.INFApiTheme.class);
        long pkColumnIndex = table.getPrimaryKey();
        com.norradex.accessibility.models.api.INFApiTheme object = null;
        while (objects.hasNext()) {
            object = (com.norradex.accessibility.models.api.INFApiTheme) objects.next();
            if(!cache.containsKey(object)) {
                // Objects already managed by a Realm with this path are only recorded with their
                // current row index and not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    Object primaryKeyValue = ((INFApiThemeRealmProxyInterface) object).realmGet$id();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((INFApiThemeRealmProxyInterface) object).realmGet$id());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        // Creates the row only when no row has this id; otherwise the found row is
                        // overwritten below.
                        rowIndex = table.addEmptyRowWithPrimaryKey(((INFApiThemeRealmProxyInterface) object).realmGet$id(), false);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$updated_at = ((INFApiThemeRealmProxyInterface)object).realmGet$updated_at();
                    if (realmGet$updated_at != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.updated_atIndex, rowIndex, realmGet$updated_at, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.updated_atIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.availableIndex, rowIndex, ((INFApiThemeRealmProxyInterface)object).realmGet$available(), false);
                    String realmGet$name = ((INFApiThemeRealmProxyInterface)object).realmGet$name();
                    if (realmGet$name != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                    }
                    String realmGet$slug = ((INFApiThemeRealmProxyInterface)object).realmGet$slug();
                    if (realmGet$slug != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.slugIndex, rowIndex, realmGet$slug, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.slugIndex, rowIndex, false);
                    }

                    com.norradex.accessibility.models.api.INFApiImage logo_imageObj = ((INFApiThemeRealmProxyInterface)object).realmGet$logo_image();
                    if (logo_imageObj != null) {
                        Long cachelogo_image = cache.get(logo_imageObj);
                        if (cachelogo_image == null) {
                            cachelogo_image = io.realm.INFApiImageRealmProxy.insertOrUpdate(realm, logo_imageObj, cache);
                        }
                        Table.nativeSetLink(tableNativePtr, columnInfo.logo_imageIndex, rowIndex, cachelogo_image, false);
                    } else {
                        // Clears the link when the source has no image, so the reused row does not
                        // keep an old one.
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.logo_imageIndex, rowIndex);
                    }
                    String realmGet$primaryColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$primaryColorHexString();
                    if (realmGet$primaryColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.primaryColorHexStringIndex, rowIndex, realmGet$primaryColorHexString, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.primaryColorHexStringIndex, rowIndex, false);
                    }
                    String realmGet$primaryLightColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$primaryLightColorHexString();
                    if (realmGet$primaryLightColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.primaryLightColorHexStringIndex, rowIndex, realmGet$primaryLightColorHexString, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.primaryLightColorHexStringIndex, rowIndex, false);
                    }
                    String realmGet$accentColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$accentColorHexString();
                    if (realmGet$accentColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.accentColorHexStringIndex, rowIndex, realmGet$accentColorHexString, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.accentColorHexStringIndex, rowIndex, false);
                    }
                    String realmGet$communicationBackgroundColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$communicationBackgroundColorHexString();
                    if (realmGet$communicationBackgroundColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.communicationBackgroundColorHexStringIndex, rowIndex, realmGet$communicationBackgroundColorHexString, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.communicationBackgroundColorHexStringIndex, rowIndex, false);
                    }
                    String realmGet$reminderBackgroundColorHexString = ((INFApiThemeRealmProxyInterface)object).realmGet$reminderBackgroundColorHexString();
                    if (realmGet$reminderBackgroundColorHexString != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.reminderBackgroundColorHexStringIndex, rowIndex, realmGet$reminderBackgroundColorHexString, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.reminderBackgroundColorHexStringIndex, rowIndex, false);
                    }
                    Long realmGet$mission_page_id = ((INFApiThemeRealmProxyInterface)object).realmGet$mission_page_id();
                    if (realmGet$mission_page_id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.mission_page_idIndex, rowIndex, realmGet$mission_page_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.mission_page_idIndex, rowIndex, false);
                    }
                    Long realmGet$staff_page_id = ((INFApiThemeRealmProxyInterface)object).realmGet$staff_page_id();
                    if (realmGet$staff_page_id != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.staff_page_idIndex, rowIndex, realmGet$staff_page_id, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.staff_page_idIndex, rowIndex, false);
                    }

                    // Each list is cleared before it is refilled, exactly as in the single-object
                    // insertOrUpdate.
                    long communicationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.communicationsIndex, rowIndex);
                    LinkView.nativeClear(communicationsNativeLinkViewPtr);
                    RealmList<com.norradex.accessibility.models.api.INFApiCommunication> communicationsList = ((INFApiThemeRealmProxyInterface) object).realmGet$communications();
                    if (communicationsList != null) {
                        for (com.norradex.accessibility.models.api.INFApiCommunication communicationsItem : communicationsList) {
                            Long cacheItemIndexcommunications = cache.get(communicationsItem);
                            if (cacheItemIndexcommunications == null) {
                                cacheItemIndexcommunications = io.realm.INFApiCommunicationRealmProxy.insertOrUpdate(realm, communicationsItem, cache);
                            }
                            LinkView.nativeAdd(communicationsNativeLinkViewPtr, cacheItemIndexcommunications);
                        }
                    }

                    long remindersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.remindersIndex, rowIndex);
                    LinkView.nativeClear(remindersNativeLinkViewPtr);
                    RealmList<com.norradex.accessibility.models.api.INFApiReminder> remindersList = ((INFApiThemeRealmProxyInterface) object).realmGet$reminders();
                    if (remindersList != null) {
                        for (com.norradex.accessibility.models.api.INFApiReminder remindersItem : remindersList) {
                            Long cacheItemIndexreminders = cache.get(remindersItem);
                            if (cacheItemIndexreminders == null) {
                                cacheItemIndexreminders = io.realm.INFApiReminderRealmProxy.insertOrUpdate(realm, remindersItem, cache);
                            }
                            LinkView.nativeAdd(remindersNativeLinkViewPtr, cacheItemIndexreminders);
                        }
                    }

                    long guidesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.guidesIndex, rowIndex);
                    LinkView.nativeClear(guidesNativeLinkViewPtr);
                    RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> guidesList = ((INFApiThemeRealmProxyInterface) object).realmGet$guides();
                    if (guidesList != null) {
                        for (com.norradex.accessibility.models.api.INFApiSocialGuide guidesItem : guidesList) {
                            Long cacheItemIndexguides = cache.get(guidesItem);
                            if (cacheItemIndexguides == null) {
                                cacheItemIndexguides = io.realm.INFApiSocialGuideRealmProxy.insertOrUpdate(realm, guidesItem, cache);
                            }
                            LinkView.nativeAdd(guidesNativeLinkViewPtr, cacheItemIndexguides);
                        }
                    }

                    long gamesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.gamesIndex, rowIndex);
                    LinkView.nativeClear(gamesNativeLinkViewPtr);
                    RealmList<com.norradex.accessibility.models.api.INFApiGame> gamesList = ((INFApiThemeRealmProxyInterface) object).realmGet$games();
                    if (gamesList != null) {
                        for (com.norradex.accessibility.models.api.INFApiGame gamesItem : gamesList) {
                            Long cacheItemIndexgames = cache.get(gamesItem);
                            if (cacheItemIndexgames == null) {
                                cacheItemIndexgames = io.realm.INFApiGameRealmProxy.insertOrUpdate(realm, gamesItem, cache);
                            }
                            LinkView.nativeAdd(gamesNativeLinkViewPtr, cacheItemIndexgames);
                        }
                    }

                    long imageMapsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.imageMapsIndex, rowIndex);
                    LinkView.nativeClear(imageMapsNativeLinkViewPtr);
                    RealmList<com.norradex.accessibility.models.api.INFApiImageMap> imageMapsList = ((INFApiThemeRealmProxyInterface) object).realmGet$imageMaps();
                    if (imageMapsList != null) {
                        for (com.norradex.accessibility.models.api.INFApiImageMap imageMapsItem : imageMapsList) {
                            Long cacheItemIndeximageMaps = cache.get(imageMapsItem);
                            if (cacheItemIndeximageMaps == null) {
                                cacheItemIndeximageMaps = io.realm.INFApiImageMapRealmProxy.insertOrUpdate(realm, imageMapsItem, cache);
                            }
                            LinkView.nativeAdd(imageMapsNativeLinkViewPtr, cacheItemIndeximageMaps);
                        }
                    }

                    long scheduleItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.scheduleItemsIndex, rowIndex);
                    LinkView.nativeClear(scheduleItemsNativeLinkViewPtr);
                    RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> scheduleItemsList = ((INFApiThemeRealmProxyInterface) object).realmGet$scheduleItems();
                    if (scheduleItemsList != null) {
                        for (com.norradex.accessibility.models.api.INFApiScheduleItem scheduleItemsItem : scheduleItemsList) {
                            Long cacheItemIndexscheduleItems = cache.get(scheduleItemsItem);
                            if (cacheItemIndexscheduleItems == null) {
                                cacheItemIndexscheduleItems = io.realm.INFApiScheduleItemRealmProxy.insertOrUpdate(realm, scheduleItemsItem, cache);
                            }
                            LinkView.nativeAdd(scheduleItemsNativeLinkViewPtr, cacheItemIndexscheduleItems);
                        }
                    }

                    long tipsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.tipsIndex, rowIndex);
                    LinkView.nativeClear(tipsNativeLinkViewPtr);
                    RealmList<com.norradex.accessibility.models.api.INFApiTip> tipsList = ((INFApiThemeRealmProxyInterface) object).realmGet$tips();
                    if (tipsList != null) {
                        for (com.norradex.accessibility.models.api.INFApiTip tipsItem : tipsList) {
                            Long cacheItemIndextips = cache.get(tipsItem);
                            if (cacheItemIndextips == null) {
                                cacheItemIndextips = io.realm.INFApiTipRealmProxy.insertOrUpdate(realm, tipsItem, cache);
                            }
                            LinkView.nativeAdd(tipsNativeLinkViewPtr, cacheItemIndextips);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed theme, following links up to maxDepth levels. Beyond
     * maxDepth, or for null input, it returns null. One cache entry per source object records the
     * shallowest depth at which the object was copied, so shared or cyclic objects end up as one
     * unmanaged instance.
     */
    public static com.norradex.accessibility.models.api.INFApiTheme createDetachedCopy(com.norradex.accessibility.models.api.INFApiTheme realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 and currentDepth 0 the theme itself is copied, and its image is
        // requested at depth 1, where a call to this method would return null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Reuse a cached copy unless it was made at a greater depth than the current one.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.norradex.accessibility.models.api.INFApiTheme unmanagedObject;
        // A cached copy made at the same or a shallower depth is returned as it is; a copy made
        // deeper is refilled below, because more of its links may now be followed.
        if (cachedObject != null) {
            // Object is already in cache at a lower depth, so reuse
            if (currentDepth >= cachedObject.minDepth) {
                return (com.norradex.accessibility.models.api.INFApiTheme)cachedObject.object;
            } else {
                // Example: a theme first reached at depth 3 with maxDepth 3 got null lists;
                // reached again at depth 1, the same instance gets its lists copied and minDepth
                // becomes 1.
                unmanagedObject = (com.norradex.accessibility.models.api.INFApiTheme)cachedObject.object;
                cachedObject.minDepth = currentDepth; // Update depth to higher level
            }
        } else {
            // Cached before any field is copied, so a cycle back to this theme returns this
            // instance instead of recursing without end.
            unmanagedObject = new com.norradex.accessibility.models.api.INFApiTheme();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$id(((INFApiThemeRealmProxyInterface) realmObject).realmGet$id());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$updated_at(((INFApiThemeRealmProxyInterface) realmObject).realmGet$updated_at());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$available(((INFApiThemeRealmProxyInterface) realmObject).realmGet$available());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$name(((INFApiThemeRealmProxyInterface) realmObject).realmGet$name());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$slug(((INFApiThemeRealmProxyInterface) realmObject).realmGet$slug());

        // Deep copy of logo_image
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$logo_image(io.realm.INFApiImageRealmProxy.createDetachedCopy(((INFApiThemeRealmProxyInterface) realmObject).realmGet$logo_image(), currentDepth + 1, maxDepth, cache));
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$primaryColorHexString(((INFApiThemeRealmProxyInterface) realmObject).realmGet$primaryColorHexString());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$primaryLightColorHexString(((INFApiThemeRealmProxyInterface) realmObject).realmGet$primaryLightColorHexString());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$accentColorHexString(((INFApiThemeRealmProxyInterface) realmObject).realmGet$accentColorHexString());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$communicationBackgroundColorHexString(((INFApiThemeRealmProxyInterface) realmObject).realmGet$communicationBackgroundColorHexString());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$reminderBackgroundColorHexString(((INFApiThemeRealmProxyInterface) realmObject).realmGet$reminderBackgroundColorHexString());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$mission_page_id(((INFApiThemeRealmProxyInterface) realmObject).realmGet$mission_page_id());
        ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$staff_page_id(((INFApiThemeRealmProxyInterface) realmObject).realmGet$staff_page_id());

        // Deep copy of communications
        if (currentDepth == maxDepth) {
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$communications(null);
        } else {
            // Only reached when currentDepth is below maxDepth; at maxDepth every list is set to
            // null rather than to an empty list.
            RealmList<com.norradex.accessibility.models.api.INFApiCommunication> managedcommunicationsList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$communications();
            // The fresh unmanaged list is attached to the copy before it is filled, so the copy
            // holds the same list object that receives the items.
            RealmList<com.norradex.accessibility.models.api.INFApiCommunication> unmanaged_communicationsList = new RealmList<com.norradex.accessibility.models.api.INFApiCommunication>();
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$communications(unmanaged_communicationsList);
            // Each element is copied one level deeper; at that level the element's own links may
            // already be cut off.
            int nextDepth = currentDepth + 1;
            int size = managedcommunicationsList.size();
            for (int i = 0; i < size; i++) {
                // Elements come from the shared cache when possible, so an element that appears in
                // two lists becomes one unmanaged object.
                com.norradex.accessibility.models.api.INFApiCommunication item = io.realm.INFApiCommunicationRealmProxy.createDetachedCopy(managedcommunicationsList.get(i), nextDepth, maxDepth, cache);
                unmanaged_communicationsList.add(item);
            }
        }

        // Deep copy of reminders
        if (currentDepth == maxDepth) {
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$reminders(null);
        } else {
            // Reminders are copied the same way, one level deeper, into a new unmanaged list
            // attached to the copy.
            RealmList<com.norradex.accessibility.models.api.INFApiReminder> managedremindersList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$reminders();
            RealmList<com.norradex.accessibility.models.api.INFApiReminder> unmanaged_remindersList = new RealmList<com.norradex.accessibility.models.api.INFApiReminder>();
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$reminders(unmanaged_remindersList);
            int nextDepth = currentDepth + 1;
            int size = managedremindersList.size();
            for (int i = 0; i < size; i++) {
                com.norradex.accessibility.models.api.INFApiReminder item = io.realm.INFApiReminderRealmProxy.createDetachedCopy(managedremindersList.get(i), nextDepth, maxDepth, cache);
                unmanaged_remindersList.add(item);
            }
        }

        // Deep copy of guides
        if (currentDepth == maxDepth) {
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$guides(null);
        } else {
            // Guides are copied one level deeper into a new unmanaged list.
            RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> managedguidesList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$guides();
            RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> unmanaged_guidesList = new RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide>();
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$guides(unmanaged_guidesList);
            int nextDepth = currentDepth + 1;
            int size = managedguidesList.size();
            for (int i = 0; i < size; i++) {
                com.norradex.accessibility.models.api.INFApiSocialGuide item = io.realm.INFApiSocialGuideRealmProxy.createDetachedCopy(managedguidesList.get(i), nextDepth, maxDepth, cache);
                unmanaged_guidesList.add(item);
            }
        }

        // Deep copy of games
        if (currentDepth == maxDepth) {
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$games(null);
        } else {
            // Games are copied one level deeper into a new unmanaged list.
            RealmList<com.norradex.accessibility.models.api.INFApiGame> managedgamesList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$games();
            RealmList<com.norradex.accessibility.models.api.INFApiGame> unmanaged_gamesList = new RealmList<com.norradex.accessibility.models.api.INFApiGame>();
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$games(unmanaged_gamesList);
            int nextDepth = currentDepth + 1;
            int size = managedgamesList.size();
            for (int i = 0; i < size; i++) {
                com.norradex.accessibility.models.api.INFApiGame item = io.realm.INFApiGameRealmProxy.createDetachedCopy(managedgamesList.get(i), nextDepth, maxDepth, cache);
                unmanaged_gamesList.add(item);
            }
        }

        // Deep copy of imageMaps
        if (currentDepth == maxDepth) {
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$imageMaps(null);
        } else {
            // Image maps are copied one level deeper into a new unmanaged list.
            RealmList<com.norradex.accessibility.models.api.INFApiImageMap> managedimageMapsList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$imageMaps();
            RealmList<com.norradex.accessibility.models.api.INFApiImageMap> unmanaged_imageMapsList = new RealmList<com.norradex.accessibility.models.api.INFApiImageMap>();
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$imageMaps(unmanaged_imageMapsList);
            int nextDepth = currentDepth + 1;
            int size = managedimageMapsList.size();
            for (int i = 0; i < size; i++) {
                com.norradex.accessibility.models.api.INFApiImageMap item = io.realm.INFApiImageMapRealmProxy.createDetachedCopy(managedimageMapsList.get(i), nextDepth, maxDepth, cache);
                unmanaged_imageMapsList.add(item);
            }
        }

        // Deep copy of scheduleItems
        if (currentDepth == maxDepth) {
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$scheduleItems(null);
        } else {
            // Schedule items are copied one level deeper into a new unmanaged list.
            RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> managedscheduleItemsList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$scheduleItems();
            RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> unmanaged_scheduleItemsList = new RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem>();
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$scheduleItems(unmanaged_scheduleItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedscheduleItemsList.size();
            for (int i = 0; i < size; i++) {
                com.norradex.accessibility.models.api.INFApiScheduleItem item = io.realm.INFApiScheduleItemRealmProxy.createDetachedCopy(managedscheduleItemsList.get(i), nextDepth, maxDepth, cache);
                unmanaged_scheduleItemsList.add(item);
            }
        }

        // Deep copy of tips
        if (currentDepth == maxDepth) {
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$tips(null);
        } else {
            // Tips are copied one level deeper into a new unmanaged list.
            RealmList<com.norradex.accessibility.models.api.INFApiTip> managedtipsList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$tips();
            RealmList<com.norradex.accessibility.models.api.INFApiTip> unmanaged_tipsList = new RealmList<com.norradex.accessibility.models.api.INFApiTip>();
            ((INFApiThemeRealmProxyInterface) unmanagedObject).realmSet$tips(unmanaged_tipsList);
            int nextDepth = currentDepth + 1;
            int size = managedtipsList.size();
            for (int i = 0; i < size; i++) {
                com.norradex.accessibility.models.api.INFApiTip item = io.realm.INFApiTipRealmProxy.createDetachedCopy(managedtipsList.get(i), nextDepth, maxDepth, cache);
                unmanaged_tipsList.add(item);
            }
        }

        // The returned object is unmanaged; changes to it do not reach the Realm until it is
        // copied back in.
        return unmanagedObject;
    }

    /**
     * Overwrites every field of an existing managed theme except the primary key with the values
     * of newObject, then returns the managed object. Linked images and list elements are taken
     * from the cache or passed to copyOrUpdate with update forced to true.
     */
    static com.norradex.accessibility.models.api.INFApiTheme update(Realm realm, com.norradex.accessibility.models.api.INFApiTheme realmObject, com.norradex.accessibility.models.api.INFApiTheme newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$updated_at(((INFApiThemeRealmProxyInterface) newObject).realmGet$updated_at());
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$available(((INFApiThemeRealmProxyInterface) newObject).realmGet$available());
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$name(((INFApiThemeRealmProxyInterface) newObject).realmGet$name());
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$slug(((INFApiThemeRealmProxyInterface) newObject).realmGet$slug());
        // A cached image is linked directly, an uncached one is copied or updated with update
        // true, and null clears the link.
        com.norradex.accessibility.models.api.INFApiImage logo_imageObj = ((INFApiThemeRealmProxyInterface) newObject).realmGet$logo_image();
        if (logo_imageObj != null) {
            com.norradex.accessibility.models.api.INFApiImage cachelogo_image = (com.norradex.accessibility.models.api.INFApiImage) cache.get(logo_imageObj);
            if (cachelogo_image != null) {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(cachelogo_image);
            } else {
                ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(io.realm.INFApiImageRealmProxy.copyOrUpdate(realm, logo_imageObj, true, cache));
            }
        } else {
            ((INFApiThemeRealmProxyInterface) realmObject).realmSet$logo_image(null);
        }
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$primaryColorHexString());
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$primaryLightColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$primaryLightColorHexString());
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$accentColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$accentColorHexString());
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$communicationBackgroundColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$communicationBackgroundColorHexString());
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$reminderBackgroundColorHexString(((INFApiThemeRealmProxyInterface) newObject).realmGet$reminderBackgroundColorHexString());
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$mission_page_id(((INFApiThemeRealmProxyInterface) newObject).realmGet$mission_page_id());
        ((INFApiThemeRealmProxyInterface) realmObject).realmSet$staff_page_id(((INFApiThemeRealmProxyInterface) newObject).realmGet$staff_page_id());
        RealmList<com.norradex.accessibility.models.api.INFApiCommunication> communicationsList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$communications();
        RealmList<com.norradex.accessibility.models.api.INFApiCommunication> communicationsRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$communications();
        // Cleared before refilling, so the stored list ends up exactly matching the source list,
        // and a null source list leaves it empty.
        communicationsRealmList.clear();
        if (communicationsList != null) {
            for (int i = 0; i < communicationsList.size(); i++) {
                com.norradex.accessibility.models.api.INFApiCommunication communicationsItem = communicationsList.get(i);
                com.norradex.accessibility.models.api.INFApiCommunication cachecommunications = (com.norradex.accessibility.models.api.INFApiCommunication) cache.get(communicationsItem);
                if (cachecommunications != null) {
                    communicationsRealmList.add(cachecommunications);
                } else {
                    // Children are always updated in place here, whatever flag the outer
                    // copyOrUpdate was called with.
                    communicationsRealmList.add(io.realm.INFApiCommunicationRealmProxy.copyOrUpdate(realm, communicationsList.get(i), true, cache));
                }
            }
        }

        RealmList<com.norradex.accessibility.models.api.INFApiReminder> remindersList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$reminders();
        RealmList<com.norradex.accessibility.models.api.INFApiReminder> remindersRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$reminders();
        // Reminders are replaced by the source list, with cached items reused and the rest copied
        // or updated.
        remindersRealmList.clear();
        if (remindersList != null) {
            for (int i = 0; i < remindersList.size(); i++) {
                com.norradex.accessibility.models.api.INFApiReminder remindersItem = remindersList.get(i);
                com.norradex.accessibility.models.api.INFApiReminder cachereminders = (com.norradex.accessibility.models.api.INFApiReminder) cache.get(remindersItem);
                if (cachereminders != null) {
                    remindersRealmList.add(cachereminders);
                } else {
                    remindersRealmList.add(io.realm.INFApiReminderRealmProxy.copyOrUpdate(realm, remindersList.get(i), true, cache));
                }
            }
        }

        RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> guidesList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$guides();
        RealmList<com.norradex.accessibility.models.api.INFApiSocialGuide> guidesRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$guides();
        // Guides are replaced by the source list, with cached items reused.
        guidesRealmList.clear();
        if (guidesList != null) {
            for (int i = 0; i < guidesList.size(); i++) {
                com.norradex.accessibility.models.api.INFApiSocialGuide guidesItem = guidesList.get(i);
                com.norradex.accessibility.models.api.INFApiSocialGuide cacheguides = (com.norradex.accessibility.models.api.INFApiSocialGuide) cache.get(guidesItem);
                if (cacheguides != null) {
                    guidesRealmList.add(cacheguides);
                } else {
                    guidesRealmList.add(io.realm.INFApiSocialGuideRealmProxy.copyOrUpdate(realm, guidesList.get(i), true, cache));
                }
            }
        }

        RealmList<com.norradex.accessibility.models.api.INFApiGame> gamesList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$games();
        RealmList<com.norradex.accessibility.models.api.INFApiGame> gamesRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$games();
        // Games are replaced by the source list, with cached items reused.
        gamesRealmList.clear();
        if (gamesList != null) {
            for (int i = 0; i < gamesList.size(); i++) {
                com.norradex.accessibility.models.api.INFApiGame gamesItem = gamesList.get(i);
                com.norradex.accessibility.models.api.INFApiGame cachegames = (com.norradex.accessibility.models.api.INFApiGame) cache.get(gamesItem);
                if (cachegames != null) {
                    gamesRealmList.add(cachegames);
                } else {
                    gamesRealmList.add(io.realm.INFApiGameRealmProxy.copyOrUpdate(realm, gamesList.get(i), true, cache));
                }
            }
        }

        RealmList<com.norradex.accessibility.models.api.INFApiImageMap> imageMapsList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$imageMaps();
        RealmList<com.norradex.accessibility.models.api.INFApiImageMap> imageMapsRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$imageMaps();
        // Image maps are replaced by the source list, with cached items reused.
        imageMapsRealmList.clear();
        if (imageMapsList != null) {
            for (int i = 0; i < imageMapsList.size(); i++) {
                com.norradex.accessibility.models.api.INFApiImageMap imageMapsItem = imageMapsList.get(i);
                com.norradex.accessibility.models.api.INFApiImageMap cacheimageMaps = (com.norradex.accessibility.models.api.INFApiImageMap) cache.get(imageMapsItem);
                if (cacheimageMaps != null) {
                    imageMapsRealmList.add(cacheimageMaps);
                } else {
                    imageMapsRealmList.add(io.realm.INFApiImageMapRealmProxy.copyOrUpdate(realm, imageMapsList.get(i), true, cache));
                }
            }
        }

        RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> scheduleItemsList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$scheduleItems();
        RealmList<com.norradex.accessibility.models.api.INFApiScheduleItem> scheduleItemsRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$scheduleItems();
        // Schedule items are replaced by the source list, with cached items reused.
        scheduleItemsRealmList.clear();
        if (scheduleItemsList != null) {
            for (int i = 0; i < scheduleItemsList.size(); i++) {
                com.norradex.accessibility.models.api.INFApiScheduleItem scheduleItemsItem = scheduleItemsList.get(i);
                com.norradex.accessibility.models.api.INFApiScheduleItem cachescheduleItems = (com.norradex.accessibility.models.api.INFApiScheduleItem) cache.get(scheduleItemsItem);
                if (cachescheduleItems != null) {
                    scheduleItemsRealmList.add(cachescheduleItems);
                } else {
                    scheduleItemsRealmList.add(io.realm.INFApiScheduleItemRealmProxy.copyOrUpdate(realm, scheduleItemsList.get(i), true, cache));
                }
            }
        }

        RealmList<com.norradex.accessibility.models.api.INFApiTip> tipsList = ((INFApiThemeRealmProxyInterface) newObject).realmGet$tips();
        RealmList<com.norradex.accessibility.models.api.INFApiTip> tipsRealmList = ((INFApiThemeRealmProxyInterface) realmObject).realmGet$tips();
        // Tips are replaced by the source list, with cached items reused.
        tipsRealmList.clear();
        if (tipsList != null) {
            for (int i = 0; i < tipsList.size(); i++) {
                com.norradex.accessibility.models.api.INFApiTip tipsItem = tipsList.get(i);
                com.norradex.accessibility.models.api.INFApiTip cachetips = (com.norradex.accessibility.models.api.INFApiTip) cache.get(tipsItem);
                if (cachetips != null) {
                    tipsRealmList.add(cachetips);
                } else {
                    tipsRealmList.add(io.realm.INFApiTipRealmProxy.copyOrUpdate(realm, tipsList.get(i), true, cache));
                }
            }
        }
        // The same managed object that was passed in is returned, now holding the new values.
        return realmObject;
    }

    /**
     * Builds a one-line description of all twenty fields from the managed row. An invalid object
     * yields only "Invalid object", so no accessor runs on a deleted row or a closed Realm.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output shape: INFApiTheme = [{id:7},{updated_at:null},...]; nulls appear as the text
        // null.
        StringBuilder stringBuilder = new StringBuilder("INFApiTheme = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_at:");
        stringBuilder.append(realmGet$updated_at() != null ? realmGet$updated_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{available:");
        stringBuilder.append(realmGet$available());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{slug:");
        stringBuilder.append(realmGet$slug() != null ? realmGet$slug() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logo_image:");
        // The linked image is shown only as its class name or null; its own fields are not
        // expanded.
        stringBuilder.append(realmGet$logo_image() != null ? "INFApiImage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{primaryColorHexString:");
        stringBuilder.append(realmGet$primaryColorHexString() != null ? realmGet$primaryColorHexString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{primaryLightColorHexString:");
        stringBuilder.append(realmGet$primaryLightColorHexString() != null ? realmGet$primaryLightColorHexString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accentColorHexString:");
        stringBuilder.append(realmGet$accentColorHexString() != null ? realmGet$accentColorHexString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{communicationBackgroundColorHexString:");
        stringBuilder.append(realmGet$communicationBackgroundColorHexString() != null ? realmGet$communicationBackgroundColorHexString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reminderBackgroundColorHexString:");
        stringBuilder.append(realmGet$reminderBackgroundColorHexString() != null ? realmGet$reminderBackgroundColorHexString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mission_page_id:");
        stringBuilder.append(realmGet$mission_page_id() != null ? realmGet$mission_page_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{staff_page_id:");
        stringBuilder.append(realmGet$staff_page_id() != null ? realmGet$staff_page_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{communications:");
        // Lists are shown as their element type and size, for example
        // RealmList<INFApiCommunication>[3], without listing the elements.
        stringBuilder.append("RealmList<INFApiCommunication>[").append(realmGet$communications().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reminders:");
        stringBuilder.append("RealmList<INFApiReminder>[").append(realmGet$reminders().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{guides:");
        stringBuilder.append("RealmList<INFApiSocialGuide>[").append(realmGet$guides().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{games:");
        stringBuilder.append("RealmList<INFApiGame>[").append(realmGet$games().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageMaps:");
        stringBuilder.append("RealmList<INFApiImageMap>[").append(realmGet$imageMaps().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleItems:");
        stringBuilder.append("RealmList<INFApiScheduleItem>[").append(realmGet$scheduleItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tips:");
        stringBuilder.append("RealmList<INFApiTip>[").append(realmGet$tips().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this object's Realm and row to the static helpers and to other proxies, which
     * compare Realm instances and read row indices through it.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, the table name and the row index, so two proxies of the same row in
     * the same file share a hash. It reads proxyState directly and so expects a managed proxy.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard combination with seed 17 and multiplier 31, with a null path or table name
        // counting as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int: index 5 gives 5, and index 4294967296 gives
        // 4294967297 before the cast, which becomes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point to the same row index in a
     * table of the same name in a Realm with the same path, which matches what hashCode combines.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly, so a proxy is never equal to an unmanaged INFApiTheme,
        // even one with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        INFApiThemeRealmProxy aINFApiTheme = (INFApiThemeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aINFApiTheme.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aINFApiTheme.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after the path and the table name have matched.
        if (proxyState.getRow$realm().getIndex() != aINFApiTheme.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The class_ prefix matches the table name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_INFApiTheme";
    }
}
