/*
 * Inflates or binds the agenda item detail layout and keeps typed references to its views. The
 * inflate methods build the view tree from activity_agenda_detail and hand its root to bind. bind
 * looks up every required child under that root in a fixed order and only then calls the
 * constructor, which stores the views and looks up the two materials views itself. A layout
 * without one of the required ids therefore fails inside bind, before any screen code touches the
 * views. The materials views are looked up without any check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the agenda item detail screen: header with title, subtitle, time and room,
 * the stream row, description, location and map, speakers, seats and participants, and the rate,
 * question, map, results, chat and sign-up actions.
 */
public final class AgendaDetailBinding {
    /**
     * The top view of the layout; bind passes rootView here cast to CoordinatorLayout, so a layout
     * whose top element has another class fails with ClassCastException rather than with the
     * missing-view message.
     */
    public final CoordinatorLayout root;
    public final ScrollView scrollView;
    public final LinearLayout layoutHeader;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final LinearLayout layoutTime;
    public final TextView textTime;
    public final LinearLayout layoutRoom;
    public final TextView textRoom;
    /**
     * The stream row is split into four fields (its layout, the button, the label and the address
     * text) so that screen code can show, hide or fill each of them on its own.
     */
    public final LinearLayout layoutStream;
    public final MaterialButton buttonStream;
    public final TextView textStreamLabel;
    public final TextView textStreamUrl;
    public final LinearLayout layoutDescription;
    public final TextView textDescription;
    public final LinearLayout layoutLocation;
    public final ImageView imageLocation;
    public final MaterialButton buttonShowOnMap;
    public final LinearLayout layoutMap;
    public final ImageView imageMap;
    public final LinearLayout layoutLink;
    public final LinearLayout layoutSpeakers;
    public final MaterialButton buttonAgendaSignUp;
    public final TextView textViewParticipantsSeats;
    public final LinearLayout layoutParticipantsSection;
    public final TextView textParticipantsHeader;
    public final LinearLayout layoutParticipants;
    public final LinearLayout layoutActions;
    public final MaterialButton buttonRate;
    /**
     * Declared as a plain View, so any class of view under layoutActionDivider is accepted; each
     * of the other fields has a narrower type, and bind's assignments cast the found views to it.
     */
    public final View layoutActionDivider;
    public final MaterialButton buttonQuestion;
    public final LinearLayout layoutExtraAction;
    public final MaterialButton buttonResults;
    public final FloatingActionButton buttonChat;
    /** The speakers list, under the names the speakers loader uses. */
    public final LinearLayout speakersContainer, speakersSection;
    /** The materials section and the list its rows are added to. */
    public final LinearLayout materialsSection, materialsContainer;

