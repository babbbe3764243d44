package app.screens;

import app.adapters.AdapterListener;
import app.ui2.BaseFragment;
import androidx.appcompat.widget.SearchView;

/**
 * ParticipantsFragment registers it with type 1 as its search query listener.
 */
public final class SearchQueryListener implements AdapterListener, SearchView.OnQueryTextListener {
    public final int type;
    public final BaseFragment fragment;

    public SearchQueryListener(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
