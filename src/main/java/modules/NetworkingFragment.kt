/*
 * Hosts the participants list as a child fragment inside a bare container whose id is
 * module_content.
 */
package modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import app.ui2.BaseFragment
import app.screens.ParticipantsFragment
import pl.elnobex.mkonferencja.R

/**
 * The networking module: the event's participants, to find people and contact them.
 */
class NetworkingFragment : BaseFragment<Any>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(requireContext()).apply { id = R.id.module_content }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After the fragment is recreated, the child fragment manager restores the
        // ParticipantsFragment already in place. A new one is added only when none is found, so
        // the list is never stacked twice.
        if (childFragmentManager.findFragmentById(R.id.module_content) == null) {
            childFragmentManager.beginTransaction().replace(R.id.module_content, ParticipantsFragment()).commit()
        }
    }
}
