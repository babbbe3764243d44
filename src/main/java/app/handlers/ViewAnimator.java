/*
 * Zero-argument callback for ChatActivityBase whose variant picks one job. Variants 0, 1, 7 and
 * any value above 7 look up and return the chat button, chat container, title or placeholder view.
 * Variants 2 to 6 adjust the chat container or run one step of a title scale chain and return
 * Unit.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;
import app.util.CollectionsUtil;

import pl.elnobex.mkonferencja.R;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ViewAnimator extends Lambda implements Function0 {
    public final int variant;
    public final ChatActivityBase activity;

    public ViewAnimator(ChatActivityBase chatActivityBase, int i) {
        super(0);
        this.variant = i;
        this.activity = chatActivityBase;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        View view = null;
        ChatActivityBase chatActivityBase = this.activity;
        switch (i) {
            case 0:
                View findViewById = chatActivityBase.findViewById((int) R.id.fabChat);
                // The instanceof check makes a missing view or a view of another type come back as
                // null.
                if (findViewById instanceof FloatingActionButton) {
                    view = findViewById;
                }
                return (FloatingActionButton) view;
            case 1:
                View findViewById2 = chatActivityBase.findViewById((int) R.id.chat_container);
                if (findViewById2 instanceof FragmentContainerView) {
                    view = findViewById2;
                }
                return (FragmentContainerView) view;
            case 2:
                FragmentContainerView fragmentContainerView = chatActivityBase.getChatContainer();
                if (fragmentContainerView != null) {
                    // Used after the fade-out on back, so the closed panel drops back to no
                    // elevation.
                    fragmentContainerView.setElevation(0.0f);
                }
                return unit;
            case 3:
                FragmentContainerView fragmentContainerView2 = chatActivityBase.getChatContainer();
                if (fragmentContainerView2 != null) {
                    // Turns touch handling back on for the container, undoing the
                    // setEnabled(false) done when the panel closes.
                    fragmentContainerView2.setEnabled(true);
                }
                return unit;
            case 4:
                // Last step of the chain: back to full size with no follow-up, so the sequence
                // ends here.
                CollectionsUtil.scaleView(chatActivityBase.getTitleView(), 1.0f, 1.0f, null, 24);
                return unit;
            case 5:
                // Scales the title up to 1.1 and queues variant 4 as the next step.
                CollectionsUtil.scaleView(chatActivityBase.getTitleView(), 1.1f, 1.1f, new ViewAnimator(chatActivityBase, 4), 8);
                return unit;
            case 6:
                // First step after updateChatState's scale to 1.1: back to 1.0, then variant 5, so
                // the title goes 1.1, 1.0, 1.1, 1.0 in all.
                CollectionsUtil.scaleView(chatActivityBase.getTitleView(), 1.0f, 1.0f, new ViewAnimator(chatActivityBase, 5), 8);
                return unit;
            case 7:
                View findViewById3 = chatActivityBase.findViewById((int) R.id.title);
                if (findViewById3 instanceof TextView) {
                    view = findViewById3;
                }
                return (TextView) view;
            default:
                View findViewById4 = chatActivityBase.findViewById((int) R.id.placeholder);
                // Any non-null view passes this check, so only a missing placeholder yields null.
                if (findViewById4 instanceof View) {
                    view = findViewById4;
                }
                return (View) view;
        }
    }
}
