/*
 * Registers an ARouter service at "/main/service/vip_assistant" that reports a button event
 * carrying the business number and type through SYDSAgentUtils. Because init does nothing,
 * memberAssistantAgent can be called without any earlier setup.
 */
package com.welvotia.model;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dy.common.contract.IAgentService;
import com.welvotia.util.SYDSAgentUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/main/service/vip_assistant")
public class AgentServiceImpl implements IAgentService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void memberAssistantAgent(String businessNumber, int businessType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("business_from", businessType);
        params.put("business_id", businessNumber);
        SYDSAgentUtils.INSTANCE.reportWithBusinessNo("APP_zhujiao_btn_wechat", businessNumber, params);
    }
}
