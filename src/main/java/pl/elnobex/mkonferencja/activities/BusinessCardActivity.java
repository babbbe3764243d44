/*
 * Lets the user edit a business card prefilled from the stored user profile. onCreate binds
 * thirteen child views, checking each lookup for null, and tints the save and copy buttons with
 * the configured accent and primary colours. It attaches a BusinessCardClickListener to each
 * button, told apart by mode 0 for copy and 1 for save. Six text fields are filled from the "user"
 * object of the stored user JSON. Both the up button and finish close the screen with the close
 * animations.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.serial.AppUtils;
import app.ui2.BaseActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.BusinessCardBinding;

import app.handlers.BusinessCardClickListener;

import app.network.callbacks.UserService;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.AppConfig;
import styling.ViewStyler;


public final class BusinessCardActivity extends BaseActivity {
    /**
     * Both constants are 0; initialValue only copies $stable.
     */
    public static final int $stable = 0;
    public static final int initialValue = $stable;
    /**
     * Assigned only after every lookup succeeds; if any view is missing, nothing after the lookups
     * runs.
     */
    public BusinessCardBinding binding;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558435, null, false);
        // The root is cast before any check, so a layout with a different root type fails here
        // with a ClassCastException rather than the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // i tracks the ID being looked up, and the nested ifs stop at the first null, so the
        // exception at the end names exactly that view.
        int i = 2131361938;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131361938);
        if (materialButton != null) {
            i = 2131361986;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131361986);
            if (materialButton2 != null) {
                i = 2131362061;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, 2131362061);
                if (checkBox != null) {
                    i = 2131362180;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362180);
                    if (textInputEditText != null) {
                        i = 2131362181;
                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362181);
                        if (textInputEditText2 != null) {
                            i = 2131362186;
                            TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362186);
                            if (textInputEditText3 != null) {
                                i = 2131362188;
                                TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362188);
                                if (textInputEditText4 != null) {
                                    i = 2131362189;
                                    TextInputEditText textInputEditText5 = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362189);
                                    if (textInputEditText5 != null) {
                                        i = 2131362190;
                                        TextInputEditText textInputEditText6 = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362190);
                                        if (textInputEditText6 != null) {
                                            i = 2131362880;
                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, 2131362880);
                                            if (textInputLayout != null) {
                                                i = 2131362881;
                                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, 2131362881);
                                                if (textInputLayout2 != null) {
                                                    i = 2131362883;
                                                    TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(inflate, 2131362883);
                                                    if (textInputLayout3 != null) {
                                                        i = 2131362887;
                                                        TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(inflate, 2131362887);
                                                        if (textInputLayout4 != null) {
                                                            this.binding = new BusinessCardBinding(constraintLayout, materialButton, materialButton2, checkBox, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, textInputEditText5, textInputEditText6, textInputLayout, textInputLayout2, textInputLayout3, textInputLayout4);
                                                            setContentView(constraintLayout);
                                                            ActionBar supportActionBar = getSupportActionBar();
                                                            if (supportActionBar != null) {
                                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                            }
                                                            ActionBar supportActionBar2 = getSupportActionBar();
                                                            if (supportActionBar2 != null) {
                                                                supportActionBar2.setHomeButtonEnabled(true);
                                                            }
                                                            setTitle(getString(2131952275));
                                                            MaterialButton materialButton3 = this.binding.buttonSave;
                                                            AppConfig settings2 = getSettings2();
                                                            // Fallback colour for either button when no settings
                                                            // are loaded.
                                                            int i2 = -16777216;
                                                            // Save takes the accent colour and copy takes the
                                                            // primary colour.
                                                            ViewStyler.tintButton(materialButton3, settings2 != null ? settings2.colorAccent : -16777216);
                                                            MaterialButton materialButton4 = this.binding.buttonCopy;
                                                            AppConfig settings22 = getSettings2();
                                                            ViewStyler.tintButton(materialButton4, settings22 != null ? settings22.colorPrimary : i2);
                                                            // One listener class serves both buttons; its second
                                                            // argument, 0 for copy and 1 for save, tells the two
                                                            // instances apart.
                                                            this.binding.buttonCopy.setOnClickListener(new BusinessCardClickListener(this, 0));
                                                            this.binding.buttonSave.setOnClickListener(new BusinessCardClickListener(this, 1));
                                                            JSONObject jSONObject;
                                                            // Any exception while parsing, such as from a null
                                                            // or malformed stored string, leaves an empty
                                                            // object, so no field is prefilled.
                                                            try {
                                                                jSONObject = new JSONObject(UserService.getUserJson());
                                                            } catch (Exception unused) {
                                                                jSONObject = new JSONObject();
                                                            }
                                                            // Without a "user" key the six fields keep whatever
                                                            // the layout gives them.
                                                            if (jSONObject.has("user")) {
                                                                // If "user" is present but is not an object,
                                                                // optJSONObject returns null and each field gets
                                                                // setText(null).
                                                                JSONObject optJSONObject = jSONObject.optJSONObject("user");
                                                                this.binding.editFirstName.setText(optJSONObject != null ? AppUtils.getJsonStringOrEmpty("firstName", optJSONObject) : null);
                                                                this.binding.editLastName.setText(optJSONObject != null ? AppUtils.getJsonStringOrEmpty("lastName", optJSONObject) : null);
                                                                this.binding.editCompany.setText(optJSONObject != null ? AppUtils.getJsonStringOrEmpty("company", optJSONObject) : null);
                                                                // The position field reads the profile's "title"
                                                                // key; email and phone read "contactEmail" and
                                                                // "contactPhone".
                                                                this.binding.editPosition.setText(optJSONObject != null ? AppUtils.getJsonStringOrEmpty("title", optJSONObject) : null);
                                                                this.binding.editEmail.setText(optJSONObject != null ? AppUtils.getJsonStringOrEmpty("contactEmail", optJSONObject) : null);
                                                                this.binding.editPhone.setText(optJSONObject != null ? AppUtils.getJsonStringOrEmpty("contactPhone", optJSONObject) : null);
                                                            }
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this item ID closes the screen; every other item goes to the base class.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
