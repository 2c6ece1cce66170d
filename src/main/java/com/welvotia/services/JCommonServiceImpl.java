/*
 * Empty subclass of JPush's JCommonService, so all behaviour comes from the superclass.
 */
package com.welvotia.services;

import cn.jpush.android.service.JCommonService;

public class JCommonServiceImpl extends JCommonService {

}
