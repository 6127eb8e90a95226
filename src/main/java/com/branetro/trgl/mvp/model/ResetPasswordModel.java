/*
 * Implements the password reset flow. sendCode requests a verification code by username through
 * UserService.sendVerifyByUsername. resetPassword posts the username, the received code and the
 * new password through UserService.resetPassword. Both serialize with the two-argument
 * buildRequestJson, so neither call takes a DES key or token. The injected Gson is cleared in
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
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.CodeContract;
import com.branetro.trgl.mvp.model.api.service.UserService;
import com.branetro.trgl.mvp.model.entity.ModifyPasswordInputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ResetPasswordModel extends BaseModel implements CodeContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public ResetPasswordModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<ResponseBase> sendCode(String username) {
    CommonRequest request = new CommonRequest();
    // The username goes in its own field, not in the id field the phone-based sendVerifyCode
    // methods use.
    request.setUsername(username);
    String payload = CryptoHttpUtils.buildRequestJson(gson, request);
    return mRepositoryManager.obtainRetrofitService(UserService.class).sendVerifyByUsername(payload);
  }

  @Override
  public Observable<ResponseBase> resetPassword(String username, String smsCode, String password) {
    // Reuses the bean from ModifyPasswordModel, here with the SMS code added.
    ModifyPasswordInputBean rnInputBean = new ModifyPasswordInputBean();
    // No DES key or token is passed.
    rnInputBean.setUsername(username);
    rnInputBean.setPassword(password);
    rnInputBean.setSmsCode(smsCode);
    String payload = CryptoHttpUtils.buildRequestJson(gson, rnInputBean);
    return mRepositoryManager.obtainRetrofitService(UserService.class).resetPassword(payload);
  }
}
