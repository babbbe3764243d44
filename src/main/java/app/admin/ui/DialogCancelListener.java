/*
 * Click handler for dialog buttons whose action is chosen by an integer mode: mode 0 cancels the
 * dialog, and every other mode ignores the click.
 */
package app.admin.ui;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogCancelListener(int i) {
        mode = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int i = mode;
        switch (i) {
            case 0:
                dialog.cancel();
                break;
            default:
                // the other modes do nothing
                break;
        }
    }
}
