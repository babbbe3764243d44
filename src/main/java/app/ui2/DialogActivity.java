/*
 * Activity base that shows at most one blocking message dialog at a time. showDialog first
 * dismisses any earlier dialog, then builds a non-cancelable InfoDialog holding the message and
 * shows it under the tag "Dialog". onDestroy dismisses whatever dialog is still held, so none is
 * left behind once the activity is gone.
 */
package app.ui2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public abstract class DialogActivity extends AppCompatActivity {
    public InfoDialog dialog;

    public final void dismissDialog() {
        // Any exception from dismiss is swallowed; in that case the field keeps its old reference,
        // because the reset comes after dismiss.
        try {
            DialogFragment infoDialog = dialog;
            if (infoDialog != null) infoDialog.dismiss();
            dialog = null;
        } catch (Exception ex) {
        }
    }

    public final void showDialog(String message) {
        dismissDialog();
        try {
            InfoDialog.Companion.getClass();
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.message = message;
            dialog = infoDialog;
            infoDialog.setCancelable(false);
            DialogFragment infoDialog1 = dialog;
            if (infoDialog1 != null) infoDialog1.show(getSupportFragmentManager(), "Dialog");
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // finish is called before the super call, so pressing up always closes this activity,
        // whatever the super call returns.
        finish();
        return super.onSupportNavigateUp();
    }
}
