package app.callbacks2;

import android.view.View;

import n7.a_2;

/**
 * Every mode runs the same action the same way; mode only selects which switch branch runs.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final n7.a_2 action;

    public ClickActionListener(a_2 action, int i) {
        this.mode = i;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        n7.a_2 action = this.action;
        switch (i) {
            case 0:
                l5.b_2.k(action, "$onClick");
                action.d();
                break;
            default:
                l5.b_2.k(action, "$onClick");
                action.d();
                break;
        }
    }
}
