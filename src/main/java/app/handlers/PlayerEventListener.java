/*
 * Media3 player listener shared by two video screens and chosen by variant: 0 treats owner as a
 * VideoActivity, and any other value treats it as a VideoPlayerDialog. Only playback errors and
 * playback state changes do anything; every other callback is empty. On an error whose cause
 * mentions 404 the screen reports the video as unavailable and closes, and on any other error it
 * prepares and starts the player again. For the activity variant, reaching the ready state hides
 * the loading progress bar.
 */
package app.handlers;

import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.List;

import views.AgendaQuestionsBinding;
import ui.UiHelper;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.text.StringsKt;
import app.ui3.VideoPlayerDialog;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.VideoActivity;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import kotlin.jvm.internal.Intrinsics;
import app.player.PlayerListener;

public final class PlayerEventListener implements Player.Listener, app.player.PlayerListener {
    public final int variant;
    public final Object owner;

    /**
     * owner must match the variant, because the handlers cast it without checking: a VideoActivity
     * for 0 and a VideoPlayerDialog otherwise.
     */
    public PlayerEventListener(int i, Object obj) {
        this.variant = i;
        this.owner = obj;
    }

    @Override // app.player.PlayerListener
    public final void onAvailableCommandsChanged(int i) {
    }

    @Override // app.player.PlayerListener
    public final void onCues(PlaybackParameters cueGroup) {
    }

    @Override // app.player.PlayerListener
    public final void onCuesList(List list) {
    }

    @Override // app.player.PlayerListener
    public final void onDeviceMuteChanged(int i, boolean z) {
    }

    @Override // app.player.PlayerListener
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override // app.player.PlayerListener
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override // app.player.PlayerListener
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override // app.player.PlayerListener
    public final void onLoadingChanged(boolean z) {
    }

    @Override // app.player.PlayerListener
    public final void onMediaItemChanged(MediaItem mediaItem, int i) {
    }

    @Override // app.player.PlayerListener
    public final void onMetadata(Metadata metadata) {
    }

    @Override // app.player.PlayerListener
    public final void onPlayWhenReadyChanged(int i, boolean z) {
    }

    @Override // app.player.PlayerListener
    public final void onPlayerInfo(DeviceInfo playerInfo) {
    }

    @Override // app.player.PlayerListener
    public final void onPlayerParams(Player.Events playerParams) {
    }

    @Override // app.player.PlayerListener
    public final void onPlaylistInfo(MediaMetadata playlistInfo) {
    }

    @Override // app.player.PlayerListener
    public final void onPositionChanged(int i, int i2) {
    }

    @Override // app.player.PlayerListener
    public final void onPositionDiscontinuity(int i, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2) {
    }

    @Override // app.player.PlayerListener
    public final void onRenderedFirstFrame() {
    }

    @Override // app.player.PlayerListener
    public final void onRepeatModeChanged(int i) {
    }

    @Override // app.player.PlayerListener
    public final void onShuffleModeChanged(int i) {
    }

    @Override // app.player.PlayerListener
    public final void onSkipSilenceChanged(boolean z) {
    }

    @Override // app.player.PlayerListener
    public final void onTimelineChanged(TrackSelectionParameters timeline) {
    }

    @Override // app.player.PlayerListener
    public final void onTrackInfo(CueGroup trackInfo) {
    }

    @Override // app.player.PlayerListener
    public final void onTracksChanged(Tracks trackGroups) {
    }

    @Override // app.player.PlayerListener
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override // app.player.PlayerListener
    public final void onPlaybackParametersChanged(Player.Commands playbackParams) {
    }

    @Override // app.player.PlayerListener
    public final void onPlayerError(PlaybackException playbackError) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(playbackError, "error");
                // String.valueOf turns a null cause into the text null, so an error without a
                // cause never matches and takes the retry path; a cause whose text includes 404
                // anywhere is treated as a missing video.
                if (StringsKt.contains(String.valueOf(playbackError.getCause()), "404", false)) {
                    VideoActivity videoActivity = (VideoActivity) this.owner;
                    String string = videoActivity.getString(R.string.video_unavailable);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The toast is shown before finish so the message still appears as the
                    // activity closes.
                    UiHelper.showToast(videoActivity, string);
                    videoActivity.finish();
                } else {
                    // A null player means there is nothing to restart, so the error is dropped.
                    ExoPlayer player = ((VideoActivity) this.owner).player;
                    if (player != null) {
                        // resume playback
                        player.prepare();
                        player.play();
                        // play() takes the audio focus for the current playback state
                        // The focus result also picks the last argument: a command of 1 passes 1,
                        // and any other value passes 2.
                        // and sets play-when-ready with the reason that focus result gives
                    }
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(playbackError, "error");
                if (StringsKt.contains(String.valueOf(playbackError.getCause()), "404", false)) {
                    VideoPlayerDialog videoPlayerDialog = (VideoPlayerDialog) this.owner;
                    // The dialog shows a short toast (duration 0) from its own context and then
                    // dismisses itself.
                    Toast.makeText(videoPlayerDialog.getContext(), videoPlayerDialog.getString(R.string.video_unavailable), 0).show();
                    videoPlayerDialog.dismiss();
                    break;
                } else {
                    // Same retry as the activity path: the dialog's player, when present, is
                    // prepared again and restarted.
                    ExoPlayer player = ((VideoPlayerDialog) this.owner).player;
                    if (player != null) {
                        // resume playback
                        player.prepare();
                        player.play();
                        // play() takes the audio focus for the current playback state
                        // and sets play-when-ready with the reason that focus result gives
                    }
                    break;
                }
        }
    }

    @Override // app.player.PlayerListener
    public final void onPlayerErrorChanged(PlaybackException playbackError) {
    }

    @Override // app.player.PlayerListener
    public final void onPlaybackStateChanged(int i) {
        // Only the activity variant reacts; the dialog variant ignores state changes.
        switch (this.variant) {
            case 0:
                // 3 is Player.STATE_READY; other states leave the progress bar as it is.
                if (i == 3) {
                    AgendaQuestionsBinding agendaQuestionsBinding = ((VideoActivity) this.owner).binding;
                    // The progress bar is set to View.GONE (8), so it stops taking layout space
                    // once playback can start.
                    if (agendaQuestionsBinding != null) {
                        ((ProgressBar) agendaQuestionsBinding.progress).setVisibility(8);
                        break;
                    } else {
                        // binding must be set before the player reports ready; if it is not, this
                        // throws the uninitialized property error.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
        }
    }
}
