/*
 * Retrofit endpoints for listing gifts and confirming a gift. Each POSTs a url-encoded form whose
 * only field is jsonstr, and returns an Observable of SecureResponse wrapping its own output bean.
 * Through the RxJava adapter, no request is sent until that Observable is subscribed.
 */
package com.branetro.trgl.mvp.model.api.service;

import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.ConfirmGiftOutputBean;
import com.branetro.trgl.mvp.model.entity.GiftOutputBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GiftService {

    /**
     * 红包记录
     */
    @FormUrlEncoded
    @POST("appHongBaoList")
    Observable<SecureResponse<GiftOutputBean>> giftList(@Field("jsonstr") String jsonstr);

    /**
     * 红包状态确认
     */
    @FormUrlEncoded
    @POST("appConfirmHongBao")
    Observable<SecureResponse<ConfirmGiftOutputBean>> confirmGift(@Field("jsonstr") String jsonstr);
}
