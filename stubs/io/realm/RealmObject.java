// Stand-in for Realm Java's io.realm.RealmObject (1.x API), the base class of the models. Its state lives in
// transient fields, so Gson (which reflects over the models and this class) neither reads nor writes it.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public abstract class RealmObject implements RealmModel {

    /** The Realm that stores this object; null while unmanaged and after deleteFromRealm(). */
    transient Realm realm;
    @SuppressWarnings("rawtypes")
    private final transient List<RealmChangeListener> listeners = new ArrayList<>();

    /** False for an object never stored (Realm 1.x) and for a deleted one. */
    public boolean isValid() {
        return realm != null;
    }

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object is not managed by a Realm");
        }
        realm.delete(this);
    }

    @SuppressWarnings("rawtypes")
    public void addChangeListener(RealmChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListeners() {
        listeners.clear();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    void notifyListeners() {
        for (RealmChangeListener listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
