/*
 * Handles the clicks of the login form hosted by PhoneVerificationFragment, with the behaviour
 * picked by the action code given at construction. Code 0 validates the login, password and
 * optional additional field according to the fragment's loginType and accountType. It then posts
 * the credentials to the login endpoint, passing a TokenListener that wraps a LoginRequest. Code 1
 * opens registration prefilled with the typed values, code 2 asks the server to resend a message
 * to the typed address, and any other code cancels the fragment. All state is read from the
 * fragment at click time: binding, type fields, registration extras and the result launcher.
 */
package app.screens;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.LoginFormBinding;
import app.serial.AppUtils;
import app.network.callbacks.TokenListener;
import app.network.callbacks.DataRequestListener;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.RegisterActivity;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import ui.UiHelper;
import app.util.EditTextUtil;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.text.StringsKt;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneVerificationFragment fragment;

    public LoginClickListener(PhoneVerificationFragment phoneVerificationFragment, int action) {
        this.action = action;
        this.fragment = phoneVerificationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        boolean withAdditional = true;
        TextInputLayout layout = null;
        PhoneVerificationFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Earlier messages and field errors are cleared first, so only the problems found
                // in this pass stay visible.
                fragment.clearMessage();
                UiHelper.hideKeyboard(fragment);
                LoginFormBinding binding = (LoginFormBinding) fragment.binding;
                TextInputLayout loginLayout = binding != null ? binding.loginLayout : null;
                if (loginLayout != null) {
                    loginLayout.setError(null);
                }
                TextInputLayout passwordLayout = binding != null ? binding.passwordLayout : null;
                if (passwordLayout != null) {
                    passwordLayout.setError(null);
                }
                // All three values are trimmed here, so surrounding spaces never reach validation
                // or the request body.
                String login = StringsKt.trim(EditTextUtil.textOf(binding != null ? binding.loginInput : null)).toString();
                String password = StringsKt.trim(EditTextUtil.textOf(binding != null ? binding.passwordInput : null)).toString();
                String additional = StringsKt.trim(EditTextUtil.textOf(binding != null ? binding.additionalInput : null)).toString();
                View focusView;
                boolean hasError;
                // An empty password only records the error and focus target and then carries on.
                // This lets the login check below also mark its field, and a later error replaces
                // the focus target.
                if (TextUtils.isEmpty(password)) {
                    if (passwordLayout != null) {
                        passwordLayout.setError(fragment.getString(2131951962));
                    }
                    focusView = binding != null ? binding.passwordInput : null;
                    hasError = true;
                } else {
                    hasError = false;
                    focusView = null;
                }
                // loginType 0 expects an address, 1 a phone number starting with "+", and any
                // other value accepts either. In type 0 an invalid login replaces the password as
                // focus target. In types 1 and 2 a bad login returns at once, leaving any password
                // error shown.
                int loginType = fragment.loginType;
                if (loginType == 0) {
                    // a bare user name gets the default mail domain
                    if (!StringsKt.contains(login, "@", false)) {
                        login = login.concat("@events.example");
                    }
                    if (!AppUtils.isValidEmail(login)) {
                        if (loginLayout != null) {
                            loginLayout.setError(fragment.getString(2131951970));
                        }
                        focusView = binding != null ? binding.loginInput : null;
                        hasError = true;
                    }
                } else if (loginType == 1) {
                    if (binding != null) {
                        AppCompatEditText loginInput = binding.loginInput;
                        if (loginInput != null) {
                            CharSequence text = loginInput.getText();
                            // The check reads the raw, untrimmed field text. Any non-empty entry
                            // lacking "+" stops here. An empty field passes this check and the
                            // length check below.
                            if (text != null && text.length() > 0 && !StringsKt.contains(EditTextUtil.textOf(binding.loginInput), "+", false)) {
                                if (loginLayout != null) {
                                    loginLayout.setError(fragment.getString(2131951748));
                                }
                                loginInput.requestFocus();
                                return;
                            }
                        }
                    }
                    AppCompatEditText phoneInput;
                    CharSequence phoneText;
                    int length;
                    if (binding != null && (phoneInput = binding.loginInput) != null && (phoneText = phoneInput.getText()) != null) {
                        length = phoneText.length();
                    } else {
                        length = 0;
                    }
                    // Length counts the raw text, including "+". For example, "+4812345" has 8
                    // characters and is rejected, while "+48123456" has 9 and passes.
                    if (1 <= length && length < 9) {
                        if (loginLayout != null) {
                            loginLayout.setError(fragment.getString(2131951747));
                        }
                        if (binding != null && binding.loginInput != null) {
                            binding.loginInput.requestFocus();
                        }
                        return;
                    }
                } else {
                    boolean validPhone;
                    if (StringsKt.contains(EditTextUtil.textOf(binding != null ? binding.loginInput : null), "+", false)) {
                        AppCompatEditText phoneInput;
                        CharSequence phoneText;
                        int length;
                        if (binding != null && (phoneInput = binding.loginInput) != null && (phoneText = phoneInput.getText()) != null) {
                            length = phoneText.length();
                        } else {
                            length = 0;
                        }
                        // A phone entry counts as valid only if it contains "+" and its raw text
                        // is at least 9 characters long.
                        validPhone = length < 0 || length >= 9;
                    } else {
                        validPhone = false;
                    }
                    // The login is accepted if it is either a valid address or a valid phone
                    // entry. Only when both tests fail does it show the error and return.
                    if (!AppUtils.isValidEmail(login) && !validPhone) {
                        if (loginLayout != null) {
                            loginLayout.setError(fragment.getString(2131951899));
                        }
                        if (binding != null && binding.loginInput != null) {
                            binding.loginInput.requestFocus();
                        }
                        return;
                    }
                }
                int accountType = fragment.accountType;
                // Account types 4 and 5 need the additional field. This error is checked last, so
                // its field wins the focus over login and password errors.
                if ((accountType == 4 || accountType == 5) && TextUtils.isEmpty(additional)) {
                    TextInputLayout additionalLayout = binding != null ? binding.additionalLayout : null;
                    if (additionalLayout != null) {
                        additionalLayout.setError(fragment.getString(2131951962));
                    }
                    focusView = binding != null ? binding.additionalInput : null;
                    hasError = true;
                }
                // When any error was recorded, only the last chosen field is focused and no
                // request is sent.
                if (hasError) {
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else {
                    MKApp mKApp = MKApp.instance;
                    // The client id from the app's API config goes to both LoginRequest and
                    // TokenListener.
                    String clientId = (String) mKApp.getApiConfig().clientId;
                    String string = fragment.getString(2131952134);
                    fragment.showProgress(string);
                    int accountType2 = fragment.accountType;
                    // withAdditional starts true and is cleared here, so it is true only for
                    // account types 4 and 5, the same types that required the additional field.
                    if (accountType2 != 4 && accountType2 != 5) {
                        withAdditional = false;
                    }
                    UserService userService = new UserService(fragment.getActivity());
                    // The same UserService instance is handed to LoginRequest and TokenListener
                    // and is also used for the post, so all three share one service.
                    LoginRequest loginCallback = new LoginRequest(clientId, withAdditional, userService, additional, fragment, login);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("username", login);
                        object.put("password", password);
                    } catch (JSONException e) {
                        // A JSONException is only printed; the request is still sent with whatever
                        // keys were set.
                        e.printStackTrace();
                    }
                    MKApp mKApp2 = MKApp.instance;
                    // The body is {"username", "password"} with the possibly extended login.
                    // TokenListener receives the result and works with loginCallback, the flag and
                    // the client id.
                    userService.post(mKApp2.getApiConfig().getServerUrl() + "/api/1/secured/login_check", object)
                            .enqueue(new TokenListener(userService, loginCallback, withAdditional, clientId));
                }
                return;
            }
            case 1: {
                LoginFormBinding binding = (LoginFormBinding) fragment.binding;
                // The extras carry the untrimmed field texts together with the fragment's
                // registerType, privacy and conference values.
                Intent intent = new Intent(fragment.getActivity(), (Class<?>) RegisterActivity.class);
                intent.putExtra("email", EditTextUtil.textOf(binding != null ? binding.loginInput : null));
                intent.putExtra("password", EditTextUtil.textOf(binding != null ? binding.passwordInput : null));
                intent.putExtra("registerType", fragment.registerType);
                intent.putExtra("privacy", fragment.privacy);
                intent.putExtra("conference", fragment.conference);
                ActivityResultLauncher registerLauncher = fragment.registerLauncher;
                // Without a registered launcher no activity starts, but the transition override
                // below still runs whenever an activity is attached.
                if (registerLauncher != null) {
                    registerLauncher.launch(intent, null);
                }
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.open_enter, R.anim.push_exit);
                }
                return;
            }
            case 2: {
                fragment.clearMessage();
                LoginFormBinding binding = (LoginFormBinding) fragment.binding;
                // Uses the field text as read, without the StringsKt.trim step applied at login. Only
                // emptiness is checked here, not the address format.
                String email = EditTextUtil.textOf(binding != null ? binding.loginInput : null);
                if (TextUtils.isEmpty(email)) {
                    if (binding != null) {
                        layout = binding.loginLayout;
                    }
                    if (layout != null) {
                        layout.setError(fragment.getString(2131951962));
                    }
                    if (binding != null && binding.loginInput != null) {
                        binding.loginInput.requestFocus();
                    }
                } else {
                    String string = fragment.getString(2131952106);
                    fragment.showProgress(string);
                    ApiManager apiManager = new UserService(fragment.getActivity());
                    // PhoneVerificationCallback with code 0 receives the server reply through
                    // DataRequestListener, created with code 4.
                    PhoneVerificationCallback callback = new PhoneVerificationCallback(fragment, 0);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("email", email);
                        // getGuid(true) supplies the "guid" sent with the address. A JSONException
                        // here is only printed, and the post still goes out.
                        object.put("guid", ConferenceGroupManager.getGuid(true));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MKApp mKApp = MKApp.instance;
                    // ApiManager.queryParams() is appended directly after "resend.json", so the
                    // query string comes from that helper.
                    apiManager.post(mKApp.getApiConfig().getServerUrl() + "/api/1/resend.json" + ApiManager.queryParams(), object)
                            .enqueue(new DataRequestListener(apiManager, callback, 4));
                }
                return;
            }
            default: {
                // Any action code other than 0, 1 or 2 only cancels the fragment.
                fragment.cancel();
                return;
            }
        }
    }
}
