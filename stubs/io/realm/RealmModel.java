// Stand-in for Realm Java's io.realm.RealmModel: the marker type of objects a Realm can store.
package io.realm;

public interface RealmModel {
}
