/*
 * Lets order pages read the cached address and trigger refreshes by status.
 */
package com.welvotia.ui.fragment.Mine.listener;

import com.welvotia.model.home.UserAddressInfoBean;

public interface IUserAddressInfo {
    UserAddressInfoBean getAddressInfo();
    void refreshOrders(String orderStatus);
}
