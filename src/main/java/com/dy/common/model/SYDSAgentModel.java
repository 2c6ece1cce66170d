/*
 * Describes one analytics event: which user triggered which event key, from which app, app
 * version, device and operating system, at what local time, plus optional business, order and
 * extension values.
 */
package com.dy.common.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The appId and osType defaults hold only after the no-arg constructor; the all-args constructor
 * overwrites every field with its arguments, including nulls.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SYDSAgentModel {

    //本条记录的唯一ID
    private Long id;
    //本条记录的用户编号
    private Long userNo;
    //本条记录的事件标识，可以是埋点ID或者图标等等可代表这个埋点含义的编号
    private String eventKey;
    //本条记录所属的应用标识
    private String appId = "1";
    //本条记录所属应用的版本号
    private String appVersion;
    //设备的类型(iPhone4/iPhone5,P9,2013211)
    private String deviceType;
    //进行操作的操作系统类型，可取值为android、ios
    private String osType = "Android";
    //进行操作的操作系统的版本号
    private String osVersion;
    //本条数据的本地时间戳
    private Long localTimestamp;
    //本修改记录的业务编号
    private String businessNo;
    //本修改记录的订单编号
    private String orderNo;
    //本修改记录的拓展字段
    private String extend;

}
