/*
 * Builds and posts the foreground media-control notification for the audio playback service. It
 * uses a custom RemoteViews layout whose buttons send broadcasts and whose body opens
 * MainActivity. On its first call, showNotification creates the NotificationManager and the
 * low-importance channel. It then fills the layout, starts a Glide cover load and posts the
 * notification at once; when the bitmap arrives, the same builder is posted again with the cover.
 * notificationManager and coverTarget are shared with stopNotification, which cancels the pending
 * cover load, leaves the foreground and removes the notification.
 */
package com.welvotia.helps

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welvotia.R
import com.welvotia.activity.MainActivity
import com.welvotia.bean.CourseLessonInfoBean
import com.welvotia.player.audio.AudioPlayService

@SuppressLint("CheckResult")
class MusicNotificationHelp {

    private var notificationManager: NotificationManager? = null
    /**
     * Holds the cover load still in flight, so a later show or stop can clear it before it posts
     * an outdated image.
     */
    private var coverTarget: SimpleTarget<Bitmap>? = null
    /**
     * FLAG_UPDATE_CURRENT makes repeated calls reuse a matching PendingIntent and replace its
     * extras, so the content intent carries the latest course_no.
     */
    private val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT

    companion object

    fun stopNotification(audioPlayService: AudioPlayService) {
        // Clearing the load first keeps a cover that arrives later from calling startForeground
        // again after the stop.
        Glide.with(audioPlayService).clear(coverTarget)
        coverTarget = null
        audioPlayService.stopForeground(true)
        // notificationManager is still null if showNotification never ran, and then only
        // stopForeground takes effect.
        notificationManager?.cancel(12541)
    }

    private fun createNotificationBuilder(service: AudioPlayService): Notification.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the channel created in showNotification; only this branch
            // sets MediaStyle, the category and auto-cancel.
            Notification.Builder(service, "syds")
                .setContentText("")
                .setSmallIcon(R.mipmap.app_icon)
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_PROGRESS)
                .setAutoCancel(true)
                .setOngoing(true)
                .setStyle(Notification.MediaStyle())
                .setOnlyAlertOnce(true)
        } else
            Notification.Builder(service)
                .setContentText("")
                .setSmallIcon(R.mipmap.app_icon)
                .setPriority(Notification.PRIORITY_MAX)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
    }

    /**
     * 创建广播PI
     */
    private fun createBroadcastIntent(service: AudioPlayService, action: String?,
                                      requestCode: Int, flags: Int): PendingIntent {
        // The Intent carries only the action string, so any receiver registered for that action
        // gets the click.
        return PendingIntent.getBroadcast(service, requestCode, Intent(action), flags)
    }

    /**
     * 展示通知
     */
    fun showNotification(audioPlayService: AudioPlayService, title: String?, bean: CourseLessonInfoBean?, isPlaying: Boolean) {
        if (notificationManager == null) {
            notificationManager = audioPlayService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel("syds", "申怡读书",
                    NotificationManager.IMPORTANCE_LOW)
                mChannel.description = "申怡读书通知栏音频控制器"
                mChannel.importance = NotificationManager.IMPORTANCE_LOW
                // 是否显示角标
                mChannel.setShowBadge(false)
                // A null sound keeps the frequent updates silent.
                mChannel.setSound(null, null)
                notificationManager?.createNotificationChannel(mChannel)
            }
        }
        val views = RemoteViews(audioPlayService.packageName, R.layout.item_nofify_page_new)
        views.setOnClickPendingIntent(R.id.pre_set, createBroadcastIntent(audioPlayService, "pre_music", 1, pendingIntentFlags))
        views.setOnClickPendingIntent(R.id.next_set, createBroadcastIntent(audioPlayService, "next_music", 2, pendingIntentFlags))
        views.setOnClickPendingIntent(R.id.start_music, createBroadcastIntent(audioPlayService, "start_music", 3, pendingIntentFlags))
        views.setOnClickPendingIntent(R.id.ivClose, createBroadcastIntent(audioPlayService, "music_close", 4, pendingIntentFlags))
        // run returns the last putExtra result, which is the same Intent, so intent holds the
        // Intent and not Unit.
        val intent = Intent(audioPlayService, MainActivity::class.java).run {
            putExtra("jump_media_play", true)
            putExtra("course_no", bean?.courseNo)
        }
        val contentIntent = PendingIntent.getActivity(audioPlayService, 5, intent, pendingIntentFlags)
        val builder = createNotificationBuilder(audioPlayService)
        // On O and later the view is set as both the collapsed and the expanded layout; older
        // versions use setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(views)
                .setCustomBigContentView(views)
        }else{
            builder.setContent(views)
        }
        builder.setContentIntent(contentIntent)
        // The text is set after the views are attached, which still works because build() reads
        // this shared RemoteViews object each time it is called.
        views.setTextViewText(R.id.tvName, bean?.name)
        views.setTextViewText(R.id.tvTitle, title)
        Glide.with(audioPlayService).clear(coverTarget)
        // The placeholder and error drawables are the same image; onResourceReady runs only on a
        // successful load and re-posts the builder with the rounded cover.
        coverTarget = Glide.with(audioPlayService).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.course_cover_one).error(R.drawable.course_cover_one).load(bean?.coverUrl).into(object : SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                views.setImageViewBitmap(R.id.image, ImageUtils.toRoundCorner(resource, 4F))
                audioPlayService.startForeground(12541, builder.build())
            }
        })
        // The icon choice works like this: playing with status 1 shows notify_icon3_1; playing
        // with any other status, a null bean, or paused shows notify_icon3.
        if (isPlaying) {
            if (bean?.status!=null && bean.status==1) {
                views.setImageViewResource(R.id.start_music, R.drawable.notify_icon3_1)
            } else {
                views.setImageViewResource(R.id.start_music, R.drawable.notify_icon3)
            }
        } else {
            views.setImageViewResource(R.id.start_music, R.drawable.notify_icon3)
        }
        // Posting with the same id replaces the existing notification, so this first post appears
        // before the cover callback's update.
        audioPlayService.startForeground(12541, builder.build())

    }
}
