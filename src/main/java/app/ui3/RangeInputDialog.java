/*
 * Non-cancelable dialog with one number field, limited by RangeInputFilter to values from 1
 * through maxCount. The positive button hands this dialog and the field to a DialogClickListener
 * with code 1.
 */
package app.ui3;

import app.handlers.DialogClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import pl.elnobex.mkonferencja.R;

public class RangeInputDialog extends DialogFragment {
    public IntValueListener listener;
    /**
     * Upper bound for the field. Set it before the dialog is created, because the filter and the
     * hint read it only there.
     */
    public int maxCount;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(getActivity());

        b.setCancelable(false);

        View dialogView = View.inflate(getActivity(), R.layout.layout_range_dialog, null);

        AppCompatEditText input = (AppCompatEditText) dialogView.findViewById(R.id.id_amount_input);

        // 添加范围过滤器
        String maxValueStr = "" + maxCount;
        InputFilter[] filters = new InputFilter[]{new RangeInputFilter(maxValueStr)};
        // setFilters replaces any filters the layout already set on the field, such as a length
        // limit.
        input.setFilters(filters);
        //Eg. "min. 1, max: 999"
        input.setHint("min. 1" + ", " + "max: " + maxCount);

        b.setView(dialogView);

        b.setNegativeButton(getString(R.string.appCancel), null);
        b.setPositiveButton(getString(R.string.appSubmitSongsPlaylist), new DialogClickListener(this, 1, input));

        return b.create();
    }
}
