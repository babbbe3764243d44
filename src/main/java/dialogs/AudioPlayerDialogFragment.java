package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerControlView;

/**
 * Plays an audio file or stream in a small dialog with play, pause and seek controls. The address
 * (a URL or a local file path) is given as url; audioUrl, filePath and mediaUri are other names
 * callers use for the same address. Playback stops when the dialog closes.
 */
public final class AudioPlayerDialogFragment extends DialogFragment {
    public static final AudioPlayerCompanion Companion = new AudioPlayerCompanion();

    public String url;
    public String audioUrl;
    public String filePath;
    public String mediaUri;

    public ExoPlayer player;

    /**
     * The address to play: the first one set.
     */
    public final String address() {
        if (url != null) {
            return url;
        }
        if (audioUrl != null) {
            return audioUrl;
        }
        return filePath != null ? filePath : mediaUri;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        player = new ExoPlayer.Builder(requireContext()).build();
        String address = address();
        if (address != null) {
            player.setMediaItem(MediaItem.fromUri(address));
            player.prepare();
            player.setPlayWhenReady(true);
        }
        PlayerControlView controls = new PlayerControlView(requireContext());
        controls.setShowTimeoutMs(0);
        controls.setPlayer(player);
        return new AlertDialog.Builder(requireActivity())
                .setView(controls)
                .create();
    }

    @Override
    public final void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    public final void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
