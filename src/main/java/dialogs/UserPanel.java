package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.handlers.UserActivityHolder;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import app.util.EditTextUtil;

import ipc.MessengerIpcClient;

import model.CurrentUser;

import pl.elnobex.mkonferencja.R;

import ui.UiHelper;

/**
 * The profile screen's password change: the current password and the new one twice. The new
 * password must match its repetition and be strong enough; the server then changes it, and the
 * profile (callback) is loaded again.
 */
public final class UserPanel extends DialogFragment {
    public UserActivityHolder callback;
    public TextInputEditText currentField;
    public TextInputEditText newField;
    public TextInputEditText repeatField;

    private TextInputEditText addField(LinearLayout parent, int hint) {
        TextInputLayout layout = new TextInputLayout(requireContext());
        layout.setHint(getString(hint));
        TextInputEditText field = new TextInputEditText(layout.getContext());
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(field);
        parent.addView(layout);
        return field;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout fields = new LinearLayout(requireContext());
        fields.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        fields.setPadding(padding, padding, padding, 0);
        currentField = addField(fields, R.string.password_current);
        newField = addField(fields, R.string.password_new);
        repeatField = addField(fields, R.string.register_hint_password_repeat);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(fields)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(this::submit));
        return dialog;
    }

    private void submit(View button) {
        String current = EditTextUtil.getText(currentField);
        String password = EditTextUtil.getText(newField);
        if (!password.equals(EditTextUtil.getText(repeatField))) {
            repeatField.setError(getString(R.string.error_passwords_differ));
            return;
        }
        if (!AppUtils.isStrongPassword(password)) {
            newField.setError(getString(R.string.error_password_strength));
            return;
        }
        final FragmentActivity activity = requireActivity();
        CurrentUser user = UserService.loadUser();
        new UserService(activity).changeNick(user != null ? user.nick : null, current, password, new ResultCallback() {
            @Override
            public void onResult(MessengerIpcClient error) {
                UiHelper.showMessage(activity, activity.getString(R.string.error_password_change));
            }

            @Override
            public void onData(Object data) {
                UiHelper.showMessage(activity, activity.getString(R.string.password_updated));
                if (callback != null) {
                    callback.activity.refreshUser();
                }
            }
        });
        dismiss();
    }
}
