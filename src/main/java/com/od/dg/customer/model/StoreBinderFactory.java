package com.od.dg.customer.model;

import io.realm.RealmQuery;

/**
 * Hands APIManager the binder that stores a list reply for a model class.
 */
public class StoreBinderFactory {

    /**
     * Implemented by every stored model; it needs a public no-argument constructor.
     */
    public interface JogetStoreBinder {
        /**
         * results is the JSON array of the reply's rows; query is the caller's query over the old rows.
         */
        void store(String results, RealmQuery query);
    }

    public static JogetStoreBinder binderFor(Class<?> klass) throws ReflectiveOperationException {
        return (JogetStoreBinder) klass.getDeclaredConstructor().newInstance();
    }
}
