// Stand-in for Realm Java's io.realm.RealmChangeListener: called with the changed object after a commit.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
