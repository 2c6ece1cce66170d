/*
 * Bound service whose every onBind call returns a new binder holding an (Int) -> Unit callback
 * slot. The shared companion connection fills that slot with a fixed no-op listener, and the
 * lifecycle methods only call through to Service.
 */
package com.welvotia.services

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder

/**
 *描述: 视频投屏Service
 */
class CastService : Service() {

	companion object {
		val listener: (Int) -> Unit = {}

		var serviceConnection: ServiceConnection = object : ServiceConnection {
			// The cast throws on a null binder or on one not of this class, such as a remote
			// proxy.
			override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
				(binder as CastService.MyBinder).onListener = listener
			}

			override fun onServiceDisconnected(name: ComponentName?) {

			}
		}
	}


	override fun onBind(intent: Intent?): IBinder {
		return MyBinder()
	}

	override fun onCreate() {
		super.onCreate()
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

		return super.onStartCommand(intent, flags, startId)
	}

	inner class MyBinder : Binder() {
		var onListener: (Int) -> Unit = {}
	}

}
