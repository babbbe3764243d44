/*
 * Handles the clicks of RegistrationFormFragment, with the action code fixed at construction
 * choosing the behaviour. Codes 0 and 1 open the privacy policy screen in regulations or policy
 * mode, and 2 shows the current conference's privacy policy in a web screen. Code 3 validates
 * every field of the fragment's mainForm JSON array in order. On the first failure it posts a
 * FocusErrorRunnable to the fragment's handler and stops; otherwise it sends the active answers
 * through RegistrationManager with ResponseCallback2. Any other code advances the form to its next
 * step.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.serial.AppUtils;
import app.model.Conference;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.PrivacyPolicyActivity;
import pl.elnobex.mkonferencja.activities.WebActivity;
import pl.elnobex.mkonferencja.manager.RegistrationManager;

public final class SurveyClickListener2 implements View.OnClickListener {
    public final int action;
    public final RegistrationFormFragment fragment;

    public SurveyClickListener2(RegistrationFormFragment registrationFormFragment, int action) {
        this.action = action;
        this.fragment = registrationFormFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        RegistrationManager registrationManager;
        switch (this.action) {
            case 0:
                RegistrationFormFragment registrationFormFragment = this.fragment;
                Intent intent = new Intent(registrationFormFragment.getActivity(), (Class<?>) PrivacyPolicyActivity.class);
                // The only difference between codes 0 and 1 is this "regulations" flag, true here
                // and false below.
                intent.putExtra("regulations", true);
                registrationFormFragment.startActivity(intent);
                registrationFormFragment.requireActivity().overridePendingTransition(R.anim.activity_in, R.anim.stable);
                return;
            case 1:
                RegistrationFormFragment registrationFormFragment2 = this.fragment;
                Intent intent2 = new Intent(registrationFormFragment2.getActivity(), (Class<?>) PrivacyPolicyActivity.class);
                intent2.putExtra("regulations", false);
                registrationFormFragment2.startActivity(intent2);
                registrationFormFragment2.requireActivity().overridePendingTransition(R.anim.activity_in, R.anim.stable);
                return;
            case 2:
                RegistrationFormFragment registrationFormFragment3 = this.fragment;
                MKApp mKApp = MKApp.instance;
                Conference conference = mKApp.getConferenceManager().getCurrentConference();
                // With no current conference the click does nothing.
                if (conference != null) {
                    String str = conference.privacyPolicyUrl;
                    // A null or empty URL falls back to the policy text, and whichever value is
                    // chosen is passed as "detail".
                    if (str == null || str.isEmpty()) {
                        str = conference.privacyPolicy;
                    }
                    Intent intent3 = new Intent(registrationFormFragment3.getActivity(), (Class<?>) WebActivity.class);
                    intent3.putExtra("title", registrationFormFragment3.getString(R.string.priv_policy_title));
                    intent3.putExtra("detail", str);
                    registrationFormFragment3.startActivity(intent3);
                    registrationFormFragment3.requireActivity().overridePendingTransition(R.anim.secondary_in, R.anim.hold);
                    return;
                }
                return;
            case 3:
                // The next step index is fixed before validation and is what submitRegistration
                // receives.
                int step = this.fragment.stepIndex + 1;
                if (this.fragment.getActivity() != null) {
                    Activity activity = this.fragment.getActivity();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        try {
                            // The empty catch absorbs failures such as a null current focus, so
                            // hiding the keyboard can never stop validation or the submit.
                            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception unused) {
                        }
                    }
                }
                // Validation stops at the first failing field, so only that field is highlighted
                // and nothing is sent.
                int length = this.fragment.mainForm.length();
                for (int i = 0; i < length; i++) {
                    JSONObject field = this.fragment.mainForm.optJSONObject(i);
                    String answer = AppUtils.getJsonStringOrEmpty("answer", field);
                    JSONObject options = field.optJSONObject("options");
                    Handler handler = this.fragment.handler;
                    // A required field fails when it is active with an empty answer, or when it is
                    // an email field whose answer does not match the pattern. The second test
                    // ignores "active", so a required email field with an empty answer fails even
                    // when inactive.
                    if (options != null && options.optBoolean("required") && ((field.optBoolean("active") && TextUtils.isEmpty(answer)) || (TextUtils.equals(field.optString("mobileType"), "email") && !Patterns.EMAIL_ADDRESS.matcher(answer).matches()))) {
                        // The focus and scroll work is queued on the handler rather than run
                        // inside this click.
                        handler.post(new FocusErrorRunnable(this.fragment, field, 0));
                        return;
                    }
                    // An empty answer that passed the check above is not matched against a pattern.
                    if (TextUtils.isEmpty(answer)) {
                        continue;
                    }
                    // This runs for every email-type field, required or not and active or not. An
                    // answer that does not match the pattern fails here with code 1. Phone
                    // fields get code 2.
                    if (TextUtils.equals(field.optString("mobileType"), "email") && !Patterns.EMAIL_ADDRESS.matcher(answer).matches()) {
                        handler.post(new FocusErrorRunnable(this.fragment, field, 1));
                        return;
                    } else if (TextUtils.equals(field.optString("mobileType"), "phone") && !Patterns.PHONE.matcher(answer).matches()) {
                        handler.post(new FocusErrorRunnable(this.fragment, field, 2));
                        return;
                    }
                }
                // Reached only after every field has passed, and the message shows before any
                // request is built.
                this.fragment.showMessage(R.string.progress_sending_registration);
                RegistrationFormFragment registrationFormFragment4 = this.fragment;
                registrationManager = new RegistrationManager(registrationFormFragment4.getActivity());
                JSONArray files = new JSONArray();
                JSONArray answers = new JSONArray();
                int length2 = this.fragment.mainForm.length();
                for (int i = 0; i < length2; i++) {
                    JSONObject field = this.fragment.mainForm.optJSONObject(i);
                    // Inactive fields are left out of both arrays whatever their answers.
                    if (field.optBoolean("active")) {
                        JSONObject entry = new JSONObject();
                        String type = field.optString("type");
                        // Each entry is {"id", "a"}. Field types not listed here are skipped.
                        switch (type) {
                            case "choice":
                            case "date":
                            case "textLong":
                            case "text":
                                try {
                                    // Text-like fields are sent only when the "answer" key exists,
                                    // so an empty string answer is still sent.
                                    if (field.has("answer")) {
                                        String answer = field.optString("answer");
                                        entry.put("id", field.optString("id"));
                                        entry.put("a", answer);
                                        answers.put(entry);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "checkbox":
                                try {
                                    String answer = field.optString("answer");
                                    // A checkbox is sent only when its answer is exactly "true";
                                    // any other value, including "false", leaves it out.
                                    if (answer.compareTo("true") == 0) {
                                        entry.put("id", field.optString("id"));
                                        entry.put("a", answer);
                                        answers.put(entry);
                                        break;
                                    } else {
                                        break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    break;
                                }
                            // File fields always go into the files array. A missing answer becomes
                            // an empty string through optString.
                            case "file":
                                try {
                                    entry.put("id", field.optString("id"));
                                    entry.put("a", field.optString("answer"));
                                    files.put(entry);
                                    break;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    break;
                                }
                        }
                    }
                }
                // The fourth argument is null. The reply goes to ResponseCallback2 with code 2 for
                // this fragment.
                registrationManager.submitRegistration(step, answers, files, null, new ResponseCallback2(this.fragment, 2));
                return;
            default:
                // Any action code above 3 only advances the form, without validating or sending.
                this.fragment.advanceStep();
                return;
        }
    }
}
