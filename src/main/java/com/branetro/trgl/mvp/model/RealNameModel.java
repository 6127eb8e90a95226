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

/**
 * Activity-scoped model for real-name verification.
 */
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
   * @param fake 手机号
   */
  @Override
  public Observable<ResponseBase> sendVerifyCode(String fake) {
    CommonRequest request = new CommonRequest();
    // The phone number goes in the id field and is sent without encrypted or key.
    request.setId(fake);
    String payload = CryptoHttpUtils.buildRequestJson(gson, request);
    return mRepositoryManager.obtainRetrofitService(UserService.class).sendVerifyByPhone(payload);
  }

  /**
   * 提交实名信息
   */
  @Override
  public Observable<ResponseBase> submitRealName(String encrypted, String fake, String user,
                                                 String pass, String verify, String key) {
    RealNameInputBean rnInputBean = new RealNameInputBean();
    // Parameters map by position: encrypted is the phone, fake the SMS code, user the name and
    // pass the ID number. verify and key go to buildRequestJson.
    rnInputBean.setPhoneNo(encrypted);
    rnInputBean.setSmsCode(fake);
    rnInputBean.setName(user);
    rnInputBean.setIdNumber(pass);
    String payload = CryptoHttpUtils.buildRequestJson(gson, rnInputBean, null, verify, key);
    return mRepositoryManager.obtainRetrofitService(UserService.class).realName(payload);
  }

  @Override
  public Observable<SecureResponse<RealNameStatusOutputBean>> queryRealNameStatus(String encrypted, String key) {
    // Builds the same request as MainModel.getRealNameStatus, inline.
    CommonRequest inputBean = new CommonRequest();
    return mRepositoryManager.obtainRetrofitService(UserService.class).realNameStatus(
            CryptoHttpUtils.buildRequestJson(gson, inputBean,null, encrypted, key));
  }

}
