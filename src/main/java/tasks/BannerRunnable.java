package tasks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.StreamViewHolder;
import app.databinding.EventDetailsBinding;
import app.databinding.ExhibitorDetailsBinding;
import app.screens.ChatFragment;
import app.screens.EventDetailsFragment;
import app.screens.ExhibitorDetailsFragment;
import app.screens.ScannerFragment;
import app.serial.AppUtils;

import fragments.QrScannerFragment;

import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;
import pl.elnobex.mkonferencja.activities.BannerActivity;
import pl.elnobex.mkonferencja.activities.SurveyResultChartActivity;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;

/**
 * Work posted to run a little later on the main thread; kind says which screen target is:
 * 1 the agenda item (its page starts at the top), 2 the questions (polled again), 3 the banner
 * (closes after its display time), 5 the survey chart (reloaded), 7 the wall message (closes when
 * the message is gone), 8 a stream row (its date label scrolls), 11 the chat (shows the newest
 * message), 15 and 18 the exhibitor and event details (their description is filled in), 20 the
 * scanner (scans again after showing a result). Every other kind (6, 10, 12, 13, 16, 17, 19, 21,
 * 23 to 26, 28, 29) is a list screen starting a load: its pull-to-refresh spinner is shown.
 */
public final class BannerRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BannerRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                View scroll = findView(rootOf(this.target), true);
                if (scroll != null) {
                    scroll.scrollTo(0, 0);
                }
                return;
            }
            case 2:
                ((AgendaQuestionsActivity) this.target).loadQuestions();
                return;
            case 3:
                ((BannerActivity) this.target).finish();
                return;
            case 5:
                ((SurveyResultChartActivity) this.target).loadResults();
                return;
            case 7:
                ((WallMessageActivity) this.target).finish();
                return;
            case 8:
                // A long date label scrolls as a marquee while it is selected.
                ((StreamViewHolder) this.target).dateView.setSelected(true);
                return;
            case 11:
                ((ChatFragment) this.target).scrollToLastMessage(false);
                return;
            case 15: {
                ExhibitorDetailsFragment fragment = (ExhibitorDetailsFragment) this.target;
                ExhibitorDetailsBinding binding = (ExhibitorDetailsBinding) fragment.contentView;
                if (binding != null && fragment.exhibitor != null) {
                    binding.textDescription.setText(AppUtils.htmlToSpannable(null, fragment.exhibitor.description));
                }
                return;
            }
            case 18: {
                EventDetailsFragment fragment = (EventDetailsFragment) this.target;
                EventDetailsBinding binding = (EventDetailsBinding) fragment.contentView;
                if (binding != null && fragment.conference != null) {
                    binding.descriptionText.setText(AppUtils.htmlToSpannable(null, fragment.conference.description));
                }
                return;
            }
            case 20: {
                ScannerFragment fragment = (ScannerFragment) this.target;
                if (!fragment.isAdded()) {
                    return;
                }
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (child instanceof QrScannerFragment) {
                        ((QrScannerFragment) child).resumeScanning();
                    }
                }
                return;
            }
            default: {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findView(rootOf(this.target), false);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                return;
            }
        }
    }

    private static View rootOf(Object target) {
        if (target instanceof Fragment) {
            return ((Fragment) target).getView();
        }
        if (target instanceof Activity) {
            return ((Activity) target).getWindow().getDecorView();
        }
        return null;
    }

    /**
     * The first scroll view (scroll true) or pull-to-refresh layout (scroll false) in the tree.
     */
    private static View findView(View view, boolean scroll) {
        if (view == null) {
            return null;
        }
        if (scroll ? view instanceof NestedScrollView || view instanceof ScrollView : view instanceof SwipeRefreshLayout) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), scroll);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
