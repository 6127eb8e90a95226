/*
 * Serves as the permission-access contract's model without any request methods. It only holds the
 * injected Gson and Application and clears them, after the base model's own cleanup, in onDestroy.
 */
package com.branetro.trgl.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.branetro.trgl.mvp.contract.PermissionAccessContract;

import javax.inject.Inject;

@ActivityScope
public class SplashModel extends BaseModel implements PermissionAccessContract.Model {
  @Inject
  Gson gson;
  @Inject
  Application application;

  @Inject
  public SplashModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.gson = null;
    this.application = null;
  }

}
