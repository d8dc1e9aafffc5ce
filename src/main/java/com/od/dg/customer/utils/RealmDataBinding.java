package com.od.dg.customer.utils;

import io.realm.RealmChangeListener;

/**
 * Lets a Realm-backed object notify its data binding when it changes.
 */
public interface RealmDataBinding
{
    /**
     * Each create() returns a new listener. It forwards the change only when the changed object
     * implements RealmDataBinding and ignores any other object.
     */
    Factory FACTORY = () -> (o) -> {
        if (o instanceof RealmDataBinding)
            ((RealmDataBinding) o).notifyChange();
    };

    interface Factory
    {
        RealmChangeListener create();
    }

    void notifyChange();
}
