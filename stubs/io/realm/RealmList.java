// Stands in for Realm's RealmList: a list field of a model, holding the stored objects themselves.
package io.realm;

import io.realm.internal.LinkView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** contains and indexOf go by identity, since models keep Object's equals. */
public class RealmList<E extends RealmModel> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        items.addAll(Arrays.asList(objects));
    }

    /** Compile-only stand-in for the generated proxy; never used at run time. */
    RealmList(Class<E> clazz, LinkView linkView, BaseRealm realm) {
        throw new UnsupportedOperationException("stand-in");
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int index, E element) {
        E old = items.set(index, element);
        Realm.touch();
        return old;
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
        modCount++;
        Realm.touch();
    }

    @Override
    public E remove(int index) {
        E old = items.remove(index);
        modCount++;
        Realm.touch();
        return old;
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    /** Live results holding this list's objects in order; nulls first ascending. */
    public RealmResults<E> sort(String field, Sort sort) {
        return new RealmResults<>(() -> RealmResults.sorted(new ArrayList<>(items), field, sort, null, null), false);
    }

    public RealmResults<E> sort(String field1, Sort sort1, String field2, Sort sort2) {
        return new RealmResults<>(() -> RealmResults.sorted(new ArrayList<>(items), field1, sort1, field2, sort2), false);
    }

    /** Deletes every object in the list from the store, which also empties the list. */
    public void deleteAllFromRealm() {
        Realm.delete(new ArrayList<>(items));
        clear();
    }

    /** Compile-only stand-in for the generated proxy; never used at run time. */
    public boolean isManaged() {
        throw new UnsupportedOperationException("stand-in");
    }
}
