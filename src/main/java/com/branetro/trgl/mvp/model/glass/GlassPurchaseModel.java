/*
 * Sends a glass purchase request. submitPurchase copies the applicant's mobile, name and car
 * number into a PurchaseInputBean and turns the plan and product ids into numbers. It then passes
 * the bean, with the caller's DES key and token, to CryptoHttpUtils.buildRequestJson for
 * GlassService.purchase. The repository manager arrives through the constructor, while gson and
 * application are injected into fields and released by onDestroy().
 */
package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.glass.PurchaseContract;
import com.branetro.trgl.mvp.model.api.service.GlassService;
import com.branetro.trgl.mvp.model.entity.glass.PurchaseInputBean;
import com.branetro.trgl.mvp.model.entity.glass.PurchaseOutBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * submitPurchase builds its body with gson, which onDestroy() sets to null, so purchases must be submitted
 * before onDestroy() runs.
 */
@com.jess.arms.di.scope.ActivityScope
public class GlassPurchaseModel extends BaseModel implements PurchaseContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * GlassPurchaseModelFactory calls this constructor and then sets the two injected fields.
     */
    @Inject
    public GlassPurchaseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // Releases the injected references together with the base model's resources
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<SecureResponse<PurchaseOutBean>> submitPurchase(String productId, String planId,
                                                                      String carNumber, String name,
                                                                      String mobile, String desKey,
                                                                      String token) {
        PurchaseInputBean bean = new PurchaseInputBean();
        bean.setApplicantmobile(mobile);
        bean.setApplicantname(name);
        bean.setCarnumber(carNumber);
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric id such as
        // "12a", and it does so before any request body is built. planId is parsed first, so a bad
        // planId is reported even when productId is also bad. The exception is thrown straight
        // from this call rather than delivered through the returned Observable.
        bean.setPlanid(Long.parseLong(planId));
        bean.setProductid(Long.parseLong(productId));
        // The request body is serialized here, at the moment submitPurchase is called, and the
        // GlassService instance comes from the repository manager.
        return mRepositoryManager.obtainRetrofitService(GlassService.class).purchase(CryptoHttpUtils.buildRequestJson(gson, bean, null, desKey, token));
    }
}
