/*
 * Two operations a web page hands outward: paying an order by its id and showing an image from a
 * source string.
 */
package com.branetro.trgl.mvp.contract.order;

/**
 * Web页面代理
 */
public interface WebActivityDelegate {
  void payOrder(String orderId);

  void showImgReport(String src);

}
