package app.screens;

import app.adapters.AdapterListener;
import app.ui2.BaseFragment;

/**
 * ParticipantsFragment registers it with type 1 as its search query listener.
 */
public final class SearchQueryListener implements AdapterListener, l.c1_2 {
    public final int type;
    public final BaseFragment fragment;

    public SearchQueryListener(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
