/*
 * A bottom sheet with two buttons that act on shareText through ButtonClickListener. Mode 0 opens
 * the text as a URL in a browser tab, and mode 1 sends it as plain text. Either way the sheet is
 * dismissed afterwards.
 */
package app.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ShareFragment extends BottomSheetDialogFragment {
    /**
     * Read at click time, so it must be set before a button is tapped; it defaults to an empty
     * string.
     */
    public String shareText = "";
    public static final ShareFragmentCompanion Companion = new ShareFragmentCompanion();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container is passed only for layout parameters and the view is not attached, because
        // the fragment adds the returned view itself.
        View view = inflater.inflate(2131558504, container, false);

        // Configurarea click listener-ului pentru butonul 2131361942
        View button2131361942 = view.findViewById(2131361942);
        // Both buttons share one listener class; the mode argument, 0 or 1, picks the behaviour.
        button2131361942.setOnClickListener(new ButtonClickListener(this, 0));

        // Configurarea click listener-ului pentru butonul 2131361943
        View button2131361943 = view.findViewById(2131361943);
        button2131361943.setOnClickListener(new ButtonClickListener(this, 1));

        return view;
    }
}
