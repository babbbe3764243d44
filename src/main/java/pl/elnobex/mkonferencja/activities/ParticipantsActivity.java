/*
 * Shows a participant list and returns the chosen participant to the activity that started it.
 * onCreate reads the "ids", "filtered" and "useGroups" intent extras and builds the list screen in
 * one of three setups, then stores it in the public fragment field. selectParticipant reads that
 * field's participants list. The chosen Contact2 goes back to the caller in a result intent. Back
 * navigation, whether from the up button or a participant pick, goes through the overridden finish
 * so the closing animation always plays.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.ui2.BaseActivity;

import app.screens.ParticipantsFragment;

import app.network.callbacks.UserService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import app.handlers.ParticipantClickListener;

import pl.elnobex.mkonferencja.MKApp;

import model.CurrentUser;
import model.Contact2;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.ActionBar;


public final class ParticipantsActivity extends BaseActivity {
    public static final int UNSET = 0;

    /**
     * Assigned only in onCreate. Before that it is null, and selectParticipant then does nothing.
     */
    public ParticipantsFragment fragment;

    /**
     * Looks up the participant at a list position and, unless it is the signed-in user, returns it
     * to the caller and closes. A missing fragment, a missing list or a bad position all end in a
     * silent no-op.
     */
    public final void selectParticipant(int position) {
        Contact2 participant = null;
        ParticipantsFragment fragment = this.fragment;
        if (fragment != null) {
            ArrayList<Contact2> participants = fragment.participants;
            if (participants != null) {
                // getOrNull returns null for any out-of-range index instead of throwing. For
                // example, position 5 on a three-item list, or -1, gives null, and the branch
                // below is skipped.
                participant = (Contact2) CollectionsKt.getOrNull(participants, position);
            }
        }
        if (participant != null) {
            Context applicationContext = getApplicationContext();
            Handler handler = new Handler(Looper.getMainLooper());
            applicationContext.getApplicationContext();
            MKApp.Companion.getClass();
            Intrinsics.checkNotNull(MKApp.instance);
            // loadUser can give null, and the null check below then skips the self-selection
            // guard, so any participant can be returned.
            CurrentUser user = UserService.loadUser();
            // The signed-in user cannot pick themselves
            if (user != null && user.id == participant.userId) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("participant", participant);
            // -1 is Activity.RESULT_OK. The caller finds the participant under the "participant"
            // extra key.
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Must follow super.finish() so the close animations replace the default exit transition.
        // The up button and selectParticipant both end here.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558450);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeButtonEnabled(true);
        }
        String selectedIds = getIntent().getStringExtra("ids");
        boolean filtered = getIntent().getBooleanExtra("filtered", false);
        boolean useGroups = getIntent().getBooleanExtra("useGroups", false);
        // Filtered mode. Setting listMode 2 with the ids as searchFilter and restricted = true
        // limits the list to the given ids. Click listener variant 0 is attached, and selection
        // follows useGroups.
        if (selectedIds != null && filtered) {
            ParticipantsFragment.Companion.getClass();
            ParticipantsFragment participantsFragment = new ParticipantsFragment();
            participantsFragment.listMode = 2;
            participantsFragment.searchFilter = selectedIds;
            participantsFragment.restricted = true;
            participantsFragment.itemClickListener = new ParticipantClickListener(this, 0);
            participantsFragment.selectionEnabled = useGroups;
            participantsFragment.callback = null;
            participantsFragment.errorCallback = null;
            this.fragment = participantsFragment;
        } else if (selectedIds != null) {
            setTitle(getString(2131952128));
            ParticipantsFragment.Companion.getClass();
            ParticipantsFragment participantsFragment2 = new ParticipantsFragment();
            participantsFragment2.listMode = 2;
            participantsFragment2.searchFilter = selectedIds;
            participantsFragment2.selectionEnabled = false;
            participantsFragment2.callback = null;
            participantsFragment2.errorCallback = null;
            this.fragment = participantsFragment2;
        } else {
            ParticipantsFragment.Companion.getClass();
            ParticipantsFragment participantsFragment3 = new ParticipantsFragment();
            participantsFragment3.itemClickListener = new ParticipantClickListener(this, 1);
            participantsFragment3.listMode = 1;
            participantsFragment3.selectionEnabled = useGroups;
            participantsFragment3.callback = null;
            participantsFragment3.errorCallback = null;
            this.fragment = participantsFragment3;
        }
        // Each branch assigns fragment, so a non-null fragment is always shown here.
        showFragment(this.fragment, false, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Routes the action bar up button through finish so the close animation is used.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
