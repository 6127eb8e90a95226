/*
 * Binds NewsContract.Model to NewsListModel and adds no Context or other provided objects.
 */
package com.branetro.trgl.di.module;

import com.branetro.trgl.mvp.contract.NewsContract;
import com.branetro.trgl.mvp.model.NewsListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class NewsListModule {
    @Binds
    abstract NewsContract.Model bindModel(NewsListModel model);
}
