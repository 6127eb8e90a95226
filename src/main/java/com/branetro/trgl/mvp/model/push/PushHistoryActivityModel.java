/*
 * Builds the encrypted request for one page of push history and hands it to the MainService
 * Retrofit API, returning the response stream for a caller to subscribe to. Gson and Application
 * are field-injected after construction, so getPushMessages works only after injection has run and
 * before onDestroy clears those fields.
 */
package com.branetro.trgl.mvp.model.push;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.push.PushContract;
import com.branetro.trgl.mvp.model.api.service.MainService;
import com.branetro.trgl.mvp.model.entity.push.PushMessageOutputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class PushHistoryActivityModel extends BaseModel implements PushContract.Model{

    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public PushHistoryActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * start and count go into the page JSON, while desKey and token go to buildRequestJson with
     * the request. The Retrofit Observable is cold, so nothing is sent until it is subscribed.
     */
    @Override
    public Observable<SecureResponse<PushMessageOutputBean>> getPushMessages(String desKey,
                                                                             String token,
                                                                             int start, int count) {
        CommonRequest commonRequest = new CommonRequest();

        commonRequest.setPage(CryptoHttpUtils.buildPageJson(gson, start, count));

        return mRepositoryManager.obtainRetrofitService(MainService.class)
                .pushMessageList(CryptoHttpUtils.buildRequestJson(gson, commonRequest, null, desKey, token));
    }
}
