/*
 * Dispatches on kind to one owner, which each callback casts to the class that kind expects; a
 * kind paired with the wrong owner, or used with a callback it has no case in, fails with
 * ClassCastException at the cast. Every switch ends in a default branch, so unlisted kinds reach
 * GroupsFragment.loadGroups on refresh, the photo booth save on a result, and the partner tabs on
 * tab setup. Result branches act only on RESULT_OK, and the save branches write a bitmap into the
 * document Uri the picker returned.
 */
package app.actions;

import app.databinding.LoginFormBinding;
import app.handlers.ResponseCallback;
import app.screens.EventDetailFragment;
import app.screens.EventsFragment;
import app.screens.GroupListFragment;
import app.screens.GroupsFragment;
import app.screens.GroupsRankingFragment;
import app.screens.MaterialFragment;
import app.screens.ParticipantsFragment;
import app.screens.PhoneVerificationFragment;
import app.screens.PhotoBoothFragment;
import app.screens.ProductsFragment;
import app.screens.RankingFragment;
import app.screens.SearchableListFragment;
import app.screens.StreamListFragment;
import app.ui2.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.StringsKt;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.PartnerDetailsActivity;
import pl.elnobex.mkonferencja.activities.PrivacyPolicyActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity;

import theme.ThemeColors;

/**
 * Pull-to-refresh listener, activity-result callback, tab-title strategy and question validator of
 * several screens; kind says which screen owner is. Refresh kinds (13, 16-18, 21-24, 26-29) reload
 * the owner's list; result kinds (6, 9, 14, 20, 25) take the returned Intent; tab kinds (7, 12)
 * name the pager's tabs; kind 11 sends the question typed in the agenda item's dialog.
 */
public final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback,
        TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final Object owner;

    /**
     * The kind is fixed at construction and selects both the owner's expected class and the branch
     * in every callback.
     */
    public RefreshAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        // Kind 29 has no case of its own and takes the default, as does any unlisted value.
        switch (this.kind) {
            case 13:
                ((PrivacyPolicyActivity) this.owner).loadContent();
                return;
            case 16:
                ((EventDetailFragment) this.owner).refreshEvents();
                return;
            case 17:
                ((EventsFragment) this.owner).syncEvents();
                return;
            case 18:
                ((GroupListFragment) this.owner).refresh();
                return;
            case 21:
                ((ProductsFragment) this.owner).loadProducts();
                return;
            case 22:
                ((MaterialFragment) this.owner).loadMaterials();
                return;
            case 23:
                ((ParticipantsFragment) this.owner).subscribeUpdates();
                return;
            case 24:
                ((SearchableListFragment) this.owner).loadItems();
                return;
            case 26:
                ((RankingFragment) this.owner).loadRanking();
                return;
            case 27:
                ((StreamListFragment) this.owner).refreshData();
                return;
            case 28:
                ((GroupsRankingFragment) this.owner).loadRanking();
                return;
            default:
                ((GroupsFragment) this.owner).loadGroups();
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result object is cast to ActivityResult; any other argument type throws.
        ActivityResult result = (ActivityResult) obj;
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // Kind 25 has no case and is handled by the default photo booth branch.
        switch (this.kind) {
            case 6: {
                // The meeting was changed in its form: the list behind the preview reloads it.
                MeetingPreviewActivity activity = (MeetingPreviewActivity) this.owner;
                // Any other result code leaves the preview open.
                if (resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            }
            case 9: {
                BaseFragment fragment = (BaseFragment) this.owner;
                // The chosen document receives the fragment's photo; a result without a Uri does
                // nothing.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    writeJpeg(fragment.requireContext(), data.getData(), fragment.photo);
                }
                return;
            }
            case 14: {
                // The QR scanner returns the scanned event code as the "code" extra.
                SplashActivity activity = (SplashActivity) this.owner;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String code = data.getStringExtra("code");
                    // A missing or blank code is ignored; otherwise surrounding whitespace is
                    // trimmed, so " AB12 " loads "AB12".
                    if (code != null && !StringsKt.isBlank(code)) {
                        activity.loadAsync(StringsKt.trim(code).toString());
                    }
                }
                return;
            }
            case 20: {
                // The register screen hands back the e-mail to log in with; remindPassword asks for
                // its password reset at once (the form's reset request for the typed e-mail).
                PhoneVerificationFragment fragment = (PhoneVerificationFragment) this.owner;
                LoginFormBinding binding = fragment.contentView;
                // binding is null when the fragment has no content view, and then the result is
                // dropped.
                if (resultCode == Activity.RESULT_OK && data != null && binding != null) {
                    binding.loginInput.setText(data.getStringExtra("email"));
                    // Without the extra, which defaults to false, only the e-mail field is filled.
                    if (data.getBooleanExtra("remindPassword", false)) {
                        fragment.submitInput();
                    }
                }
                return;
            }
            default: {
                PhotoBoothFragment fragment = (PhotoBoothFragment) this.owner;
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    writeJpeg(fragment.requireContext(), data.getData(), fragment.photoBitmap);
                }
                return;
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG (quality 90) to the document the user chose.
     */
    private static void writeJpeg(Context context, Uri uri, Bitmap bitmap) {
        // try-with-resources closes the stream; a null stream from the resolver means nothing is
        // written.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // A null bitmap leaves the buffer empty, so the document gets zero bytes.
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                }
                out.write(bytes.toByteArray());
                out.close();
            }
        } catch (IOException e) {
            // A write failure is only printed; the owner is not told, and the result looks
            // handled.
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kind 12 has no case and takes the default partner branch.
        switch (this.kind) {
            case 7: {
                // One tab per day of time slots, titled with that day's date.
                MeetingTimeSlotsActivity activity = (MeetingTimeSlotsActivity) this.owner;
                // Tab i shows the date of slotTimes entry i, read as epoch milliseconds.
                long dayStart = ((Number) activity.slotTimes.get(position)).longValue();
                SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM", Locale.getDefault());
                // The day comes from ThemeColors' zone, so a slot near midnight is named by that
                // zone's date rather than the phone's; a new format is built for each tab.
                format.setTimeZone(ThemeColors.getTimeZone());
                tab.setText(format.format(new Date(dayStart)));
                return;
            }
            default: {
                // Details first, then materials when the partner has any, then its photos.
                PartnerDetailsActivity activity = (PartnerDetailsActivity) this.owner;
                // With hasMaterials equal to 1, positions 0, 1 and 2 read information, materials
                // and gallery; with any other value, 0 is information and every later position is
                // gallery.
                if (position == 0) {
                    tab.setText(R.string.menu_information);
                } else if (position == 1 && activity.hasMaterials == 1) {
                    tab.setText(R.string.menu_materials);
                } else {
                    tab.setText(R.string.menu_gallery);
                }
                return;
            }
        }
    }

    /**
     * Kind 11: the question typed for the agenda item is sent to the server.
     */
    public final void onTextEntered(String text) {
        AgendaDetailActivity activity = (AgendaDetailActivity) this.owner;
        String question = StringsKt.trim(text).toString();
        // Whitespace-only text such as "   " trims to empty and, like a missing item, returns
        // before any dialog or request.
        if (question.length() == 0 || activity.getAgendaItem() == null) {
            return;
        }
        activity.showMessageDialog(activity.getString(R.string.loading));
        // Expects MKApp.instance to be set; the ResponseCallback built with 0 and the activity
        // receives the server's reply while the loading dialog shows.
        MKApp.instance.getDataManager().sendAgendaItemQuestion(activity.getAgendaItem().id, question, new ResponseCallback(0, activity));
    }
}
