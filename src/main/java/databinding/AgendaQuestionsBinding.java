package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of an agenda item's questions screen: the question list, the input row with its
 * send button, and the coordinator that messages are shown in.
 */
public final class AgendaQuestionsBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView label;
    public final CoordinatorLayout coordinator, root;
    public final TextInputEditText questionInput;
    public final ImageButton sendButton;
    public final LinearLayout inputLayout;
    public final ListView questionList;

    /**
     * The coordinator is also reachable as root, since messages about the screen are shown in it;
     * getRoot() returns the constraint root.
     */
    public AgendaQuestionsBinding(ConstraintLayout rootLayout, AppCompatTextView label,
            CoordinatorLayout coordinator, TextInputEditText questionInput, ImageButton sendButton,
            LinearLayout inputLayout, ListView questionList) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.coordinator = coordinator;
        this.root = coordinator;
        this.questionInput = questionInput;
        this.sendButton = sendButton;
        this.inputLayout = inputLayout;
        this.questionList = questionList;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
