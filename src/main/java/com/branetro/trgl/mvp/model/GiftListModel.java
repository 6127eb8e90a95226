/*
 * Builds the two gift requests, the paged gift list and the gift confirmation. Each method fills
 * an input bean, serializes it through CryptoHttpUtils.buildRequestJson with the caller's DES key
 * and token, and hands the resulting string to GiftService. The service's Observable is returned
 * directly, so response handling is left to the caller. The Gson and Application fields are
 * injected after construction and cleared in onDestroy, so the request methods depend on being
 * called between those two points.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.GiftContract;
import com.branetro.trgl.mvp.model.api.service.GiftService;
import com.branetro.trgl.mvp.model.entity.ConfirmGiftInputBean;
import com.branetro.trgl.mvp.model.entity.ConfirmGiftOutputBean;
import com.branetro.trgl.mvp.model.entity.GiftInputBean;
import com.branetro.trgl.mvp.model.entity.GiftOutputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class GiftListModel extends BaseModel implements GiftContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public GiftListModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the injected references; a later getGiftList or confirmGift would hand a null Gson
    // to CryptoHttpUtils.
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<SecureResponse<GiftOutputBean>> getGiftList(String desKey, String token,
                                                                int start, int count) {
    GiftInputBean inputBean = new GiftInputBean();
    String page = CryptoHttpUtils.buildPageJson(gson, start, count);
    inputBean.setPage(page);
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, desKey, token);
    return mRepositoryManager.obtainRetrofitService(GiftService.class).giftList(payload);
  }

  @Override
  public Observable<SecureResponse<ConfirmGiftOutputBean>> confirmGift(String desKey,
          String token) {
    // An empty input bean is sent; only the DES key and token vary between calls.
    ConfirmGiftInputBean inputBean = new ConfirmGiftInputBean();
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, desKey, token);
    return mRepositoryManager.obtainRetrofitService(GiftService.class).confirmGift(payload);
  }
}
