package app.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import app.screens.PhoneVerificationFragment;

/**
 * Text watcher; kind 7 is the input of the phone verification form: typing clears the errors shown
 * from the last attempt.
 */
public final class TextChangeListener implements TextWatcher {
    public final int kind;
    public final Object owner;

    public TextChangeListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ((PhoneVerificationFragment) this.owner).clearErrors();
    }
}
