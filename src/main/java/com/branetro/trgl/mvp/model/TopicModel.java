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

/**
 * Activity-scoped model for paged topic articles.
 */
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
  public Observable<SecureResponse<TopicArticleOutputBean>> getTopicArticles(String category, String extra, int pageIndex, int pageSize) {
    CommonRequest request = new CommonRequest();
    request.setId(category);
    String page = CryptoHttpUtils.buildPageJson(gson, pageIndex, pageSize);
    // The page must be set before the request is serialized.
    request.setPage(page);
    // extra goes in the last position, where other models pass key. The two middle arguments are
    // null.
    String payload = CryptoHttpUtils.buildRequestJson(gson, request, null, null, extra);
    return mRepositoryManager.obtainRetrofitService(MainService.class).topicArticleList(payload);
  }
}
