package app.databinding;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * The part of the speaker screen's views that the description expand task works on: the
 * description text and the button that shows more or less of it. ActivitySpeakerBinding fills it.
 */
public class SpeakerActivityBinding {
    public final TextView descriptionView;
    public final MaterialButton buttonShowMore;

    SpeakerActivityBinding(TextView descriptionView, MaterialButton buttonShowMore) {
        this.descriptionView = descriptionView;
        this.buttonShowMore = buttonShowMore;
    }
}
