package com.branetro.trgl.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.ConfirmGiftOutputBean;
import com.branetro.trgl.mvp.model.entity.GiftOutputBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * View and model pair for the gift list; presenters depend only on these interfaces.
 */
public interface GiftContract {

    interface View extends IView {

        void showGiftList(List<GiftOutputBean> gifts, boolean isRefresh);

        boolean isLoading();

        void onGiftsReceived();

        Activity getActivity();
    }

    interface Model extends IModel {

        /**
         * start (items already loaded) and count (the server's count) select the next page; the
         * stream emits SecureResponse wrappers, not bare beans.
         */
        Observable<SecureResponse<GiftOutputBean>> getGiftList(String desKey, String token, int start, int count);

        Observable<SecureResponse<ConfirmGiftOutputBean>> confirmGift(String desKey, String token);
    }
}
