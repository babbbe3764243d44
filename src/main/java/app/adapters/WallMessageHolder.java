/*
 * Displays one wall entry, a RequestState, inside a MaterialCardView and routes its buttons to
 * click listeners. The constructor looks up every child view once, attaches an ItemActionListener
 * with a distinct code to most controls and a WallItemClickListener to the edit and remove
 * buttons, and tints the small image buttons from the theme primary color. bind fills the views
 * for one entry given a date format and the viewing user, first calling bindActions, which sets
 * the moderation controls and card color from the admin flag and the entry's moderation state.
 * Several visibility choices read module switches from the app's AppConfig during bind.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import app.network.callbacks.UserService;
import model.Contact2;
import model.CurrentUser;
import model.RequestState;
import theme.ThemeColors;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class WallMessageHolder extends RecyclerView.ViewHolder {
    /**
     * Root view of the row; also the context used for resources and contact lookups.
     */
    public final MaterialCardView card;
    public final ImageView attachmentView;
    /**
     * The attachment image, under the name the click listener hands to the preview transition.
     */
    public final ImageView thumbnail;
    /**
     * Author avatar; tapping it sends listener code 7.
     */
    public final ImageView avatarView;
    public final TextView textView;
    public final TextView likesView;
    public final TextView commentsView;
    public final TextView dateView;
    public final TextView nameView;
    /**
     * Shows a flag icon on other users' entries and a remove icon on the user's own entries or for
     * admins; tapping sends code 0.
     */
    public final MaterialButton likeButton;
    public final MaterialButton removeButton;
    public final MaterialButton editButton;
    /**
     * Its icon tint reflects whether the entry is liked; tapping sends code 4.
     */
    public final MaterialButton replyButton;
    /**
     * Comma-separated names of up to six recipients.
     */
    public final TextView recipientsView;
    /**
     * Shown only for entries with a sourceUrl, unless module 109 is switched off.
     */
    public final AppCompatImageButton deleteButton;
    public final AppCompatImageButton shareButton;
    public final AppCompatImageButton reportButton;
    /**
     * Visible only when the entry lists recipients; tapping it sends code 6.
     */
    public final LinearLayout attachmentsLayout;

    public WallMessageHolder(final WallMessageAdapter wallMessageAdapter, MaterialCardView materialCardView, ItemMarker itemMarker) {
        super(materialCardView);
        Intrinsics.checkNotNullParameter(itemMarker, "onItemClickListener");
        this.card = materialCardView;
        View findViewById = materialCardView.findViewById(R.id.wall_message_message);
        // Each lookup throws at once if the layout lacks the id, instead of failing later during
        // bind.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.textView = (TextView) findViewById;
        View findViewById2 = materialCardView.findViewById(R.id.wall_message_likes_count);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.likesView = (TextView) findViewById2;
        View findViewById3 = materialCardView.findViewById(R.id.wall_message_comments_count);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.commentsView = (TextView) findViewById3;
        View findViewById4 = materialCardView.findViewById(R.id.wall_message_date);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.dateView = (TextView) findViewById4;
        View findViewById5 = materialCardView.findViewById(R.id.wall_message_name);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.nameView = (TextView) findViewById5;
        View findViewById6 = materialCardView.findViewById(R.id.wall_message_attachment);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.attachmentView = (ImageView) findViewById6;
        this.thumbnail = this.attachmentView;
        View findViewById7 = materialCardView.findViewById(R.id.wall_message_image);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.avatarView = (ImageView) findViewById7;
        View findViewById8 = materialCardView.findViewById(R.id.wall_message_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.deleteButton = (AppCompatImageButton) findViewById8;
        View findViewById9 = materialCardView.findViewById(R.id.wall_message_share);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.shareButton = (AppCompatImageButton) findViewById9;
        View findViewById10 = materialCardView.findViewById(R.id.wall_message_report);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.reportButton = (AppCompatImageButton) findViewById10;
        View findViewById11 = materialCardView.findViewById(R.id.wall_message_like);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        MaterialButton materialButton = (MaterialButton) findViewById11;
        this.likeButton = materialButton;
        View findViewById12 = materialCardView.findViewById(R.id.wall_message_comment);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        // The comment button is kept only as a local; nothing after its listener is set touches
        // it.
        MaterialButton materialButton2 = (MaterialButton) findViewById12;
        View findViewById13 = materialCardView.findViewById(R.id.wall_message_reply);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
        this.replyButton = (MaterialButton) findViewById13;
        View findViewById14 = materialCardView.findViewById(R.id.wall_message_edit);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
        this.editButton = (MaterialButton) findViewById14;
        View findViewById15 = materialCardView.findViewById(R.id.wall_message_remove);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(...)");
        this.removeButton = (MaterialButton) findViewById15;
        View findViewById16 = materialCardView.findViewById(R.id.wall_message_attachments);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(...)");
        this.attachmentsLayout = (LinearLayout) findViewById16;
        View findViewById17 = materialCardView.findViewById(R.id.wall_message_recipients);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "findViewById(...)");
        this.recipientsView = (TextView) findViewById17;
        // Codes 0 to 7 and 9 tell ItemActionListener which control was tapped; code 8 is not
        // assigned here.
        materialButton.setOnClickListener(new ItemActionListener(this, itemMarker, 0));
        this.deleteButton.setOnClickListener(new ItemActionListener(this, itemMarker, 1));
        this.shareButton.setOnClickListener(new ItemActionListener(this, itemMarker, 2));
        this.reportButton.setOnClickListener(new ItemActionListener(this, itemMarker, 3));
        this.replyButton.setOnClickListener(new ItemActionListener(this, itemMarker, 4));
        materialButton2.setOnClickListener(new ItemActionListener(this, itemMarker, 5));
        this.attachmentsLayout.setOnClickListener(new ItemActionListener(this, itemMarker, 6));
        this.avatarView.setOnClickListener(new ItemActionListener(this, itemMarker, 7));
        materialCardView.setOnClickListener(new ItemActionListener(this, itemMarker, 9));
        // Edit and remove go through WallItemClickListener instead, which also takes the adapter
        // to look up the entry.
        this.editButton.setOnClickListener(new app.adapters.WallItemClickListener(itemMarker, wallMessageAdapter, this, 0));
        this.removeButton.setOnClickListener(new app.adapters.WallItemClickListener(itemMarker, wallMessageAdapter, this, 1));
        // Alpha 153 of 255, about 60 percent, for report and share; delete gets full alpha 255.
        Integer valueOf = Integer.valueOf(ColorUtils.setAlphaComponent(ThemeColors.getPrimaryColor(), 153));
        Integer valueOf2 = Integer.valueOf(ColorUtils.setAlphaComponent(ThemeColors.getPrimaryColor(), 153));
        Integer valueOf3 = Integer.valueOf(ColorUtils.setAlphaComponent(ThemeColors.getPrimaryColor(), 255));
        AppCompatImageButton[] appCompatImageButtonArr = {this.reportButton, this.shareButton, this.deleteButton};
        Integer[] numArr = {valueOf, valueOf2, valueOf3};
        // Each button gets a one-entry tint list built from its color, and all three get the same
        // icon color filter.
        for (int i9 = 0; i9 < 3; i9++) {
            int[][] iArr = {new int[]{0}};
            int intValue = numArr[i9].intValue();
            ColorStateList colorStateList = new ColorStateList(iArr, new int[]{intValue});
            AppCompatImageButton appCompatImageButton4 = appCompatImageButtonArr[i9];
            appCompatImageButton4.setBackgroundTintList(colorStateList);
            appCompatImageButton4.setColorFilter(-1);
        }
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        AppConfig settings = mKApp.getSettings();
        // Report starts visible only when settings exist and module 108 is on; bind recomputes
        // this per entry.
        if (settings != null && settings.isModuleEnabled(108)) {
            this.reportButton.setVisibility(View.VISIBLE);
        } else {
            this.reportButton.setVisibility(View.GONE);
        }
        // Set once, so every text bind sets later is linkified with mask 7.
        this.textView.setAutoLinkMask(7);
    }

    public final void bind(RequestState requestState, SimpleDateFormat simpleDateFormat, CurrentUser currentUser) {
        // The try rethrows anything, including the checked JSONException from parsing recipients,
        // through sneakyThrow, so bind need not declare it.
        try {
            Intrinsics.checkNotNullParameter(currentUser, "user");
            // Moderation controls are set first, independent of the content below.
            bindActions(requestState);
            if (requestState.hasRecipients) {
                String str = requestState.recipientIds;
                // An empty string or a literal "[]" counts as no recipients and hides the layout.
                if (!TextUtils.isEmpty(str) && !TextUtils.equals("[]", str)) {
                    this.attachmentsLayout.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder();
                    ArrayList arrayList = new ArrayList();
                    // Malformed JSON throws here and aborts the rest of the bind.
                    JSONArray jSONArray = new JSONArray(str);
                    int length = jSONArray.length();
                    for (int i9 = 0; i9 < length; i9++) {
                        // optInt yields 0 for entries that are not numbers; ids with no matching
                        // contact are skipped.
                        int optInt = jSONArray.optInt(i9);
                        Contact2 findContact = AppComponents.findContact(this.card.getContext(), optInt);
                        if (findContact != null) {
                            arrayList.add(findContact);
                        }
                    }
                    int size = arrayList.size();
                    boolean z8 = false;
                    // Example: contacts A, B, C give "A, B, C, "; with eight contacts the loop
                    // stops after appending the sixth, at index 5, and sets the more flag.
                    for (int i11 = 0; i11 < size; i11++) {
                        Object obj = arrayList.get(i11);
                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        sb.append(((Contact2) obj).getDisplayName() + ", ");
                        // at most six recipients are listed
                        if (i11 > 4) {
                            z8 = true;
                            break;
                        }
                    }
                    // Dropping the last two characters removes the trailing ", ", so "A, B, C, "
                    // shows as "A, B, C"; an empty builder clears the text.
                    if (sb.length() > 2) {
                        TextView textView = this.recipientsView;
                        String more;
                        if (z8) {
                            more = "... <b>" + this.card.getContext().getString(R.string.more) + "</b>";
                        } else {
                            more = "";
                        }
                        // Names and suffix are parsed as HTML, which is what makes the suffix
                        // bold.
                        textView.setText(HtmlCompat.fromHtml(sb.substring(0, sb.length() - 2) + more, HtmlCompat.FROM_HTML_MODE_LEGACY));
                    } else {
                        this.recipientsView.setText("");
                    }
                } else {
                    this.attachmentsLayout.setVisibility(View.GONE);
                }
            } else {
                this.attachmentsLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(requestState.text)) {
                TextView textView2 = this.textView;
                String str2 = requestState.text;
                Intrinsics.checkNotNullExpressionValue(str2, "text");
                // Trims characters up to and including space from both ends: i10 walks in from the
                // start until a visible character, then length2 walks back from the end; e.g. "
                // hi\n" becomes "hi".
                int length2 = str2.length() - 1;
                int i10 = 0;
                boolean z9 = false;
                while (i10 <= length2) {
                    boolean z10 = Intrinsics.compare((int) str2.charAt(!z9 ? i10 : length2), 32) <= 0;
                    if (!z9) {
                        if (z10) {
                            i10++;
                        } else {
                            z9 = true;
                        }
                    } else if (!z10) {
                        break;
                    } else {
                        length2--;
                    }
                }
                textView2.setText(str2.subSequence(i10, length2 + 1).toString());
                this.textView.setVisibility(View.VISIBLE);
            } else {
                this.textView.setVisibility(View.GONE);
            }
            // With neither text nor attachment the message view is shown with empty text,
            // overriding the GONE above.
            if (TextUtils.isEmpty(requestState.text) && TextUtils.isEmpty(requestState.attachmentUrl)) {
                this.textView.setText("");
                this.textView.setVisibility(View.VISIBLE);
            }
            // Counts are formatted with %d in the default locale.
            this.likesView.setText(String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(requestState.likesCount)}, 1)));
            this.commentsView.setText(String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(requestState.commentsCount)}, 1)));
            // The liked state colors the reply button's icon: the accent from settings, or the
            // colorAccent resource when settings are null.
            if (requestState.liked) {
                MKApp.Companion.getClass();
                MKApp mKApp2 = MKApp.instance;
                Intrinsics.checkNotNull(mKApp2);
                AppConfig settings = mKApp2.getSettings();
                int color;
                if (settings != null) {
                    color = settings.colorAccent;
                } else {
                    MKApp mKApp3 = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp3);
                    color = ContextCompat.getColor(mKApp3, R.color.colorAccent);
                }
                this.replyButton.setIconTint(ColorStateList.valueOf(color));
            } else {
                // Not liked uses a fixed color resource resolved from this card's context.
                this.replyButton.setIconTint(ColorStateList.valueOf(ContextCompat.getColor(this.card.getContext(), 2131099683)));
            }
            // timestamp is in seconds; multiplying by 1000L gives milliseconds as a long, e.g. 90
            // becomes 90000.
            this.dateView.setText(simpleDateFormat.format(new Date(requestState.timestamp * 1000L)));
            MKApp.Companion.getClass();
            MKApp mKApp4 = MKApp.instance;
            Intrinsics.checkNotNull(mKApp4);
            AppConfig settings2 = mKApp4.getSettings();
            // Hidden with no sourceUrl, or when settings exist and module 109 is off; null
            // settings with a sourceUrl leave it visible.
            if (TextUtils.isEmpty(requestState.sourceUrl) || (settings2 != null && !settings2.isModuleEnabled(109))) {
                this.deleteButton.setVisibility(View.GONE);
            } else {
                this.deleteButton.setVisibility(View.VISIBLE);
            }
            Contact2 contact22 = requestState.author;
            // A missing author passes a null url along with the people icon resource.
            ImageLoader.loadWithOptions(this.avatarView, contact22 != null ? contact22.avatarUrl : null, R.drawable.ic_people_24dp, true, 0, 52);
            if (contact22 != null) {
                this.nameView.setText(contact22.getDisplayName());
            } else {
                this.nameView.setText(null);
            }
            // No attachment also hides share, and the drawable is cleared so a recycled row shows
            // no old image.
            if (TextUtils.isEmpty(requestState.attachmentUrl)) {
                this.attachmentView.setImageDrawable(null);
                this.attachmentView.setVisibility(View.GONE);
                this.shareButton.setVisibility(View.GONE);
            } else {
                this.attachmentView.setVisibility(View.VISIBLE);
                this.shareButton.setVisibility(View.VISIBLE);
                ImageLoader.loadWithOptions(this.attachmentView, requestState.attachmentUrl, R.drawable.wall_landscape, false, 1024, 44);
            }
            // Example: another user's entry seen by a non-admin gets the flag icon; the viewer's
            // own entry, or any entry seen by an admin, gets the remove icon.
            if (requestState.authorId != currentUser.id && !UserService.isAdmin()) {
                this.likeButton.setIconResource(R.drawable.flag);
            } else {
                this.likeButton.setIconResource(R.drawable.ic_remove_24dp);
            }
            MKApp mKApp5 = MKApp.instance;
            Intrinsics.checkNotNull(mKApp5);
            AppConfig settings3 = mKApp5.getSettings();
            // Overrides the constructor's setting: report now needs module 108 and an attachment.
            if (settings3 != null && settings3.isModuleEnabled(108) && !TextUtils.isEmpty(requestState.attachmentUrl)) {
                this.reportButton.setVisibility(View.VISIBLE);
            } else {
                this.reportButton.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void bindActions(RequestState requestState) {
        // Admins see remove on states 0 and 2 and edit on state 0 only; non-admins see neither.
        // Example: an admin viewing a state 2 entry gets remove, no edit, and the lightes
        // background.
        boolean z8 = UserService.isAdmin() && requestState.moderationState == 0 || UserService.isAdmin() && requestState.moderationState == 2;
        this.removeButton.setVisibility(z8 ? View.VISIBLE : View.GONE);
        this.editButton.setVisibility(UserService.isAdmin() && requestState.moderationState == 0 ? View.VISIBLE : View.GONE);
        MaterialCardView materialCardView = this.card;
        // Only state 2 changes the card color; every other state uses the normal item background.
        int colorRes = requestState.moderationState == 2 ? R.color.lightes : R.color.recycler_item_wallfilter_r_item_bg;
        materialCardView.setCardBackgroundColor(ContextCompat.getColor(materialCardView.getContext(), colorRes));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast is unchecked and the original throwable is thrown
        // unchanged; the return type lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Position of this row in its adapter, or -1 while it is not bound.
     */
    public final int adapterPosition() {
        // The same position WallItemClickListener reads directly to find the entry.
        return getBindingAdapterPosition();
    }
}
