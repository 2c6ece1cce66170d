/*
 * Gathers one static method per Player.Listener event, each taking the listener first and that
 * event's values after it; every body is empty, so calling any of them neither touches the
 * listener nor changes player state. Methods marked Deprecated sit beside their current
 * counterparts, such as dispatchCuesList next to dispatchCues.
 */
package app.player.exo;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

// Default no-op implementations for Player.Listener callbacks.
public final class PlayerListenerDispatch {
    /**
     * The int is taken as received and never checked against any range of repeat modes.
     */
    public static void dispatchRepeatModeChanged(Player.Listener listener, int i) {}

    /**
     * The increment in j is ignored; no unit conversion happens here.
     */
    public static void dispatchSeekBackIncrementChanged(Player.Listener listener, long j) {}

    public static void dispatchSeekForwardIncrementChanged(Player.Listener listener, long j) {}

    @Deprecated
    public static void dispatchSeekProcessed(Player.Listener listener) {}

    public static void dispatchShuffleModeChanged(Player.Listener listener, boolean z) {}

    public static void dispatchLoadingChanged(Player.Listener listener, boolean z) {}

    /**
     * Width and height arrive as i and i2 and are dropped without checks, so zero or negative
     * sizes raise nothing.
     */
    public static void dispatchSurfaceSizeChanged(Player.Listener listener, int i, int i2) {}

    /**
     * Both the timeline and the int reason are ignored; a null timeline causes no error because
     * nothing is dereferenced.
     */
    public static void dispatchTimelineChanged(Player.Listener listener, Timeline timeline, int i) {}

    public static void dispatchTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters trackSelectionParameters) {}

    public static void dispatchTracksChanged(Player.Listener listener, Tracks tracks) {}

    public static void dispatchVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {}

    public static void dispatchVolumeChanged(Player.Listener listener, float f) {}

    public static void dispatchAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {}

    public static void dispatchPlaybackStateChanged(Player.Listener listener, int i) {}

    public static void dispatchAvailableCommandsChanged(Player.Listener listener, Player.Commands commands) {}

    public static void dispatchCues(Player.Listener listener, CueGroup cueGroup) {}

    /**
     * Takes a raw List, so any element type compiles; the list is never read.
     */
    @Deprecated
    public static void dispatchCuesList(Player.Listener listener, List list) {}

    public static void dispatchDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {}

    public static void dispatchDeviceVolumeChanged(Player.Listener listener, int i, boolean z) {}

    /**
     * Neither the player nor the Events object is queried, and no per-event method is called from
     * here.
     */
    public static void dispatchEvents(Player.Listener listener, Player player, Player.Events events) {}

    public static void dispatchIsPlayingChanged(Player.Listener listener, boolean z) {}

    public static void dispatchPlayingChanged(Player.Listener listener, boolean z) {}

    @Deprecated
    public static void dispatchLoadingChangedLegacy(Player.Listener listener, boolean z) {}

    public static void dispatchMaxSeekToPreviousPositionChanged(Player.Listener listener, long j) {}

    public static void dispatchMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int i) {}

    public static void dispatchMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {}

    public static void dispatchMetadata(Player.Listener listener, Metadata metadata) {}

    public static void dispatchPlayWhenReadyChanged(Player.Listener listener, boolean z, int i) {}

    public static void dispatchPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {}

    public static void dispatchPlaybackSuppressionReasonChanged(Player.Listener listener, int i) {}

    /**
     * Kept separate from dispatchPlayerStateChangedLegacy, which also takes a boolean; both do
     * nothing with their values.
     */
    public static void dispatchPlayerStateChanged(Player.Listener listener, int i) {}

    /**
     * A null error is accepted because error is never dereferenced; the same holds for
     * dispatchPlayerErrorChanged.
     */
    public static void dispatchPlayerError(Player.Listener listener, PlaybackException error) {}

    public static void dispatchPlayerErrorChanged(Player.Listener listener, PlaybackException error) {}

    @Deprecated
    public static void dispatchPlayerStateChangedLegacy(Player.Listener listener, boolean z, int i) {}

    public static void dispatchPlaylistMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {}

    @Deprecated
    public static void dispatchPositionDiscontinuityLegacy(Player.Listener listener, int i) {}

    /**
     * Old and new PositionInfo and the reason int are ignored; the two positions are never
     * compared.
     */
    public static void dispatchPositionDiscontinuity(Player.Listener listener, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo1, int i) {}

    /**
     * Takes only the listener, with no event data to pass on.
     */
    public static void dispatchSeekStarted(Player.Listener listener) {}
}