    /**
     * Takes the views in the order bind finds them and assigns them without checking; bind ensures
     * that each of them is non-null, but a direct caller of this constructor gets no such check.
     */
    public AgendaDetailBinding(CoordinatorLayout root, ScrollView scrollView,
            LinearLayout layoutHeader, TextView textTitle, TextView textSubtitle,
            LinearLayout layoutTime, TextView textTime, LinearLayout layoutRoom, TextView textRoom,
            LinearLayout layoutStream, MaterialButton buttonStream, TextView textStreamLabel,
            TextView textStreamUrl, LinearLayout layoutDescription, TextView textDescription,
            LinearLayout layoutLocation, ImageView imageLocation, MaterialButton buttonShowOnMap,
            LinearLayout layoutMap, ImageView imageMap, LinearLayout layoutLink,
            LinearLayout layoutSpeakers, MaterialButton buttonAgendaSignUp,
            TextView textViewParticipantsSeats, LinearLayout layoutParticipantsSection,
            TextView textParticipantsHeader, LinearLayout layoutParticipants,
            LinearLayout layoutActions, MaterialButton buttonRate, View layoutActionDivider,
            MaterialButton buttonQuestion, LinearLayout layoutExtraAction,
            MaterialButton buttonResults, FloatingActionButton buttonChat) {
        this.root = root;
        this.scrollView = scrollView;
        this.layoutHeader = layoutHeader;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.layoutTime = layoutTime;
        this.textTime = textTime;
        this.layoutRoom = layoutRoom;
        this.textRoom = textRoom;
        this.layoutStream = layoutStream;
        this.buttonStream = buttonStream;
        this.textStreamLabel = textStreamLabel;
        this.textStreamUrl = textStreamUrl;
        this.layoutDescription = layoutDescription;
        this.textDescription = textDescription;
        this.layoutLocation = layoutLocation;
        this.imageLocation = imageLocation;
        this.buttonShowOnMap = buttonShowOnMap;
        this.layoutMap = layoutMap;
        this.imageMap = imageMap;
        this.layoutLink = layoutLink;
        this.layoutSpeakers = layoutSpeakers;
        this.buttonAgendaSignUp = buttonAgendaSignUp;
        this.textViewParticipantsSeats = textViewParticipantsSeats;
        this.layoutParticipantsSection = layoutParticipantsSection;
        this.textParticipantsHeader = textParticipantsHeader;
        this.layoutParticipants = layoutParticipants;
        this.layoutActions = layoutActions;
        this.buttonRate = buttonRate;
        this.layoutActionDivider = layoutActionDivider;
        this.buttonQuestion = buttonQuestion;
        this.layoutExtraAction = layoutExtraAction;
        this.buttonResults = buttonResults;
        this.buttonChat = buttonChat;
        // Both speaker names are assigned the same layoutSpeakers view, so rows added through
        // either field appear in the other; they are not separate containers.
        this.speakersContainer = layoutSpeakers;
        this.speakersSection = layoutSpeakers;
        // Unlike the other fields, these two are looked up here on root with findViewById and are
        // not checked by bind, so they are null when the layout has no layoutMaterialsSection or
        // layoutMaterials.
        this.materialsSection = root.findViewById(R.id.layoutMaterialsSection);
        this.materialsContainer = root.findViewById(R.id.layoutMaterials);
    }

