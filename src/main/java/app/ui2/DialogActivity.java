package app.ui2;

/**
 * Tracks at most one InfoDialog; showDialog dismisses the previous one before creating the next.
 */
public abstract class DialogActivity extends f.q_2 {
    public InfoDialog dialog;

    /**
     * If h throws, the exception is swallowed and dialog keeps its old reference.
     */
    public final void dismissDialog() {
        try {
            androidx.fragment.app.s_2 infoDialog = dialog;
            if (infoDialog != null) infoDialog.h(false, false);
            dialog = null;
        } catch (Exception ex) {
        }
    }

    public final void showDialog(String message) {
        dismissDialog();
        // Failures are swallowed, so dialog can point to an instance that was never attached.
        try {
            InfoDialog.Companion.getClass();
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.message = message;
            dialog = infoDialog;
            infoDialog.j(false);
            androidx.fragment.app.s_2 infoDialog1 = dialog;
            if (infoDialog1 != null) infoDialog1.l(getSupportFragmentManager(), "Dialog");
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
        finish();
        return super.onSupportNavigateUp();
    }
}
