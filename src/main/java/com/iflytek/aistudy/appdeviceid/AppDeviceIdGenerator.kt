/*
 * Fetches a device ID for the calling app from a service in another package, offering a blocking
 * callback API and a suspend API that return the result as a DeviceIdResult. Both paths follow the
 * same steps. They check the package name, bind the service with BIND_AUTO_CREATE and wait up to 5
 * seconds for the binder. They then call getDeviceId(packageName) on the remote interface, map the
 * reply to codes, and unbind in finally. The blocking path waits on a CountDownLatch, while the
 * suspend path uses suspendCancellableCoroutine inside withTimeout on Dispatchers.IO. Codes used
 * here are "1005" for a bad caller or package name, "1002" for a bind failure or timeout and
 * "1003" for a failed call or empty reply, with the service's own codes passed through.
 */
package com.iflytek.aistudy.appdeviceid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 获取设备ID的工具类
 */
object AppDeviceIdGenerator {

    /**
     * 日志实现，默认 DefaultAppDeviceIdLogger
     */
    @Volatile
    private var logger: IAppDeviceIdLogger = DefaultAppDeviceIdLogger()

    /**
     * Pairs the remote interface with the connection the caller must unbind. When connection is
     * null, there is nothing left to unbind because the failing path already did it. A null remote
     * with a non-null connection means the service disconnected or the binder could not be
     * converted.
     */
    private data class ServiceConnectionResult(
        val remote: IAppDeviceIdService?,
        val connection: ServiceConnection?
    )

    /**
     * 获取设备ID
     *
     * 注意：此方法为阻塞调用，请勿在主线程调用，否则可能导致 ANR。
     * 建议在子线程或协程中调用，并确保在回调中更新 UI。
     *
     * @param context 应用上下文
     * @param callback 结果回调，在调用线程上执行
     */
    fun getDeviceId(context: Context, callback: DeviceIdCallback) {
        // 主线程校验，防止ANR
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Looper.myLooper() is null on plain worker threads, so only the main thread is
            // rejected here.
            logger.e("AppDeviceIdGenerator", "禁止在主线程调用 getDeviceId，会导致 ANR！")
            callback.onError("1005", "禁止在主线程调用，需在子线程执行")
            return
        }

        val packageName = getValidPackageName(context)
        if (packageName == null) {
            callback.onError("1005", "包名为空")
            return
        }

        // Declared outside the try so that finally can unbind whatever connection bindService
        // handed back.
        var deviceConnection: ServiceConnection? = null