    /**
     * Returns the same object as the root field, typed as CoordinatorLayout.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the layout's root gets no layout params
     * from a parent.
     */
    public static AgendaDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false and added by hand afterwards,
     * because inflating with attach set would return the parent instead of the inflated root that
     * bind needs; the parent is still passed so its layout params are generated.
     */
    public static AgendaDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_agenda_detail, parent, false);
        // addView runs on parent, so calling this with attachToParent true and a null parent
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each child; the first missing one throws, naming its id. */
    public static AgendaDetailBinding bind(View rootView) {
        // id always holds the id currently being looked up, so when a lookup breaks out of the
        // block the error can still name the view that was missing; each lookup has to set it
        // before searching.
        int id;
        // Each null result breaks to the code after this labeled block, which builds the error;
        // only a complete set of views reaches the return inside it.
        missingId: {
            // Lookups run in a fixed order from scrollView to buttonChat, and only the first
            // missing view is reported: if both textRoom and buttonChat are absent, the message
            // names textRoom and buttonChat is never searched for.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.layoutHeader;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            id = R.id.textSubtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }
            id = R.id.layoutTime;
            LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
            if (layoutTime == null) {
                break missingId;
            }
            id = R.id.textTime;
            TextView textTime = ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }
            id = R.id.layoutRoom;
            LinearLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
            if (layoutRoom == null) {
                break missingId;
            }
            id = R.id.textRoom;
            TextView textRoom = ViewBindings.findChildViewById(rootView, id);
            if (textRoom == null) {
                break missingId;
            }
            id = R.id.layoutStream;
            LinearLayout layoutStream = ViewBindings.findChildViewById(rootView, id);
            if (layoutStream == null) {
                break missingId;
            }
            id = R.id.buttonStream;
            MaterialButton buttonStream = ViewBindings.findChildViewById(rootView, id);
            if (buttonStream == null) {
                break missingId;
            }
            id = R.id.textStreamLabel;
            TextView textStreamLabel = ViewBindings.findChildViewById(rootView, id);
            if (textStreamLabel == null) {
                break missingId;
            }
            id = R.id.textStreamUrl;
            TextView textStreamUrl = ViewBindings.findChildViewById(rootView, id);
            if (textStreamUrl == null) {
                break missingId;
            }
            id = R.id.layoutDescription;
            LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
            if (layoutDescription == null) {
                break missingId;
            }
            id = R.id.textDescription;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }
            id = R.id.layoutLocation;
            LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
            if (layoutLocation == null) {
                break missingId;
            }
            id = R.id.imageLocation;
            ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
            if (imageLocation == null) {
                break missingId;
            }
            id = R.id.buttonShowOnMap;
            MaterialButton buttonShowOnMap = ViewBindings.findChildViewById(rootView, id);
            if (buttonShowOnMap == null) {
                break missingId;
            }
            id = R.id.layoutMap;
            LinearLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
            if (layoutMap == null) {
                break missingId;
            }
            id = R.id.imageMap;
            ImageView imageMap = ViewBindings.findChildViewById(rootView, id);
            if (imageMap == null) {
                break missingId;
            }
            id = R.id.layoutLink;
            LinearLayout layoutLink = ViewBindings.findChildViewById(rootView, id);
            if (layoutLink == null) {
                break missingId;
            }
            id = R.id.layoutSpeakers;
            LinearLayout layoutSpeakers = ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeakers == null) {
                break missingId;
            }
            id = R.id.buttonAgendaSignUp;
            MaterialButton buttonAgendaSignUp = ViewBindings.findChildViewById(rootView, id);
            if (buttonAgendaSignUp == null) {
                break missingId;
            }
            id = R.id.textViewParticipantsSeats;
            TextView textViewParticipantsSeats = ViewBindings.findChildViewById(rootView, id);
            if (textViewParticipantsSeats == null) {
                break missingId;
            }
            id = R.id.layoutParticipantsSection;
            LinearLayout layoutParticipantsSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutParticipantsSection == null) {
                break missingId;
            }
            id = R.id.textParticipantsHeader;
            TextView textParticipantsHeader = ViewBindings.findChildViewById(rootView, id);
            if (textParticipantsHeader == null) {
                break missingId;
            }
            id = R.id.layoutParticipants;
            LinearLayout layoutParticipants = ViewBindings.findChildViewById(rootView, id);
            if (layoutParticipants == null) {
                break missingId;
            }
            id = R.id.layoutActions;
            LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutActions == null) {
                break missingId;
            }
            id = R.id.buttonRate;
            MaterialButton buttonRate = ViewBindings.findChildViewById(rootView, id);
            if (buttonRate == null) {
                break missingId;
            }
            id = R.id.layoutActionDivider;
            View layoutActionDivider = ViewBindings.findChildViewById(rootView, id);
            if (layoutActionDivider == null) {
                break missingId;
            }
            id = R.id.buttonQuestion;
            MaterialButton buttonQuestion = ViewBindings.findChildViewById(rootView, id);
            if (buttonQuestion == null) {
                break missingId;
            }
            id = R.id.layoutExtraAction;
            LinearLayout layoutExtraAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutExtraAction == null) {
                break missingId;
            }
            id = R.id.buttonResults;
            MaterialButton buttonResults = ViewBindings.findChildViewById(rootView, id);
            if (buttonResults == null) {
                break missingId;
            }
            id = R.id.buttonChat;
            FloatingActionButton buttonChat = ViewBindings.findChildViewById(rootView, id);
            if (buttonChat == null) {
                break missingId;
            }
            // The cast of rootView, like the casts in the assignments above, throws
            // ClassCastException rather than the missing-view error when a view exists but has
            // another class.
            return new AgendaDetailBinding((CoordinatorLayout) rootView, scrollView, layoutHeader,
                    textTitle, textSubtitle, layoutTime, textTime, layoutRoom, textRoom,
                    layoutStream, buttonStream, textStreamLabel, textStreamUrl, layoutDescription,
                    textDescription, layoutLocation, imageLocation, buttonShowOnMap, layoutMap,
                    imageMap, layoutLink, layoutSpeakers, buttonAgendaSignUp,
                    textViewParticipantsSeats, layoutParticipantsSection, textParticipantsHeader,
                    layoutParticipants, layoutActions, buttonRate, layoutActionDivider,
                    buttonQuestion, layoutExtraAction, buttonResults, buttonChat);
        }
        // Reached only through a break; getResourceName gives the full name of id (package, type
        // and entry), which the message appends, and the exception raised is a
        // NullPointerException even though it reports a layout mismatch.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
