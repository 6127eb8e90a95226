package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.app.utils.PushUtils;
import com.branetro.trgl.mvp.contract.MainContract;
import com.branetro.trgl.mvp.model.api.service.AppService;
import com.branetro.trgl.mvp.model.api.service.MainService;
import com.branetro.trgl.mvp.model.api.service.UserService;
import com.branetro.trgl.mvp.model.entity.RealNameStatusOutputBean;
import com.branetro.trgl.mvp.model.entity.UrlOutputBean;
import com.branetro.trgl.mvp.model.entity.VersionOutputBean;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfoInputBean;
import com.branetro.trgl.mvp.model.entity.main.MsgPushInBean;
import com.branetro.trgl.mvp.model.entity.main.ScrollOutputBean;
import com.branetro.trgl.mvp.model.entity.me.CategoricalMenu;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Activity-scoped model behind the main screen. Each method builds one JSON payload and returns
 * the service Observable without subscribing to it.
 */
@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public MainModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<SecureResponse<ScrollOutputBean>> getScrollBanner() {
    CommonRequest request = new CommonRequest();
    // Empty request with no extra arguments.
    String payload = CryptoHttpUtils.buildRequestJson(gson, request, null, null, null);
    return mRepositoryManager.obtainRetrofitService(MainService.class).requestFirstScroll(payload);
  }

  @Override
  public Observable<ResponseBase> reportPushInfo(String encrypted, String key) {
    // Reports the device's push identifiers along with encrypted and key.
    PushUtils.PushInfo pushInfo = PushUtils.buildPushInfo(application);
    MsgPushInBean inputBean = new MsgPushInBean();
    inputBean.setJgclientid(pushInfo.getJpushId());
    inputBean.setMaindeviceid(pushInfo.getRegId());
    inputBean.setPushdevicetype(pushInfo.getManufacturer().toString());
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, encrypted, key);
    return mRepositoryManager.obtainRetrofitService(MainService.class).uploadToken(payload);
  }

  @Override
  public Observable<SecureResponse<MenuItemInfo>> getMenuItem(String funDomain, String secureKey, String sign) {
    MenuItemInfoInputBean inputBean = new MenuItemInfoInputBean();
    inputBean.setFunDomain(funDomain);
    // Phone type is fixed to "1"; getCategoricalMenu sends the same value.
    inputBean.setPhoneType("1");
    // sign goes in the last argument position, where other callers pass key.
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, null, sign);
    return mRepositoryManager.obtainRetrofitService(MainService.class).appFunctionList(payload);
  }

  /**
   * 获取实名状态
   */
  @Override
  public Observable<SecureResponse<RealNameStatusOutputBean>> getRealNameStatus(String encrypted,
                                                                                String key) {
    // Empty request; encrypted and key are the only varying parts.
    CommonRequest exampleInputBean = new CommonRequest();
    String payload = CryptoHttpUtils.buildRequestJson(gson, exampleInputBean, null, encrypted, key);
    return mRepositoryManager.obtainRetrofitService(UserService.class).realNameStatus(payload);
  }

  @Override
  public Observable<SecureResponse<VersionOutputBean>> getVersion() {
    CommonRequest payload = new CommonRequest();
    // Uses a fresh Gson and the two-argument buildRequestJson, so this call does not depend on the
    // injected gson field.
    return mRepositoryManager.obtainRetrofitService(AppService.class)
            .appCheckVersion
                    (CryptoHttpUtils.buildRequestJson(new Gson(), payload));
  }

  @Override
  public Observable<SecureResponse<CategoricalMenu>> getCategoricalMenu(String encrypted,
                                                                        String key) {
    MenuItemInfoInputBean exampleInputBean = new MenuItemInfoInputBean();
    // The function domain is fixed to "1" here, while getMenuItem takes it from the caller.
    exampleInputBean.setFunDomain("1");
    exampleInputBean.setPhoneType("1");
    String payload = CryptoHttpUtils.buildRequestJson(gson, exampleInputBean, null, encrypted, key);
    return mRepositoryManager.obtainRetrofitService(MainService.class).mePageFunctionList(payload);
  }

  @Override
  public Observable<SecureResponse<UrlOutputBean>> getUrl(String qrcode, String encrypted, String key) {
    CommonRequest request = new CommonRequest();
    // The scanned QR text is sent as the request id.
    request.setId(qrcode);
    String payload = CryptoHttpUtils.buildRequestJson(gson, request, null, encrypted, key);
    return mRepositoryManager.obtainRetrofitService(MainService.class).parseQrcode(payload);
  }
}
