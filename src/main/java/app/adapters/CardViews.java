/*
 * Plain holder that groups a card's root view, two text views and three buttons.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class CardViews {

    public View rootView;
    public TextView firstText;
    public TextView secondText;
    public MaterialButton firstButton, secondButton, thirdButton;

}
