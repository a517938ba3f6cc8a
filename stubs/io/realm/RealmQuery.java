// Stands in for Realm's RealmQuery: filters and sorts the stored objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Fields are named as declared in the model; an unknown field reads as null. */
public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private boolean or;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return add(field, v -> Realm.same(v, value));
    }

    /** Int and Long compare as numbers, so an Integer matches a Long id. */
    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, v -> Realm.same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return add(field, v -> Realm.same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, v -> Realm.same(v, value));
    }

    /** A null never matches. */
    public RealmQuery<E> greaterThan(String field, int value) {
        return add(field, v -> v != null && Realm.compare(v, value) > 0);
    }

    /** A null never matches. */
    public RealmQuery<E> lessThanOrEqualTo(String field, int value) {
        return add(field, v -> v != null && Realm.compare(v, value) <= 0);
    }

    public RealmQuery<E> isNull(String field) {
        return add(field, v -> v == null);
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return add(field, v -> contains(values, v));
    }

    public RealmQuery<E> in(String field, Long[] values) {
        return add(field, v -> contains(values, v));
    }

    /**
     * Joins the next condition to the one just before it, which binds tighter than the AND
     * between conditions: a, b, or(), c reads as a AND (b OR c), the reading the project's
     * comment at its one use means.
     */
    public RealmQuery<E> or() {
        or = true;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this::rows, false);
    }

    /** Null when nothing matches. */
    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return rows().size();
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAllSorted(field, Sort.ASCENDING);
    }

    /** Nulls sort first in ascending order. */
    public RealmResults<E> findAllSorted(String field, Sort sort) {
        return new RealmResults<>(() -> RealmResults.sorted(rows(), field, sort, null, null), false);
    }

    /** The listeners hear of the results once they have loaded. */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this::rows, true);
    }

    public RealmResults<E> findAllSortedAsync(String field, Sort sort) {
        return new RealmResults<>(() -> RealmResults.sorted(rows(), field, sort, null, null), true);
    }

    public RealmResults<E> findAllSortedAsync(String field1, Sort sort1, String field2, Sort sort2) {
        return new RealmResults<>(() -> RealmResults.sorted(rows(), field1, sort1, field2, sort2), true);
    }

    private RealmQuery<E> add(String field, Predicate<Object> test) {
        Predicate<Object> condition = row -> test.test(Realm.read(row, field));
        int last = conditions.size() - 1;
        if (or && last >= 0) {
            conditions.set(last, conditions.get(last).or(condition));
        } else {
            conditions.add(condition);
        }
        or = false;
        return this;
    }

    private static boolean contains(Object[] values, Object value) {
        for (Object candidate : values) {
            if (Realm.same(value, candidate)) {
                return true;
            }
        }
        return false;
    }

    private List<E> rows() {
        synchronized (Realm.LOCK) {
            List<E> rows = Realm.rows(clazz);
            for (Predicate<Object> condition : conditions) {
                rows.removeIf(row -> !condition.test(row));
            }
            return rows;
        }
    }
}
