/*
 * Receives WeChat login and share results in an entry activity with no layout. onCreate builds the
 * API, lets handleIntent call back into onResp, and then finishes. onResp turns each known
 * response into an EventBus event that a screen can subscribe to; responses of any other kind are
 * dropped.
 */
package com.branetro.trgl.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branetro.trgl.app.constant.SdkKeys;
import com.branetro.trgl.app.event.WxRespEvent;
import com.branetro.trgl.app.event.WxShareFinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this activity with the result of a login (SendAuth) or share request. The result
 * is posted on EventBus and the activity closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is the SDK's checkSignature flag. It is false here, while the pay
        // entry passes true.
        wxApi = WXAPIFactory.createWXAPI(this, SdkKeys.WX_APP_ID, false);
        // onResp runs inside handleIntent, before finish.
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // The app sends requests to WeChat only; WeChat sends it none to answer.
    }

    @Override
    public void onResp(BaseResp resp) {
        // Each branch posts one event. SendAuth's code and state go into WxRespEvent unchanged,
        // null included, so a subscriber must handle a missing code. A share result posts
        // WxShareFinishEvent with no result, so success and cancel look the same.
        if (resp instanceof SendAuth.Resp) {
            // 微信登录授权结果: a refused or cancelled login comes back without a code
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            EventBus.getDefault().post(new WxRespEvent(authResp.code, authResp.state));
        } else if (resp instanceof SendMessageToWX.Resp) {
            // 分享结束
            EventBus.getDefault().post(new WxShareFinishEvent());
        }
    }
}
