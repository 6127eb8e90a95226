/*
 * Empty view and model pair; neither interface declares any method of its own.
 */
package com.branetro.trgl.mvp.contract.glass;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface GlassContract {

    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
