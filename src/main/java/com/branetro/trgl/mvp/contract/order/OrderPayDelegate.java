package com.branetro.trgl.mvp.contract.order;

/**
 * 订单支付接口
 */

public interface OrderPayDelegate {
	/**
	 * 支付订单
	 */
	void payOrder(String orderId);
}
