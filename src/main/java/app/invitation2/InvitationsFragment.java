package app.invitation2;

import java.util.ArrayList;

import org.json.JSONArray;

import app.adapters.SingleTextAdapter;
import app.databinding.InvitationsBinding;
import app.invitation.InvitationAdapter;
import app.network.callbacks.UserService;
import app.ui2.BaseFragment;
import model.Contact2;
import okhttp3.Call;

/**
 * The invitations list as its handlers (InvitationsResponseHandler, InviteActionHandler,
 * InviteResultHandler, ConfirmClickListener) see it: the invitations of the signed-in user with
 * their adapter, the participants that cannot be invited, the message row above the list and the
 * request in flight. MatchingFragment (hotel room-mate matching) is this screen.
 */
public abstract class InvitationsFragment extends BaseFragment<InvitationsBinding> {
    public static final AboutCompanion Companion = new AboutCompanion();
    public UserService session;
    public InvitationAdapter adapter;
    /**
     * The invitations shown; the screen hands its own list in (MatchingFragment.items).
     */
    public ArrayList invitations = new ArrayList();
    /**
     * Ids of the participants that cannot be invited ("unavailable" of the invitations response).
     */
    public JSONArray unavailableArray;
    /**
     * The row above the list, showing messageText while there are invitations.
     */
    public final SingleTextAdapter messageHelper = this.headerAdapter;
    public String messageText;
    public Call pendingRequest;
    /**
     * The participant picked to be invited.
     */
    public Contact2 selectedParticipant;

    /**
     * Loads the matches and invitations again.
     */
    public abstract void refreshMatches();

    public final void loadInvitations() {
        refreshMatches();
    }

    public final void hideProgress() {
        dismissDialog();
    }
}
