package pl.elnobex.mkonferencja.activities;

import app.handlers.PlayerEventListener;
import app.handlers.ChatActivityBase;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.PlayerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d1.H_2;
import d1.g_2;

import java.util.ArrayList;

import k1.G_2;
import k1.r_2;

import views.AgendaQuestionsBinding;

import u5.b_2;

import w1.a_2;

public final class VideoActivity extends ChatActivityBase {
    public AgendaQuestionsBinding binding;
    public G_2 player;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(2130772019, 2130772018);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        View view = this.getLayoutInflater().inflate(2131558465, null, false);
        int id = 2131361931;
        FloatingActionButton button = (FloatingActionButton) a_2.d(view, 2131361931);
        if (null != button) {
            id = 2131362084;
            FragmentContainerView container = (FragmentContainerView) a_2.d(view, 2131362084);
            if (null != container) {
                id = 2131362683;
                PlayerView playerView = (PlayerView) a_2.d(view, 2131362683);
                if (null != playerView) {
                    id = 2131362691;
                    ProgressBar progressBar = (ProgressBar) a_2.d(view, 2131362691);
                    if (null != progressBar) {
                        id = 2131362934;
                        TextView textView = (TextView) a_2.d(view, 2131362934);
                        if (null != textView) {
                            id = 2131363145;
                            ConstraintLayout layout = (ConstraintLayout) a_2.d(view, 2131363145);
                            if (null != layout) {
                                binding = new AgendaQuestionsBinding((ConstraintLayout) view, button, container,
                                        playerView, progressBar, textView, layout);
                                setContentView(this.binding.j());
                                super.onCreate(savedInstanceState);
                                String urlStr = getIntent().getStringExtra("url");
                                String url = "";
                                if (urlStr != null) {
                                    url = urlStr;
                                }

                                r_2 builder = new r_2(this);
                                b_2.l(!builder.t);
                                builder.t = true;
                                this.player = new G_2(builder);

                                ArrayList uris = new ArrayList<>();
                                uris.add(H_2.a(url));

                                try {
                                    g_2 player = this.player;
                                    if(null != player) {
                                        player.j(uris);
                                    }
                                } catch (Exception ex) {}

                                if(null != this.player) {
                                    player.H();
                                }

                                ((PlayerView) this.binding.contentView).setUseController(true);
                                ((PlayerView) this.binding.contentView).requestFocus();
                                ((PlayerView) this.binding.contentView).setPlayer(this.player);
                                ((ProgressBar) this.binding.progressBar).setVisibility(0);
                                if(null != this.player) {
                                    PlayerEventListener listener = new PlayerEventListener(0, this);
                                    this.player.l.a(listener);
                                }

                                if(null != this.player) {
                                    player.X();
                                    int playWhenReady = this.player.z();
                                    int audioFocusPlayerCommand = this.player.A.e(playWhenReady, true);
                                    this.player.T(audioFocusPlayerCommand, true, audioFocusPlayerCommand != 1 ? 2 : 1);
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
            this.player.Q();
        }
        if(null != this.player) {
            this.player.I();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        if(null != this.player) {
            G_2 player = this.player;
            player.X();
            int playWhenReady = player.z();
            final int state = 1;
            int audioFocusPlayerCommand = player.A.e(playWhenReady, false);
            player.T(audioFocusPlayerCommand, false, state);
        }
    }

}
