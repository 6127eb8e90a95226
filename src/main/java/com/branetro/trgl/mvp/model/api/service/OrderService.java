/*
 * Retrofit endpoint that confirms payment for an order. It POSTs one jsonstr form field to a path
 * relative to the base URL and returns an Observable of SecureResponse wrapping PayOutputBean.
 */
package com.branetro.trgl.mvp.model.api.service;

import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.order.PayOutputBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {
    /**
     * 订单支付确认
     */
    @FormUrlEncoded
    @POST("appPayInsproductorder")
    Observable<SecureResponse<PayOutputBean>> appPay(@Field("jsonstr") String jsonstr);
}
