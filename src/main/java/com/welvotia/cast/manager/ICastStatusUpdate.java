/*
 * Callbacks that CastDeviceManager sends to its registered listeners for device search, connection
 * and SDK binding, each fired from the matching SDK callback.
 */
package com.welvotia.cast.manager;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public interface ICastStatusUpdate {

  /* ====== 搜索设备 ======= */

  /**
   * 搜索设备出错
   */
  void onSearchError();

  /**
   * 搜索设备成功
   */
  void onDevicesFound(List<LelinkServiceInfo> list);

  /**
   * Fired when the browse callback delivers case 2.
   */
  void onSearchStopped();

  /**
   * 搜索设备失败
   */
  void onSearchFailed();

  /* ====== 设备连接状态 ======== */

  void onConnect(LelinkServiceInfo lelinkServiceInfo);

  void onDisconnect(LelinkServiceInfo lelinkServiceInfo);

  /* ======= 绑定设备 ======== */

  void onBindSuccess();
}
