/*
 * Requests and releases Android audio focus for game-usage music playback and forwards focus
 * changes to an optional listener. requestFocus takes the AudioFocusRequest path on API 26 and up,
 * storing the request in focusRequest, and uses the older stream-based call below that.
 * abandonFocus releases through the matching path, so on API 26 and up it must follow requestFocus
 * on the same instance. A single change listener, created at construction, serves both paths and
 * hands each focus code to dispatchFocusChange.
 */
package com.welvotia.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * 描述：音效管理器
 */
class AudioFocusManager constructor(context: Context, listener: OnAudioManagerListener?) {
    /**
     * 音效管理对象
     */
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * 音效焦点申请对象
     */
    private var focusRequest: AudioFocusRequest? = null

    /**
     * 音效管理变化监听对象
     */
    private var focusChangeListener =  AudioManager.OnAudioFocusChangeListener { focusChange ->
        dispatchFocusChange(listener, focusChange)
    }

    /**
     * 申请音效焦点
     */
    fun requestFocus() {
        // API 26 and up use AudioFocusRequest, which can grant focus later; older versions fall
        // back to the listener-based overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            // 注册AUDIOFOCUS_GAIN焦点类型
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
            // The stored request is the same object that abandonFocus later releases.
            audioManager.requestAudioFocus(focusRequest!!)
        } else {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    /**
     * 释放音效焦点
     */
    fun abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // requestFocus must have run first on this instance; otherwise focusRequest is still
            // null and the !! assertion throws.
            audioManager.abandonAudioFocusRequest(focusRequest!!)
        } else {
            // On older versions the system matches the release to the request by this same
            // listener instance.
            audioManager.abandonAudioFocus(focusChangeListener)
        }
    }

    /**
     * 音频焦点监听器
     */
    interface OnAudioManagerListener {
        /**
         * 音频获得焦点时回调
         */
        fun onAudioFocusGain()

        /**
         * 其他应用获得焦点时，AudioFocus 会失去焦点，播放界面应显示暂停按钮
         */
        fun onAudioFocusLoss()

        /**
         * 其他应用暂时获得焦点时，AudioFocus 会暂时失去焦点，播放界面应显示暂停按钮
         */
        fun onAudioFocusLossTransient()

        /**
         * 其他应用需要播放短时间的音效，AudioFocus 应该降低音量播放
         */
        fun onAudioFocusLossTransientCanDuck()
    }

    /**
     * 定义回调触发
     */
    private fun dispatchFocusChange(listener: OnAudioManagerListener?, focusChange: Int) {
        // Codes other than these four, such as AUDIOFOCUS_GAIN_TRANSIENT, fall into the empty else
        // branch, and a null listener makes every branch a no-op.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> listener?.onAudioFocusGain()
            AudioManager.AUDIOFOCUS_LOSS -> listener?.onAudioFocusLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> listener?.onAudioFocusLossTransient()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> listener?.onAudioFocusLossTransientCanDuck()
            else -> {
            }
        }
    }
}
