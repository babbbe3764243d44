/*
 * Builds and drives a login form that takes an e-mail or phone number and requests a security code
 * for it. onCreateView inflates the layout and binds each required child into a LoginFormBinding
 * held in contentView. onViewCreated then copies the settings of config, or of fallbackConfig when
 * config is null, into fields that decide which parts of the form are shown, tinted and wired to
 * LoginClickListener kinds 0 to 3. Submitting validates the input, prefixes phones with "+" and
 * sends the request through UserService behind a loading dialog. Each view access checks both the
 * binding and the view for null.
 */
package app.screens;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

import app.actions.RefreshAction;
import app.click.ClickDispatcher;
import app.databinding.LoginFormBinding;
import app.dialogs.ConfirmCallback;
import ipc.MessengerIpcClient;
import app.handlers.ResponseCallback2;
import app.listeners.CheckedChangeListener;
import app.model.Conference;
import app.model.ConferenceGroup;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import styling.ViewStyler;
import app.util.EditTextUtil;
import ui.UiHelper;
import app.ui2.BaseFragment;
import app.ui3.EditTextDialogFragment;
import app.watchers.TextChangeListener;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.core.text.HtmlCompat;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.FragmentActivity;

public final class PhoneVerificationFragment extends LoginFragment {
   public static final LoginFragmentCompanion Companion = new LoginFragmentCompanion();
   /**
    * Conference settings that take priority in onViewCreated; fallbackConfig is read only while
    * this is null.
    */
   public Conference config;
   /**
    * Group-level settings used only when config is null; apart from the shared values, it is the
    * only source of privacyPolicy.
    */
   public ConferenceGroup fallbackConfig;
   /**
    * Assigned in onViewCreated, with RefreshAction kind 20 handling the result.
    */
   public ActivityResultLauncher permissionLauncher;
   /**
    * Stays empty unless fallbackConfig supplies a policy; config never sets it.
    */
   public String privacyPolicy = "";
   /**
    * Fetched in onViewCreated only if still null, so a guid set before the view exists is kept.
    */
   public String token;
   /**
    * Security mode copied from the settings; 4 or 5 reveals layout3.
    */
   public int type;
   public int status;
   /**
    * When false, the consent card and its text are hidden, though a config with status 2 shows
    * them again.
    */
   public boolean showConsent;
   /**
    * Login identifier: 1 selects the phone setup of the input and 2 the alternative hint, while
    * any other value leaves the layout's own input settings.
    */
   public int inputMode;
   /**
    * Read in onViewCreated for the primary button's tint; this class never assigns it, nor
    * textColor.
    */
   public int buttonTint;
   public int textColor;
   /** The conference the form logs into, as config. */
   public Conference conference;
   /** How the login is given (0 e-mail, 1 phone, other either), as inputMode. */
   public int loginType;
   /** The account type, as type: 4 and 5 also ask for the additional field. */
   public int accountType;
   /**
    * Taken from config, else from fallbackConfig, else 0.
    */
   public int registerType;
   /** The privacy policy handed on to registration, as privacyPolicy. */
   public String privacy;
   /** Starts registration; its result comes back to the form. */
   public ActivityResultLauncher registerLauncher;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The inflated root must be a LinearLayout; another root type throws ClassCastException on
      // the cast below.
      View root = inflater.inflate(2131558549, container, false);
      LinearLayout layout = (LinearLayout) root;
      int id;
      // every required child is looked up in turn; the first missing one is reported below
      lookup: {
         id = 2131361969;
         MaterialButton view2 = (MaterialButton) ViewBindings.findChildViewById(root, id);
         if (view2 == null) {
            break lookup;
         }

         id = 2131361979;
         MaterialButton linkView = (MaterialButton) ViewBindings.findChildViewById(root, id);
         if (linkView == null) {
            break lookup;
         }

         id = 2131361982;
         MaterialButton helpText = (MaterialButton) ViewBindings.findChildViewById(root, id);
         if (helpText == null) {
            break lookup;
         }

         id = 2131361997;
         MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(root, id);
         if (button == null) {
            break lookup;
         }

         id = 2131361998;
         MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(root, id);
         if (button1 == null) {
            break lookup;
         }

         // This card must exist but is not kept in the binding, so its absence still fails the
         // whole form.
         id = 2131362036;
         if ((MaterialCardView) ViewBindings.findChildViewById(root, id) == null) {
            break lookup;
         }

         id = 2131362041;
         MaterialCardView button2 = (MaterialCardView) ViewBindings.findChildViewById(root, id);
         if (button2 == null) {
            break lookup;
         }

         id = 2131362055;
         CheckBox box = (CheckBox) ViewBindings.findChildViewById(root, id);
         if (box == null) {
            break lookup;
         }

         id = 2131362141;
         TextInputEditText text1 = (TextInputEditText) ViewBindings.findChildViewById(root, id);
         if (text1 == null) {
            break lookup;
         }

         id = 2131362159;
         TextInputEditText text2 = (TextInputEditText) ViewBindings.findChildViewById(root, id);
         if (text2 == null) {
            break lookup;
         }

         id = 2131362198;
         TextInputEditText text = (TextInputEditText) ViewBindings.findChildViewById(root, id);
         if (text == null) {
            break lookup;
         }

         id = 2131362879;
         TextInputLayout layout3 = (TextInputLayout) ViewBindings.findChildViewById(root, id);
         if (layout3 == null) {
            break lookup;
         }

         id = 2131362880;
         TextInputLayout layout1 = (TextInputLayout) ViewBindings.findChildViewById(root, id);
         if (layout1 == null) {
            break lookup;
         }

         id = 2131362886;
         TextInputLayout layout2 = (TextInputLayout) ViewBindings.findChildViewById(root, id);
         if (layout2 == null) {
            break lookup;
         }

         id = 2131362977;
         TextView view1 = (TextView) ViewBindings.findChildViewById(root, id);
         if (view1 == null) {
            break lookup;
         }

         // Reached only when every lookup succeeded; contentView and binding receive the same
         // instance.
         contentView = new LoginFormBinding(layout, view2, linkView, helpText, button, button1, button2, box,
               text1, text2, text, layout3, layout1, layout2, view1);
         binding = contentView;
         return layout;
      }

