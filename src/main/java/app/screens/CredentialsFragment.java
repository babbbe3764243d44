/*
 * Builds and wires a scrolling credentials form with two text inputs and a submit button.
 * onCreateView checks that six child views exist, then keeps the button, both inputs and the
 * ScrollView root in a CredentialsBinding. onViewCreated disables and tints the button, then
 * attaches a click dispatcher to it and a text watcher to the first input. Both methods share the
 * binding held in this.binding.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.databinding.CredentialsBinding;
import app.ui.click.ClickDispatcher;
import styling.ViewStyler;
import app.ui.text.FieldWatcher;
import app.ui2.BaseFragment;
import pl.elnobex.mkonferencja.manager.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public final class CredentialsFragment extends BaseFragment<CredentialsBinding> {
   public static final FormScreenCompanion Companion = new FormScreenCompanion();

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(2131558541, group, false);
      // id is advanced before each lookup, so the exception below names the first missing view.
      int id = 2131361990;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131361990);
      if (button != null) {
         id = 2131362144;
         TextInputEditText emailField = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362144);
         if (emailField != null) {
            id = 2131362145;
            TextInputEditText secondField = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362145);
            if (secondField != null) {
               id = 2131362481;
               // The linear layout and the two text views are only checked for presence; the
               // binding does not keep them.
               if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362481) != null) {
                  id = 2131362963;
                  if ((TextView) ViewBindings.findChildViewById(view, 2131362963) != null) {
                     id = 2131362964;
                     if ((TextView) ViewBindings.findChildViewById(view, 2131362964) != null) {
                        ScrollView root = (ScrollView) view;
                        this.binding = new CredentialsBinding(root, button, emailField, secondField);
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                     }
                  }
               }
            }
         }
      }

      // Reached when any of the six lookups returns null; the message carries that view's resource
      // name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      CredentialsBinding binding = (CredentialsBinding) this.binding;
      View submitButton;
      if (binding != null) {
         submitButton = binding.submitButton;
      } else {
         submitButton = null;
      }

      if (submitButton != null) {
         // The button starts disabled before the watcher added below sees any input.
         submitButton.setEnabled(false);
      }

      CredentialsBinding binding1 = (CredentialsBinding) this.binding;
      if (binding1 != null) {
         MaterialButton button = binding1.submitButton;
         if (button != null) {
            AppConfig config = this.getUserManager();
            // Uses the accent colour from the user manager's AppConfig, or the fixed fallback
            // colour when there is no config.
            ViewStyler.tint(button, config != null ? config.colorAccent : -16777216);
         }
      }

      CredentialsBinding binding2 = (CredentialsBinding) this.binding;
      if (binding2 != null) {
         View button = binding2.submitButton;
         if (button != null) {
            // Clicks on the submit button go to a ClickDispatcher built with this fragment.
            button.setOnClickListener(new ClickDispatcher(25, this));
         }
      }

      CredentialsBinding binding3 = (CredentialsBinding) this.binding;
      if (binding3 != null) {
         TextView emailField = binding3.emailField;
         if (emailField != null) {
            // Only the first input gets a watcher; changes to the second field are not observed
            // here.
            emailField.addTextChangedListener(new FieldWatcher(6, this));
         }
      }
   }
}
