package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.glass.ProductContract;
import com.branetro.trgl.mvp.model.api.service.GlassService;
import com.branetro.trgl.mvp.model.entity.glass.ProductOutputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * gson, application and authManager are set by field injection after the constructor returns, so
 * the constructor must not read them.
 */
@com.jess.arms.di.scope.ActivityScope
public class GlassProductModel extends BaseModel implements ProductContract.Model {
    @Inject
    Gson gson;

    @Inject
    AuthStore authManager;

    @Inject
    Application application;

    @Inject
    public GlassProductModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SecureResponse<ProductOutputBean>> getProduct() {
        // The request body is empty; only the token differs between calls.
        CommonRequest request = new CommonRequest();
        // No DES key is passed. The token is read from authManager on each call rather
        // than supplied by the caller.
        return mRepositoryManager.obtainRetrofitService(GlassService.class).productInfo(CryptoHttpUtils.buildRequestJson(gson, request, null, null, authManager.getToken()));
    }

    // Releases the injected references together with the base model's resources
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
