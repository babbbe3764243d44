package app.ui3;

import app.handlers.PlayerEventListener;

// Left out: shrunk media3 DrmConfiguration.Builder, used only by the left-out inlined MediaItem construction
/*
import drm.DrmSessionBuilder;
*/

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Left out: shrunk guava ImmutableList, used only by the left-out inlined MediaItem construction
/*
import collect.FixedList;
*/

// Left out: shrunk media3 Assertions, used only by the left-out inlined builder checks
/*
import checks.Checks;
*/

import kotlin.text.StringsKt;

// Left out: shrunk media3 names; the code uses androidx.media3.common.MediaItem
/*
import media.ClippingBuilder;
import media.ClippingSettings;
import media.DrmSettings;
import media.EntryDetails;
import media.LiveSettings;
import media.LocalSettings;
import media.MediaEntry;
import media.MediaItemExtras;
import media.PlaylistPlayer;
*/

// Left out: shrunk media3 names; the code uses androidx.media3.exoplayer.ExoPlayer
/*
import playback.VideoPlayer;
import playback.VideoPlayerBuilder;
*/

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import pl.elnobex.mkonferencja.R;

/**
 * Plays the media at mediaUri. The player is created in onViewCreated and is stopped and released
 * on dismiss.
 */
public final class VideoPlayerDialog extends BottomSheetDialogFragment {

    public static final VideoPlayerDialogCompanion Companion = new VideoPlayerDialogCompanion();

    public ExoPlayer player;
    /**
     * Set this before the view is created. A value starting with "/data/" is played as a local
     * file; anything else goes through MediaEntry.fromUri.
     */
    public String mediaUri = "";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_player_video, viewGroup, false);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);

        // Stop comes before release. Both steps skip a null player, which happens when no context
        // was available at creation.
        ExoPlayer player = this.player;
        if (player != null) {
            player.stop();
        }
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = getContext();
        ExoPlayer exoPlayer = null;
        
        if (context != null) {
            ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            // Left out: inlined ExoPlayer.Builder.build() internals (private buildCalled check); builder.build() on the next line does this
            /*
            // A builder may be built only once; a second build fails this check.
            Checks.checkState(!builder.built);
            builder.built = true;
            */
            exoPlayer = builder.build();
        }
        
        // Stays null when there is no context, and every later use below is null-guarded.
        player = exoPlayer;

        List<MediaItem> subtitles = new ArrayList<>();

        if (StringsKt.startsWith(mediaUri, "/data/", false)) {

            File videoFile = new File(mediaUri);
            Uri contentUri = Uri.fromFile(videoFile);

            // Left out: inlined MediaItem.Builder.build() internals for a file Uri (package-private MediaItem constructors); MediaItem.fromUri(contentUri) on the next line builds the same item
            /*
            MediaEntry mediaItem = MediaEntry.EMPTY;

            ClippingBuilder clippingBuilder = new ClippingBuilder();

            DrmSessionBuilder drmSessionBuilder = new DrmSessionBuilder();
            List streamKeys = Collections.emptyList();
            FixedList subtitleConfigurations = FixedList.EMPTY;
            EntryDetails mediaMetadata = EntryDetails.EMPTY;

            // A DRM uri is accepted only together with a uuid.
            Checks.checkState(drmSessionBuilder.uri == null || drmSessionBuilder.uuid != null);


            ClippingSettings clippingSettings = new ClippingSettings(clippingBuilder);

            LocalSettings localConfiguration = null;
            if (contentUri != null) {

                // DRM settings are attached only when a uuid is present; otherwise the local entry
                // carries none.
                DrmSettings drmConfig = (drmSessionBuilder.uuid != null)
                        ? new DrmSettings(drmSessionBuilder)
                        : null;


                LocalSettings localConfig = new LocalSettings(contentUri, null,
                        drmConfig, null, streamKeys, null, subtitleConfigurations, null,
                        -9223372036854775807L);
                localConfiguration = localConfig;
            }

            LiveSettings liveConfig = new LiveSettings(-9223372036854775807L, -9223372036854775807L,
                    -9223372036854775807L, -3.4028235E38f, -3.4028235E38f);

            MediaItemExtras mediaItemExtras = MediaItemExtras.EMPTY;

            // The media id is empty. Only the local settings carry the file URI.
            MediaEntry customMediaItem = new MediaEntry("",
                    clippingSettings, localConfiguration, liveConfig, mediaItemExtras,
                    mediaMetadata);
            */
            MediaItem item = MediaItem.fromUri(contentUri);

            // Both branches add exactly one entry, so the player always gets a one-item list.
            subtitles.add(item);


        } else {
            MediaItem item = MediaItem.fromUri(mediaUri);
            subtitles.add(item);
        }

        // The order here is: set the entries, prepare, attach to the view, add the listener, then
        // start.
        ExoPlayer player = this.player;
        if (player != null) {


            player.setMediaItems(subtitles);
        }


        ExoPlayer player2 = this.player;
        if (player2 != null) {
            player2.prepare();
        }


        final PlayerView playerView = (PlayerView) view.findViewById(R.id.id_player);
        playerView.requestFocus();
        // Receives null when there was no context.
        playerView.setPlayer(this.player);


        ExoPlayer player3 = this.player;
        if (player3 != null) {
            player3.addListener(new PlayerEventListener(1, this));
        }

        ExoPlayer player4 = this.player;
        if (player4 != null) {
            player4.setPlayWhenReady(true);
            // Left out: inlined ExoPlayerImpl internals (audio focus update, private updatePlayWhenReady); ExoPlayer.setPlayWhenReady(true) on the line above does this
            /*
            // Requests playback through audio focus. A returned state of 1 passes 1 on, and any
            // other state passes 2.
            int playbackState = player4.audioFocus.update(player4.getPlaybackState(), true);
            int x = playbackState != 1 ? 2 : 1;
            player4.updatePlayWhenReady(playbackState, true, x);
            */
        }
    }
}
