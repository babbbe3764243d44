package app.ui2;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public final class InfoDialog extends androidx.fragment.app.s_2 {
    public static final InfoDialogCompanion Companion = new InfoDialogCompanion();

    /**
     * Set message before the dialog is shown, because it is read only when i() builds the view.
     */
    public String message = "";

    @Override
    public final Dialog i() {
        Q4.b_2 builder = new Q4.b_2(requireActivity());
        f.i_2 params = builder.a;
        params.m = false;
        View inflate = View.inflate(getContext(), 2131558505, null);
        ((TextView) inflate.findViewById(2131362976)).setText(message);
        builder.i(inflate);
        return builder.create();
    }
}
