package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import includes.IncludeBinding;

/**
 * Holds the views of the activity detail screen: header image and back button, sign-up button and
 * floating button, the date, place and capacity texts, and the participants section.
 */
public final class ActivityDetailBinding {
    public final ScrollView root;
    public final ScrollView scrollView;
    public final Button buttonRegisterActivity, actionButton;
    public final IncludeBinding included;
    public final FloatingActionButton fabAddActivity, fab;
    public final FrameLayout headerFrame;
    public final AppCompatImageButton buttonBack;
    public final ImageView imageView;
    public final LinearLayout linearParticipants, linearParticipantsList, speakersLayout;
    public final TextView textViewTitle;
    public final TextView description, textViewActivityDetailDescription;
    public final TextView textViewStartDate, timeLabel;
    public final TextView textViewParticipantsInfo;
    public final TextView placeLabel;
    public final TextView textViewEndDate, textViewCapacity, textViewSignUp;

    /**
     * The root scroll view is passed twice. Views of one type are matched by position; the sign-up
     * button, the floating button, the description and the start date are each reachable under two
     * names.
     */
    public ActivityDetailBinding(ScrollView root, ScrollView scrollView,
            Button buttonRegisterActivity, IncludeBinding included,
            FloatingActionButton fabAddActivity, FrameLayout headerFrame,
            AppCompatImageButton buttonBack, ImageView imageView, LinearLayout linearParticipants,
            LinearLayout linearParticipantsList, TextView textViewTitle, TextView description,
            TextView textViewStartDate, TextView textViewParticipantsInfo, TextView placeLabel,
            TextView textViewEndDate, TextView textViewCapacity, TextView textViewSignUp,
            LinearLayout speakersLayout) {
        this.root = root;
        this.scrollView = scrollView;
        this.buttonRegisterActivity = buttonRegisterActivity;
        this.actionButton = buttonRegisterActivity;
        this.included = included;
        this.fabAddActivity = fabAddActivity;
        this.fab = fabAddActivity;
        this.headerFrame = headerFrame;
        this.buttonBack = buttonBack;
        this.imageView = imageView;
        this.linearParticipants = linearParticipants;
        this.linearParticipantsList = linearParticipantsList;
        this.textViewTitle = textViewTitle;
        this.description = description;
        this.textViewActivityDetailDescription = description;
        this.textViewStartDate = textViewStartDate;
        this.timeLabel = textViewStartDate;
        this.textViewParticipantsInfo = textViewParticipantsInfo;
        this.placeLabel = placeLabel;
        this.textViewEndDate = textViewEndDate;
        this.textViewCapacity = textViewCapacity;
        this.textViewSignUp = textViewSignUp;
        this.speakersLayout = speakersLayout;
    }
}
