/*
 * Extends AssistantBasePOP with an agent code and type. The short constructor delegates with
 * showName false, an empty name and no share block. The full one hands the QR path, name flag,
 * name, dialog type and share block to the parent before filling content and title. onImageSaved
 * resolves an IAgentService through ARouter at /main/service/vip_assistant and passes it the
 * stored agent code and type.
 */
package com.dy.common.view.popup;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dy.common.contract.IAgentService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class VipAssistantPOP extends AssistantBasePOP{
    public String agentCode;
    public int agentType;

    public VipAssistantPOP(Context context, String qrPath, String content, String title, String agentCode, int agentType, int dialogType) {
        // Defaults: the name is not shown, the name is empty and shareBlock is null.
        this(context,qrPath,content,title,agentCode,agentType,false,"",dialogType, null);
    }

    public VipAssistantPOP(Context context, String qrPath, String content, String title, String agentCode, int agentType, boolean showName, String name, int dialogType, Function0<Unit> shareBlock) {
        super(context, qrPath, showName, name, dialogType, shareBlock);
        // contentView and titleView are inherited and must be assigned by the time super returns.
        contentView.setText(content);
        // Only the title converts literal backslash-n sequences to line breaks, and it must not be
        // null. The content is set as given.
        titleView.setText(title.replace("\\n","\n"));
        this.agentCode = agentCode;
        this.agentType = agentType;
    }

    @Override
    public void onImageSaved() {
        // The cast requires the object registered at this route to implement IAgentService.
        IAgentService agentService = (IAgentService) ARouter.getInstance().build("/main/service/vip_assistant").navigation();
        agentService.memberAssistantAgent(agentCode,agentType);

    }


}
