// Stand-in for Huawei HMSAgent (com.huawei.android.hms.agent): GetTokenHandler, only the members this app calls.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    /**
     * rst is HMSAgent.AgentResultCode.HMSAGENT_SUCCESS (0) when the request was sent; the token
     * itself comes later to the app's PushReceiver.onToken.
     */
    void onResult(int rst);
}
