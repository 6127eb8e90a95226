/*
 * Keeps an in-memory map from string keys to StoreData records, each stamped with the wall-clock
 * time in milliseconds of its last put.
 */
package com.branetro.trgl.app.data;

import com.branetro.trgl.mvp.model.entity.StoreData;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@com.jess.arms.di.scope.ActivityScope
public class DataStore {
    private Map<String, StoreData> store;

    @Inject
    public DataStore() {
        store = new HashMap<>();
    }

    /**
     * Reuses an existing record for the key instead of replacing it, so a StoreData object
     * obtained earlier from get is updated in place with the new data and version. A null value is
     * stored, not removed.
     */
    public void put(String key, Object value) {
        StoreData data = store.get(key);
        if (data == null) {
            data = new StoreData();
        }

        data.setVersion(System.currentTimeMillis());
        data.setData(value);
        store.put(key, data);
    }

    /**
     * Returns null for a key never put or after clear.
     */
    public StoreData get(String key) {
        return store.get(key);
    }

    public void clear() {
        store.clear();
    }
}
