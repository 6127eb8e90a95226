/*
 * Requests one page of glass order items. Start and count become a page string on a CommonRequest,
 * which is serialized with the caller's DES key and token and posted through
 * GlassService.orderList. The injected Gson builds both the page string and the request body and
 * is nulled in onDestroy, so getOrderItems must run before destruction.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.GlassOrderItemContract;
import com.branetro.trgl.mvp.model.api.service.GlassService;
import com.branetro.trgl.mvp.model.entity.GlassOrderItemOutputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class GlassOrderModel extends BaseModel implements GlassOrderItemContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public GlassOrderModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<SecureResponse<GlassOrderItemOutputBean>> getOrderItems(String desKey,
                                                                            String token, int start, int count) {
    CommonRequest request = new CommonRequest();
    String page = CryptoHttpUtils.buildPageJson(gson, start, count);
    // The page string must be set before serialization so that it becomes part of the request
    // body.
    request.setPage(page);
    String payload = CryptoHttpUtils.buildRequestJson(gson, request, null, desKey, token);
    return mRepositoryManager.obtainRetrofitService(GlassService.class).orderList(payload);
  }
}
