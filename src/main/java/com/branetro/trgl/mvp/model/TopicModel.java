/*
 * Fetches one page of articles for a topic category. The category is put in the request id, start
 * and count become a page string, and the serialized CommonRequest is posted through
 * MainService.topicArticleList. Only the token accompanies the request. The injected Gson builds
 * both the page string and the body and is cleared in onDestroy.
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
import com.branetro.trgl.mvp.contract.TopicContract;
import com.branetro.trgl.mvp.model.api.service.MainService;
import com.branetro.trgl.mvp.model.entity.TopicArticleOutputBean;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class TopicModel extends BaseModel implements TopicContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public TopicModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

  @Override
  public Observable<SecureResponse<TopicArticleOutputBean>> getTopicArticles(String category, String token, int start, int count) {
    CommonRequest request = new CommonRequest();
    request.setId(category);
    String page = CryptoHttpUtils.buildPageJson(gson, start, count);
    // The page must be set before serialization, or it would be missing from the body.
    request.setPage(page);
    // Only the token is sent; a "Plain" call is encrypted with the app key.
    String payload = CryptoHttpUtils.buildRequestJson(gson, request, null, null, token);
    return mRepositoryManager.obtainRetrofitService(MainService.class).topicArticleList(payload);
  }
}
