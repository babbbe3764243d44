/*
 * Routes a click on one of the three buttons of a DialogOptions to the matching stored action. The
 * DialogInterface and the clicked index are ignored, so the button is known only from the value
 * fixed at construction: 0 is positive, 1 is neutral, and any other value is negative.
 */
package app.ui2;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogOptions dialog;
    public final int which;

    public DialogClickListener(DialogOptions dialogOptions, int i) {
        this.which = i;
        this.dialog = dialogOptions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = which;
        DialogOptions dialogOptions = dialog;
        switch (i2) {
            case 0:
                DialogFactory dialog$Companion = DialogOptions.Companion;
                Intrinsics.checkNotNullParameter(dialogOptions, "this$0");
                // Each action is invoked without a null check, so the action for the button that
                // was clicked must be non-null.
                dialogOptions.positiveAction.invoke();
                return;
            case 1:
                DialogFactory dialog$Companion2 = DialogOptions.Companion;
                Intrinsics.checkNotNullParameter(dialogOptions, "this$0");
                dialogOptions.neutralAction.invoke();
                return;
            default:
                DialogFactory dialog$Companion3 = DialogOptions.Companion;
                Intrinsics.checkNotNullParameter(dialogOptions, "this$0");
                dialogOptions.negativeAction.invoke();
                return;
        }
    }
}
