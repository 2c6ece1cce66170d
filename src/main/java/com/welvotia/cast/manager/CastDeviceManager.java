/*
 * Singleton hub between the Lelink casting SDK and the app. It exposes ready-made bind, browse and
 * connect callbacks, and fans most SDK events out to the registered ICastStatusUpdate listeners.
 * Browse results are cached in devices. Every connect callback with a device stores it as
 * currentDevice and persists it as JSON in shared preferences, so loadLastDevice can restore it
 * later. The command methods forward straight to the SDK singleton, and disconnect2 depends on a
 * connect callback having set currentDevice.
 */
package com.welvotia.cast.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dy.common.util.CrashUtils;
import com.dy.common.util.ToastUtils;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.IRelevantInfoListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class CastDeviceManager {

  public static CastDeviceManager instance;

  /**
   * Listeners are called in registration order; one added twice is called twice, and
   * removeListener drops only its first occurrence.
   */
  public final List<ICastStatusUpdate> listeners = new ArrayList<>();

  public final IBindSdkListener bindListener = new IBindSdkListener() {
    // The pass-through listener is registered whether or not binding succeeded, but listeners are
    // notified only on success.
    @Override public void onBindCallback(boolean success) {
      registerPassThroughListener();
      if (success) {
        for (ICastStatusUpdate listener : listeners) {
          listener.onBindSuccess();
        }
      }
    }
  };

  public final IBrowseListener browseListener = new IBrowseListener() {
    @Override public void onBrowse(int i, List<LelinkServiceInfo> list) {
      //获取局域网内的设备状态， 返回的是 LelinkServiceInfo 实例
      switch (i) {
        // Case 1 replaces the cached list before notifying, so getDevices already returns the new
        // list inside onDevicesFound. Case 3 reports the error before notifying, cases -1 and -2
        // notify before reporting, and any other value is ignored.
        case 1:
          devices = list;
          for (ICastStatusUpdate listener : listeners) {
            listener.onDevicesFound(list);
          }
          break;
        case 2:
          for (ICastStatusUpdate listener : listeners) {
            listener.onSearchStopped();
          }
          break;
        case 3:
          CrashUtils.Companion.reportCatchedError("lebo_extra_error", "乐播投屏搜索错误", "错误码 = " +i);
          for (ICastStatusUpdate listener : listeners) {
            listener.onSearchFailed();
          }
          break;
        case -1:
        case -2:
          for (ICastStatusUpdate listener : listeners) {
            listener.onSearchError();
          }
          CrashUtils.Companion.reportCatchedError("lebo_extra_error", "乐播投屏搜索错误", "错误码 = " +i);
          break;
        default:
      }
    }
  };

  public final IConnectListener connectListener = new IConnectListener() {
    // 设备连接
    @Override public void onConnect(LelinkServiceInfo lelinkServiceInfo, int errorCode) {
      // Connect callbacks without a device are dropped entirely: nothing is saved and no listener
      // hears them.
      if (lelinkServiceInfo != null) {
        stopBrowse2();
        if (errorCode != 1 && errorCode != 3 && errorCode != 4) {
          String error = "协议:" + errorCode;
        }
        // The device is saved before listeners run, so getCurrentDevice is already up to date
        // inside their onConnect.
        saveLastDevice(lelinkServiceInfo);
        for (ICastStatusUpdate listener : listeners) {
          listener.onConnect(lelinkServiceInfo);
        }
      }
    }

    @Override public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {
      if (lelinkServiceInfo == null) return;
      // Every what value except 212001 is reported as a caught error together with extra.
      if (what != 212001) {
        CrashUtils.Companion.reportCatchedError("lebo_extra_error", "乐播投屏连接错误", "what = " +what + "      extra = " + extra);
      }
      // error stays null when what matches none of the branches below, and the toast then shows
      // the raw pair instead, for example "onDisconnect 212001/0".
      String error = null;
      if (what == 212012) {
        // 请等待对方确认后，再进行连接
        error = lelinkServiceInfo.getName() + "等待用户确认";
      } else if (what == 212000) {
        switch (extra) {
          case 212013:
            // 表示该设备拒绝了连接
            error = lelinkServiceInfo.getName() + "连接被拒绝";
            break;
          case 212014:
            // 防骚扰应答超时
            error = lelinkServiceInfo.getName() + "防骚扰响应超时";
            break;
          case 212015:
            // 连接设备已被对方加入到投屏黑名单中
            error = lelinkServiceInfo.getName() + "已被加入投屏黑名单";
            break;

          case 212018:
            // 设备不在线
            error = lelinkServiceInfo.getName() + "不在线";
            break;
          default:
            error = lelinkServiceInfo.getName() + "连接断开";
            break;
        }
      } else if (what == 212010) {
        if (extra == 212018) {
          error = lelinkServiceInfo.getName() + "不在线";
        } else {
          error = lelinkServiceInfo.getName() + "连接失败";
        }
      }
      ToastUtils.showShortToast(TextUtils.isEmpty(error) ? "onDisconnect " +what + "/" + extra : error);
      for (ICastStatusUpdate listener : listeners) {
        listener.onDisconnect(lelinkServiceInfo);
      }
    }
  };

  public final void registerPassThroughListener() {
    LelinkSourceSDK.getInstance().setPassThroughListener(new IRelevantInfoListener() {
      @Override public void onSendRelevantInfoResult(int i, String s) {

      }

      @Override public void onReverseInfoResult(int i, String s) {

      }
    });
  }

  /**
   * Lazily creates the single instance under a class lock, so concurrent first calls get the same
   * object.
   */
  public static CastDeviceManager getInstance() {
    synchronized (CastDeviceManager.class) {
      synchronized (CastDeviceManager.class) {
        if (instance == null) {
          instance = new CastDeviceManager();
        }
      }
      return instance;
    }
  }

  public void addListener(ICastStatusUpdate listener) {
    this.listeners.add(listener);
  }

  public IBindSdkListener getBindListener() {
    return bindListener;
  }

  public IBrowseListener getBrowseListener() {
    return browseListener;
  }

  public IConnectListener getConnectListener() {
    return connectListener;
  }

  public List<LelinkServiceInfo> getDevices() {
    return devices;
  }

  public LelinkServiceInfo getCurrentDevice() {
    return currentDevice;
  }

  /**
   * Returns null when nothing has been saved yet; otherwise it parses the JSON written by
   * saveLastDevice back into a LelinkServiceInfo.
   */
  @Nullable public LelinkServiceInfo loadLastDevice() {
    String json = SPUtils.getInstance().getString("last_cast_service_info", "");
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    return GsonUtils.fromJson(json, LelinkServiceInfo.class);
  }

  public void removeListener(ICastStatusUpdate listener) {
    this.listeners.remove(listener);
  }

  /**
   * Overwrites the single stored entry, so only the most recent device is remembered.
   */
  public final void saveLastDevice(LelinkServiceInfo lelinkServiceInfo) {
    currentDevice = lelinkServiceInfo;
    SPUtils.getInstance().put("last_cast_service_info", GsonUtils.toJson(lelinkServiceInfo));
  }

  /**
   * Within this class it is set only by saveLastDevice; disconnect2 does nothing while it is null.
   */
  public LelinkServiceInfo currentDevice;
  /**
   * Null until the first browse callback with case 1 arrives.
   */
  public List<LelinkServiceInfo> devices;

  /**
   * 开始搜索设备
   */
  public void startBrowse2() {
    LelinkSourceSDK.getInstance().startBrowse();
  }

  /**
   * 选择某台设备连接，并停止搜索
   */
  public void connect2(@NonNull LelinkServiceInfo lelinkServiceInfo) {
    LelinkSourceSDK.getInstance().connect(lelinkServiceInfo);
    stopBrowse2();
  }

  /**
   * 停止搜索设备
   */
  public void stopBrowse2() {
    LelinkSourceSDK.getInstance().stopBrowse();
  }

  /**
   * 通知电视端停止播放
   */
  public void stopPlay2() {
    LelinkSourceSDK.getInstance().stopPlay();
  }

  public void disconnect2() {
    if (currentDevice != null) {
      LelinkSourceSDK.getInstance().disconnect(currentDevice);
    }
  }

  /**
   * 解绑 SDK，释放资源
   */
  public void unbindSdk() {
    LelinkSourceSDK.getInstance().unBindSdk();
  }
}
