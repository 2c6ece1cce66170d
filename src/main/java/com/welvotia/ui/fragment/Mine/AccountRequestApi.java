package com.welvotia.ui.fragment.Mine;

import com.blankj.utilcode.util.Utils;
import com.dy.common.util.AddCommonHeaderUtils;
import com.dy.common.util.UserSPUtils;

/**
 * The account's request setup. refresh() puts the stored user's token back on OkGo's common headers, so the
 * requests the Mine tab sends after a login, a token refresh or an account switch carry the current account.
 * With no stored user (or an empty token) the headers are left as they are.
 */
public final class AccountRequestApi {

    private AccountRequestApi() {
    }

    public static void refresh() {
        AddCommonHeaderUtils.addAuthHeaders(UserSPUtils.getInstance().getUserInfo(Utils.getApp()));
    }
}
