package panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the drawer's conference switcher panel: its root and the button that shows
 * the current conference and opens the switcher. The drawer includes it twice.
 */
public final class PanelBinding {
    public final LinearLayout root;
    public final MaterialButton conferenceButton;

    public PanelBinding(LinearLayout root, MaterialButton conferenceButton) {
        this.root = root;
        this.conferenceButton = conferenceButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.panel_conference_switcher, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each child; the first missing one throws, naming its id. */
    public static PanelBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.conferenceButton;
            MaterialButton conferenceButton = ViewBindings.findChildViewById(rootView, id);
            if (conferenceButton == null) {
                break missingId;
            }
            return new PanelBinding((LinearLayout) rootView, conferenceButton);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
