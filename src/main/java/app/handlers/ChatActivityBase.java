/*
 * Base activity that hosts an optional chat panel next to its own content. The room id from the
 * launching intent decides the setup: a positive id tints the chat button and, for a logged-in
 * user, adds a hidden chat fragment into the chat container, while any other id hides the
 * placeholder view. Views are found lazily through ViewAnimator variants, and the chatOpen flag
 * drives what updateChatState shows in the title. A local receiver for refresh-messages broadcasts
 * is registered in onCreate and removed in onDestroy, so those two steps must stay paired.
 */
package app.handlers;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.click.ClickDispatcher;
import androidx.core.content.ContextCompat;
import app.network.callbacks.UserService;
import kotlin.Lazy;
import app.screens.ItemFactory2;
import app.screens.ChatFragment;
import styling.ViewStyler;
import app.receivers.BroadcastHandler;
import app.ui2.BaseActivity;
import app.util.CollectionsUtil;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.ThemeManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public abstract class ChatActivityBase extends BaseActivity {
    public boolean chatOpen;
    public final Lazy chatContainerHolder;
    public ChatFragment chatFragment;
    public final Lazy fab;
    public final BroadcastHandler refreshReceiver;
    public int roomId = -1;
    public long startTime;
    public final Lazy titleHolder;
    public final Lazy placeholder;

    /**
     * Each lazy resolves its view on first use through a ViewAnimator variant: 1 the chat
     * container, 0 the chat button, 7 the title and 8 the placeholder; a missing view or one of
     * another type yields null.
     */
    public ChatActivityBase() {
        ViewAnimator viewAnimator = new ViewAnimator(this, 1);
        this.chatContainerHolder = LazyKt.lazy(viewAnimator);
        ViewAnimator viewAnimator2 = new ViewAnimator(this, 0);
        this.fab = LazyKt.lazy(viewAnimator2);
        ViewAnimator viewAnimator3 = new ViewAnimator(this, 7);
        this.titleHolder = LazyKt.lazy(viewAnimator3);
        ViewAnimator viewAnimator4 = new ViewAnimator(this, 8);
        this.placeholder = LazyKt.lazy(viewAnimator4);
        this.refreshReceiver = new BroadcastHandler(12, this);
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
        // Replaces the default exit transition with the close animations each time the activity
        // finishes.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        Float valueOf;
        FragmentContainerView chatContainer = getChatContainer();
        if (chatContainer != null) {
            valueOf = Float.valueOf(chatContainer.getAlpha());
        } else {
            valueOf = null;
        }
        // An alpha of exactly 1 means the chat panel is showing, so back closes the panel instead
        // of the screen; a missing container or any other alpha falls through to finish.
        if (valueOf != null && valueOf.floatValue() == 1.0f) {
            this.chatOpen = false;
            updateChatState();
            FragmentContainerView chatContainer2 = getChatContainer();
            if (chatContainer2 != null) {
                // The container is disabled before it fades so it stops taking touches while it
                // disappears.
                chatContainer2.setEnabled(false);
            }
            // ViewAnimator variant 2 is handed to fadeOut and resets the container's elevation to
            // 0.
            CollectionsUtil.fadeOut(getChatContainer(), new ViewAnimator(this, 2), 7);
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final UserService userService = new UserService(this);
        // -1 is the default when the extra is absent; since only ids above 0 enable chat, a room
        // id of 0 behaves the same as no room.
        int intExtra = getIntent().getIntExtra("roomId", -1);
        this.roomId = intExtra;
        if (intExtra > 0) {
            FloatingActionButton fab = (FloatingActionButton) this.fab.getValue();
            if (fab != null) {
                MKApp mKApp = MKApp.instance;
                Intrinsics.checkNotNull(mKApp);
                ThemeManager themeManager = mKApp.getThemeManager();
                int color;
                // Falls back to a fixed color resource when the app has no theme manager.
                if (themeManager != null) {
                    color = themeManager.mainColor;
                } else {
                    MKApp mKApp2 = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp2);
                    color = ContextCompat.getColor(mKApp2, 2131099684);
                }
                ViewStyler.setTint(fab, color);
            }
            if (UserService.isLoggedIn()) {
                // The fragment is created only for a logged-in user, so chatFragment stays null
                // otherwise.
                this.chatFragment = ItemFactory2.newInstance(null, this.roomId, 0, false, 14);
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.open_enter, R.anim.push_exit, R.anim.pop_enter, R.anim.pop_exit);
                ChatFragment messagesFragment2 = this.chatFragment;
                Intrinsics.checkNotNull(messagesFragment2);
                transaction.add(R.id.chat_container, messagesFragment2, "ChatFragment");
                // commitAllowingStateLoss lets the add go through even if the activity state has
                // already been saved.
                transaction.commitAllowingStateLoss();
                FragmentContainerView chatContainer = getChatContainer();
                if (chatContainer != null) {
                    // The container starts fully transparent and flat; because onBackPressed
                    // treats an alpha of 1 as an open panel, the panel counts as closed until
                    // something raises its alpha.
                    chatContainer.setAlpha(0.0f);
                }
                FragmentContainerView chatContainer2 = getChatContainer();
                if (chatContainer2 != null) {
                    chatContainer2.setElevation(0.0f);
                }
            }
            FloatingActionButton fab2 = (FloatingActionButton) this.fab.getValue();
            if (fab2 != null) {
                fab2.setOnClickListener(new ClickDispatcher(userService, 8, this));
            }
        } else {
            // Without a room the placeholder is set to GONE (8).
            View view = (View) this.placeholder.getValue();
            if (view != null) {
                view.setVisibility(8);
            }
        }
        // Runs on both paths so the title matches chatOpen, which starts false and therefore hides
        // the title.
        updateChatState();
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("refresh-messages");
        instance.registerReceiver(this.refreshReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.refreshReceiver);
    }

    public final TextView getTitleView() {
        return (TextView) this.titleHolder.getValue();
    }

    public final void updateChatState() {
        TextView titleView = getTitleView();
        if (titleView != null) {
            // The title text is cleared on every call, whether the chat is open or closed.
            titleView.setText("");
        }
        if (!this.chatOpen) {
            TextView titleView2 = getTitleView();
            if (titleView2 != null) {
                // 8 is View.GONE: the title is hidden while the chat is closed.
                titleView2.setVisibility(8);
                return;
            }
            return;
        }
        TextView titleView3 = getTitleView();
        if (titleView3 != null) {
            titleView3.setVisibility(0);
        }
        // Shows the title (0 is View.VISIBLE) and scales it to 1.1, handing ViewAnimator 6 to
        // scaleView, which chains variants 6, 5 and 4 for scales of 1.0, 1.1 and 1.0.
        CollectionsUtil.scaleView(getTitleView(), 1.1f, 1.1f, new ViewAnimator(this, 6), 8);
    }

    public final FragmentContainerView getChatContainer() {
        return (FragmentContainerView) this.chatContainerHolder.getValue();
    }
}
