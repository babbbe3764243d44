package text;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui3.AmountDialog;
import app.ui3.TextInputDialog;

import kotlin.text.StringsKt;

/**
 * Text watcher of two dialogs; kind 3 the text input dialog (its positive button works only with
 * some text), kind 4 the amount dialog (the amount is kept at or above its minimum).
 */
public final class TextWatcherListener implements TextWatcher {
    public final int kind;
    public final Object owner;

    public TextWatcherListener(int kind, Object owner) {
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
        switch (this.kind) {
            case 3: {
                TextInputDialog dialog = (TextInputDialog) this.owner;
                if (dialog.positiveButton != null) {
                    dialog.positiveButton.setEnabled(s != null && !StringsKt.isBlank(s));
                }
                return;
            }
            default:
                ((AmountDialog) this.owner).refreshAmount();
                return;
        }
    }
}
