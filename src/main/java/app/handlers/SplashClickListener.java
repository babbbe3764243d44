/*
 * A click listener for the splash screen, whose action is picked by the $kind given at
 * construction. Kind 0 shows a device-not-supported dialog whose only labelled button is exit.
 * Kind 1 opens a site chosen by the device language. Kind 2 submits the code typed in the splash
 * edit text. Any other kind starts QRActivity through the activity's picker launcher.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.card.MaterialCardView;

import java.util.Locale;
import java.util.Objects;

import app.databinding.SplashBinding;
import app.util.EditTextUtil;
import ui.UiHelper;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.QRActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import androidx.activity.result.ActivityResultLauncher;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int $kind;

    public SplashClickListener(SplashActivity splashActivity, int i) {
        this.$kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$kind) {
            case 0:
                SplashActivity activity = this.activity;
                UiHelper.showConfirmDialog(activity, null, activity.getString(R.string.your_device_not_supported), null, activity.getString(R.string.exit), null, null, null, 1013);
                return;
            case 1:
                SplashActivity thisRef = this.activity;
                // Only the language code "pl" selects the Polish site; every other language gets
                // the default one.
                if (Objects.equals(Locale.getDefault().getLanguage(), "pl")) {
                    UiHelper.openUrl(thisRef, "https://events-pl.example");
                } else {
                    UiHelper.openUrl(thisRef, "https://events.example");
                }
                return;
            case 2:
                SplashActivity activity2 = this.activity;
                // The keyboard is hidden before the input is checked, so it closes whether or not
                // the code is accepted.
                UiHelper.hideKeyboard(activity2);
                SplashBinding splashBinding = activity2.binding;
                String trimmedText = EditTextUtil.getTrimmedText((AppCompatEditText) splashBinding.editText);
                // The text is trimmed first, so input of only spaces, such as "  ", has length 0
                // and triggers the shake instead of a load.
                if (trimmedText.length() > 0) {
                    activity2.loadAsync(trimmedText);
                } else {
                    // Shake the card to signal an empty code
                    Animation loadAnimation = AnimationUtils.loadAnimation(activity2.getApplicationContext(), R.anim.shake);
                    SplashBinding splashBinding2 = activity2.binding;
                    ((MaterialCardView) splashBinding2.cardView).startAnimation(loadAnimation);
                }
                return;
            default:
                SplashActivity splashActivity = this.activity;
                ActivityResultLauncher launcher = splashActivity.pickerLauncher;
                // When the launcher has not been set, the click does nothing.
                if (launcher != null) {
                    launcher.launch(new Intent(splashActivity, QRActivity.class), null);
                }
                return;
        }
    }
}
