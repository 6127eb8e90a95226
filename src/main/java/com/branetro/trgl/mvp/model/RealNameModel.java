/*
 * Runs the real-name verification flow against UserService. sendVerifyCode asks for an SMS code
 * for a phone number, submitRealName sends the phone, that code, the person's name and ID number,
 * and queryRealNameStatus reads the current status. The first call sends no credentials, while the
 * other two pass the caller's DES key and token to CryptoHttpUtils.buildRequestJson. Each method
 * returns the service's Observable unchanged, and the injected Gson they all use is cleared in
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
import com.branetro.trgl.mvp.contract.RealNameContract;
import com.branetro.trgl.mvp.model.api.service.UserService;
import com.branetro.trgl.mvp.model.entity.RealNameInputBean;
import com.branetro.trgl.mvp.model.entity.RealNameStatusOutputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class RealNameModel extends BaseModel implements RealNameContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public RealNameModel(IRepositoryManager repositoryManager) {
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
    // The phone number goes in the id field and is sent without a DES key or token.
    request.setId(phone);
    String payload = CryptoHttpUtils.buildRequestJson(gson, request);
    return mRepositoryManager.obtainRetrofitService(UserService.class).sendVerifyByPhone(payload);
  }

  /**
   * 提交实名信息
   */
  @Override
  public Observable<ResponseBase> submitRealName(String phone, String smsCode, String name,
                                                 String idNumber, String desKey, String token) {
    RealNameInputBean rnInputBean = new RealNameInputBean();
    // All four fields go into one RealNameInputBean. Unlike RegisterModel's use of the same bean,
    // no password or device fields are set.
    rnInputBean.setPhoneNo(phone);
    rnInputBean.setSmsCode(smsCode);
    rnInputBean.setName(name);
    rnInputBean.setIdNumber(idNumber);
    String payload = CryptoHttpUtils.buildRequestJson(gson, rnInputBean, null, desKey, token);
    return mRepositoryManager.obtainRetrofitService(UserService.class).realName(payload);
  }

  @Override
  public Observable<SecureResponse<RealNameStatusOutputBean>> queryRealNameStatus(String desKey, String token) {
    // An empty request, so the key and token are the only inputs, matching
    // MainModel.getRealNameStatus.
    CommonRequest inputBean = new CommonRequest();
    return mRepositoryManager.obtainRetrofitService(UserService.class).realNameStatus(
            CryptoHttpUtils.buildRequestJson(gson, inputBean,null, desKey, token));
  }

}
