/*
 * Declares an RxCache provider around the menu-list request. A Reply is kept for one hour per
 * DynamicKey, and after that the passed observable is used again to fetch fresh data.
 */
package com.branetro.trgl.mvp.model.api.cache;

import com.branetro.trgl.app.http.SecureResponse;
import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;

import io.reactivex.Observable;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;
import io.rx_cache2.DynamicKey;

import java.util.concurrent.TimeUnit;

public interface MenuItemCache {
    @LifeCache(duration = 1, timeUnit = TimeUnit.HOURS)
    Observable<Reply<SecureResponse<MenuItemInfo>>> loadMenuItems(
            Observable<SecureResponse<MenuItemInfo>> observable, DynamicKey key);
}
