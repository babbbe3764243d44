/*
 * Rows are read from the adapter by position, so header rows and partners share one list and only
 * Partner items react. The partner object itself goes into the intent under the key "partner".
 */
package app.screens;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import entity.Partner;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.PartnerDetailsActivity;

/**
 * A tapped partner row of the sectioned partner list opens the partner's page; the visit is
 * logged first. Header rows open nothing.
 */
public final class PartnerClickListener implements AdapterView.OnItemClickListener {
    public final SearchableListFragment fragment;
    public final int kind;

    public PartnerClickListener(SearchableListFragment searchableListFragment, int kind) {
        this.fragment = searchableListFragment;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Object item = adapterView.getItemAtPosition(position);
        if (!(item instanceof Partner)) {
            return;
        }
        Partner partner = (Partner) item;
        // The event is logged before the activity check, so a tap while the fragment is detached
        // is still logged even though nothing opens.
        MKApp.instance.getLogger().logEvent(7, 3, 2, partner.id);
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, PartnerDetailsActivity.class);
            intent.putExtra("partner", partner);
            activity.startActivity(intent);
            // This runs after startActivity so that the open animation replaces the default one.
            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        }
    }
}
