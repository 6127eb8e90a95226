/*
 * Empty JCommonService subclass; all its behavior comes from the JPush base class.
 */
package com.branetro.trgl.app.push.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
