/*
 * Sets up the glass order payment screen. It builds an activity-scoped WeChat IWXAPI client and
 * Context from the View, and binds the payment Model to GlassOrderDetailModel.
 */
package com.branetro.trgl.di.module.glass;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jess.arms.di.scope.ActivityScope;
import com.branetro.trgl.app.constant.SdkKeys;
import com.branetro.trgl.mvp.contract.glass.GlassOrderPayContract;
import com.branetro.trgl.mvp.model.glass.GlassOrderDetailModel;

import dagger.Provides;
import dagger.Module;
import dagger.Binds;

/**
 * 眼镜订单支付,Glass 订单支付
 */
@Module
public abstract class GlassOrderPayModule {

    @ActivityScope
    @Provides
    static IWXAPI provideWxApi(GlassOrderPayContract.View view) {
        // The client is created with the View's activity and the app id from SdkKeys, and the
        // final true turns on the SDK's app signature check.
        return WXAPIFactory.createWXAPI(view.getActivity(), SdkKeys.WX_APP_ID, true);
    }


    @ActivityScope
    @Provides
    static Context provideContext(GlassOrderPayContract.View view) {
        return view.getActivity();
    }

    /**
     * The payment screen's Model is GlassOrderDetailModel, so its data calls go through that
     * class.
     */
    @Binds
    abstract GlassOrderPayContract.Model bindModel(GlassOrderDetailModel model);

}
