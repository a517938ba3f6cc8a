// Stands in for Realm: one shared in-memory store that keeps the model objects themselves.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every instance shares one store. Objects are read and written through their declared non-static
 * fields by reflection. Writes go straight to the objects, so a transaction can't be rolled back.
 */
public class Realm extends BaseRealm {

    /** Guards the store: a background thread writes too. */
    static final Object LOCK = new Object();
    /** Bumped on every write, so live results know when to evaluate again. */
    static long version;

    private static final Realm INSTANCE = new Realm();
    private static final Map<Class<?>, List<RealmModel>> rows = new LinkedHashMap<>();
    private static final Map<Class<?>, Map<String, Field>> fieldsByClass = new HashMap<>();
    private static final Set<RealmResults<?>> watched = Collections.newSetFromMap(new IdentityHashMap<>());

    private Realm() {
    }

    /** The store lives in memory: a new app process starts with an empty one. */
    public static void init(Context context) {
        synchronized (LOCK) {
            rows.clear();
            watched.clear();
            version++;
        }
    }

    /** The store lives in memory, so every configuration gives the same store. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    /** The shared store stays open. */
    public void close() {
    }

    public boolean isEmpty() {
        synchronized (LOCK) {
            for (List<RealmModel> table : rows.values()) {
                if (!table.isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** Runs the block on this thread, then tells the change listeners. Exceptions propagate. */
    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            try {
                transaction.execute(this);
            } finally {
                version++;
            }
        }
        notifyListeners();
    }

    /** Runs the block at once on this thread, then calls onSuccess, or onError if it threw. */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (onError != null) {
                onError.onError(e);
            }
            return new RealmAsyncTask();
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
        return new RealmAsyncTask();
    }

    /** A new stored object carrying the class's defaults. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        synchronized (LOCK) {
            return add(newInstance(clazz));
        }
    }

    /** A new stored object whose key field (see keyField) holds primaryKeyValue. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        synchronized (LOCK) {
            String key = keyField(clazz);
            if (key == null) {
                throw new IllegalArgumentException(clazz.getSimpleName() + " has no key field");
            }
            if (find(clazz, key, primaryKeyValue) != null) {
                throw new IllegalArgumentException(clazz.getSimpleName() + " already holds key " + primaryKeyValue);
            }
            E object = newInstance(clazz);
            setValue(object, field(clazz, key), primaryKeyValue);
            return add(object);
        }
    }

    /**
     * Updates the stored object whose key matches json's, or creates one with the class's
     * defaults. Only the keys present are written; keys with no field are ignored. A nested
     * object is upserted into the link by the same rules, and an array replaces a list's content.
     */
    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, JSONObject json) {
        synchronized (LOCK) {
            return upsert(clazz, json);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    // ---- the store, used by RealmQuery, RealmResults, RealmList and RealmObject ----

    /** A copy of the stored objects of exactly this class, oldest first. */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> List<E> rows(Class<E> clazz) {
        synchronized (LOCK) {
            List<RealmModel> table = rows.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
        }
    }

    /** Deletes the stored ones among objects and unlinks them from every stored object. */
    static void delete(Collection<? extends RealmModel> objects) {
        synchronized (LOCK) {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            for (RealmModel object : objects) {
                List<RealmModel> table = rows.get(object.getClass());
                if (table != null && table.removeIf(row -> row == object)) {
                    gone.add(object);
                }
            }
            if (gone.isEmpty()) {
                return;
            }
            for (List<RealmModel> table : rows.values()) {
                for (RealmModel row : table) {
                    for (Field field : fields(row.getClass()).values()) {
                        Object value = get(row, field);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(gone::contains);
                        } else if (value != null && gone.contains(value)) {
                            set(row, field, null);
                        }
                    }
                }
            }
            version++;
        }
    }

    static void touch() {
        synchronized (LOCK) {
            version++;
        }
    }

    /** The value of a stored field by name, or null when the class has no such field. */
    static Object read(Object object, String name) {
        Field field = field(object.getClass(), name);
        return field == null ? null : get(object, field);
    }

    /** The declared non-static fields of clazz and its superclasses, by name. */
    static Map<String, Field> fields(Class<?> clazz) {
        synchronized (LOCK) {
            Map<String, Field> fields = fieldsByClass.get(clazz);
            if (fields == null) {
                fields = new LinkedHashMap<>();
                for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers()) && !field.getName().endsWith("$delegate")) {
                            field.setAccessible(true);
                            fields.putIfAbsent(field.getName(), field);
                        }
                    }
                }
                fieldsByClass.put(clazz, fields);
            }
            return fields;
        }
    }

    /** Ints and longs compare as numbers; otherwise plain equality. */
    static boolean same(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? compare(a, b) == 0 : Objects.equals(a, b);
    }

    /** Orders values with null first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    // ---- change listeners ----

    static void watch(RealmResults<?> results) {
        synchronized (LOCK) {
            watched.add(results);
        }
    }

    static void unwatch(RealmResults<?> results) {
        synchronized (LOCK) {
            watched.remove(results);
        }
    }

    private static void notifyListeners() {
        List<RealmResults<?>> changed = new ArrayList<>();
        synchronized (LOCK) {
            for (RealmResults<?> results : watched) {
                if (results.changed()) {
                    changed.add(results);
                }
            }
        }
        for (RealmResults<?> results : changed) {
            deliver(results::fire, false);
        }
    }

    /**
     * Runs task on the main thread: posted there when deferred or when called on another thread,
     * at once otherwise. Without a main Looper (a plain JVM) it runs at once.
     */
    static void deliver(Runnable task, boolean deferred) {
        Looper main = Looper.getMainLooper();
        if (main == null || (!deferred && main.getThread() == Thread.currentThread())) {
            task.run();
        } else {
            new Handler(main).post(task);
        }
    }

    // ---- reflection ----

    /** Keyed by the @PrimaryKey field, else uuid for schedule items and images, else id. */
    private static String keyField(Class<?> clazz) {
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field.getName();
            }
        }
        String name = clazz.getSimpleName();
        if ((name.equals("INFApiScheduleItem") || name.equals("INFApiImage")) && fields(clazz).containsKey("uuid")) {
            return "uuid";
        }
        return fields(clazz).containsKey("id") ? "id" : null;
    }

    /** The field named name, or else the only one named name + "$1". */
    private static Field field(Class<?> clazz, String name) {
        Map<String, Field> fields = fields(clazz);
        Field field = fields.get(name);
        return field != null ? field : fields.get(name + "$1");
    }

    private static <E extends RealmModel> E find(Class<E> clazz, String name, Object value) {
        for (E row : rows(clazz)) {
            if (same(read(row, name), value)) {
                return row;
            }
        }
        return null;
    }

    private static <E extends RealmModel> E add(E object) {
        rows.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
        version++;
        return object;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't create " + clazz.getName(), e);
        }
    }

    /** A nested object with no usable key value is just created. */
    private static <E extends RealmModel> E upsert(Class<E> clazz, JSONObject json) {
        String key = keyField(clazz);
        E object = key != null && !json.isNull(key) ? find(clazz, key, json.opt(key)) : null;
        if (object == null) {
            object = add(newInstance(clazz));
        }
        for (Iterator<String> names = json.keys(); names.hasNext(); ) {
            String name = names.next();
            Field field = field(clazz, name);
            if (field != null) {
                setJson(object, field, json.opt(name));
            }
        }
        return object;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void setJson(Object object, Field field, Object value) {
        Class<?> type = field.getType();
        if (value == JSONObject.NULL) {
            value = null;
        }
        if (RealmList.class.isAssignableFrom(type)) {
            RealmList list = (RealmList) get(object, field);
            if (list == null) {
                list = new RealmList();
                set(object, field, list);
            }
            list.clear();
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                Class element = (Class) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                for (int i = 0; i < array.length(); i++) {
                    if (!(array.opt(i) instanceof JSONObject)) {
                        throw mismatch(field, array.opt(i));
                    }
                    list.add(upsert(element, array.optJSONObject(i)));
                }
            } else if (value != null) {
                throw mismatch(field, value);
            }
        } else if (RealmModel.class.isAssignableFrom(type)) {
            if (value != null && !(value instanceof JSONObject)) {
                throw mismatch(field, value);
            }
            set(object, field, value == null ? null : upsert((Class) type, (JSONObject) value));
        } else {
            setValue(object, field, value);
        }
    }

    /** Writes a scalar, converting a JSON number to the field's type. */
    private static void setValue(Object object, Field field, Object value) {
        Class<?> type = field.getType();
        if (value == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("null for primitive field " + field.getName());
            }
        } else if (type == String.class) {
            if (!(value instanceof String || value instanceof Number || value instanceof Boolean)) {
                throw mismatch(field, value);
            }
            value = value.toString();
        } else if (type == boolean.class || type == Boolean.class) {
            if (!(value instanceof Boolean)) {
                throw mismatch(field, value);
            }
        } else if (!(value instanceof Number)) {
            throw mismatch(field, value);
        } else if (type == int.class || type == Integer.class) {
            value = ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            value = ((Number) value).longValue();
        } else if (type == double.class || type == Double.class) {
            value = ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            value = ((Number) value).floatValue();
        } else {
            throw mismatch(field, value);
        }
        set(object, field, value);
    }

    private static IllegalArgumentException mismatch(Field field, Object value) {
        return new IllegalArgumentException("Can't store " + value + " in " + field.getDeclaringClass().getSimpleName() + "." + field.getName());
    }

    private static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- compile-only stand-ins for the generated proxy; never used at run time ----

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("stand-in");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("stand-in");
    }

    <E extends RealmModel> E copyToRealm(E object) {
        throw new UnsupportedOperationException("stand-in");
    }
}
