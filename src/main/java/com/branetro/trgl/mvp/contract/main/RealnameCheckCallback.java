/*
 * Callback that receives a menu item together with whether the real-name check allowed it.
 */
package com.branetro.trgl.mvp.contract.main;

import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;

/**
 * 实名验证回调
 * **/
public interface RealnameCheckCallback {
  void onChecked(MenuItemInfo menuItemInfo, boolean realnameAllowed);
}
