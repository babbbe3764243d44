/*
 * Shows the hotels as a plain list of names backed by two parallel collections: hotels holds the
 * Hotel objects and adapter holds their names in the same order, so a row's position is also the
 * index of its hotel. loadData refills both from the session store. The view refreshes once when
 * it is created and again when the server fetch delivers data, and a tap sends the hotel at the
 * tapped position to the details activity.
 */
package modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import app.models.Hotel;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.ui2.BaseFragment;

import ipc.MessengerIpcClient;

import kotlinx.coroutines.Job;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.HotelDetailsActivity;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;

/**
 * The hotels module: the event's hotels from the event database, by position and name, refreshed
 * from the server's hotels of the user's groups; a tap opens the hotel's details.
 */
public final class HotelListFragment extends BaseFragment<Object> {
    public final ArrayList<Hotel> hotels = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the position against hotels so that get cannot be called past its end.
                if (position < hotels.size()) {
                    Intent intent = new Intent(requireActivity(), HotelDetailsActivity.class);
                    intent.putExtra("tag_hotel", hotels.get(position));
                    startActivity(intent);
                    requireActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
            }
        });
        this.contentView = list;
        return list;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
        // The returned handle is kept in firstDisposable. The error callback does nothing, so a
        // failed fetch leaves the stored hotels on screen.
        firstDisposable = new ConferenceSyncManager(requireActivity()).fetchHotels(UserService.getGroupsArray(), new ResultCallback() {
            @Override
            public void onResult(MessengerIpcClient error) {
            }

            @Override
            public void onData(Object data) {
                // The fetch can finish after the fragment has been detached; in that case the
                // refresh is skipped.
                if (isAdded()) {
                    refreshData();
                }
            }
        });
    }

    /**
     * Reads the hotels and shows their names.
     */
    @Override
    public final Job loadData() {
        hotels.clear();
        hotels.addAll(MKApp.instance.getSessionStore().getHotels());
        // adapter is null until onCreateView has run, but hotels is refilled either way. Names are
        // added in list order so that row positions match hotels indices.
        if (adapter != null) {
            adapter.clear();
            for (Hotel hotel : hotels) {
                adapter.add(hotel.name);
            }
            adapter.notifyDataSetChanged();
        }
        return super.loadData();
    }
}
