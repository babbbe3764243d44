package app.ui.text;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.databinding.CredentialsBinding;
import app.screens.AgendaFragment;
import app.screens.CredentialsFragment;

import pl.elnobex.mkonferencja.activities.UserActivity;

/**
 * Text watcher of several forms; kind says which: 2 the profile form (the save button follows
 * the changes), 5 the agenda search (the list is filtered once typing pauses), 6 the credentials
 * form (it can be sent once the e-mail is filled in).
 */
public final class FieldWatcher implements TextWatcher {
    /** Pause after the last keystroke before the agenda is filtered, in ms. */
    public static final long SEARCH_DELAY = 300L;

    public final int kind;
    public final Object target;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FieldWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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
            case 2:
                ((UserActivity) this.target).updateSaveButton();
                return;
            case 5: {
                final AgendaFragment fragment = (AgendaFragment) this.target;
                fragment.setSearchQuery(s != null ? s.toString() : "");
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.isAdded()) {
                            fragment.refreshData();
                        }
                    }
                }, SEARCH_DELAY);
                return;
            }
            default: {
                CredentialsFragment fragment = (CredentialsFragment) this.target;
                CredentialsBinding binding = (CredentialsBinding) fragment.binding;
                if (binding != null && binding.submitButton != null) {
                    binding.submitButton.setEnabled(!TextUtils.isEmpty(s));
                }
                return;
            }
        }
    }
}
