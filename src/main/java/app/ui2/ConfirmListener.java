/*
 * Callback with a single no-argument method; the neutral button of ProgressDialog reaches
 * onConfirm through DialogButtonListener.
 */
package app.ui2;

public interface ConfirmListener {
    void onConfirm();
}
