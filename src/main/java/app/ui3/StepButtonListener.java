/*
 * Click listener for AmountDialog's step buttons. Index 0 calls adjustAmount with minus the
 * dialog's increment, and any other index calls it with plus the increment.
 */
package app.ui3;

import android.view.View;

public final class StepButtonListener implements View.OnClickListener {
    public final int index;
    public final AmountDialog owner;

    public StepButtonListener(AmountDialog amountDialog, int index) {
        this.index = index;
        owner = amountDialog;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        AmountDialog dialog = owner;
        switch (index) {
            case 0:
                InputDialogCompanion companion = AmountDialog.Companion;
                // The increment is read at click time, so a later change to it takes effect on the
                // next click.
                dialog.adjustAmount(-dialog.increment);
                break;
            default:
                InputDialogCompanion companion2 = AmountDialog.Companion;
                dialog.adjustAmount(dialog.increment);
                break;
        }
    }
}
