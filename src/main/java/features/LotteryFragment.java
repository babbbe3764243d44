/*
 * Hosts the hotel-matching module in a bare container: onCreateView returns a
 * FragmentContainerView with the module_content id, and onViewCreated puts a MatchingFragment into
 * it through the child fragment manager.
 */
package features;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import app.invitation2.MatchingFragment;
import app.ui2.BaseFragment;

import pl.elnobex.mkonferencja.R;

/**
 * The hotel-matching module (also opened by a hotel-match push): the user's matches and
 * invitations, shown by a MatchingFragment.
 */
public final class LotteryFragment extends BaseFragment<Object> {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContainerView view = new FragmentContainerView(requireContext());
        view.setId(R.id.module_content);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager has already restored a MatchingFragment here; the
        // null check keeps it instead of replacing it with a fresh one and losing its state.
        if (getChildFragmentManager().findFragmentById(R.id.module_content) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.module_content, new MatchingFragment()).commit();
        }
    }
}
