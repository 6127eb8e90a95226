/*
 * Builds the account login and WeChat login requests. Both methods fill a LoginInputBean with the
 * same device fields: the OS name, the DES key and the push identifiers PushUtils reads from the
 * injected Application. Login then adds the username and password, while wxLogin adds the WeChat
 * code. The body is serialized with null key and token arguments and posted to UserService, whose
 * Observable of the user is returned unchanged.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.app.utils.PushUtils;
import com.branetro.trgl.mvp.contract.LoginContract;
import com.branetro.trgl.mvp.model.api.service.UserService;
import com.branetro.trgl.mvp.model.entity.LoginInputBean;
import com.branetro.trgl.mvp.model.entity.User;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public LoginModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<SecureResponse<User>> login(String username, String password,
          String desKey) {
    LoginInputBean inputBean = new LoginInputBean(username, password);
    inputBean.setOsname("android");
    // The DES key is carried inside the bean rather than passed to buildRequestJson, as the
    // token-bearing models do.
    inputBean.setDeskey(desKey);
    PushUtils.PushInfo info = PushUtils.buildPushInfo(application);
    inputBean.setJgclientid(info.getJpushId());
    // The manufacturer value is sent in its toString form.
    inputBean.setPushdevicetype(info.getManufacturer().toString());
    inputBean.setMaindeviceid(info.getRegId());
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, null, null);
    return mRepositoryManager.obtainRetrofitService(UserService.class).login(payload);
  }

  @Override
  public Observable<SecureResponse<User>> wxLogin(String code, String desKey) {
    // The no-argument constructor leaves username and password unset, so only the code identifies
    // the user.
    LoginInputBean inputBean = new LoginInputBean();
    inputBean.setOsname("android");
    inputBean.setDeskey(desKey);
    PushUtils.PushInfo info = PushUtils.buildPushInfo(application);
    inputBean.setJgclientid(info.getJpushId());
    inputBean.setPushdevicetype(info.getManufacturer().toString());
    inputBean.setMaindeviceid(info.getRegId());
    inputBean.setCode(code);
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, null, null);
    return mRepositoryManager.obtainRetrofitService(UserService.class).wxLogin(payload);
  }
}
