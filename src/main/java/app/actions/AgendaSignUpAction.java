package app.actions;

import app.handlers.ResponseCallback2;
import app.model.AgendaItem;
import app.screens.ItemListFragment;
import app.ui3.IntValueListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.R;

/**
 * Signs the user up for the session tag from the session list: kind 19 for one seat once the
 * confirmation is accepted, kind 22 for the number of seats picked in the seats dialog. The reply
 * updates the session's seats in the list.
 */
public final class AgendaSignUpAction extends Lambda implements Function0, IntValueListener {
    public final ItemListFragment fragment;
    public final int kind;
    public final AgendaItem tag;

    public AgendaSignUpAction(ItemListFragment fragment, int kind, AgendaItem tag) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        signUp(1);
        return Unit.INSTANCE;
    }

    @Override
    public final void onValueSelected(int selectedValue) {
        signUp(selectedValue);
    }

    private void signUp(int seats) {
        if (seats <= 0 || this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.showDialog(this.fragment.getString(R.string.sending));
        this.fragment.getSettingsManager().registerForAgendaItem(this.tag.id, seats, new ResponseCallback2(this.fragment, seats, this.tag, 3));
    }
}
