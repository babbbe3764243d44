/*
 * Plays one video from the "url" intent extra in a PlayerView backed by an ExoPlayer, on top of
 * the chat features of ChatActivityBase. onCreate binds the layout, then builds and prepares the
 * player and starts playback. onPause pauses by clearing playWhenReady, and onDestroy stops and
 * releases the player. The player field is set once in onCreate and read by the lifecycle methods.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.handlers.PlayerEventListener;
import app.handlers.ChatActivityBase;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import views.AgendaQuestionsBinding;

public final class VideoActivity extends ChatActivityBase {
    public AgendaQuestionsBinding binding;
    /**
     * Created in onCreate and released in onDestroy; it is null only if onCreate threw before
     * building it.
     */
    public ExoPlayer player;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = this.getLayoutInflater().inflate(2131558465, null, false);
        // id tracks the lookup in progress, so the final exception names the first of the six
        // views that is missing.
        int id = 2131361931;
        FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131361931);
        if (null != button) {
            id = 2131362084;
            FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(view, 2131362084);
            if (null != container) {
                id = 2131362683;
                PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, 2131362683);
                if (null != playerView) {
                    id = 2131362691;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362691);
                    if (null != progressBar) {
                        id = 2131362934;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362934);
                        if (null != textView) {
                            id = 2131363145;
                            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363145);
                            if (null != layout) {
                                binding = new AgendaQuestionsBinding((ConstraintLayout) view, button, container,
                                        playerView, progressBar, textView, layout);
                                setContentView(this.binding.getRoot());
                                // super.onCreate runs after setContentView here, so the bound
                                // layout is already set when ChatActivityBase.onCreate executes.
                                super.onCreate(savedInstanceState);
                                String urlStr = getIntent().getStringExtra("url");
                                // A missing extra leaves an empty string, which is still wrapped
                                // into a MediaItem.
                                String url = "";
                                if (urlStr != null) {
                                    url = urlStr;
                                }

                                ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
                                this.player = builder.build();

                                ArrayList uris = new ArrayList<>();
                                uris.add(MediaItem.fromUri(url));

                                // Any exception thrown by setMediaItems is ignored, and the code
                                // goes on to prepare the player.
                                try {
                                    Player player = this.player;
                                    if(null != player) {
                                        player.setMediaItems(uris);
                                    }
                                } catch (Exception ex) {}

                                // Here player means the field again; the local variable of the
                                // same name was scoped to the try block.
                                if(null != this.player) {
                                    player.prepare();
                                }

                                ((PlayerView) this.binding.contentView).setUseController(true);
                                ((PlayerView) this.binding.contentView).requestFocus();
                                ((PlayerView) this.binding.contentView).setPlayer(this.player);
                                ((ProgressBar) this.binding.progressBar).setVisibility(0);
                                // Visibility 0 above is View.VISIBLE; the bar is shown before
                                // playback starts, and nothing in this class hides it.
                                if(null != this.player) {
                                    PlayerEventListener listener = new PlayerEventListener(0, this);
                                    this.player.addListener(listener);
                                }

                                if(null != this.player) {
                                    // With playWhenReady set, playback starts on its own once
                                    // preparation completes.
                                    this.player.setPlayWhenReady(true);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(null != this.player) {
            // stop comes before release; after release this player instance cannot be used for
            // playback again.
            this.player.stop();
        }
        if(null != this.player) {
            this.player.release();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        if(null != this.player) {
            ExoPlayer player = this.player;
            // Only pauses: the player keeps its media and position, and nothing in this class sets
            // playWhenReady back to true on resume.
            player.setPlayWhenReady(false);
        }
    }

}
