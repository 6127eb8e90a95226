// Stand-in for MVPArms (com.jess.arms): IRepositoryManager, only the members this app calls.
package com.jess.arms.integration;

import android.support.annotation.NonNull;

public interface IRepositoryManager {

    /**
     * @return the Retrofit implementation of a service interface (one per interface)
     */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
