/*
 * Handles the two buttons of the business card screen, with mode choosing the behavior. Mode 0
 * copies the signed-in user's card fields from UserService.getCurrentUser into the six text
 * fields. Any other mode clears earlier field errors and validates the form; only when every check
 * passes does it send the trimmed values as JSON through UserService.updateUserSettings with a
 * BusinessCardCallback. Every step re-reads activity.binding and throws the Kotlin
 * uninitialized-property exception if it is still null, so the listener may only fire after the
 * activity has set its binding. Any throwable from either branch goes back out unchanged through
 * rethrow.
 */
package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;

import app.databinding.BusinessCardBinding;
import app.util.EditTextUtil;
import kotlin.jvm.internal.Intrinsics;
import model.CurrentUser;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import ui.UiHelper;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.BusinessCardActivity;

public final class BusinessCardClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 prefills the form from the current user, and every other
     * value, negative ones included, runs validation and save.
     */
    public final int mode;
    public final BusinessCardActivity activity;

    /**
     * Both fields are final, so a listener keeps one behavior and one screen for its whole
     * lifetime.
     */
    public BusinessCardClickListener(BusinessCardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.mode) {
                case 0: {
                    BusinessCardActivity activity = this.activity;
                    int i = BusinessCardActivity.initialValue;
                    // Fails fast with a Kotlin null check if the listener was built with a null
                    // activity, before any view is touched.
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    new Handler(Looper.getMainLooper());
                    activity.getApplicationContext();
                    MKApp.Companion.getClass();
                    // Throws if the application instance has not been set, so prefilling cannot
                    // run before the app object exists.
                    Intrinsics.checkNotNull(MKApp.instance);
                    // May be null when no user is stored; each field below then gets null text,
                    // which a TextView shows as empty, so earlier input is cleared rather than
                    // kept.
                    CurrentUser current = UserService.getCurrentUser();
                    BusinessCardBinding businessCardBinding = activity.binding;
                    // The six fields are filled in a fixed order: first name, last name, company,
                    // title, e-mail, phone. The binding is re-read before each write, and a null
                    // at any read throws before the remaining fields are set.
                    if (businessCardBinding != null) {
                        businessCardBinding.firstName.setText(current != null ? current.firstName : null);
                        BusinessCardBinding businessCardBinding2 = activity.binding;
                        if (businessCardBinding2 != null) {
                            businessCardBinding2.lastName.setText(current != null ? current.lastName : null);
                            BusinessCardBinding businessCardBinding3 = activity.binding;
                            if (businessCardBinding3 != null) {
                                businessCardBinding3.company.setText(current != null ? current.company : null);
                                BusinessCardBinding businessCardBinding4 = activity.binding;
                                if (businessCardBinding4 != null) {
                                    businessCardBinding4.title.setText(current != null ? current.title : null);
                                    BusinessCardBinding businessCardBinding5 = activity.binding;
                                    if (businessCardBinding5 != null) {
                                        businessCardBinding5.email.setText(current != null ? current.contactEmail : null);
                                        BusinessCardBinding businessCardBinding6 = activity.binding;
                                        if (businessCardBinding6 != null) {
                                            businessCardBinding6.phone.setText(current != null ? current.contactPhone : null);
                                            // All six fields have been written, so the branch ends
                                            // here without reaching the throws below.
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Reached only when the binding was null at the first read; each else arm
                    // above covers a null at one later read.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                default: {
                    BusinessCardActivity activity = this.activity;
                    int i2 = BusinessCardActivity.initialValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Hides the soft keyboard first, whatever the outcome of validation.
                    UiHelper.hideKeyboard(activity);
                    BusinessCardBinding businessCardBinding7 = activity.binding;
                    if (businessCardBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Errors from a previous attempt are cleared on the four validated layouts
                    // only; company and title are never checked, so their layouts are left alone.
                    businessCardBinding7.firstNameLayout.setError(null);
                    BusinessCardBinding businessCardBinding8 = activity.binding;
                    if (businessCardBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    businessCardBinding8.lastNameLayout.setError(null);
                    BusinessCardBinding businessCardBinding9 = activity.binding;
                    if (businessCardBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    businessCardBinding9.emailLayout.setError(null);
                    BusinessCardBinding businessCardBinding10 = activity.binding;
                    if (businessCardBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    businessCardBinding10.phoneLayout.setError(null);
                    BusinessCardBinding businessCardBinding11 = activity.binding;
                    if (businessCardBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Becomes true as soon as any required check fails and is only ever set to
                    // true afterwards, so a later passing check cannot clear an earlier failure.
                    boolean isEmpty;
                    // The trimmed text is tested, so a name of only spaces counts as empty: "   "
                    // trims to "" with length 0 and marks the first-name layout.
                    if (EditTextUtil.getTrimmedText(businessCardBinding11.firstName).length() == 0) {
                        BusinessCardBinding businessCardBinding12 = activity.binding;
                        if (businessCardBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The same message resource is used for the first and last name.
                        businessCardBinding12.firstNameLayout.setError(activity.getString(2131952424));
                        isEmpty = true;
                    } else {
                        isEmpty = false;
                    }
                    BusinessCardBinding businessCardBinding13 = activity.binding;
                    if (businessCardBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Checked regardless of the first-name result, so both name errors can show at
                    // once.
                    if (EditTextUtil.getTrimmedText(businessCardBinding13.lastName).length() == 0) {
                        BusinessCardBinding businessCardBinding14 = activity.binding;
                        if (businessCardBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        businessCardBinding14.lastNameLayout.setError(activity.getString(2131952424));
                        isEmpty = true;
                    }
                    BusinessCardBinding businessCardBinding15 = activity.binding;
                    if (businessCardBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Either an e-mail address or a phone number is required.
                    if (EditTextUtil.getTrimmedText(businessCardBinding15.email).length() == 0) {
                        BusinessCardBinding businessCardBinding16 = activity.binding;
                        if (businessCardBinding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Both layouts get the same message only when both fields are blank, e.g.
                        // e-mail "" and phone " " both trim to empty. A filled phone alone
                        // satisfies the rule with no e-mail at all.
                        if (EditTextUtil.getTrimmedText(businessCardBinding16.phone).length() == 0) {
                            BusinessCardBinding businessCardBinding17 = activity.binding;
                            if (businessCardBinding17 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            businessCardBinding17.emailLayout.setError(activity.getString(2131952425));
                            BusinessCardBinding businessCardBinding18 = activity.binding;
                            if (businessCardBinding18 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            businessCardBinding18.phoneLayout.setError(activity.getString(2131952425));
                            isEmpty = true;
                        }
                    }
                    BusinessCardBinding businessCardBinding19 = activity.binding;
                    if (businessCardBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The format check runs only on a non-empty e-mail, so a blank e-mail with a
                    // phone number passes here.
                    if (EditTextUtil.getTrimmedText(businessCardBinding19.email).length() > 0) {
                        BusinessCardBinding businessCardBinding20 = activity.binding;
                        if (businessCardBinding20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (!AppUtils.isValidEmail(EditTextUtil.getTrimmedText(businessCardBinding20.email))) {
                            BusinessCardBinding businessCardBinding21 = activity.binding;
                            if (businessCardBinding21 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // An invalid format returns at once, before the isEmpty test, so
                            // nothing is sent even when every other field is fine; errors already
                            // set above stay visible.
                            businessCardBinding21.emailLayout.setError(activity.getString(2131951970));
                            return;
                        }
                    }
                    // Reached with all checks passed, e.g. first "Ann", last "Lee", e-mail "" and
                    // phone "123": no error is set, isEmpty stays false and the request is built.
                    if (!isEmpty) {
                        // The message is shown before the request is sent, so it appears even if
                        // the update later fails.
                        activity.showMessage(2131952106);
                        // Every value is read and trimmed again here, so what is sent matches what
                        // was validated; company and title may go out as empty strings.
                        JSONObject jSONObject = new JSONObject();
                        BusinessCardBinding businessCardBinding22 = activity.binding;
                        if (businessCardBinding22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        jSONObject.put("firstName", EditTextUtil.getTrimmedText(businessCardBinding22.firstName));
                        BusinessCardBinding businessCardBinding23 = activity.binding;
                        if (businessCardBinding23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        jSONObject.put("lastName", EditTextUtil.getTrimmedText(businessCardBinding23.lastName));
                        BusinessCardBinding businessCardBinding24 = activity.binding;
                        if (businessCardBinding24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        jSONObject.put("company", EditTextUtil.getTrimmedText(businessCardBinding24.company));
                        BusinessCardBinding businessCardBinding25 = activity.binding;
                        if (businessCardBinding25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        jSONObject.put("title", EditTextUtil.getTrimmedText(businessCardBinding25.title));
                        BusinessCardBinding businessCardBinding26 = activity.binding;
                        if (businessCardBinding26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        jSONObject.put("contactEmail", EditTextUtil.getTrimmedText(businessCardBinding26.email));
                        BusinessCardBinding businessCardBinding27 = activity.binding;
                        if (businessCardBinding27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        jSONObject.put("contactPhone", EditTextUtil.getTrimmedText(businessCardBinding27.phone));
                        BusinessCardBinding businessCardBinding28 = activity.binding;
                        if (businessCardBinding28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Sent as a JSON boolean taken from the checkbox, unlike the other fields,
                        // which are strings.
                        jSONObject.put("update", businessCardBinding28.updateCheckBox.isChecked());
                        // A new UserService is created for each save, and the reply goes to a
                        // BusinessCardCallback built with kind 1 and this activity.
                        new UserService(activity).updateUserSettings(jSONObject, new BusinessCardCallback(1, activity));
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Covers the checked JSONException that JSONObject.put declares as well as the binding
            // exceptions; all of them reach the caller as their original type, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets the call site be written as a throw, so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
