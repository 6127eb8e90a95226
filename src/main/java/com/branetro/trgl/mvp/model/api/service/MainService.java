/*
 * Retrofit endpoints behind the main pages: article lists, function menus, push messages, product
 * lists, static HTML lists, topic articles, the first scroll, QR code parsing, report images and
 * push token upload. Every method POSTs a url-encoded form whose single field is jsonstr, to a
 * path relative to the Retrofit base URL, and the request runs when the returned Observable is
 * subscribed. appFunctionList returns the same SecureResponse of MenuItemInfo type that
 * MenuItemCache.loadMenuItems accepts, so its Observable can be handed to that cache.
 */
package com.branetro.trgl.mvp.model.api.service;

import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.ArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.CategoricalArticle;
import com.branetro.trgl.mvp.model.entity.TopicArticleOutputBean;
import com.branetro.trgl.mvp.model.entity.UrlOutputBean;
import com.branetro.trgl.mvp.model.entity.main.ImgRepotOutputBean;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.main.NewsItemOutputBean;
import com.branetro.trgl.mvp.model.entity.main.ScrollOutputBean;
import com.branetro.trgl.mvp.model.entity.me.CategoricalMenu;
import com.branetro.trgl.mvp.model.entity.push.PushMessageOutputBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * regularPageArticles and firstPageArticles share ArticleOutputBean but post to different paths,
 * so they can return different article sets in the same shape. appFunctionList and
 * mePageFunctionList both fetch function menus, but one yields a flat MenuItemInfo and the other a
 * CategoricalMenu. uploadToken is the only method here that returns a bare ResponseBase instead of
 * a SecureResponse, so its callers get no typed data body.
 */
public interface MainService {
    /**
     * APP 常规页面文章列表获取接口
     */
    @FormUrlEncoded
    @POST("appArticleListPlain")
    Observable<SecureResponse<ArticleOutputBean>> regularPageArticles(@Field("jsonstr") String jsonstr);

    /**
     * appFunctionSwitchListPlain全部功能菜单显示
     */
    @FormUrlEncoded
    @POST("appFunctionSwitchListPlain")
    Observable<SecureResponse<MenuItemInfo>> appFunctionList(@Field("jsonstr") String jsonstr);

    /**
     * appFunctionSwitchListNew全部功能菜单显示
     */
    @FormUrlEncoded
    @POST("appFunctionSwitchListNew")
    Observable<SecureResponse<CategoricalMenu>> mePageFunctionList(@Field("jsonstr") String jsonstr);



    /**
     * APP 推送消息列表获取接口
     */
    @FormUrlEncoded
    @POST("appPushmsgList")
    Observable<SecureResponse<PushMessageOutputBean>> pushMessageList(@Field("jsonstr") String jsonstr);

    /**
     * APP 投保清单列表获取接口
     */
    @FormUrlEncoded
    @POST("appInsproductListPlain")
    Observable<SecureResponse<CategoricalArticle>> firstPageProducts(@Field("jsonstr") String jsonstr);

    /**
     * APP 文章列表获取接口
     */
    @FormUrlEncoded
    @POST("appStaticHtmlListPlain")
    Observable<SecureResponse<NewsItemOutputBean>> staticHtmlList(@Field("jsonstr") String jsonstr);

    /**
     * APP 定制文章列表获取接口
     */
    @FormUrlEncoded
    @POST("appForUserArticleListPlain")
    Observable<SecureResponse<TopicArticleOutputBean>> topicArticleList(@Field("jsonstr") String jsonstr);

    /**
     * APP显示FirstScroll
     */
    @FormUrlEncoded
    @POST("requestFirstScrollPlain")
    Observable<SecureResponse<ScrollOutputBean>> requestFirstScroll(@Field("jsonstr") String jsonstr);

    /**
     * APP 首页文章列表获取接口
     */
    @FormUrlEncoded
    @POST("appMainPageArticlePlain")
    Observable<SecureResponse<ArticleOutputBean>> firstPageArticles(@Field("jsonstr") String jsonstr);

    /**
     * APP Qrcode二维码解析接口
     */
    @FormUrlEncoded
    @POST("parseQrcodeFromServer")
    Observable<SecureResponse<UrlOutputBean>> parseQrcode(@Field("jsonstr") String jsonstr);

    /**
     *APP 生成报告图片接口
     */
    @FormUrlEncoded
    @POST("appCreateReportImg")
    Observable<SecureResponse<ImgRepotOutputBean>> appCreateReportImg(@Field("jsonstr") String jsonstr);
    /**
     * APP 用户Push Token上传接口
     */
    @FormUrlEncoded
    @POST("appPushToken")
    Observable<ResponseBase> uploadToken(@Field("jsonstr") String jsonstr);

}
