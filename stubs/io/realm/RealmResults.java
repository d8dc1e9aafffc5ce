// Stand-in for Realm Java's io.realm.RealmResults (1.x API): live query results. size() and get(i) re-run the
// query, so later writes show; iteration walks a snapshot, so callers may change or delete rows meanwhile.
package io.realm;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    final Realm realm;
    private final Supplier<List<E>> query;

    RealmResults(Realm realm, Supplier<List<E>> query) {
        this.realm = realm;
        this.query = query;
    }

    List<E> rows() {
        return query.get();
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, this::rows);
    }

    /** Deletes the matching rows; the caller's transaction must be open. */
    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        for (E row : rows) {
            ((RealmObject) row).deleteFromRealm();
        }
        return !rows.isEmpty();
    }
}
