/*
 * Creates a ProgressDialog with its message, button title and listener set; a null title gives a
 * dialog without a button.
 */
package app.ui2;

public final class ProgressDialogFactory {
    public static ProgressDialog newInstance(String message, String title, ConfirmListener listener) {
        ProgressDialog progressDialog = new ProgressDialog();
        progressDialog.message = message;
        progressDialog.title = title;
        progressDialog.listener = listener;
        return progressDialog;
    }
}