        try {
            // Blocks this thread for up to 5 seconds while waiting for onServiceConnected or
            // onServiceDisconnected.
            val connectionResult = bindService(context, 5)
            val service = connectionResult.remote
            deviceConnection = connectionResult.connection

            // The remote is null after a timeout, a failed bind, an interrupt, a disconnect or a
            // failed conversion, and all of these are reported as "1002".
            if (service == null) {
                logger.w("AppDeviceIdGenerator", "连接服务失败或超时")
                callback.onError("1002", "连接服务失败或超时")
                return
            }

            // The remote call runs on the calling thread, and any exception it throws ends up in
            // the catch as "1003".
            val result = service.getDeviceId(packageName)
            dispatchResult(result, callback)

        } catch (e: Exception) {
            logger.e("AppDeviceIdGenerator", "获取设备ID失败（包名：$packageName）", e)
            callback.onError("1003", "获取设备ID失败: ${e.message}")
        } finally {
            unbindServiceSafely(context, deviceConnection)
        }
    }

    /**
     * 异步获取设备id
     *
     * @param context 应用上下文
     * @return DeviceIdResult 返回对象
     */
    suspend fun getDeviceId(context: Context): DeviceIdResult = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, so unlike the blocking overload it needs no main-thread
        // check.
        val packageName = getValidPackageName(context)
            ?: return@withContext DeviceIdResult("1005", "", "包名为空")

        // A null here means the bind failed, timed out or threw, and in each of those cases the
        // connection has already been unbound.
        val connectionResult = bindServiceWithErrorHandling(context, packageName)
            ?: return@withContext DeviceIdResult("1002", "", "连接服务失败或超时")

        val service = connectionResult.remote
        val serviceConnection = connectionResult.connection

        try {
            // The bind succeeded, but the service disconnected first or its binder could not be
            // converted, so finally still unbinds.
            if (service == null) {
                return@withContext DeviceIdResult("1002", "", "连接服务失败或超时")
            }

            val result = service.getDeviceId(packageName)
            // Becomes the value of withContext, and the finally block only unbinds without
            // changing it.
            normalizeResult(result)

        } catch (e: Exception) {
            logger.e("AppDeviceIdGenerator", "获取设备ID失败（包名：$packageName）", e)
            DeviceIdResult("1003", "", "获取设备ID失败: ${e.message ?: "未知异常"}")
        } finally {
            unbindServiceSafely(context, serviceConnection)
        }
    }
    /**
     * 创建绑定服务的Intent
     */
    private fun createBindIntent(): Intent {
        // The action, package and explicit component together pin the bind to one service class in
        // one package.
        return Intent("com.iflytek.aistudy.appdeviceid.ACTION_APP_DEVICE_ID_SERVICE").apply {
            setPackage("com.iflytek.ebg.aistudy.mdm")
            component = ComponentName(
                "com.iflytek.ebg.aistudy.mdm",
                "com.iflytek.ebg.aistudy.mdm.service.UniversalTransferService"
            )
        }
    }

    /**
     * 安全地绑定服务，捕获所有可能的异常
     * 
     * @param context 应用上下文
     * @param connection 服务连接对象
     * @return true 如果绑定成功，false 如果绑定失败
     */
    private fun bindServiceSafely(
        context: Context,
        connection: ServiceConnection
    ): Boolean {
        // Any throwable from bindService, such as a SecurityException, is logged and turned into
        // false.
        return runCatching {
            context.bindService(
                createBindIntent(),
                connection,
                Context.BIND_AUTO_CREATE
            )
        }.onFailure { e ->
            logger.e("AppDeviceIdGenerator", "bindService error", e)
        }.getOrDefault(false)
    }

    /**
     * The remote field is written on the callback thread and read after await, and the latch's
     * countDown/await pairing makes that write visible to the waiting thread.
     */
    private fun bindService(context: Context, timeoutSeconds: Long): ServiceConnectionResult {
        var remote: IAppDeviceIdService? = null
        val countDownLatch = CountDownLatch(1)

        val connection = createBlockingServiceConnection(
            onBind = { binder ->
                remote = asRemoteService(binder)
            },
            onFinish = { countDownLatch.countDown() }
        )

        // Even when the bind returns false, the connection is unbound and the latch is released
        // before returning an empty result.
        if (!bindServiceSafely(context, connection)) {
            logger.e("AppDeviceIdGenerator", "bindService failed")
            unbindServiceSafely(context, connection)
            countDownLatch.countDown()
            return ServiceConnectionResult(null, null)
        }

        return try {
            // Returns false if neither callback fires within timeoutSeconds, which is 5 when
            // called from getDeviceId.
            if (!countDownLatch.await(timeoutSeconds, TimeUnit.SECONDS)) {
                logger.w("AppDeviceIdGenerator", "等待连接超时")
                unbindServiceSafely(context, connection)
                ServiceConnectionResult(null, null)
            } else {
                // The remote may still be null here after a disconnect or a failed conversion, and
                // the connection is returned so the caller unbinds it.
                ServiceConnectionResult(remote, connection)
            }
        } catch (e: InterruptedException) {
            logger.e("AppDeviceIdGenerator", "等待连接被中断", e)
            unbindServiceSafely(context, connection)
            ServiceConnectionResult(null, null)
        }
    }

    /**
     * 使用协程方式异步绑定服务，并获取远程服务接口返回给调用方
     *
     * @param context 应用上下文
     * @param timeoutSeconds 等待绑定的超时时间（秒）
     * @return ServiceConnectionResult 绑定成功或失败
     */
    private suspend fun bindServiceSuspend(
        context: Context,
        timeoutSeconds: Long
    ): ServiceConnectionResult = withTimeout(timeoutSeconds * 1000) {
        // A timeout of 5 seconds becomes 5000 ms for withTimeout, which cancels this continuation
        // when it expires.
        suspendCancellableCoroutine { cont ->
            val isResumed = AtomicBoolean(false)
            lateinit var connection: ServiceConnection

            // The callback can fire more than once, for example a connect followed by a
            // disconnect, so isResumed lets only the first result resume the coroutine.
            connection = createSuspendServiceConnection { result ->
                if (!isResumed.getAndSet(true) && !cont.isCompleted) {
                    cont.resume(result)
                }
            }

            val bound = bindServiceSafely(context, connection)

            if (!bound) {
                logger.e("AppDeviceIdGenerator", "bindService failed")
                unbindServiceSafely(context, connection)
                // Uses the same guard as the callback so that a late callback cannot resume the
                // coroutine a second time.
                if (!isResumed.getAndSet(true) && !cont.isCompleted) {
                    cont.resume(ServiceConnectionResult(null, null))
                }
            } else {
                // 协程被取消时也要解绑
                cont.invokeOnCancellation {
                    // Registered only after a successful bind; a failed bind is unbound above.
                    // A timeout cancels the coroutine and lands here.
                    logger.d("AppDeviceIdGenerator", "协程取消或超时，解绑服务")
                    // After a normal resume, the caller's finally unbinds instead, and a second
                    // unbind only logs because unbindServiceSafely catches the error.
                    unbindServiceSafely(context, connection)
                }
            }
        }
    }

    /**
     * 带错误处理的绑定服务方法
     * 
     * @param context 应用上下文
     * @param packageName 包名
     * @return ServiceConnectionResult 如果绑定成功，返回远程服务接口和服务连接
     *         null 如果绑定失败或超时
     */
    private suspend fun bindServiceWithErrorHandling(context: Context, packageName: String): ServiceConnectionResult? {
        return try {
            // Five seconds is the bind timeout, the same value the blocking path uses.
            bindServiceSuspend(context, 5)
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is caught before the general Exception, so a timeout is
            // logged as a warning and not as an error.
            logger.w("AppDeviceIdGenerator", "绑定服务超时（包名：$packageName）")
            null
        } catch (e: Exception) {
            logger.e("AppDeviceIdGenerator", "绑定服务异常（包名：$packageName）", e)
            null
        }
    }

    /**
     * 创建服务连接对象，用于阻塞方式获取服务
     * 
     * @param onBind 服务绑定成功的回调，接收 IBinder 参数
     * @param onFinish 服务连接完成的回调（无论成功或失败都会调用）
     * @return ServiceConnection 服务连接对象
     */
    private fun createBlockingServiceConnection(
        onBind: (IBinder?) -> Unit,
        onFinish: () -> Unit
    ): ServiceConnection {
        // Each callback calls onFinish once, so the latch is released whether the bind succeeds,
        // the conversion throws or the service disconnects.
        return object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                logger.d("AppDeviceIdGenerator", "onServiceConnected, name: $name")
                runCatching {
                    onBind(binder)
                    onFinish()
                }.onFailure { e ->
                    logger.e("AppDeviceIdGenerator", "连接服务失败", e)
                    // Releases the latch even when onBind throws, so the waiting thread does not
                    // sit out the full timeout.
                    onFinish()
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                logger.w("AppDeviceIdGenerator", "onServiceDisconnected, name: $name")
                // Releasing the latch on disconnect returns control at once, with remote still
                // holding whatever was set before, possibly null.
                onFinish()
            }
        }
    }

    /**
     * 创建服务连接对象，用于协程方式获取服务
     * 
     * @param callback 服务连接完成的回调，接收 ServiceConnectionResult 参数
     * @return ServiceConnection 服务连接对象
     */
    private fun createSuspendServiceConnection(
        callback: (ServiceConnectionResult) -> Unit
    ): ServiceConnection {
        return object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                logger.d("AppDeviceIdGenerator", "onServiceConnected, name: $name")
                // A null binder or a failed conversion yields a null service, which callers treat
                // as a connection failure.
                val service = asRemoteService(binder)
                callback(ServiceConnectionResult(service, this))
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                logger.w("AppDeviceIdGenerator", "onServiceDisconnected, name: $name")
                // Keeps this connection in the result so the caller can still unbind it after the
                // disconnect.
                callback(ServiceConnectionResult(null, this))
            }
        }
    }

    /**
     * 处理同步获取设备ID的结果，通过回调返回给调用方
     *
     * @param result 服务返回的结果，可能为 null
     * @param callback 结果回调，成功时返回 deviceId，失败时返回错误码和错误信息
     */
    private fun dispatchResult(result: DeviceIdResult?, callback: DeviceIdCallback) {
        // For example, code "1000" with data "abc" gives onSuccess("abc"), while code "1000" with
        // data "" gives onError("1003", …). Any other code, such as "1004" with message m, is
        // passed through as onError("1004", m).
        when {
            result == null -> callback.onError("1003", "服务返回结果为空")
            result.code == "1000" && result.data.isNotEmpty() -> callback.onSuccess(result.data)
            result.code == "1000" -> callback.onError("1003", "返回的设备ID为空")
            else -> callback.onError(result.code, result.message)
        }
    }

    /**
     * 规范化设备ID获取结果
     * 
     * @param result 原始结果，可能为 null 或空 data
     * @return DeviceIdResult 规范化后的结果
     *         - 如果 result 为 null，返回错误码 "1003"
     *         - 如果 code 为 "1000" 但 data 为空，返回错误码 "1003"
     *         - 否则返回原始 result
     */
    private fun normalizeResult(result: DeviceIdResult?): DeviceIdResult {
        // Follows the same rules as dispatchResult but returns a value, so a success result or a
        // non-"1000" result comes back unchanged.
        return when {
            result == null -> DeviceIdResult("1003", "", "服务返回结果为空")
            result.code == "1000" && result.data.isEmpty() -> DeviceIdResult("1003", "", "返回的设备ID为空")
            else -> result
        }
    }

    /**
     * 将 IBinder 转换为 IAppDeviceIdService 接口
     * 
     * @param binder 服务绑定的 IBinder 对象
     * @return IAppDeviceIdService 接口实例
     */
    private fun asRemoteService(binder: IBinder?): IAppDeviceIdService? {
        // asInterface returns null for a null binder, and any throwable during conversion is
        // logged and mapped to null.
        return runCatching { IAppDeviceIdService.Stub.asInterface(binder) }
            .onFailure { e -> logger.e("AppDeviceIdGenerator", "转换 IAppDeviceIdService 失败", e) }
            .getOrNull()
    }

    /**
     * 安全地解绑服务，捕获所有可能的异常
     * 
     * @param context 应用上下文
     * @param connection 服务连接对象
     */
    private fun unbindServiceSafely(context: Context, connection: ServiceConnection?) {
        // A null connection comes from the failing bind paths, which have already unbound.
        if (connection == null) return
        // Unbinding a connection that is not registered, for example a second unbind, throws, and
        // that error is only logged here.
        runCatching {
            context.unbindService(connection)
            logger.d("AppDeviceIdGenerator", "unbindService success")
        }.onFailure { e ->
            logger.e("AppDeviceIdGenerator", "unbindService error", e)
        }
    }

    /**
     * 获取有效的包名
     * 
     * @param context 应用上下文
     * @return 包名字符串，如果包名为空或 null 则返回 null
     */
    private fun getValidPackageName(context: Context): String? {
        // isNullOrEmpty also covers a null returned through the platform type, so both null and ""
        // are logged and mapped to null.
        return context.packageName.takeIf { !it.isNullOrEmpty() } ?: run {
            logger.e("AppDeviceIdGenerator", "包名为空或null")
            null
        }
    }
}
