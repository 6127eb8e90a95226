package com.branetro.trgl.mvp.presenter.glass;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.b.d;
import com.jess.arms.c.j;
import com.jess.arms.http.imageloader.c;
import com.jess.arms.mvp.BasePresenter;
import com.branetro.trgl.app.data.AuthStore;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.contract.glass.ProductContract;
import com.branetro.trgl.mvp.model.entity.glass.ProductOutputBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.a_2
public class GlassProductPresenter extends BasePresenter<ProductContract.Model, ProductContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    c imageLoader;
    @Inject
    d appManager;

    @Inject
    AuthStore userSession;

    // 产品明细
    private ProductOutputBean product;

    @Inject
    public GlassProductPresenter(ProductContract.Model model, ProductContract.View2 rootView) {
        super(model, rootView);
    }

    /**
     * Runs loadProduct once, when the observed lifecycle reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        loadProduct();
    }

    //-------------------------------------------- 加载产品信息
    private void loadProduct() {
        // The request subscribes on io. The loading hook runs on the main thread because of the
        // later subscribeOn, and results arrive on the main thread.
        mModel.getProduct()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .compose(j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<SecureResponse<ProductOutputBean>>(errorHandler) {

                    @Override
                    public void onNext(SecureResponse secureResponse) {
                        handleProductResponse(secureResponse);
                    }

                    public void handleProductResponse(SecureResponse<ProductOutputBean> response) {
                        // product is overwritten with whatever data came back. A success with null
                        // data clears it and leaves the title unchanged, while a failure keeps the
                        // previous product.
                        if (response.getResultCode() == 0) {
                            product = response.getData();
                            if (product != null) {
                                mRootView.showProductTitle(product.getUrl());
                            }
                        } else {
                            mRootView.showError(response.getErrorMessage());
                        }
                    }
                });
    }

    private void showLoading(Disposable disposable) throws Exception {
        mRootView.b_();
    }

    private void hideLoading() throws Exception {
        mRootView.c();
    }


    /**
     * After super.b(), drops the four injected references.
     */
    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void onResume() {

    }
}
