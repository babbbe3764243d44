package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the splash screen: the splash image, logo and info image, the card with the
 * event code input and the scan button, the start and secondary buttons, the progress bar and the
 * status text. The fields are filled one by one after construction.
 */
public final class SplashBinding {
    public ConstraintLayout root, layout;
    public MaterialButton startButton, secondaryButton;
    public AppCompatImageButton imageButton;
    public AppCompatEditText editText;
    public MaterialCardView cardView;
    public ImageView logoImage, infoImage, splashImage;
    public ProgressBar progressBar;
    public TextView textView;
}
