/*
 * Button listener for a tip popup. On confirm, it requests several permissions at once through
 * PermissionUtil and reports one granted flag to callback; on cancel, it only closes the popup.
 * The activity, permissions and tipPopup fields are lateinit and must be set before either button
 * is pressed.
 */
package com.dy.common.util

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.dy.common.base.activity.BaseActivity
import com.dy.common.interfase.OnPopBtnListener
import com.dy.common.view.popup.TipPOP

/**
 * 多权限弹窗监听封装
 */
class MultiPermissionTipListener : OnPopBtnListener<Any?> {
    lateinit var activity: BaseActivity
    lateinit var permissions: Array<String>
    lateinit var tipPopup: TipPOP
    var callback: ((Boolean) -> Unit)? = null

    override fun onConfirm(data: Any?) {
        // Copied to locals so the result callback uses the values that were current when the
        // request was made, even if the fields are reassigned later.
        val currentActivity = activity
        val currentPermissions = permissions

        PermissionUtil.requestMultiplePermissions(
            currentActivity,
            currentPermissions,
            object : PermissionUtil.OnRequestPermission {
                override fun onPermissionResult(permissions: Array<out String>?, grantResults: IntArray?) {
                    // isGranted is true only when every requested permission was granted.
                    val isGranted = grantResults != null
                        && grantResults.isNotEmpty()
                        && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                    if (!isGranted && grantResults != null) {
                        // 被拒绝且不再提示的权限，打开设置页
                        val needSettings = grantResults.indices.any { i ->
                            val permission = permissions?.getOrNull(i) ?: currentPermissions.getOrNull(i)
                            // A denied permission that can no longer show a rationale is treated
                            // as permanently denied, and then only the settings page can grant it;
                            // one such entry is enough to open settings.
                            grantResults[i] != PackageManager.PERMISSION_GRANTED
                                && permission != null
                                && !ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, permission)
                        }
                        if (needSettings) {
                            PermissionUtil.openAppSettings(currentActivity)
                        }
                    }

                    callback?.invoke(isGranted)
                }
            }
        )

        // The popup closes right after the request is issued, before any result arrives.
        tipPopup.dismiss()
    }

    override fun cancel() {
        tipPopup.dismiss()
    }
}