      // id still holds the lookup that failed, so the message names the first missing view's
      // resource.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // A new launcher is registered on each view creation and also exposed as registerLauncher
      // below.
      permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RefreshAction(20, this));
      if (token == null) {
         token = ConferenceGroupManager.getGroupGuid(false);
      }

      // When both config and fallbackConfig are null, the copied fields keep their earlier values,
      // for example type 0 and showConsent false on first creation.
      Conference conference = config;
      if (conference != null) {
         type = conference.securityMode;
         status = conference.status;
         showConsent = conference.showConsent;
         inputMode = conference.loginIdentifier;
      } else {
         ConferenceGroup group = fallbackConfig;
         if (group != null) {
            type = group.securityMode;
            status = group.status;
            showConsent = group.showConsent;
            privacyPolicy = group.privacyPolicy;
            inputMode = group.loginIdentifier;
         }
      }

      // The values the form's buttons read under their own names.
      this.conference = config;
      loginType = inputMode;
      accountType = type;
      privacy = privacyPolicy;
      // Kept for the form's buttons; see the field comments for the meaning of each copy.
      registerType = config != null ? config.registerType : (fallbackConfig != null ? fallbackConfig.registerType : 0);
      registerLauncher = permissionLauncher;

      LoginFormBinding binding;
      View target;
      // Only the additional field's layout is revealed here; the other layouts keep their XML
      // visibility.
      if (type == 4 || type == 5) {
         binding = contentView;
         if (binding != null) {
            target = binding.layout3;
         } else {
            target = null;
         }

         if (target != null) {
            target.setVisibility(0);
         }
      }

      binding = contentView;
      if (binding != null) {
         target = binding.button;
         if (target != null) {
            // Kind 0 goes to button, and kinds 1, 2 and 3 go to button1, helpText and view2
            // further down.
            target.setOnClickListener(new LoginClickListener(this, 0));
         }
      }

      binding = contentView;
      if (binding != null) {
         MaterialButton button = binding.button;
         if (button != null) {
            ViewStyler.applyTint(button, buttonTint);
         }
      }

      binding = contentView;
      if (binding != null) {
         MaterialButton button1 = binding.button1;
         if (button1 != null) {
            ViewStyler.applyTint(button1, textColor);
         }
      }

      conference = config;
      // Terms from config are bound only when its label is non-empty, and fallbackConfig terms
      // only when config is null. A config without a label therefore shows neither source's terms.
      if (AppUtils.isNotNullOrEmpty(conference != null ? conference.termsLabel : null)) {
         conference = config;
         bindPrivacyInfo(conference != null ? conference.terms : null, conference != null ? conference.termsLabel : null);
      }

      if (config == null) {
         ConferenceGroup group = fallbackConfig;
         if (AppUtils.isNotNullOrEmpty(group != null ? group.termsLabel : null)) {
            group = fallbackConfig;
            bindPrivacyInfo(group != null ? group.terms : null, group != null ? group.termsLabel : null);
         }
      }

      // With consent off, button2 and view1 are hidden first; the status check below runs
      // afterwards and can show them again.
      if (!showConsent) {
         binding = contentView;
         if (binding != null) {
            target = binding.button2;
         } else {
            target = null;
         }

         if (target != null) {
            target.setVisibility(8);
         }

         binding = contentView;
         if (binding != null) {
            target = binding.view1;
         } else {
            target = null;
         }

         if (target != null) {
            target.setVisibility(8);
         }
      }

      conference = config;
      // Only config's status counts here; status copied from fallbackConfig is not read in this
      // method.
      if (conference != null && conference.status == 2) {
         binding = contentView;
         if (binding != null) {
            target = binding.button2;
         } else {
            target = null;
         }

         if (target != null) {
            target.setVisibility(0);
         }

         binding = contentView;
         if (binding != null) {
            target = binding.view1;
         } else {
            target = null;
         }

         if (target != null) {
            target.setVisibility(0);
         }

         binding = contentView;
         if (binding != null) {
            target = binding.helpText;
         } else {
            target = null;
         }

         if (target != null) {
            // Under status 2, helpText is hidden while the consent card is shown.
            target.setVisibility(8);
         }
      }

      binding = contentView;
      if (binding != null) {
         target = binding.button1;
         if (target != null) {
            target.setOnClickListener(new LoginClickListener(this, 1));
         }
      }

      binding = contentView;
      if (binding != null) {
         target = binding.helpText;
         if (target != null) {
            target.setOnClickListener(new LoginClickListener(this, 2));
         }
      }

      binding = contentView;
      if (binding != null) {
         target = binding.view2;
         if (target != null) {
            target.setOnClickListener(new LoginClickListener(this, 3));
         }
      }

      TextView textView;
      binding = contentView;
      if (binding != null) {
         textView = binding.view2;
         if (textView != null) {
            // view2 and helpText both take textColor, which is also button1's tint.
            textView.setTextColor(textColor);
         }
      }

      binding = contentView;
      if (binding != null) {
         textView = binding.helpText;
         if (textView != null) {
            textView.setTextColor(textColor);
         }
      }

      binding = contentView;
      if (binding != null) {
         textView = binding.text;
         if (textView != null) {
            // TextChangeListener kind 7 watches the login input for each edit.
            textView.addTextChangedListener(new TextChangeListener(7, this));
         }
      }

      TextInputLayout inputLayout;
      // Both branches set the same helper text and differ in input type and hint.
      if (inputMode != 1) {
         if (inputMode == 2) {
            binding = contentView;
            if (binding != null) {
               textView = binding.text;
            } else {
               textView = null;
            }

            if (textView != null) {
               textView.setInputType(1);
            }

            binding = contentView;
            inputLayout = EditTextUtil.getTextInputLayout(binding != null ? binding.text : null);
            if (inputLayout != null) {
               inputLayout.setHint(this.getString(2131951898));
            }

            binding = contentView;
            inputLayout = EditTextUtil.getTextInputLayout(binding != null ? binding.text : null);
            if (inputLayout != null) {
               inputLayout.setHelperText(this.getString(2131952098));
            }
         }
      } else {
         binding = contentView;
         if (binding != null) {
            textView = binding.text;
         } else {
            textView = null;
         }

         if (textView != null) {
            textView.setInputType(3);
         }

         binding = contentView;
         inputLayout = EditTextUtil.getTextInputLayout(binding != null ? binding.text : null);
         if (inputLayout != null) {
            inputLayout.setHint(this.getString(2131952370));
         }

         binding = contentView;
         inputLayout = EditTextUtil.getTextInputLayout(binding != null ? binding.text : null);
         if (inputLayout != null) {
            inputLayout.setHelperText(this.getString(2131952098));
         }
      }
   }

   /**
    * Shows a consent checkbox and an optional terms link. A blank or null label hides both and
    * returns without touching the submit button. Otherwise the box shows the label, the submit
    * button is disabled and CheckedChangeListener kind 1 is attached to the box. The link appears
    * only when url is not blank, and its text comes from a string resource rather than from label.
    */
   public final void bindPrivacyInfo(final String url, String label) {
      LoginFormBinding binding;
      View target;
      if (AppUtils.isBlankOrNullText(label)) {
         binding = contentView;
         if (binding != null) {
            target = binding.box;
         } else {
            target = null;
         }

         if (target != null) {
            target.setVisibility(8);
         }

         binding = contentView;
         if (binding != null) {
            target = binding.linkView;
         } else {
            target = null;
         }

         if (target != null) {
            target.setVisibility(8);
         }
         return;
      }

      binding = contentView;
      if (binding != null) {
         target = binding.box;
      } else {
         target = null;
      }

      if (target != null) {
         target.setVisibility(0);
      }

      binding = contentView;
      CheckBox box;
      if (binding != null) {
         box = binding.box;
      } else {
         box = null;
      }

      if (box != null) {
         box.setText(TextUtils.isEmpty(label) ? this.getString(2131951650) : label);
      }

      binding = contentView;
      if (binding != null) {
         target = binding.button;
      } else {
         target = null;
      }

      if (target != null) {
         // Bound terms always start with submission disabled; only the listener on the box can
         // re-enable it.
         target.setEnabled(false);
      }

      binding = contentView;
      if (binding != null) {
         box = binding.box;
         if (box != null) {
            box.setOnCheckedChangeListener(new CheckedChangeListener(1, this));
         }
      }

      binding = contentView;
      TextView linkView;
      if (binding != null) {
         linkView = binding.linkView;
      } else {
         linkView = null;
      }

      if (linkView != null) {
         // The resource text is wrapped in <u> and parsed by HtmlCompat in legacy mode so the link
         // appears underlined.
         linkView.setText(HtmlCompat.fromHtml("<u>" + this.getString(2131952200) + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY));
      }

      binding = contentView;
      if (binding != null) {
         target = binding.linkView;
      } else {
         target = null;
      }

      if (target != null) {
         target.setVisibility(!AppUtils.isBlankOrNullText(url) ? 0 : 8);
      }

      binding = contentView;
      if (binding != null) {
         target = binding.linkView;
         if (target != null) {
            // ClickDispatcher kind 22 receives url even when it is blank and the link is hidden.
            target.setOnClickListener(new ClickDispatcher(this, 22, url));
         }
      }
   }

   /**
    * Removes the error text from all three input layouts; submitInput calls it first so a new
    * check starts without old messages.
    */
   public final void clearErrors() {
      LoginFormBinding binding = contentView;
      TextInputLayout inputLayout;
      if (binding != null) {
         inputLayout = binding.layout1;
      } else {
         inputLayout = null;
      }

      if (inputLayout != null) {
         inputLayout.setError(null);
      }

      binding = contentView;
      if (binding != null) {
         inputLayout = binding.layout2;
      } else {
         inputLayout = null;
      }

      if (inputLayout != null) {
         inputLayout.setError(null);
      }

      binding = contentView;
      if (binding != null) {
         inputLayout = binding.layout3;
      } else {
         inputLayout = null;
      }

      if (inputLayout != null) {
         inputLayout.setError(null);
      }
   }

   /**
    * Clears old errors, then chooses between a phone request, an e-mail request and an inline
    * error for the typed value.
    */
   public final void submitInput() {
      this.clearErrors();
      LoginFormBinding binding = contentView;
      TextInputLayout inputLayout = null;
      String phone = EditTextUtil.getText(binding != null ? binding.text : null);
      // The pattern is anchored, so find must match the whole value: an optional + with one to
      // three digits and an optional space, then three digits, bare or in parentheses, then three
      // and four digits with optional -, space or dot separators. "(555) 123-4567" matches, as
      // does "+1 555.123.4567", while "12345" does not.
      if (Pattern.compile("^(\\+\\d{1,3}( )?)?((\\(\\d{3}\\))|\\d{3})[- .]?\\d{3}[- .]?\\d{4}$").matcher(phone).find()) {
         this.requestCode(phone, 1);
      } else {
         // A value that is neither a phone nor a valid e-mail puts the error on layout1 and
         // returns focus to the input without any request.
         if (!AppUtils.isValidEmail(phone)) {
            binding = contentView;
            if (binding != null) {
               inputLayout = binding.layout1;
            }

            if (inputLayout != null) {
               inputLayout.setError(this.getString(2131951962));
            }

            binding = contentView;
            if (binding != null) {
               TextInputEditText text = binding.text;
               if (text != null) {
                  text.requestFocus();
               }
            }
            return;
         }

         this.requestCode(phone, 0);
      }
   }

   /**
    * Picks one toast message in priority order: kind 0 first, then key 1009, then key 1018. Any
    * other result gets the generic string.
    */
   public static final void showErrorMessage(PhoneVerificationFragment fragment, MessengerIpcClient result) {
      String textToDisplay = fragment.getString(2131951925);
      if (result.kind == 0) {
         textToDisplay = fragment.getString(2131951959);
      } else if (result.hasKey(1009)) {
         textToDisplay = fragment.getString(2131951932);
      } else if (result.hasKey(1018)) {
         textToDisplay = fragment.getString(2131951965);
      }

      UiHelper.showToast(fragment, textToDisplay, null, 6);
   }

   /**
    * Opens an EditTextDialogFragment whose binding is a ConfirmCallback carrying type and url. Any
    * exception thrown while building or showing it is caught and ignored, so no dialog and no
    * message appear.
    */
   public static final void showConfirmDialog(PhoneVerificationFragment fragment, int type, String url) {
      try {
         String title;
         if (type == 0) {
            title = fragment.getString(2131952321);
         } else {
            title = fragment.getString(2131952321);
         }

         ConfirmCallback onComplete = new ConfirmCallback(fragment, type, url);
         EditTextDialogFragment d = new EditTextDialogFragment();
         d.binding = onComplete;
         d.dialogTitle = title;
         d.show(fragment.getParentFragmentManager(), "Dialog");
      } catch (Exception e) {
      }
   }

   /**
    * isPhone is 1 for a phone and 0 for an email. Only phones may get a "+" prepended, decided by
    * StringsKt.contains on the value and "+". The callback receives the value actually sent.
    */
   public final void requestCode(String phone, int isPhone) {
      // For a phone "5551234567", the value sent becomes "+5551234567"; a phone containing "+"
      // anywhere is sent unchanged, and e-mails are never changed.
      if (isPhone == 1 && !StringsKt.contains(phone, "+", false)) {
         phone = "+".concat(phone);
      }

      String message = this.getString(2131952449);
      // The loading dialog is shown before the request is sent, and this method never closes it.
      this.showLoadingDialog(message);
      new UserService(this.getActivity()).requestSecurityCode(isPhone, phone, new ResponseCallback2(this, isPhone, phone, 4));
   }

   public static final void startSync(PhoneVerificationFragment fragment) {
      // Starts SyncCoroutine kind 2 without waiting for it, in the scope that
      // ViewStyler.getLifecycleScope returns for the fragment.
      BuildersKt.launch(ViewStyler.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncCoroutine(2, null));
   }

   public static final void loadProfile(PhoneVerificationFragment fragment) {
      // Requests the profile through UserService, with LoginResultCallback kind 1 receiving the
      // result.
      new UserService(fragment.getActivity()).loadProfile(new LoginResultCallback(fragment, 1));
   }

   /**
    * Clears the errors the last check left on the form.
    */
   public final void clearMessage() {
      clearErrors();
   }

   public final void showProgress(String message) {
      // showProgress, showLoadingDialog and showLoading all end in showDialog with the same
      // message.
      showDialog(message);
   }

   public final void showLoadingDialog(String message) {
      showDialog(message);
   }

   /**
    * The form's third button (LoginClickListener's last kind) under the name that listener calls: the reset
    * request for the typed e-mail or phone, submitInput.
    */
   public final void cancel() {
      submitInput();
   }

   public final void showLoading(String message) {
      showLoadingDialog(message);
   }

    /**
     * Hides the progress dialog of a running request.
     */
    public final void hideProgress() {
        dismissDialog();
    }
}
