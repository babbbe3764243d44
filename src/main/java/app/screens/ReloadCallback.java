/*
 * Receives the results of EventDetailFragment's reload requests, and its behaviour depends on the
 * mode. Any mode other than 0 answers the first request: it clears fragment.request and chains a
 * conference fetch through ConferenceSyncManager, passing a new mode-0 callback and storing that
 * fetch in conferenceRequest. Mode 0 answers that fetch. It clears conferenceRequest, reloads the
 * conference from AppComponents, rebinds the screen, rebuilds the map markers and stops the
 * swipe-refresh spinner. onResult in mode 0 only clears the request and stops the spinner; it does
 * not rebind.
 */
package app.screens;

import android.os.RemoteException;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.EventDetailBinding;
import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;
import model.ConferenceInfo;

import java.util.ArrayList;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import com.google.android.gms.maps.model.Marker;

public final class ReloadCallback implements ResultCallback {

    public final int mode;
    public final EventDetailFragment fragment;

    public ReloadCallback(EventDetailFragment eventDetailFragment, int i) {
        this.mode = i;
        this.fragment = eventDetailFragment;
    }

    @Override
    public final void onData(Object obj) {
        // A null result is allowed. handleResult then keeps an already loaded conference.
        JSONObject result = (JSONObject) obj;
        switch (this.mode) {
            case 0:
                handleResult(result);
                return;
            default:
                handleResult(result);
                return;
        }
    }

    @Override
    public final void onResult(MessengerIpcClient e) {
        SwipeRefreshLayout swipeRefreshLayout;
        switch (this.mode) {
            case 0:
                // The request reference is cleared before the activity check, so it is reset even
                // when the fragment is detached.
                this.fragment.conferenceRequest = null;
                FragmentActivity activity = this.fragment.getActivity();
                // With no activity, no views are touched.
                if (activity != null) {
                    EventDetailBinding binding = (EventDetailBinding) this.fragment.binding;
                    if (!(binding == null || (swipeRefreshLayout = binding.refreshLayout) == null)) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                this.fragment.request = null;
                FragmentActivity currentActivity = this.fragment.getActivity();
                if (currentActivity != null && this.fragment.getActivity() != null) {
                    // The chained fetch reports back with mode 0, which runs the conference branch
                    // below.
                    this.fragment.conferenceRequest = new ConferenceSyncManager(this.fragment.getActivity()).fetchConferenceWithAddresses(new ReloadCallback(this.fragment, 0));
                    return;
                }
                return;
        }
    }

    public final void handleResult(final JSONObject result) {
        SwipeRefreshLayout swipeRefreshLayout;
        final int i = this.mode;
        final EventDetailFragment eventDetailFragment = this.fragment;
        switch (i) {
            case 0:
                eventDetailFragment.conferenceRequest = null;
                FragmentActivity activity = eventDetailFragment.getActivity();
                if (activity != null) {
                    // The screen is rebound when no conference is loaded yet or when a result
                    // arrived. For example, with a conference already shown and a null result, the
                    // screen stays as it is.
                    if (eventDetailFragment.conference == null || result != null) {
                        eventDetailFragment.conference = AppComponents.getConference();
                        ConferenceInfo conference = eventDetailFragment.conference;
                        if (conference != null) {
                            eventDetailFragment.bindEvent(conference);
                            // Each marker in the fragment's list is removed from the map before
                            // addMarkers runs.
                            for (Marker marker : (ArrayList<Marker>) eventDetailFragment.markers) {
                                marker.remove();
                            }
                            eventDetailFragment.addMarkers();
                        }
                    }
                    EventDetailBinding binding = (EventDetailBinding) eventDetailFragment.binding;
                    // The spinner is stopped whether or not the conference was rebound.
                    if (!(binding == null || (swipeRefreshLayout = binding.refreshLayout) == null)) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                // This branch matches the default branch of onResult and chains the same mode-0
                // conference fetch.
                eventDetailFragment.request = null;
                FragmentActivity currentActivity = eventDetailFragment.getActivity();
                if (currentActivity != null && eventDetailFragment.getActivity() != null) {
                    eventDetailFragment.conferenceRequest = new ConferenceSyncManager(eventDetailFragment.getActivity()).fetchConferenceWithAddresses(new ReloadCallback(eventDetailFragment, 0));
                    return;
                }
                return;
        }
    }
}
