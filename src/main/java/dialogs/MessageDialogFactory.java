package dialogs;

import kotlin.jvm.functions.Function0;

/**
 * Builds a MessageDialog with its texts and action; the caller shows it.
 */
public final class MessageDialogFactory {

    private MessageDialogFactory() {
    }

    public static MessageDialog newInstance(MessageDialog.Companion companion, String title, String negativeText,
            String positiveText, Function0 action) {
        MessageDialog dialog = new MessageDialog();
        dialog.setTitle(title);
        dialog.setNegativeText(negativeText);
        dialog.setPositiveText(positiveText);
        dialog.setAction(action);
        return dialog;
    }
}
