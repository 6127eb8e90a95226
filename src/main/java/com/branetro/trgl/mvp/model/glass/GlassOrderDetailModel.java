package com.branetro.trgl.mvp.model.glass;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.glass.GlassOrderPayContract;
import com.branetro.trgl.mvp.model.api.service.GlassService;
import com.branetro.trgl.mvp.model.api.service.OrderService;
import com.branetro.trgl.mvp.model.entity.GlassOrderDetailOutputBean;
import com.branetro.trgl.mvp.model.entity.order.PayInputBean;
import com.branetro.trgl.mvp.model.entity.order.PayOutputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Both request methods build their body with the injected Gson, which onDestroy() sets to null, so
 * requests must be issued before onDestroy() runs.
 */
@com.jess.arms.di.scope.ActivityScope
public class GlassOrderDetailModel extends BaseModel implements GlassOrderPayContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public GlassOrderDetailModel(IRepositoryManager repositoryManager) {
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
    public Observable<SecureResponse<PayOutputBean>> payOrder(String orderId, String desKey, String token) {
        // The order id goes into the request's id field.
        PayInputBean bean = new PayInputBean();
        bean.setId(orderId);
        // The pay way is fixed at "0" for every call; callers cannot choose it.
        bean.setPayWay("0");
        // The repository manager supplies the service for the given interface
        return mRepositoryManager.obtainRetrofitService(OrderService.class).appPay(CryptoHttpUtils.buildRequestJson(gson, bean, null, desKey, token));
    }

    @Override
    public Observable<SecureResponse<GlassOrderDetailOutputBean>> getOrderDetail(String desKey, String token, String orderId) {
        // Only the order id is set; every other request field keeps its default.
        CommonRequest commonRequest = new CommonRequest();
        commonRequest.setId(orderId);
        return mRepositoryManager.obtainRetrofitService(GlassService.class).orderDetail(CryptoHttpUtils.buildRequestJson(gson, commonRequest, null, desKey, token));
    }
}
