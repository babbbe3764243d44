/*
 * Opens the survey gallery for one image. Every kind calls openGallery on the activity with the
 * key and ImageView captured at construction, so the kind value has no effect on the result.
 */
package app.handlers;

import android.view.View;
import android.widget.ImageView;

import pl.elnobex.mkonferencja.activities.SurveyActivity;

public final class SurveyImageClickListener implements View.OnClickListener {
    public final SurveyActivity activity;
    public final int $kind;
    public final String $key;
    public final ImageView $image;

    /**
     * The arguments go in the order activity, key, image and then kind, and the constructor stores
     * them unchanged.
     */
    public SurveyImageClickListener(SurveyActivity surveyActivity, String str, ImageView imageView, int i) {
        this.$kind = i;
        this.activity = surveyActivity;
        this.$key = str;
        this.$image = imageView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$kind) {
            case 0:
                SurveyActivity activity = this.activity;
                ImageView image = this.$image;
                String key = this.$key;
                activity.openGallery(key, image);
                return;
            default:
                SurveyActivity activity2 = this.activity;
                ImageView image2 = this.$image;
                String key2 = this.$key;
                activity2.openGallery(key2, image2);
                return;
        }
    }
}
