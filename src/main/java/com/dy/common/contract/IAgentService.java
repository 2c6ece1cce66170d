package com.dy.common.contract;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter service "/main/service/vip_assistant" (the app module implements it): contact with the
 * member assistant.
 */
public interface IAgentService extends IProvider {

    void memberAssistantAgent(String businessNumber, int businessType);
}
