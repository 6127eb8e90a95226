/*
 * Gathers the main screen's server calls: the banner, push registration, menu items and
 * categorized menu, real-name status, version check and QR code lookup. Each method builds a
 * CommonRequest or an entity bean, serializes it with CryptoHttpUtils.buildRequestJson and passes
 * the string to a service obtained from the repository manager, returning that service's
 * Observable. The calls differ in which credentials go along: some pass the DES key and token,
 * some only the token, and some neither. Gson and Application are field-injected and nulled in
 * onDestroy.
 */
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
    // Unlike most calls here, this one takes no parameters, and both credential arguments are
    // null.
    String payload = CryptoHttpUtils.buildRequestJson(gson, request, null, null, null);
    return mRepositoryManager.obtainRetrofitService(MainService.class).requestFirstScroll(payload);
  }

  @Override
  public Observable<ResponseBase> reportPushInfo(String desKey, String token) {
    // Reports the device's push identifiers.
    PushUtils.PushInfo pushInfo = PushUtils.buildPushInfo(application);
    // Only the three push identifiers are set on the bean; the DES key and token go to
    // buildRequestJson instead.
    MsgPushInBean inputBean = new MsgPushInBean();
    inputBean.setJgclientid(pushInfo.getJpushId());
    inputBean.setMaindeviceid(pushInfo.getRegId());
    // getManufacturer() is converted with toString before sending.
    inputBean.setPushdevicetype(pushInfo.getManufacturer().toString());
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, desKey, token);
    return mRepositoryManager.obtainRetrofitService(MainService.class).uploadToken(payload);
  }

  @Override
  public Observable<SecureResponse<MenuItemInfo>> getMenuItem(String funDomain, String desKey, String token) {
    MenuItemInfoInputBean inputBean = new MenuItemInfoInputBean();
    // The caller chooses the function domain here, whereas getCategoricalMenu fixes it.
    inputBean.setFunDomain(funDomain);
    inputBean.setPhoneType("1");
    // A "Plain" call: the app key encrypts it, so desKey is not used.
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, null, token);
    return mRepositoryManager.obtainRetrofitService(MainService.class).appFunctionList(payload);
  }

  /**
   * 获取实名状态
   */
  @Override
  public Observable<SecureResponse<RealNameStatusOutputBean>> getRealNameStatus(String desKey,
                                                                                String token) {
    // Empty request; the DES key and token are the only varying parts.
    CommonRequest request = new CommonRequest();
    // Sends the same empty request as RealNameModel.queryRealNameStatus, to the same UserService
    // endpoint.
    String payload = CryptoHttpUtils.buildRequestJson(gson, request, null, desKey, token);
    return mRepositoryManager.obtainRetrofitService(UserService.class).realNameStatus(payload);
  }

  @Override
  public Observable<SecureResponse<VersionOutputBean>> getVersion() {
    // The body is built with a fresh Gson rather than the injected field, so this call does not
    // read the field that onDestroy clears. It also uses the two-argument form, which passes no
    // key or token.
    CommonRequest payload = new CommonRequest();
    return mRepositoryManager.obtainRetrofitService(AppService.class)
            .appCheckVersion
                    (CryptoHttpUtils.buildRequestJson(new Gson(), payload));
  }

  @Override
  public Observable<SecureResponse<CategoricalMenu>> getCategoricalMenu(String desKey,
                                                                        String token) {
    // Uses the same bean type as getMenuItem, but the domain is fixed and the DES key is passed
    // along with the token.
    MenuItemInfoInputBean inputBean = new MenuItemInfoInputBean();
    inputBean.setFunDomain("1");
    inputBean.setPhoneType("1");
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, desKey, token);
    return mRepositoryManager.obtainRetrofitService(MainService.class).mePageFunctionList(payload);
  }

  @Override
  public Observable<SecureResponse<UrlOutputBean>> getUrl(String qrCode, String desKey, String token) {
    CommonRequest request = new CommonRequest();
    // The scanned QR text travels in the request's id field.
    request.setId(qrCode);
    String payload = CryptoHttpUtils.buildRequestJson(gson, request, null, desKey, token);
    return mRepositoryManager.obtainRetrofitService(MainService.class).parseQrcode(payload);
  }
}
