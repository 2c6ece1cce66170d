/*
 * Subclasses the JPush library's JCommonService without adding any members, so it inherits all of
 * its behaviour.
 */
package com.welvotia.services;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
