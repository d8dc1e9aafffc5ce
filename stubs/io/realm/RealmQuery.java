// Stand-in for Realm Java's io.realm.RealmQuery (1.x API): conditions on the model fields named in the query,
// read by reflection, over a table, a RealmResults or a RealmList. Conditions are and-ed; or() starts an
// alternative. The results re-run the query whenever they are read.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Supplier<List<E>> source;
    /** The alternatives closed by or(), null before the first or(). */
    private Predicate<E> closed;
    private Predicate<E> current = row -> true;

    RealmQuery(Realm realm, Supplier<List<E>> source) {
        this.realm = realm;
        this.source = source;
    }

    private RealmQuery<E> condition(String field, Predicate<Object> test) {
        current = current.and(row -> test.test(Realm.get(row, field)));
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return condition(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return condition(field, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> contains(String field, String value) {
        return condition(field, v -> v instanceof String && ((String) v).contains(value));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return condition(field, Arrays.asList(values)::contains);
    }

    public RealmQuery<E> isNotNull(String field) {
        return condition(field, Objects::nonNull);
    }

    public RealmQuery<E> or() {
        closed = closed == null ? current : closed.or(current);
        current = row -> true;
        return this;
    }

    public long count() {
        return findAll().size();
    }

    public E findFirst() {
        List<E> rows = results(null).rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return results(null);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public RealmResults<E> findAllSorted(String field, Sort sort) {
        Comparator<E> order = (a, b) -> {
            Comparable x = (Comparable) Realm.get(a, field), y = (Comparable) Realm.get(b, field);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
        };
        return results(sort == Sort.DESCENDING ? order.reversed() : order);
    }

    /** The conditions are fixed here; later conditions on this query do not change the results. */
    private RealmResults<E> results(Comparator<E> order) {
        Predicate<E> match = closed == null ? current : closed.or(current);
        return new RealmResults<>(realm, () -> {
            List<E> rows = new ArrayList<>();
            for (E row : source.get()) {
                if (match.test(row)) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            return rows;
        });
    }
}
