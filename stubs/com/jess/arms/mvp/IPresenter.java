// Stand-in for MVPArms (com.jess.arms): IPresenter, only the members this app calls.
package com.jess.arms.mvp;

public interface IPresenter {

    /**
     * Called once the presenter has its model and view.
     */
    void onStart();

    /**
     * Called by BaseActivity.onDestroy.
     */
    void onDestroy();
}
