// Stands in for Realm's RealmResults: a live list of query results.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Evaluated again on the first read after a write to the store. An iterator walks the results as
 * they were when it was made.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private static final Object LIST = new Object();
    private static final Object END = new Object();

    private final Supplier<List<E>> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private boolean awaitingLoad;
    private List<E> rows;
    private long evaluatedAt = -1;
    private List<Object> lastSeen;

    RealmResults(Supplier<List<E>> query, boolean async) {
        this.query = query;
        this.awaitingLoad = async;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    /**
     * The listener is told after each transaction that changes the results (their rows or any
     * value reachable from them). Results from an async query also tell it once they have loaded.
     * Listeners run on the main thread.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (Realm.LOCK) {
            listeners.add(listener);
            lastSeen = snapshot();
        }
        Realm.watch(this);
        if (awaitingLoad) {
            awaitingLoad = false;
            Realm.deliver(this::fire, true);
        }
    }

    public void removeChangeListeners() {
        synchronized (Realm.LOCK) {
            listeners.clear();
        }
        Realm.unwatch(this);
    }

    /** Deletes every object in the results; true when there was any. */
    public boolean deleteAllFromRealm() {
        List<E> all = rows();
        Realm.delete(all);
        return !all.isEmpty();
    }

    private List<E> rows() {
        synchronized (Realm.LOCK) {
            if (evaluatedAt != Realm.version) {
                rows = query.get();
                evaluatedAt = Realm.version;
            }
            return rows;
        }
    }

    /** Whether the results differ from what the listeners last saw. Called with the lock held. */
    boolean changed() {
        List<Object> now = snapshot();
        if (now.equals(lastSeen)) {
            return false;
        }
        lastSeen = now;
        return true;
    }

    void fire() {
        List<RealmChangeListener<RealmResults<E>>> current;
        synchronized (Realm.LOCK) {
            current = new ArrayList<>(listeners);
        }
        for (RealmChangeListener<RealmResults<E>> listener : current) {
            listener.onChange(this);
        }
    }

    /** The rows and every value reachable from them; objects stand for themselves (identity). */
    private List<Object> snapshot() {
        List<Object> out = new ArrayList<>();
        Map<Object, Boolean> seen = new IdentityHashMap<>();
        for (E row : rows()) {
            collect(row, seen, out);
        }
        return out;
    }

    private static void collect(Object value, Map<Object, Boolean> seen, List<Object> out) {
        out.add(value instanceof RealmList ? LIST : value);
        if (value instanceof RealmList) {
            for (Object item : (RealmList<?>) value) {
                collect(item, seen, out);
            }
            out.add(END);
        } else if (value instanceof RealmModel && seen.put(value, true) == null) {
            for (String name : Realm.fields(value.getClass()).keySet()) {
                collect(Realm.read(value, name), seen, out);
            }
        }
    }

    static <E> List<E> sorted(List<E> rows, String field1, Sort sort1, String field2, Sort sort2) {
        Comparator<E> order = by(field1, sort1);
        if (field2 != null) {
            order = order.thenComparing(by(field2, sort2));
        }
        rows.sort(order);
        return rows;
    }

    /** Nulls come first in ascending order. */
    private static <E> Comparator<E> by(String field, Sort sort) {
        Comparator<E> order = (a, b) -> Realm.compare(Realm.read(a, field), Realm.read(b, field));
        return sort == Sort.DESCENDING ? order.reversed() : order;
    }
}
