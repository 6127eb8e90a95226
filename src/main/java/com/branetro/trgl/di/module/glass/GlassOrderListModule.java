/*
 * Maps GlassContract.Model to GlassOrderListModel for the glass order list screen and provides
 * nothing else.
 */
package com.branetro.trgl.di.module.glass;

import com.branetro.trgl.mvp.contract.glass.GlassContract;
import com.branetro.trgl.mvp.model.glass.GlassOrderListModel;

import dagger.Binds;
import dagger.Module;

/**
 * Glass 订单列表
 */
@Module
public abstract class GlassOrderListModule {

    @Binds
    abstract GlassContract.Model bindModel(GlassOrderListModel model);

}
