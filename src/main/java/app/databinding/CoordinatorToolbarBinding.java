/*
 * Holds the views of two different screens in one shape: a toolbar screen under a
 * CoordinatorLayout and a form screen under a ScrollView each have their own constructor that
 * fills the same slots. Slots are typed as View, ViewGroup, TextView, ImageView or ImageButton,
 * wide enough for both sets of arguments, so the concrete class behind a slot depends on which
 * constructor ran. Each constructor also copies the slots into the news detail and meeting screen
 * names, several of which share one view.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.elnobex.mkonferencja.view.SpinnerEditText;

public final class CoordinatorToolbarBinding {
    public final MaterialButton actionButton;
    public final View toolbarBackButton;
    public final ImageButton menuButton;
    public final View headerView;
    public final View bodyView;
    public final View appBar;
    public final View headerLayout;
    public final View footerView;
    public final ViewGroup container;
    public final TextView dateText, timeText, titleText;
    public final TextView subtitleText;
    public final ImageView logoImage;

    /**
     * The same slots under the names the news detail and meeting screens use. headerImage and
     * contentText hold an ImageView and a TextView only with the toolbar-screen constructor; the
     * form-screen constructor leaves them null.
     */
    public final MaterialButton buttonVote, buttonMeetingInvite;
    public final View imageActionButton;
    public final ImageButton videoButton, imageButtonMeetingPhoto;
    public final ImageView headerImage;
    public final View dateIcon;
    public final View appBarLayout;
    public final TextView leadText, contentText, votePeriodText;
    public final View spinnerPlaces;

    /**
     * Toolbar-screen constructor: rootLayout is not stored, and each argument lands in the slot of
     * the same name, so footerView holds a TextView and container holds the MaterialToolbar.
     */
    public CoordinatorToolbarBinding(CoordinatorLayout rootLayout, MaterialButton actionButton,
            AppCompatImageButton toolbarBackButton, ImageButton menuButton, ImageView logoImage,
            ImageView headerView, CoordinatorLayout bodyView, AppBarLayout appBar,
            RelativeLayout headerLayout, TextView dateText, TextView timeText, TextView titleText,
            TextView footerView, TextView subtitleText, MaterialToolbar container) {
        this.actionButton = actionButton;
        this.toolbarBackButton = toolbarBackButton;
        this.menuButton = menuButton;
        this.logoImage = logoImage;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.footerView = footerView;
        this.subtitleText = subtitleText;
        this.container = container;
        // buttonVote and buttonMeetingInvite both point at actionButton, and videoButton and
        // imageButtonMeetingPhoto both point at menuButton, so a click listener set under one name
        // replaces the one set under the other.
        this.buttonVote = actionButton;
        this.buttonMeetingInvite = actionButton;
        this.imageActionButton = toolbarBackButton;
        this.videoButton = menuButton;
        this.imageButtonMeetingPhoto = menuButton;
        this.headerImage = headerView;
        this.dateIcon = logoImage;
        this.appBarLayout = appBar;
        // leadText reads the time slot and dateIcon the logo slot; neither is a view of its own.
        this.leadText = timeText;
        this.contentText = footerView;
        this.votePeriodText = subtitleText;
        this.spinnerPlaces = subtitleText;
    }

    /**
     * Form-screen constructor: root is not stored and the slots receive other kinds of view, such
     * as a ScrollView in toolbarBackButton, a TextInputEditText in bodyView, a ShapeableImageView
     * in footerView and a TextInputLayout in container, so a cast that fits the toolbar screen
     * throws ClassCastException for a holder built here.
     */
    public CoordinatorToolbarBinding(ScrollView root, ScrollView toolbarLayout,
            MaterialButton actionButton, MaterialCardView cardView, TextInputEditText baid,
            TextInputEditText loja, TextInputEditText props, TextInputEditText tel,
            ImageButton trashButton, ImageView imageView, ShapeableImageView mailImage,
            SpinnerEditText taxNumber, TextInputLayout titleLayout, TextView tvDate,
            TextView tvTime) {
        this.toolbarBackButton = toolbarLayout;
        this.actionButton = actionButton;
        this.headerView = cardView;
        this.bodyView = baid;
        this.appBar = loja;
        this.headerLayout = props;
        this.titleText = tel;
        this.menuButton = trashButton;
        this.logoImage = imageView;
        this.footerView = mailImage;
        // subtitleText, votePeriodText and spinnerPlaces all receive the same SpinnerEditText.
        this.subtitleText = taxNumber;
        this.container = titleLayout;
        this.dateText = tvDate;
        this.timeText = tvTime;
        this.buttonVote = actionButton;
        this.buttonMeetingInvite = actionButton;
        this.imageActionButton = toolbarLayout;
        this.videoButton = trashButton;
        this.imageButtonMeetingPhoto = trashButton;
        this.headerImage = null;
        this.dateIcon = imageView;
        this.appBarLayout = loja;
        this.leadText = tvTime;
        this.contentText = null;
        this.votePeriodText = taxNumber;
        this.spinnerPlaces = taxNumber;
    }
}
