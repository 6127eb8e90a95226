/*
 * Gathers the main screen's server calls into one model: menu items, push reporting, app version,
 * a URL looked up from a QR code, a scroll banner, real-name status and a categorical menu. Each
 * call returns an RxJava Observable; reportPushInfo yields a bare ResponseBase while the rest
 * yield a SecureResponse of their bean. The view only exposes its Activity.
 */
package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.ResponseBase;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.RealNameStatusOutputBean;
import com.branetro.trgl.mvp.model.entity.UrlOutputBean;
import com.branetro.trgl.mvp.model.entity.VersionOutputBean;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;
import com.branetro.trgl.mvp.model.entity.main.ScrollOutputBean;
import com.branetro.trgl.mvp.model.entity.me.CategoricalMenu;

import io.reactivex.Observable;

public interface MainContract {

    interface View extends IView {

        Activity getActivity();
    }


    interface Model extends IModel {

        /**
         * funDomain is the only argument here beyond desKey and token.
         */
        Observable<SecureResponse<MenuItemInfo>> getMenuItem(String funDomain, String desKey, String token);

        Observable<ResponseBase> reportPushInfo(String desKey, String token);

        /**
         * getVersion and getScrollBanner take no DES key or token.
         */
        Observable<SecureResponse<VersionOutputBean>> getVersion();

        Observable<SecureResponse<UrlOutputBean>> getUrl(String qrCode, String desKey, String token);

        Observable<SecureResponse<ScrollOutputBean>> getScrollBanner();

        Observable<SecureResponse<RealNameStatusOutputBean>> getRealNameStatus(String desKey, String token);

        Observable<SecureResponse<CategoricalMenu>> getCategoricalMenu(String desKey, String token);

    }

}
