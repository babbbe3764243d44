package views;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the meeting time-slots screen: day tabs over a pager of slot pages, the clear
 * and save buttons, and three icon-and-label pairs for the empty, loading and info states. The
 * fields are filled one by one after construction.
 */
public final class ActivityMeetingTimeSlotsBinding {
    public ConstraintLayout root;
    public MaterialButton buttonClear, buttonSave;
    public ImageView firstImage, secondImage, thirdImage;
    public TabLayout tabLayout;
    public TextView firstLabel, secondLabel, thirdLabel;
    public ViewPager2 viewPager;

    /** The save button, which confirms the chosen slots. */
    public MaterialButton getConfirmButton() {
        return buttonSave;
    }
}
