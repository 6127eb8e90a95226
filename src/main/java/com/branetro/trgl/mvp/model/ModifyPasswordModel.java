/*
 * Sends a password change. The new password is set on a ModifyPasswordInputBean, serialized with
 * the caller's DES key and token, and posted through UserService.modifyPassword, whose Observable
 * of the bare response is returned. The injected Gson is cleared in onDestroy, so modifyPassword
 * must be called before that.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.ResultContract;
import com.branetro.trgl.mvp.model.api.service.UserService;
import com.branetro.trgl.mvp.model.entity.ModifyPasswordInputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ModifyPasswordModel extends BaseModel implements ResultContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public ModifyPasswordModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<ResponseBase> modifyPassword(String password, String desKey, String token) {
    ModifyPasswordInputBean inputBean = new ModifyPasswordInputBean();
    inputBean.setPassword(password);
    inputBean.setUsername("123");
    // Unlike ResetPasswordModel.resetPassword, this call passes the key and token, and no SMS code
    // is set.
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, desKey, token);
    return mRepositoryManager.obtainRetrofitService(UserService.class).modifyPassword(payload);
  }
}
