/*
 * Loads a single product when its owner reaches ON_CREATE, shows that product's URL in the view,
 * and lets the user move on to GlassPurchaseActivity with the product's id and plan id. The
 * product from the last successful response is kept in a field, and buy refuses to go on until it
 * is set. The request runs on an io thread, with the loading indicator toggled on the main thread,
 * and is tied to the view's lifecycle.
 */
package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;

import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.contract.glass.ProductContract;
import com.branetro.trgl.mvp.model.entity.glass.ProductOutputBean;
import com.branetro.trgl.mvp.ui.activity.glass.GlassPurchaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.di.scope.ActivityScope
public class GlassProductPresenter extends BasePresenter<ProductContract.Model, ProductContract.View> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    AuthStore userSession;

    // 产品明细
    private ProductOutputBean product;

    @Inject
    public GlassProductPresenter(ProductContract.Model model, ProductContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Runs when the lifecycle this presenter observes reports ON_CREATE, so the product request
     * starts once per creation without the view asking for it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        loadProduct();
    }

    //-------------------------------------------- 加载产品信息
    private void loadProduct() {
        // getProduct is called with no arguments; the injected userSession is never read in this
        // class.
        mModel.getProduct()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<ProductOutputBean>>(errorHandler) {

                    @Override
                    public void onNext(SecureResponse secureResponse) {
                        handleProductResponse(secureResponse);
                    }

                    public void handleProductResponse(SecureResponse<ProductOutputBean> response) {
                        // With code 0 the body replaces product even when it is null, and a
                        // non-null product has its URL shown; any other code shows the server's
                        // message and leaves the previous product as it was. Until a code-0
                        // response with a body arrives, product stays null and buy stops at its
                        // check.
                        if (response.getResultCode() == 0) {
                            product = response.getData();
                            if (product != null) {
                                mRootView.showUrl(product.getUrl());
                            }
                        } else {
                            mRootView.showError(response.getErrorMessage());
                        }
                    }
                });
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoading() throws Exception {
        mRootView.hideLoading();
    }


    /**
     * After super.onDestroy(), drops the four injected references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void onResume() {

    }

    //-------------------------------------------- 购买
    /**
     * Opens the purchase form for the loaded product; it reads the ids from the extras.
     */
    public void buy() {
        if (product == null) {
            mRootView.showError("产品信息加载中，请稍后重试");
            return;
        }
        // The extra keys are the lowercase strings "productid" and "planid", and the receiving
        // screen must read the same strings.
        Intent intent = new Intent(mRootView.getActivity(), GlassPurchaseActivity.class);
        intent.putExtra("productid", product.getProductid());
        intent.putExtra("planid", product.getPlanid());
        mRootView.launchActivity(intent);
    }
}
