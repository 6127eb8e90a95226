/*
 * Handles sign-up. sendVerifyCode requests an SMS code for a phone number, and the two register
 * methods post a RealNameInputBean filled with the user's details plus the device's push
 * identifiers read through PushUtils. registerLegacy, marked deprecated, also sends a name and ID
 * number and calls UserService.register. phoneRegister sends a source and source id instead and
 * calls UserService.phoneRegister. In both register methods the DES key rides inside the bean and
 * buildRequestJson receives null key and token. Gson and Application are field-injected and nulled
 * in onDestroy, after which none of the methods have what they need.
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
import com.branetro.trgl.mvp.contract.RegisterContract;
import com.branetro.trgl.mvp.model.api.service.UserService;
import com.branetro.trgl.mvp.model.entity.RealNameInputBean;
import com.branetro.trgl.mvp.model.entity.User;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class RegisterModel extends BaseModel implements RegisterContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public RegisterModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  /**
   * 发送验证码
   *
   * @param phone 手机号
   */
  @Override
  public Observable<ResponseBase> sendVerifyCode(String phone) {
    CommonRequest request = new CommonRequest();
    // The phone number goes in the id field, sent without a DES key or token.
    request.setId(phone);
    // Same request shape and endpoint as RealNameModel.sendVerifyCode.
    String payload = CryptoHttpUtils.buildRequestJson(gson, request);
    return mRepositoryManager.obtainRetrofitService(UserService.class).sendVerifyByPhone(payload);
  }

  /**
   * 提交实名信息并注册
   */
  @Deprecated
  @Override
  public Observable<SecureResponse<User>> registerLegacy(String phone, String smsCode, String name,
                                               String idNumber, String password, String upUserId,
                                               String desKey) {
    RealNameInputBean rnInputBean = new RealNameInputBean();
    rnInputBean.setPhoneNo(phone);
    rnInputBean.setSmsCode(smsCode);
    rnInputBean.setName(name);
    rnInputBean.setIdNumber(idNumber);
    rnInputBean.setPassword(password);
    rnInputBean.setUpUserId(upUserId);
    rnInputBean.setOsName("android");
    rnInputBean.setDesKey(desKey);
    // Push info is read from the injected Application, so this must run before onDestroy clears
    // it.
    PushUtils.PushInfo info = PushUtils.buildPushInfo(application);
    rnInputBean.setJgclientid(info.getJpushId());
    rnInputBean.setPushdevicetype(info.getManufacturer().toString());
    rnInputBean.setMaindeviceid(info.getRegId());
    // The device id reuses the push id already sent as jgclientid rather than a separate value.
    rnInputBean.setDeviceId(info.getJpushId());
    String payload = CryptoHttpUtils.buildRequestJson(gson, rnInputBean, null, null, null);
    return mRepositoryManager.obtainRetrofitService(UserService.class).register(payload);
  }

  @Override
  public Observable<SecureResponse<User>> phoneRegister(String phone, String smsCode, String password, String upUserId, String src, String srcId, String desKey) {
    // Unlike registerLegacy, no name or ID number is set.
    RealNameInputBean rnInputBean = new RealNameInputBean();
    rnInputBean.setPhoneNo(phone);
    rnInputBean.setSmsCode(smsCode);
    rnInputBean.setPassword(password);
    rnInputBean.setUpUserId(upUserId);
    // src and srcId take the place of those fields; the device and push fields below match
    // registerLegacy exactly.
    rnInputBean.setSrc(src);
    rnInputBean.setSrcId(srcId);
    rnInputBean.setOsName("android");
    rnInputBean.setDesKey(desKey);
    PushUtils.PushInfo info = PushUtils.buildPushInfo(application);
    rnInputBean.setJgclientid(info.getJpushId());
    rnInputBean.setPushdevicetype(info.getManufacturer().toString());
    rnInputBean.setMaindeviceid(info.getRegId());
    rnInputBean.setDeviceId(info.getJpushId());
    String payload = CryptoHttpUtils.buildRequestJson(gson, rnInputBean, null, null, null);
    return mRepositoryManager.obtainRetrofitService(UserService.class).phoneRegister(payload);
  }
}
