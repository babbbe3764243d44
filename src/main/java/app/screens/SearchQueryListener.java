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

    /**
     * The typed text filters the list of the screen (type 0 the news feed, 1 the participants,
     * 2 the partner list, 3 the event search, 4 the wall), which then loads again.
     */
    @Override
    public final boolean onQueryTextChange(String text) {
        switch (this.type) {
            case 0:
                ((RssFeedFragment) this.fragment).searchQuery = text;
                break;
            case 1:
                ((ParticipantsFragment) this.fragment).query = text;
                break;
            case 2:
                ((SearchableListFragment) this.fragment).query = text;
                break;
            case 3:
                ((SearchFragment) this.fragment).searchQuery = text;
                break;
            default:
                ((WallFragment) this.fragment).searchQuery = text;
                break;
        }
        this.fragment.refreshData();
        return true;
    }

    /**
     * The list already follows the typed text, so the search view handles the submit itself.
     */
    @Override
    public final boolean onQueryTextSubmit(String text) {
        return false;
    }
}
