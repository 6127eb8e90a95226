/*
 * Binds a WeChat identity to an existing account. A LoginInputBean is filled with the username,
 * password and union id, plus the OS name, the DES key and the push identifiers PushUtils reads
 * from the injected Application. The bean is serialized with null key and token arguments and
 * posted through UserService.wxBind, whose Observable of the user is returned. Gson and
 * Application are cleared in onDestroy.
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
import com.branetro.trgl.mvp.contract.AccountContract;
import com.branetro.trgl.mvp.model.api.service.UserService;
import com.branetro.trgl.mvp.model.entity.LoginInputBean;
import com.branetro.trgl.mvp.model.entity.User;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class WxBindModel extends BaseModel implements AccountContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public WxBindModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<SecureResponse<User>> bindAccount(String username, String password, String unionId,
                                                      String desKey) {
    LoginInputBean inputBean = new LoginInputBean();
    inputBean.setOsname("android");
    inputBean.setDeskey(desKey);
    // These device fields match LoginModel's login and wxLogin field for field.
    PushUtils.PushInfo info = PushUtils.buildPushInfo(application);
    inputBean.setJgclientid(info.getJpushId());
    inputBean.setPushdevicetype(info.getManufacturer().toString());
    inputBean.setMaindeviceid(info.getRegId());
    inputBean.setUsername(username);
    inputBean.setPassword(password);
    inputBean.setUnionId(unionId);
    String payload = CryptoHttpUtils.buildRequestJson(gson, inputBean, null, null, null);
    return mRepositoryManager.obtainRetrofitService(UserService.class).wxBind(payload);
  }
}
