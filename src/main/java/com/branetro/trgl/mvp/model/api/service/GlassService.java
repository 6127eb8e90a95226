/*
 * Retrofit endpoints for the product flow: showing product details, buying, listing orders and
 * showing a single order. Each method POSTs a url-encoded form with one jsonstr field to a path
 * relative to the base URL. Each returns an Observable of SecureResponse around its own bean, and
 * the request runs only when that Observable is subscribed.
 */
package com.branetro.trgl.mvp.model.api.service;

import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.GlassOrderDetailOutputBean;
import com.branetro.trgl.mvp.model.entity.GlassOrderItemOutputBean;
import com.branetro.trgl.mvp.model.entity.glass.ProductOutputBean;
import com.branetro.trgl.mvp.model.entity.glass.PurchaseOutBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GlassService {
    /**
     * 服务详情
     */
    @FormUrlEncoded
    @POST("appInsproductShowPlain")
    Observable<SecureResponse<ProductOutputBean>> productInfo(@Field("jsonstr") String jsonstr);

    /**
     * 确认购买
     */
    @FormUrlEncoded
    @POST("appSaveInsproductorder")
    Observable<SecureResponse<PurchaseOutBean>> purchase(@Field("jsonstr") String jsonstr);

    /**
     * 订单记录
     */
    @FormUrlEncoded
    @POST("appInsproductorderList")
    Observable<SecureResponse<GlassOrderItemOutputBean>> orderList(@Field("jsonstr") String jsonstr);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("appInsproductorderDetail")
    Observable<SecureResponse<GlassOrderDetailOutputBean>> orderDetail(@Field("jsonstr") String jsonstr);

}
