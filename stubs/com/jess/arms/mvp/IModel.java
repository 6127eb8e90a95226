// Stand-in for MVPArms (com.jess.arms): IModel, only the members this app calls.
package com.jess.arms.mvp;

public interface IModel {

    /**
     * Called by the presenter when its screen is destroyed.
     */
    void onDestroy();
}
