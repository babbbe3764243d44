/*
 * Declares the sixteen player callbacks that the video screens' listener implements, each a void
 * method that gets only the event's values and returns nothing to the player. Because it is an
 * interface, a new implementer must supply every method, even the ones it leaves empty. Adding or
 * changing a method here changes the contract for each class that implements it.
 */
package app.player;

import java.util.List;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.text.CueGroup;

/**
 * The player events of the video screens in the form their listener (PlayerEventListener) declares
 * them; the listener leaves every one of them empty.
 */
public interface PlayerListener {
    void onAvailableCommandsChanged(int i);

    void onCues(PlaybackParameters cueGroup);

    void onCuesList(List list);

    void onDeviceMuteChanged(int i, boolean z);

    void onMediaItemChanged(MediaItem mediaItem, int i);

    void onPlayWhenReadyChanged(int i, boolean z);

    void onPlayerInfo(DeviceInfo playerInfo);

    void onPlayerParams(Player.Events playerParams);

    void onPlaylistInfo(MediaMetadata playlistInfo);

    void onPositionChanged(int i, int i2);

    void onPositionDiscontinuity(int i, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2);

    void onShuffleModeChanged(int i);

    void onSkipSilenceChanged(boolean z);

    void onTimelineChanged(TrackSelectionParameters timeline);

    void onTrackInfo(CueGroup trackInfo);

    void onPlaybackParametersChanged(Player.Commands playbackParams);
}
