package app.ui3;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.text.StringsKt;

/**
 * The buttons of the reminder-time sheet: index 0 to 3 pick 5, 10, 15 or 30 minutes, index 4 asks
 * for another number of minutes. The chosen minutes go to the sheet's timeCallback and the sheet
 * closes.
 */
public final class FavoritesFragment implements View.OnClickListener {
    /** Minutes of the buttons 0 to 3. */
    public static final int[] MINUTES = {5, 10, 15, 30};

    public final TimerFragment sheet;
    public final int index;

    public FavoritesFragment(TimerFragment sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (this.index < MINUTES.length) {
            choose(MINUTES[this.index]);
            return;
        }
        final EditText input = new EditText(this.sheet.requireContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this.sheet.requireContext())
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Integer minutes = StringsKt.toIntOrNull(input.getText().toString().trim());
                        if (minutes != null && minutes.intValue() > 0) {
                            choose(minutes.intValue());
                        }
                    }
                })
                .show();
    }

    private void choose(int minutes) {
        if (this.sheet.timeCallback != null) {
            this.sheet.timeCallback.invoke(Integer.valueOf(minutes));
        }
        this.sheet.dismissAllowingStateLoss();
    }
}
