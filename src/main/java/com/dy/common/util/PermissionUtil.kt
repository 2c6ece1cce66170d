/*
 * Requests runtime permissions for a BaseActivity. For a single permission it first shows an
 * explanation popup, and confirming the popup issues the system request. Results only arrive if
 * the activity forwards them to onRequestPermissionsResult, which hands them to the one pending
 * callback held by a SoftReference. Because only one callback is stored, a new request replaces
 * any earlier one still waiting, and a callback reclaimed by the garbage collector is silently
 * dropped. When a denial can no longer show a rationale, the app settings page is opened.
 */
package com.dy.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dy.common.base.activity.BaseActivity
import com.dy.common.interfase.OnPopBtnListener
import com.dy.common.view.popup.TipPOP
import java.lang.ref.SoftReference

/**
 * Android 权限申请工具类（支持 Kotlin Lambda 回调 + SoftReference）
 */
object PermissionUtil {

    interface OnRequestPermission {
        fun onPermissionResult(permissions: Array<out String>?, grantResults: IntArray?)
    }

    /**
     * Single and multiple requests share this code, so onRequestPermissionsResult cannot tell them
     * apart.
     */
    private const val REQUEST_CODE = 20000
    private var pendingCallback: SoftReference<OnRequestPermission>? = null

    // 显示权限说明弹窗
    private fun showPermissionTip(
        activity: BaseActivity,
        tipDes: String,
        permission: String,
        callback: ((Boolean) -> Unit)?,
        unableToast: String?
    ) {
        val mPop = TipPOP(activity)
        mPop.setCancelText("取消")
        mPop.setConfirmText("确定")
        mPop.setTitleText("权限申请说明")
        mPop.setMessageText(tipDes)
        mPop.setMessageGravity(Gravity.START)
        mPop.setListener(object : OnPopBtnListener<Any?> {
                override fun onConfirm(data: Any?) {
                    // The permission may have been granted while the popup was open; in that case
                    // no system request is made.
                    if (hasPermission(activity, permission)) {
                        callback?.invoke(true)
                        mPop.dismiss()
                        return
                    }

                    requestSinglePermission(activity, permission, object : OnRequestPermission {
                        override fun onPermissionResult(permissions: Array<out String>?, grantResults: IntArray?) {
                            // Starts as true for any non-empty result; for example, [GRANTED]
                            // gives true and [DENIED] gives false.
                            var isGranted = grantResults != null && grantResults.isNotEmpty()
                            // Only the first result is checked; null or empty results count as
                            // not granted.
                            if (grantResults != null
                                && grantResults.isNotEmpty()
                                && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                                isGranted = false

                                // A denial with no rationale to show opens the settings page;
                                // otherwise the optional toast explains the refusal.
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                    openAppSettings(activity)
                                } else if (!unableToast.isNullOrEmpty()) {
                                    ToastUtils.showShortToast(unableToast)
                                }
                            }
                            callback?.invoke(isGranted)
                        }
                    })
                    // Dismissed right after the request is issued; the callback runs later, from
                    // onRequestPermissionsResult.
                    mPop.dismiss()
                }

                override fun cancel() {
                    mPop.dismiss()
                }
            })
        mPop.showPopupWindow()
    }

    // 判断是否已授予权限
    fun hasPermission(context: Context, permission: String): Boolean {
        // Before Android 6.0 permissions are granted at install time, so this check always returns
        // true on those versions.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    // 打开应用设置页
    fun openAppSettings(activity: BaseActivity) {
        try {
            // If the permission settings screen cannot be opened, it falls back to the app details
            // screen on 6.0 and later and ignores a second failure.
            AppSettings.openPermissionSettings(activity)
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    AppSettings.openAppDetailsSettings(activity)
                } catch (_: Exception) {}
            }
        }
    }


    // 统一 onRequestPermissionsResult 回调
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results with a different request code, or arriving with no pending callback, are ignored
        // and leave pendingCallback untouched.
        if (requestCode == REQUEST_CODE && pendingCallback != null) {
            val cb = pendingCallback!!.get()
            cb?.onPermissionResult(permissions, grantResults)
            // Cleared after delivery so a later result with the same code cannot reach this
            // callback again.
            pendingCallback = null
        }
    }



    // 执行单个权限申请
    fun requestSinglePermission(activity: BaseActivity, permission: String, callback: OnRequestPermission) {
        // Overwrites any earlier pending callback, which will then never receive its result.
        pendingCallback = SoftReference(callback)
        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
    }

    /**  申请权限（支持 Kotlin Lambda 回调） */
    fun requestPermission(
        activity: BaseActivity,
        permission: String,
        tipDes: String,
        unableToast: String?,
        callback: ((Boolean) -> Unit)?
    ) {
        // If the permission is already granted, the callback runs at once on the caller's thread
        // and no popup is shown.
        if (hasPermission(activity, permission)) {
            callback?.invoke(true)
            return
        }
        // The popup is built on the UI thread, so the request can be started from another thread.
        activity.runOnUiThread{
            showPermissionTip(activity, tipDes, permission, callback, unableToast)
        }
    }

    /**  申请权限（支持 Kotlin Lambda 回调） */
    fun requestPermission(
        activity: BaseActivity,
        permission: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // Uses a fixed storage-permission explanation and passes no refusal toast.
        requestPermission(activity,
            permission,
            "为了你使用上传\\保存图片、缓存音视频等服务，" +
                 "请允许知行课堂APP使用存储权限。您可以通过系统“设置”进行权限的管理。",
            null,callback
        )
    }


    // 请求多个权限
    fun requestMultiplePermissions(activity: BaseActivity, permissions: Array<String>, callback: OnRequestPermission) {
        // Uses the same single callback slot as requestSinglePermission, so a single and a
        // multiple request should not be pending at the same time.
        pendingCallback = SoftReference(callback)
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
    }
}
