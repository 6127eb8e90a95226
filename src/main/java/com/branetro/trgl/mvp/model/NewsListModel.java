/*
 * Fetches one page of news items for a category. The category goes in the request id, start and
 * count become a page string, and the serialized CommonRequest is posted through
 * MainService.staticHtmlList. The method takes no credentials as parameters, so it needs only the
 * injected Gson, which onDestroy clears.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.app.http.CommonRequest;
import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.app.utils.CryptoHttpUtils;
import com.branetro.trgl.mvp.contract.NewsContract;
import com.branetro.trgl.mvp.model.api.service.MainService;
import com.branetro.trgl.mvp.model.entity.main.NewsItemOutputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class NewsListModel extends BaseModel implements NewsContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public NewsListModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<SecureResponse<NewsItemOutputBean>> getNewsList
          (String category, int start, int count) {
    CommonRequest request = new CommonRequest();
    request.setId(category);
    String page = CryptoHttpUtils.buildPageJson(gson, start, count);
    // The page must be set before buildRequestJson runs, or it would be missing from the
    // serialized body.
    request.setPage(page);
    // Two-argument form: no DES key or token is sent with this list.
    String payload = CryptoHttpUtils.buildRequestJson(gson, request);
    return mRepositoryManager.obtainRetrofitService(MainService.class).staticHtmlList(payload);
  }
}
