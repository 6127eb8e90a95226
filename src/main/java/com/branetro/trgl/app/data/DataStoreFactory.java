/*
 * Dagger Factory for DataStore, which has no dependencies, exposed as one shared factory instance;
 * get, create and newInstance each return a new DataStore.
 */
package com.branetro.trgl.app.data;

import dagger.internal.Factory;

public final class DataStoreFactory implements Factory<DataStore> {
    private static final DataStoreFactory INSTANCE = new DataStoreFactory();

    @Override
    public DataStore get() {
        return create();
    }

    public static DataStoreFactory getInstance() {
        return INSTANCE;
    }

    public static DataStore create() {
        return new DataStore();
    }

    public static DataStore newInstance() {
        return new DataStore();
    }
}
