/* Stand-in for the Lelink cast SDK (com.hpplay.sdk.source.api.LelinkSourceSDK), a vendor SDK that is
   not served. There is no LAN discovery here: browsing finds only the devices a test adds with
   addDevice(LelinkServiceInfo). Connect, play, pause, resume, stop, seek and volume calls are answered
   on the main looper through the listeners the app registered, as a receiving device would answer them
   (positions in seconds, one position update a second while playing; the duration is read from the
   media with MediaMetadataRetriever when it can be, else reported as 0). */
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LelinkSourceSDK {

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    // Result codes as the app reads them.
    private static final int BROWSE_FOUND = 1;
    private static final int BROWSE_STOPPED = 2;
    private static final int BROWSE_NOT_BOUND = -1;
    private static final int CONNECT_LELINK = 1;
    private static final int DISCONNECT_NORMAL = 212001;
    private static final int CONNECT_FAILED = 212010;
    private static final int DEVICE_OFFLINE = 212018;
    private static final int PLAY_ERROR = 210000;
    private static final int RECEIVER_OFFLINE = 210004;

    private Handler handler;
    private Context context;
    private String appId;
    private String appSecret;
    private boolean bound;
    private int permissionMode;
    private String permissionUserId;

    private IBindSdkListener bindListener;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener playerListener;
    private IRelevantInfoListener passThroughListener;

    private final List<LelinkServiceInfo> devices = new ArrayList<>();
    private boolean browsing;
    private LelinkServiceInfo connected;

    private CastBean media;
    private boolean playing;
    private long position;
    private long duration;
    private float volume = 0.5f;

    private final Runnable tick = this::onTick;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public synchronized LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
        return this;
    }

    public synchronized LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        this.bindListener = listener;
        return this;
    }

    public synchronized LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
        this.browseListener = listener;
        return this;
    }

    public synchronized LelinkSourceSDK setConnectListener(IConnectListener listener) {
        this.connectListener = listener;
        return this;
    }

    public synchronized LelinkSourceSDK setNewPlayListener(INewPlayerListener listener) {
        this.playerListener = listener;
        return this;
    }

    /** Who may cast without the receiver confirming (mode and user id); kept for the session. */
    public synchronized void setPermissionMode(int mode, String userId) {
        this.permissionMode = mode;
        this.permissionUserId = userId;
    }

    /** Messages a receiver sends back go here; the devices of this stand-in send none. */
    public synchronized void setPassThroughListener(IRelevantInfoListener listener) {
        this.passThroughListener = listener;
    }

    /** Binds when setSdkInitInfo gave a context, an app id and a secret; the result goes to the bind listener. */
    public synchronized void bindSdk() {
        // Binding only checks that a context, an app id and a secret are present. The real SDK
        // authenticates the app id and secret with its service, so credentials that bind here can
        // still fail to bind there.
        bound = context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret);
        final IBindSdkListener listener = bindListener;
        final boolean ok = bound;
        if (listener != null) {
            post(() -> listener.onBindCallback(ok));
        }
    }

    /** Releases the session: browsing stops, the connection and the playing media are dropped. */
    public synchronized void unBindSdk() {
        handler().removeCallbacks(tick);
        browsing = false;
        media = null;
        playing = false;
        connected = null;
        bound = false;
    }

    /** Test hook: a receiver appears on the network; a running search reports it. */
    public synchronized void addDevice(LelinkServiceInfo device) {
        if (device != null && !devices.contains(device)) {
            devices.add(device);
        }
        if (browsing) {
            reportDevices();
        }
    }

    public synchronized void startBrowse() {
        final IBrowseListener listener = browseListener;
        if (!bound) {
            if (listener != null) {
                post(() -> listener.onBrowse(BROWSE_NOT_BOUND, new ArrayList<>()));
            }
            return;
        }
        browsing = true;
        if (!devices.isEmpty()) {
            reportDevices();
        }
    }

    public synchronized void stopBrowse() {
        if (!browsing) {
            return;
        }
        browsing = false;
        final IBrowseListener listener = browseListener;
        if (listener != null) {
            post(() -> listener.onBrowse(BROWSE_STOPPED, new ArrayList<>()));
        }
    }

    /** Connects to a device that is on the network; any other device answers as offline. */
    public synchronized void connect(final LelinkServiceInfo device) {
        if (device == null) {
            return;
        }
        final IConnectListener listener = connectListener;
        if (bound && devices.contains(device)) {
            connected = device;
            if (listener != null) {
                post(() -> listener.onConnect(device, CONNECT_LELINK));
            }
        } else if (listener != null) {
            post(() -> listener.onDisconnect(device, CONNECT_FAILED, DEVICE_OFFLINE));
        }
    }

    public synchronized void disconnect(final LelinkServiceInfo device) {
        if (connected == null || !connected.equals(device)) {
            return;
        }
        handler().removeCallbacks(tick);
        media = null;
        playing = false;
        connected = null;
        final IConnectListener listener = connectListener;
        if (listener != null) {
            post(() -> listener.onDisconnect(device, DISCONNECT_NORMAL, 0));
        }
    }

    public synchronized void startPlayMedia(LelinkPlayerInfo playerInfo) {
        // Only the url of playerInfo is used here and its type and loopMode are ignored, whereas
        // the SDK passes them on to the receiver.
        play(connected, playerInfo == null ? null : playerInfo.url);
    }

    public synchronized void startPlayMediaImmed(LelinkServiceInfo device, String url, int mediaType, boolean screenCode) {
        // mediaType and screenCode are ignored, so the url plays just as it would through
        // startPlayMedia; the SDK tells the receiver the media type instead.
        play(device, url);
    }

    public synchronized void pause() {
        if (media == null || !playing) {
            return;
        }
        playing = false;
        handler().removeCallbacks(tick);
        final CastBean bean = media;
        player(l -> l.onPause(bean));
    }

    public synchronized void resume() {
        if (media == null || playing) {
            return;
        }
        playing = true;
        final CastBean bean = media;
        player(l -> l.onStart(bean));
        handler().postDelayed(tick, 1000);
    }

    public synchronized void stopPlay() {
        if (media == null) {
            return;
        }
        handler().removeCallbacks(tick);
        final CastBean bean = media;
        media = null;
        playing = false;
        player(l -> l.onStop(bean));
    }

    /** Seeks to a position in seconds. */
    public synchronized void seekTo(final int seconds) {
        if (media == null) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(seconds, duration) : seconds);
        final CastBean bean = media;
        final long d = duration;
        final long p = position;
        player(l -> {
            l.onSeekComplete(bean, seconds);
            l.onPositionUpdate(bean, d, p);
        });
    }

    public synchronized void addVolume() {
        changeVolume(0.1f);
    }

    public synchronized void subVolume() {
        changeVolume(-0.1f);
    }

    private void changeVolume(float step) {
        if (connected == null) {
            return;
        }
        // Volume is a local fraction that starts at 0.5, moves in steps of 0.1 and is clamped to 0
        // to 1. It is reported even when no media is playing, with a null bean. A real receiver
        // keeps its own level and step and reports those.
        volume = Math.max(0f, Math.min(1f, volume + step));
        final CastBean bean = media;
        final float v = volume;
        player(l -> l.onVolumeChanged(bean, v));
    }

    private void play(LelinkServiceInfo device, String url) {
        handler().removeCallbacks(tick);
        final CastBean bean = new CastBean();
        bean.url = url;
        if (device == null || !device.equals(connected)) {
            media = null;
            playing = false;
            player(l -> l.onError(bean, PLAY_ERROR, RECEIVER_OFFLINE));
            return;
        }
        media = bean;
        playing = true;
        position = 0;
        duration = 0;
        player(l -> {
            l.onLoading(bean);
            l.onStart(bean);
        });
        handler().postDelayed(tick, 1000);
        readDuration(bean);
    }

    /** Reads the media's length off the main thread, as the receiver would learn it when loading. */
    private void readDuration(final CastBean bean) {
        if (TextUtils.isEmpty(bean.url)) {
            return;
        }
        Thread reader = new Thread(() -> {
            long seconds = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (bean.url.startsWith("http")) {
                    retriever.setDataSource(bean.url, new HashMap<>());
                } else {
                    retriever.setDataSource(bean.url);
                }
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (ms != null) {
                    seconds = Long.parseLong(ms) / 1000;
                }
            } catch (Exception e) {
                seconds = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // released already
                }
            }
            synchronized (LelinkSourceSDK.this) {
                if (media == bean) {
                    duration = seconds;
                }
            }
        }, "lelink-media-info");
        reader.setDaemon(true);
        reader.start();
    }

    private synchronized void onTick() {
        if (media == null || !playing) {
            return;
        }
        final CastBean bean = media;
        position++;
        final long d = duration;
        if (d > 0 && position >= d) {
            position = d;
            media = null;
            playing = false;
            notifyPlayer(l -> {
                l.onPositionUpdate(bean, d, d);
                l.onCompletion(bean, 0);
            });
            return;
        }
        final long p = position;
        notifyPlayer(l -> l.onPositionUpdate(bean, d, p));
        handler().postDelayed(tick, 1000);
    }

    private void reportDevices() {
        final IBrowseListener listener = browseListener;
        final List<LelinkServiceInfo> found = new ArrayList<>(devices);
        if (listener != null) {
            post(() -> listener.onBrowse(BROWSE_FOUND, found));
        }
    }

    private interface PlayerCall {
        void on(INewPlayerListener listener);
    }

    /** Posts a player event to the main looper. */
    private void player(final PlayerCall call) {
        final INewPlayerListener listener = playerListener;
        if (listener != null) {
            post(() -> call.on(listener));
        }
    }

    /** Delivers a player event now (already on the main looper). */
    private void notifyPlayer(PlayerCall call) {
        if (playerListener != null) {
            call.on(playerListener);
        }
    }

    private void post(Runnable r) {
        handler().post(r);
    }

    private Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
