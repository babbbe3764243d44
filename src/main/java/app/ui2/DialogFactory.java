/*
 * Builds a DialogOptions by copying the title, message, three button labels and three actions into
 * its fields, with no checks and no defaults.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

public final class DialogFactory {
    public static DialogOptions createDialog(String title, CharSequence message, String positiveLabel,
                                             String negativeLabel, String neutralLabel,
                                             Function0 positiveAction,
                                             Function0 negativeAction, Function0 neutralAction) {
        DialogOptions options = new DialogOptions();
        options.title = title;
        // String.valueOf turns a null message into the text "null" and turns any CharSequence,
        // styled text included, into a plain String through toString.
        options.message = String.valueOf(message);
        options.positiveLabel = positiveLabel;
        options.negativeLabel = negativeLabel;
        options.neutralLabel = neutralLabel;
        options.negativeAction = negativeAction;
        options.positiveAction = positiveAction;
        options.neutralAction = neutralAction;
        return options;
    }
}
