package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.mvp.contract.glass.GlassContract;

import javax.inject.Inject;

/**
 * This class declares no request methods. Its only behaviour is clearing gson and application in
 * onDestroy().
 */
@com.jess.arms.di.scope.ActivityScope
public class GlassOrderListModel extends BaseModel implements GlassContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public GlassOrderListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // Releases the injected references together with the base model's resources
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
