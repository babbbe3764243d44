package app.screens;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.text.HtmlCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import app.databinding.AvatarBinding;
import app.handlers.ResponseHandler;
import app.imagepicker.MediaCaptureHelper;
import app.imagepicker.PickerFactory;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import app.ui2.BaseFragment;
import app.util.EditTextUtil;
import callbacks.MediaResultHandler;
import styling.ViewStyler;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.PrivacyPolicyActivity;

/**
 * Account registration, hosted by RegisterActivity for every conference type but 2: e-mail, nick,
 * password (typed twice), a profile photo picked through the app's picker (MediaResultHandler and
 * PickerActions kind 5 show and clear it), and the privacy consent when the group has a privacy
 * policy. The account goes to the server through UserService.registerAccount; ResponseHandler kind
 * 7 answers it: a field error as a message, or the "confirm your e-mail" dialog whose OK hands the
 * e-mail back to the login form through registerListener (RegisterPromptAction).
 */
public final class AvatarPickerFragment extends BaseFragment<AvatarBinding>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final AvatarPickerCompanion Companion = new AvatarPickerCompanion();

    /** E-mail and password typed on the login form; they prefill the form. */
    public String email;
    public String password;
    /** The group's register type, as the login form passes it on. */
    public int registerType;
    /** The group's privacy policy; without one there is no consent to give. */
    public String privacy;
    public int toolbarColor;
    public int accentColor;
    /** The picked photo (a file Uri), null while none is picked. */
    public Uri imageUri;
    /** The hosting activity, told the e-mail when the user goes back to log in. */
    public RegisterListener registerListener;
    public MediaCaptureHelper imageCapture;

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof RegisterListener) {
            registerListener = (RegisterListener) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        registerListener = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The picker's launchers must be registered before the fragment starts. The avatar is
        // cropped square, as the profile's avatar.
        imageCapture = PickerFactory.createFragmentPicker(this, "avatar_temp.jpeg", null, 1, 1, new MediaResultHandler(5, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AvatarBinding binding = AvatarBinding.inflate(inflater, container, false);
        contentView = binding;
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AvatarBinding binding = contentView;
        if (binding == null) {
            return;
        }
        if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(EditTextUtil.getText(binding.emailInput))) {
            binding.emailInput.setText(email);
        }
        if (!TextUtils.isEmpty(password) && TextUtils.isEmpty(EditTextUtil.getText(binding.passwordInput))) {
            binding.passwordInput.setText(password);
        }
        // A photo picked before the view was recreated is shown again.
        if (imageUri != null) {
            binding.imageView.setImageURI(imageUri);
        }
        binding.imageView.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        ViewStyler.applyTint(binding.button, accentColor);

        if (AppUtils.isBlankOrNullText(privacy)) {
            binding.consentBox.setVisibility(View.GONE);
            binding.privacyLink.setVisibility(View.GONE);
            return;
        }
        // With a privacy policy the account can be sent only while the consent is checked.
        binding.consentBox.setVisibility(View.VISIBLE);
        CompoundButtonCompat.setButtonTintList(binding.consentBox, ColorStateList.valueOf(accentColor));
        binding.button.setEnabled(binding.consentBox.isChecked());
        binding.consentBox.setOnCheckedChangeListener(this);
        binding.privacyLink.setVisibility(View.VISIBLE);
        binding.privacyLink.setText(HtmlCompat.fromHtml("<u>" + getString(R.string.privacy_policy) + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.privacyLink.setTextColor(toolbarColor);
        binding.privacyLink.setOnClickListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AvatarBinding binding = contentView;
        if (binding != null) {
            binding.button.setEnabled(isChecked);
        }
    }

    @Override
    public final void onClick(View view) {
        AvatarBinding binding = contentView;
        if (binding == null) {
            return;
        }
        if (view == binding.imageView) {
            MediaCaptureHelper capture = imageCapture;
            if (capture != null) {
                capture.showChooserDialog();
            }
        } else if (view == binding.privacyLink) {
            openPrivacyPolicy();
        } else if (view == binding.button) {
            register();
        }
    }

    /**
     * The group's privacy policy in PrivacyPolicyActivity, as the login form opens it.
     */
    public final void openPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), PrivacyPolicyActivity.class);
        intent.putExtra("regulations", false);
        intent.putExtra("text", privacy);
        startActivity(intent);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.slide2, R.anim.slide3);
        }
    }

    /**
     * Checks the form (e-mail, nick, password rules, the repeated password) and sends the account
     * with the picked photo; the answer goes to ResponseHandler kind 7 with the e-mail.
     */
    public final void register() {
        AvatarBinding binding = contentView;
        if (binding == null) {
            return;
        }
        clearErrors(binding);
        String emailText = EditTextUtil.getTrimmedText(binding.emailInput);
        String nickText = EditTextUtil.getTrimmedText(binding.nickInput);
        String passwordText = EditTextUtil.getText(binding.passwordInput);
        String repeatText = EditTextUtil.getText(binding.repeatPasswordInput);
        if (!AppUtils.isValidEmail(emailText)) {
            showFieldError(binding.emailInput, R.string.error_invalid_email);
            return;
        }
        if (TextUtils.isEmpty(nickText)) {
            showFieldError(binding.nickInput, R.string.field_required);
            return;
        }
        if (!AppUtils.isValidPassword(passwordText)) {
            showFieldError(binding.passwordInput, R.string.error_password_weak);
            return;
        }
        if (!passwordText.equals(repeatText)) {
            showFieldError(binding.repeatPasswordInput, R.string.error_passwords_differ);
            return;
        }
        showDialog(getString(R.string.please_wait_message));
        File photo = imageUri != null && imageUri.getPath() != null ? new File(imageUri.getPath()) : null;
        new UserService(getActivity()).registerAccount(emailText, nickText, passwordText, photo, new ResponseHandler(this, 7, emailText));
    }

    private void clearErrors(AvatarBinding binding) {
        EditText[] inputs = {binding.emailInput, binding.nickInput, binding.passwordInput, binding.repeatPasswordInput};
        for (EditText input : inputs) {
            TextInputLayout layout = EditTextUtil.getTextInputLayout(input);
            if (layout != null) {
                layout.setError(null);
            }
        }
    }

    private void showFieldError(EditText input, int message) {
        TextInputLayout layout = EditTextUtil.getTextInputLayout(input);
        if (layout != null) {
            layout.setError(getString(message));
        }
        input.requestFocus();
    }
}
