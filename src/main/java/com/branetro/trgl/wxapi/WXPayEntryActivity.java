/*
 * Receives WeChat payment results in an entry activity with no layout. onCreate builds the API
 * with signature checking on and hands the intent to the SDK, which calls onResp. The activity
 * then finishes. Only a PayResp becomes an event; any other response is ignored.
 */
package com.branetro.trgl.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.branetro.trgl.app.constant.SdkKeys;
import com.branetro.trgl.app.event.WxPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat starts this activity with the result of a payment. The result is posted on EventBus as a
 * WxPayEvent (code "0" means paid, ext is the extData of the pay request) and the activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkSignature is true here, unlike the login entry.
        wxApi = WXAPIFactory.createWXAPI(this, SdkKeys.WX_APP_ID, true);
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
        // errCode is turned into text, so 0 gives "0" and -2 gives "-2". extData comes back as the
        // pay request set it.
        if (resp instanceof PayResp) {
            // 微信支付结果
            EventBus.getDefault().post(new WxPayEvent(String.valueOf(resp.errCode), ((PayResp) resp).extData));
        }
    }
}
