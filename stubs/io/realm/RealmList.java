// Stand-in for Realm Java's io.realm.RealmList (1.x API): the list type of to-many model fields, an ArrayList
// (Gson builds it with the no-arg constructor). Once its owner is stored, where() queries the owner's current
// list. Iteration walks a snapshot, and contains() recognises the same row by primary key.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmList<E extends RealmModel> extends ArrayList<E> {

    /** The stored object whose field holds this list; set when the owner is copied to a Realm. */
    transient RealmObject owner;
    transient Field field;

    public E last() {
        return get(size() - 1);
    }

    @Override
    public boolean contains(Object object) {
        return stream().anyMatch(item -> Realm.sameRow(item, object));
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(this).iterator();
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        if (owner == null) {
            throw new IllegalStateException("This method is only available in managed mode");
        }
        return new RealmQuery<>(owner.realm, () -> (List<E>) Realm.read(field, owner));
    }

    /** Deletes the rows in the list from the Realm; the caller's transaction must be open. */
    public boolean deleteAllFromRealm() {
        List<E> rows = new ArrayList<>(this);
        for (E row : rows) {
            ((RealmObject) row).deleteFromRealm();
        }
        clear();
        return !rows.isEmpty();
    }
}
