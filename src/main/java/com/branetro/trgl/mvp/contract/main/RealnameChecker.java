/*
 * Single-method contract that checks a menu item and reports the outcome through
 * RealnameCheckCallback.
 */
package com.branetro.trgl.mvp.contract.main;

import com.branetro.trgl.mvp.model.entity.main.MenuItemInfo;

/**
 * 实名验证器
 * **/
public interface RealnameChecker {
  void check(MenuItemInfo menuItemInfo, RealnameCheckCallback callback);
}
