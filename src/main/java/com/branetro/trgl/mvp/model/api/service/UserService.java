package com.branetro.trgl.mvp.model.api.service;

import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.RealNameStatusOutputBean;
import com.branetro.trgl.mvp.model.entity.User;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Account endpoints. The verification code, password and real-name submission calls return only
 * ResponseBase, so callers check a status without a data body. register, phoneRegister, login, wxLogin
 * and wxBind all return SecureResponse of User. Every call sends its payload as one form field
 * "jsonstr", relative to the Retrofit base URL.
 */
public interface UserService {

    /**
     * APP 查询用户实名接口
     */
    @FormUrlEncoded
    @POST("appRealnameStatus")
    Observable<SecureResponse<RealNameStatusOutputBean>> realNameStatus(@Field("jsonstr") String jsonstr);

    /**
     * APP 请求验证码接口一
     */
    @FormUrlEncoded
    @POST("appVerifyCodeByUserPlain")
    Observable<ResponseBase> sendVerifyByUsername(@Field("jsonstr") String jsonstr);

    /**
     * APP 请求验证码接口二
     */
    @FormUrlEncoded
    @POST("appVerifyCodePlain")
    Observable<ResponseBase> sendVerifyByPhone(@Field("jsonstr") String jsonstr);

    /**
     * APP 密码变更接口
     */
    @FormUrlEncoded
    @POST("appModifyPassword")
    Observable<ResponseBase> modifyPassword(@Field("jsonstr") String jsonstr);

    /**
     * APP 密码重置接口
     */
    @FormUrlEncoded
    @POST("appResetPasswordPlain")
    Observable<ResponseBase> resetPassword(@Field("jsonstr") String jsonstr);

    /**
     * APP 用户实名信息登记接口
     */
    @FormUrlEncoded
    @POST("appRealname")
    Observable<ResponseBase> realName(@Field("jsonstr") String jsonstr);
    /**
     * APP 用户注册接口
     */
    @FormUrlEncoded
    @POST("appRegisterPlain")
    Observable<SecureResponse<User>> register(@Field("jsonstr") String jsonstr);

    /**
     * APP 用户手机注册接口
     */
    @FormUrlEncoded
    @POST("appPhoneRegisterPlain")
    Observable<SecureResponse<User>> phoneRegister(@Field("jsonstr") String jsonstr);

    /**
     *  APP 用户登录接口
     */
    @FormUrlEncoded
    @POST("appLogin")
    Observable<SecureResponse<User>> login(@Field("jsonstr") String jsonstr);

    /**
     *  APP 微信登录接口
     */
    @FormUrlEncoded
    @POST("appWxLogin")
    Observable<SecureResponse<User>> wxLogin(@Field("jsonstr") String jsonstr);

    /**
     *  APP 微信绑定接口
     */
    @FormUrlEncoded
    @POST("appWechatBindPlain")
    Observable<SecureResponse<User>> wxBind(@Field("jsonstr") String jsonstr);
}
