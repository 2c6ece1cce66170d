/*
 * Builds and posts the audio service's foreground notification from a custom RemoteViews layout
 * showing the lesson name, list title, cover and previous, play, next and close buttons.
 * showMusicNotification fills the layout, wires the button broadcasts and calls startForeground at
 * once with id 12541. A Glide cover load later reposts the notification under that same id through
 * NotificationManager.notify. buildNotification picks the channel-based builder on Android O and
 * above. The static sCoverTarget is shared by every call: only the newest cover load may repost,
 * and cancelNotification clears it before removing the notification.
 */
package com.welvotia.helps;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvotia.R;
import com.welvotia.activity.MainActivity;
import com.welvotia.bean.CourseLessonInfoBean;
import com.welvotia.player.audio.AudioPlayService;

/**
 * Describe: 音乐通知栏
 */
public class NotificationHelpNew {

    /**
     * Holds the Glide target of the latest showMusicNotification call. A callback whose target no
     * longer matches is dropped, and null means the notification was cancelled, so no pending load
     * may repost it.
     */
    private static SimpleTarget<Bitmap> sCoverTarget;

    /**
     * Delegates to buildNotification unchanged; the cover callback builds through this entry
     * point.
     */
    public static Notification getNotification(AudioPlayService service, PendingIntent contentIntent, RemoteViews remoteViews) {
        return buildNotification(service, contentIntent, remoteViews);
    }

    /**
     * Returns a notification built around the given RemoteViews without posting it; callers post
     * it under id 12541. On O and above the same RemoteViews serves as both the collapsed and the
     * expanded view.
     */
    public static Notification buildNotification(AudioPlayService service, PendingIntent contentIntent, RemoteViews remoteViews) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = createChannel();
            notification = new Notification.Builder(service, channel.getId())
                    .setContentText("")
                    .setSmallIcon(R.mipmap.app_icon)
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setContentIntent(contentIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setCategory(Notification.CATEGORY_PROGRESS)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setStyle(new Notification.MediaStyle())
                    .setOnlyAlertOnce(true)
                    .build();
            // The channel is registered after build because the builder only needs its id; it just
            // has to exist before the caller posts. Registering an id that already exists does not
            // change its sound, vibration or light settings, so edits in createChannel only reach
            // installs where the channel is new.
            NotificationManager notificationManager = (NotificationManager)service.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        } else {
            // Below O there is no channel, so only the collapsed custom view is set, through
            // setContent.
            notification = new Notification.Builder(service)
                    .setContentText("")
                    .setSmallIcon(R.mipmap.app_icon)
                    .setContent(remoteViews)
                    .setContentIntent(contentIntent)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .build();
        }
        return notification;
    }

    /**
     * Meant to be called again on each state change; every call builds a new RemoteViews and
     * restarts the cover load. bean must be non-null, since courseNo, name and coverUrl are read
     * from it directly.
     */
    public static void showMusicNotification(String listName, CourseLessonInfoBean bean, AudioPlayService service, boolean isPlaying) {
        Intent intent = new Intent(service, MainActivity.class);
        intent.putExtra("jump_media_play", true);
        intent.putExtra("course_no", bean.courseNo);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras, so tapping the notification opens MainActivity with the most recent
        // course_no.
        PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.item_nofify_page_new);
        remoteViews.setTextViewText(R.id.tvName, bean.name);
        remoteViews.setTextViewText(R.id.tvTitle, listName);
        // The cover is loaded asynchronously and pushed into the notification once ready
        Glide.with(service)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.course_cover_one)
                .error(R.drawable.course_cover_one)
                .load(bean.coverUrl)
                .into(sCoverTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Stale-callback check. If this method runs for lesson A and then for
                        // lesson B before A's cover arrives, sCoverTarget already points at B's
                        // target, so A's bitmap is ignored. After cancelNotification the field is
                        // null and every pending load is ignored.
                        if (sCoverTarget != this) {
                            return;
                        }
                        Notification build = getNotification(service, pendingIntent, remoteViews);
                        // Rounds the cover's corners with radius 4 before placing it in the image
                        // view.
                        remoteViews.setImageViewBitmap(R.id.image, ImageUtils.toRoundCorner(resource, 4));
                        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Posting under the foreground id 12541 replaces the notification started
                        // below instead of adding a second one.
                        notificationManager.notify(12541, build);
                    }
                });

        // Only status 1 while playing selects notify_icon3_1. For example, isPlaying true with
        // status 2, or status 1 while paused, both fall through to notify_icon3.
        if (isPlaying && bean.status == 1) {
            remoteViews.setImageViewResource(R.id.start_music, R.drawable.notify_icon3_1);
        } else {
            remoteViews.setImageViewResource(R.id.start_music, R.drawable.notify_icon3);
        }
        // Each button sends a broadcast with a bare action string, so receivers must match these
        // names exactly. The close button reuses request code 3 from start_music, but the two
        // PendingIntents stay separate because their actions differ.
        remoteViews.setOnClickPendingIntent(R.id.pre_set, PendingIntent.getBroadcast(service, 1, new Intent("pre_music"), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.next_set, PendingIntent.getBroadcast(service, 2, new Intent("next_music"), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.start_music, PendingIntent.getBroadcast(service, 3, new Intent("start_music"), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.ivClose, PendingIntent.getBroadcast(service, 3, new Intent("music_close"), PendingIntent.FLAG_UPDATE_CURRENT));


        // Posts immediately, before the cover has loaded, so the first version shows no loaded
        // cover; the cover callback then replaces it under the same id.
        Notification build = buildNotification(service, pendingIntent, remoteViews);
        service.startForeground(12541, build);
    }

    public static void cancelNotification(AudioPlayService service) {
        // Cleared first so that a cover load still in flight cannot repost the notification after
        // it is removed.
        sCoverTarget = null;
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // stopForeground(true) drops the foreground notification. cancel with the same id then
        // clears the entry even if the service was not in the foreground.
        service.stopForeground(true);
        notificationManager.cancel(12541);
    }

    /**
     * Returns a fresh channel object on each call without registering it; buildNotification passes
     * it to createNotificationChannel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createChannel() {
        String channelId = "DYW";
        String channelName = "DYWService";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelName);
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        // A null sound leaves the channel silent while the layout updates.
        channel.setSound(null, null);
        channel.enableVibration(true);
        // The pattern alternates off and on times in milliseconds: wait 100, vibrate 200, wait
        // 300, vibrate 400, and so on through the nine values.
        channel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
        channel.setShowBadge(false);
        return channel;
    }
}
