/*
 * Click listener that switches on classId. 0 opens the survey results screen from a
 * SurveyListFragment, 2 handles a RegistrationFormFragment's action buttons, and every other code
 * shows a dialog from the survey fragment. The first constructor sets only the survey fragment.
 * The second sets only the form and the button value and leaves fragment null, so each code relies
 * on the constructor that supplies its target.
 */
package app.screens;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ui.UiHelper;
import pl.elnobex.mkonferencja.activities.SurveyResultsActivity;
import pl.elnobex.mkonferencja.activities.PaymentActivity;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyClickListener implements View.OnClickListener {
   public final int classId;
   public final SurveyListFragment fragment;
   /**
    * Set only by the form constructor and read only in case 2.
    */
   public RegistrationFormFragment form;
   /**
    * Chooses between paying (0) and submitting a step with this value in case 2.
    */
   public int value;

   public SurveyClickListener(SurveyListFragment fragment, int classId) {
      this.classId = classId;
      this.fragment = fragment;
   }

   /**
    * The registration form's action buttons (classId 2): value 0 pays, any other value is passed to submitForm.
    */
   public SurveyClickListener(int value, int classId, RegistrationFormFragment form) {
      this.classId = classId;
      this.fragment = null;
      this.value = value;
      this.form = form;
   }

   @Override
   public final void onClick(View view) {
      int classId = this.classId;
      Fragment fragment = this.fragment;
      switch (classId) {
         case 0: {
            // Opens the survey results screen.
            SurveyResultsCompanion companion = SurveyListFragment.Companion;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            IntentConfigurer configurer = IntentConfigurer.launchStandardE;
            // Does nothing when the fragment is not attached to an activity.
            if (fragment.getActivity() != null) {
               FragmentActivity activity = fragment.getActivity();
               Intrinsics.checkNotNull(activity);
               Intent intent = new Intent(activity, SurveyResultsActivity.class);
               // IntentConfigurer.launchStandardE adds its setup to the intent before it is
               // started.
               configurer.configureIntent(intent);
               fragment.startActivity(intent, null);
               Activity current = fragment.getActivity();
               if (current != null) {
                  // Replaces the default transition with the open enter and exit animations.
                  current.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
               }
            }
            return;
         }
         case 2: {
            // The registration form's action buttons: 0 is the summary's order-and-pay button, which
            // opens the payment screen with the user's ticket from the stored form data; any other
            // value submits the step and moves on to the next one.
            if (this.value == 0) {
               try {
                  // If the stored formData is missing or malformed, control goes to the catch
                  // below and no payment screen opens.
                  JSONObject formData = new JSONObject(this.form.getUserManager().readString("formData"));
                  Intent intent = new Intent(this.form.getActivity(), PaymentActivity.class);
                  intent.putExtra("ticket", formData.optJSONObject("userData").toString());
                  intent.putExtra("canBuyWorkshops", formData.optBoolean("canBuyWorkshops"));
                  this.form.startActivity(intent);
               } catch (JSONException e) {
                  e.printStackTrace();
               }
               return;
            }
            this.form.submitForm(this.value);
            return;
         }
         default: {
            SurveyResultsCompanion companion = SurveyListFragment.Companion;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Shows a dialog whose message is a string resource; classId 1, like every code other
            // than 0 and 2, ends here.
            UiHelper.showDialog(fragment, null, fragment.getString(2131951672), null, null, null, null, null, 509);
            return;
         }
      }
   }
}
