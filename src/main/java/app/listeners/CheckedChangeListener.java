package app.listeners;

import android.widget.CompoundButton;

import app.databinding.LoginFormBinding;
import app.screens.PhoneVerificationFragment;

/**
 * Check-box listener; kind 1 is the consent box of the phone verification form: the confirm
 * button can be pressed only while the box is checked.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PhoneVerificationFragment fragment = (PhoneVerificationFragment) this.target;
        LoginFormBinding binding = (LoginFormBinding) fragment.contentView;
        if (binding != null && binding.button != null) {
            binding.button.setEnabled(isChecked);
        }
    }
}
