// Stand-in for Huawei HMSAgent (com.huawei.android.hms.agent): ConnectHandler, only the members this app calls.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    /**
     * rst is HMSAgent.AgentResultCode.HMSAGENT_SUCCESS (0) when connected.
     */
    void onConnect(int rst);
}
