/*
 * Retrofit endpoints for the version check and the push-receipt report. Each one POSTs a
 * url-encoded form whose only field is jsonstr, to a path relative to the Retrofit base URL.
 */
package com.branetro.trgl.mvp.model.api.service;

import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.VersionOutputBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppService {
    /**
     * APP 版本检查与更新接口
     */
    @FormUrlEncoded
    @POST("appCheckVersionPlain")
    Observable<SecureResponse<VersionOutputBean>> appCheckVersion(@Field("jsonstr") String jsonstr);

    /**
     * Unlike appCheckVersion, this returns a plain ResponseBase rather than a SecureResponse
     * wrapping a typed bean.
     */
    @FormUrlEncoded
    @POST("appPushReceived")
    Observable<ResponseBase> reportPushStatus(@Field("jsonstr") String jsonstr);
}
