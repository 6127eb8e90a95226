// Stand-in for MVPArms (com.jess.arms): Cache, only the members this app calls.
package com.jess.arms.integration.cache;

import android.support.annotation.Nullable;

/**
 * An in-memory key/value store.
 */
public interface Cache<K, V> {

    @Nullable
    V get(K key);

    /**
     * @return the value the key had before, or null
     */
    @Nullable
    V put(K key, V value);

    /**
     * @return the removed value, or null
     */
    @Nullable
    V remove(K key);

    boolean containsKey(K key);
}
