/*
 * Handles clicks on the user profile screen; the action number given at construction picks what
 * onClick does. Most actions read one form field from the activity's binding and open it as a
 * social profile link, either as typed or appended to a site prefix. Action 4 validates the form
 * in a fixed order and stops at the first failure, marking that field and focusing it. When every
 * check passes, it builds a CurrentUser from the fields and passes it, with any pending photo
 * file, to UserService.saveUser. Other actions open the avatar view, show a confirmation dialog,
 * or open the current group's page in WebActivity.
 */
package app.handlers;

import pl.elnobex.mkonferencja.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

import app.databinding.RelativeToolbarFormBinding;
import app.model.ConferenceGroup;
import model.CurrentUser;
import app.intents.IntentConfigurer;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import ui.UiHelper;
import app.util.EditTextUtil;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.UserActivity;
import pl.elnobex.mkonferencja.activities.WebActivity;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class UserActivityClickListener implements View.OnClickListener {
    // identifies which view of the user screen this listener handles
    public final int action;
    /**
     * Screen the listener acts on. Its binding, avatarImage, pendingValue and hasPendingChanges
     * are read at click time, so their values then are what count.
     */
    public final UserActivity activity;

    /**
     * The action number is stored as given; any value outside 0 to 10 reaches the default branch.
     */
    public UserActivityClickListener(UserActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    /**
     * Dispatches on action. Every case ends in break or a throw, so no case falls through into the
     * next.
     */
    @Override
    public final void onClick(View view) {
        String url;
        int currentAction = this.action;
        UserActivity userActivity = this.activity;
        // Remains null unless action 4 reaches the save step with pendingValue set.
        File file = null;
        switch (currentAction) {
            // Opens the avatarImage view; no form field or binding is read.
            case 0: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                // Throws if the activity reference is null. Each case repeats this check before
                // touching the activity.
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                userActivity.avatarImage.open();
                break;
            }
            case 1: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                RelativeToolbarFormBinding relativeToolbarFormBinding = userActivity.binding;
                // If binding is null this throws an uninitialized-property exception, and the
                // throw null after it is never reached. Every later read of binding in this
                // listener repeats the same guard.
                if (relativeToolbarFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String instagramProfile = EditTextUtil.textOf(relativeToolbarFormBinding.postalInput);
                // Text that StringsKt.contains matches with "http" or "instagram" is opened as typed. Anything
                // else is treated as a handle and appended to the profile URL prefix. Example:
                // "abc" becomes the prefix followed by "abc", and empty text opens the bare
                // prefix.
                if (StringsKt.contains(instagramProfile, "http", false) || StringsKt.contains(instagramProfile, "instagram", false)) {
                    url = instagramProfile;
                } else {
                    url = "https://www.instagram.com/" + instagramProfile;
                }
                UiHelper.openUrl(userActivity, url);
                break;
            }
            case 2: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                RelativeToolbarFormBinding relativeToolbarFormBinding2 = userActivity.binding;
                if (relativeToolbarFormBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String xingProfile = EditTextUtil.textOf(relativeToolbarFormBinding2.extraInputE);
                UiHelper.openUrl(userActivity, StringsKt.contains(xingProfile, "http", false) ? xingProfile : "https://www.xing.com/profile/".concat(xingProfile));
                break;
            }
            case 3: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                RelativeToolbarFormBinding relativeToolbarFormBinding3 = userActivity.binding;
                if (relativeToolbarFormBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String endomondoProfile = EditTextUtil.textOf(relativeToolbarFormBinding3.addressInput);
                // Same rule as the Xing link: text without a lower-case "http" is a handle, e.g.
                // "runner1" opens the prefix followed by "runner1".
                UiHelper.openUrl(userActivity, StringsKt.contains(endomondoProfile, "http", false) ? endomondoProfile : "https://www.endomondo.com/profile/".concat(endomondoProfile));
                break;
            }
            case 4: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                UiHelper.hideKeyboard(userActivity);
                RelativeToolbarFormBinding relativeToolbarFormBinding4 = userActivity.binding;
                if (relativeToolbarFormBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Errors left from an earlier attempt are cleared on these four fields first.
                // After this click, at most one field shows an error: the one whose check failed
                // first.
                TextInputLayout layout = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding4.tagInput);
                if (layout != null) {
                    layout.setError(null);
                }
                RelativeToolbarFormBinding relativeToolbarFormBinding5 = userActivity.binding;
                if (relativeToolbarFormBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout layout2 = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding5.emailInput);
                if (layout2 != null) {
                    layout2.setError(null);
                }
                RelativeToolbarFormBinding relativeToolbarFormBinding6 = userActivity.binding;
                if (relativeToolbarFormBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout layout3 = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding6.nameInput);
                if (layout3 != null) {
                    layout3.setError(null);
                }
                RelativeToolbarFormBinding relativeToolbarFormBinding7 = userActivity.binding;
                if (relativeToolbarFormBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout layout4 = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding7.extraInputA);
                if (layout4 != null) {
                    layout4.setError(null);
                }
                RelativeToolbarFormBinding relativeToolbarFormBinding8 = userActivity.binding;
                if (relativeToolbarFormBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // extraInputA is touched twice: its error is cleared above, and its helper text is
                // set again here on every attempt.
                TextInputLayout layout5 = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding8.extraInputA);
                if (layout5 != null) {
                    layout5.setHelperText(userActivity.getString(2131952098));
                }
                RelativeToolbarFormBinding relativeToolbarFormBinding9 = userActivity.binding;
                if (relativeToolbarFormBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // First check: tagInput must be non-empty. An empty one goes to the else branch at
                // the end of this case, which marks it with requiredMessage and focuses it.
                boolean isEmpty = TextUtils.isEmpty(EditTextUtil.textOf(relativeToolbarFormBinding9.tagInput));
                // Boxed resource id, used only in the branch for an empty tagInput.
                Integer requiredMessage = Integer.valueOf(2131951962);
                if (!isEmpty) {
                    RelativeToolbarFormBinding relativeToolbarFormBinding10 = userActivity.binding;
                    if (relativeToolbarFormBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Email is optional. An empty emailInput skips the format check, and only
                    // non-empty text must pass AppUtils.isValidEmail.
                    if (!TextUtils.isEmpty(relativeToolbarFormBinding10.emailInput.getText())) {
                        RelativeToolbarFormBinding relativeToolbarFormBinding11 = userActivity.binding;
                        if (relativeToolbarFormBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A non-empty address that fails the format check gets an error and focus.
                        // The name and phone checks after it are not reached.
                        if (!AppUtils.isValidEmail(EditTextUtil.textOf(relativeToolbarFormBinding11.emailInput))) {
                            RelativeToolbarFormBinding relativeToolbarFormBinding12 = userActivity.binding;
                            if (relativeToolbarFormBinding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextInputLayout layout6 = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding12.emailInput);
                            if (layout6 != null) {
                                layout6.setError(userActivity.getString(2131951970));
                            }
                            RelativeToolbarFormBinding relativeToolbarFormBinding13 = userActivity.binding;
                            if (relativeToolbarFormBinding13 != null) {
                                relativeToolbarFormBinding13.emailInput.requestFocus();
                                // This break leaves the whole switch, so neither the later checks
                                // nor the save run.
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    RelativeToolbarFormBinding relativeToolbarFormBinding14 = userActivity.binding;
                    if (relativeToolbarFormBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // nameInput is optional too, but non-empty text needs at least 20 characters.
                    // For example, 19 characters gets the error and focus, while 20 passes on to
                    // the phone checks.
                    if (!TextUtils.isEmpty(relativeToolbarFormBinding14.nameInput.getText())) {
                        RelativeToolbarFormBinding relativeToolbarFormBinding15 = userActivity.binding;
                        if (relativeToolbarFormBinding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        CharSequence text = relativeToolbarFormBinding15.nameInput.getText();
                        if (text == null || text.length() < 20) {
                            RelativeToolbarFormBinding relativeToolbarFormBinding16 = userActivity.binding;
                            if (relativeToolbarFormBinding16 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextInputLayout layout7 = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding16.nameInput);
                            if (layout7 != null) {
                                layout7.setError(userActivity.getString(2131951700));
                            }
                            RelativeToolbarFormBinding relativeToolbarFormBinding17 = userActivity.binding;
                            if (relativeToolbarFormBinding17 != null) {
                                relativeToolbarFormBinding17.nameInput.requestFocus();
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    RelativeToolbarFormBinding relativeToolbarFormBinding18 = userActivity.binding;
                    if (relativeToolbarFormBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence text2 = relativeToolbarFormBinding18.extraInputA.getText();
                    if (text2 != null && text2.length() > 0) {
                        RelativeToolbarFormBinding relativeToolbarFormBinding19 = userActivity.binding;
                        if (relativeToolbarFormBinding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A filled extraInputA must first be matched by StringsKt.contains with "+". Its length
                        // is checked only after that.
                        if (!StringsKt.contains(EditTextUtil.textOf(relativeToolbarFormBinding19.extraInputA), "+", false)) {
                            RelativeToolbarFormBinding relativeToolbarFormBinding20 = userActivity.binding;
                            if (relativeToolbarFormBinding20 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextInputLayout layout8 = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding20.extraInputA);
                            if (layout8 != null) {
                                layout8.setError(userActivity.getString(2131951748));
                            }
                            RelativeToolbarFormBinding relativeToolbarFormBinding21 = userActivity.binding;
                            if (relativeToolbarFormBinding21 != null) {
                                relativeToolbarFormBinding21.extraInputA.requestFocus();
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                    RelativeToolbarFormBinding relativeToolbarFormBinding22 = userActivity.binding;
                    if (relativeToolbarFormBinding22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The length check runs on the same extraInputA text, which by now is either
                    // empty or contains "+". Lengths 1 to 8 fail, while 0 (the phone is optional)
                    // and 9 or more pass. Example: "+4812345" has 8 characters and fails;
                    // "+48123456" has 9 and passes.
                    CharSequence text3 = relativeToolbarFormBinding22.extraInputA.getText();
                    int length = text3 != null ? text3.length() : 0;
                    if (1 <= length && length < 9) {
                        RelativeToolbarFormBinding relativeToolbarFormBinding23 = userActivity.binding;
                        if (relativeToolbarFormBinding23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextInputLayout layout9 = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding23.extraInputA);
                        if (layout9 != null) {
                            layout9.setError(userActivity.getString(2131951747));
                        }
                        RelativeToolbarFormBinding relativeToolbarFormBinding24 = userActivity.binding;
                        if (relativeToolbarFormBinding24 != null) {
                            relativeToolbarFormBinding24.extraInputA.requestFocus();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Reached only when every field check above passed. Each field is copied
                        // from the input on its own line, e.g. firstName from tagInput and bio
                        // from nameInput, which are the required field and the 20-character field
                        // checked above.
                        CurrentUser currentUser = new CurrentUser();
                        RelativeToolbarFormBinding relativeToolbarFormBinding25 = userActivity.binding;
                        if (relativeToolbarFormBinding25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentUser.firstName = EditTextUtil.textOf(relativeToolbarFormBinding25.tagInput);
                        RelativeToolbarFormBinding relativeToolbarFormBinding26 = userActivity.binding;
                        if (relativeToolbarFormBinding26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentUser.company = EditTextUtil.textOf(relativeToolbarFormBinding26.noteInput);
                        RelativeToolbarFormBinding relativeToolbarFormBinding27 = userActivity.binding;
                        if (relativeToolbarFormBinding27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentUser.title = EditTextUtil.textOf(relativeToolbarFormBinding27.extraInputB);
                        RelativeToolbarFormBinding relativeToolbarFormBinding28 = userActivity.binding;
                        if (relativeToolbarFormBinding28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentUser.lastName = EditTextUtil.textOf(relativeToolbarFormBinding28.phoneInput);
                        RelativeToolbarFormBinding relativeToolbarFormBinding29 = userActivity.binding;
                        if (relativeToolbarFormBinding29 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentUser.nick = EditTextUtil.textOf(relativeToolbarFormBinding29.extraInputC);
                        RelativeToolbarFormBinding relativeToolbarFormBinding30 = userActivity.binding;
                        if (relativeToolbarFormBinding30 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentUser.contactEmail = EditTextUtil.textOf(relativeToolbarFormBinding30.emailInput);
                        RelativeToolbarFormBinding relativeToolbarFormBinding31 = userActivity.binding;
                        if (relativeToolbarFormBinding31 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentUser.bio = EditTextUtil.textOf(relativeToolbarFormBinding31.nameInput);
                        RelativeToolbarFormBinding relativeToolbarFormBinding32 = userActivity.binding;
                        if (relativeToolbarFormBinding32 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        currentUser.contactPhone = EditTextUtil.textOf(relativeToolbarFormBinding32.extraInputA);
                        // the two paired fields have to be filled in together or left empty together
                        if (!TextUtils.isEmpty(currentUser.company) && TextUtils.isEmpty(currentUser.title) || !TextUtils.isEmpty(currentUser.title) && TextUtils.isEmpty(currentUser.company)) {
                            // Example: company filled with title empty, or the reverse, lands
                            // here. The message is a formatted string resource that takes the two
                            // strings fetched here as its arguments. It is shown as a snackbar on
                            // the content view; no field error is set and nothing is saved.
                            String string = userActivity.getString(2131952366);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            String string2 = userActivity.getString(2131952371);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            String string3 = userActivity.getString(2131951963, string, string2);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            UiHelper.showSnackbar(userActivity, userActivity.findViewById(android.R.id.content), string3);
                            break;
                        } else {
                            RelativeToolbarFormBinding relativeToolbarFormBinding33 = userActivity.binding;
                            if (relativeToolbarFormBinding33 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The social links are read only once the pairing check passes. They
                            // come from the same inputs the open-link actions of this listener
                            // read, so a link saved here is the one those actions open.
                            currentUser.socialFacebook = EditTextUtil.textOf(relativeToolbarFormBinding33.cityInput);
                            RelativeToolbarFormBinding relativeToolbarFormBinding34 = userActivity.binding;
                            if (relativeToolbarFormBinding34 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            currentUser.socialTwitter = EditTextUtil.textOf(relativeToolbarFormBinding34.extraInputD);
                            RelativeToolbarFormBinding relativeToolbarFormBinding35 = userActivity.binding;
                            if (relativeToolbarFormBinding35 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            currentUser.socialLinkedin = EditTextUtil.textOf(relativeToolbarFormBinding35.countryInput);
                            RelativeToolbarFormBinding relativeToolbarFormBinding36 = userActivity.binding;
                            if (relativeToolbarFormBinding36 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            currentUser.socialYouTube = EditTextUtil.textOf(relativeToolbarFormBinding36.extraInputF);
                            RelativeToolbarFormBinding relativeToolbarFormBinding37 = userActivity.binding;
                            if (relativeToolbarFormBinding37 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            currentUser.socialInstagram = EditTextUtil.textOf(relativeToolbarFormBinding37.postalInput);
                            RelativeToolbarFormBinding relativeToolbarFormBinding38 = userActivity.binding;
                            if (relativeToolbarFormBinding38 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            currentUser.socialXing = EditTextUtil.textOf(relativeToolbarFormBinding38.extraInputE);
                            RelativeToolbarFormBinding relativeToolbarFormBinding39 = userActivity.binding;
                            if (relativeToolbarFormBinding39 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            currentUser.socialEndomondo = EditTextUtil.textOf(relativeToolbarFormBinding39.addressInput);
                            // The message is shown before the save request is started.
                            userActivity.showMessage(2131952449);
                            UserService userService = new UserService(userActivity);
                            // The callback receives the same UserService instance that performs
                            // the save, together with the activity.
                            UserActivityRequestCallback userActivityRequestCallback = new UserActivityRequestCallback(userService, userActivity);
                            // pendingValue is taken as a file path. When it is null, saveUser
                            // receives a null file.
                            if (userActivity.pendingValue != null) {
                                String str2 = userActivity.pendingValue;
                                Intrinsics.checkNotNull(str2);
                                file = new File(str2);
                            }
                            // Passes the built user, the optional file and the activity's
                            // hasPendingChanges flag. This listener always passes false as the
                            // last argument.
                            userService.saveUser(userActivityRequestCallback, currentUser, file, userActivity.hasPendingChanges, false);
                            break;
                        }
                    }
                } else {
                    // Empty tagInput: none of the other checks run, and only this field gets an
                    // error and focus.
                    RelativeToolbarFormBinding relativeToolbarFormBinding40 = userActivity.binding;
                    if (relativeToolbarFormBinding40 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextInputLayout layout11 = EditTextUtil.inputLayoutOf(relativeToolbarFormBinding40.tagInput);
                    if (layout11 != null) {
                        layout11.setError(userActivity.getString(requiredMessage.intValue()));
                    }
                    RelativeToolbarFormBinding relativeToolbarFormBinding41 = userActivity.binding;
                    if (relativeToolbarFormBinding41 != null) {
                        relativeToolbarFormBinding41.tagInput.requestFocus();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
            // Shows a dialog whose continuation is LoadPhotoBoothContinuation with flag 1. Case 6
            // builds the same dialog with flag 0 and a different first message and confirm text.
            case 5: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                UiHelper.showDialog(userActivity, null, userActivity.getString(2131951858), userActivity.getString(2131951784), userActivity.getString(2131952136), new LoadPhotoBoothContinuation(userActivity, 1), null, null, 977);
                break;
            }
            case 6: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                UiHelper.showDialog(userActivity, null, userActivity.getString(2131951857), userActivity.getString(2131951784), userActivity.getString(2131952100), new LoadPhotoBoothContinuation(userActivity, 0), null, null, 977);
                break;
            }
            case 7: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                Looper mainLooper = Looper.getMainLooper();
                userActivity.getApplicationContext();
                MKApp.Companion.getClass();
                // Throws if MKApp.instance has not been set, before any user or group lookup.
                Intrinsics.checkNotNull(MKApp.instance);
                new Handler(mainLooper);
                CurrentUser loadUser = UserService.loadUser();
                MKApp.Companion.getClass();
                MKApp mKApp = MKApp.instance;
                Intrinsics.checkNotNull(mKApp);
                // With no current group, nothing is opened and the click ends here.
                ConferenceGroup group = mKApp.getApiManager().getCurrentGroup();
                if (group != null) {
                    Ref.ObjectRef urlRef = new Ref.ObjectRef();
                    urlRef.element = group.pageUrl;
                    // The page is pageUrl by default and becomes guestPageUrl only when a saved
                    // user exists and is not registered. For example, if loadUser returns null,
                    // pageUrl is kept; if it returns a user with registered false, guestPageUrl is
                    // used.
                    if (loadUser != null && !loadUser.registered) {
                        urlRef.element = group.guestPageUrl;
                    }
                    // The chosen URL reaches the intent through urlRef. IntentConfigurer is
                    // invoked directly on the new WebActivity intent before startActivity.
                    IntentConfigurer intentConfigurer = new IntentConfigurer(userActivity, 12, urlRef);
                    Intent intent = new Intent(userActivity, WebActivity.class);
                    intentConfigurer.invoke(intent);
                    userActivity.startActivity(intent, null);
                    // Sets the transition for the new screen: zoom_enter for the incoming screen
                    // and anim_hold for the current one.
                    userActivity.overridePendingTransition(R.anim.zoom_enter, R.anim.anim_hold);
                    break;
                }
                break;
            }
            case 8: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                RelativeToolbarFormBinding relativeToolbarFormBinding42 = userActivity.binding;
                if (relativeToolbarFormBinding42 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String facebookProfile = EditTextUtil.textOf(relativeToolbarFormBinding42.cityInput);
                // Opened as typed when the text contains any of "http", "facebook", "fb.me" or
                // "fb.com", matched case-sensitively. Otherwise it is a handle: "fb.com/abc" opens
                // unchanged, while "abc" becomes the facebook.com prefix plus "abc".
                UiHelper.openUrl(userActivity, (StringsKt.contains(facebookProfile, "http", false) || StringsKt.contains(facebookProfile, "facebook", false) || StringsKt.contains(facebookProfile, "fb.me", false) || StringsKt.contains(facebookProfile, "fb.com", false)) ? facebookProfile : "https://www.facebook.com/".concat(facebookProfile));
                break;
            }
            case 9: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                RelativeToolbarFormBinding relativeToolbarFormBinding43 = userActivity.binding;
                if (relativeToolbarFormBinding43 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String twitterProfile = EditTextUtil.textOf(relativeToolbarFormBinding43.extraInputD);
                // Opened as typed when the text contains "http" or "twitter"; "abc" becomes the
                // twitter.com prefix plus "abc".
                UiHelper.openUrl(userActivity, (StringsKt.contains(twitterProfile, "http", false) || StringsKt.contains(twitterProfile, "twitter", false)) ? twitterProfile : "https://twitter.com/".concat(twitterProfile));
                break;
            }
            case 10: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                RelativeToolbarFormBinding relativeToolbarFormBinding44 = userActivity.binding;
                if (relativeToolbarFormBinding44 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String linkedinProfile = EditTextUtil.textOf(relativeToolbarFormBinding44.countryInput);
                // The prefix ends in "/in/", so a bare handle such as "abc" opens that profile
                // path. Text containing "http" or "linkedin" is opened unchanged.
                UiHelper.openUrl(userActivity, (StringsKt.contains(linkedinProfile, "http", false) || StringsKt.contains(linkedinProfile, "linkedin", false)) ? linkedinProfile : "https://www.linkedin.com/in/".concat(linkedinProfile));
                break;
            }
            // Any action not matched above, including negative values and values over 10, opens
            // the YouTube link from extraInputF. Text with "http" or "youtube" is used as typed;
            // any other text is appended to the youtube.com prefix.
            default: {
                int defaultFlag = UserActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(userActivity, "this$0");
                RelativeToolbarFormBinding relativeToolbarFormBinding45 = userActivity.binding;
                if (relativeToolbarFormBinding45 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String youtubeProfile = EditTextUtil.textOf(relativeToolbarFormBinding45.extraInputF);
                UiHelper.openUrl(userActivity, (StringsKt.contains(youtubeProfile, "http", false) || StringsKt.contains(youtubeProfile, "youtube", false)) ? youtubeProfile : "https://www.youtube.com/".concat(youtubeProfile));
                break;
            }
        }
    }
}
