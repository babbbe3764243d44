/*
 * Bundles several small screen actions into one no-argument callback. The constructor stores a
 * kind number and a target object, and invoke() picks the action by kind. Kinds 3 and 4 build and
 * return an image picker through buildPhotoMessage, and every other kind runs runAction and
 * returns Unit. runAction casts target to the type its kind expects, so a mismatched pair fails
 * with ClassCastException when the callback is invoked, not when it is constructed. Several
 * actions first show a progress message or dialog and then hand a request, with a callback for the
 * reply, to a manager object.
 */
package app.handlers;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.admin.ui.NewsCallback;
import androidx.fragment.app.FragmentActivity;
import app.network.callbacks.UserService;
import app.databinding.RelativeFormBinding;
import app.imagepicker.MediaCaptureHelper;
import app.imagepicker.PickerFactory;
import app.invitation2.InvitationsResponseHandler;
import app.invitation2.MatchingFragment;
import callbacks.MediaResultHandler;
import app.meeting.MeetingRepository;
import app.model.Contact;
import app.screens.EventListFragment;
import app.screens.IntentConfigurer;
import app.screens.ChatFragment;
import app.screens.PhotoBoothFragment;
import app.screens.ScannerFragment;
import app.meeting.coroutines.TimeSlotsPageFragment;
import ui.UiHelper;
import app.util.EditTextUtil;
import pl.elnobex.mkonferencja.activities.BusinessCardActivity;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.admin.AdminNewsActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ContentApi;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

public final class ActivityActionContinuation extends Lambda implements Function0 {
    // Selects which of the bundled actions this instance runs.
    public final int kind;
    /**
     * The object the action works on; each branch casts it to the type that kind expects.
     */
    public final Object target;

    /**
     * super(0) declares the callback as taking no arguments. Nothing is checked here, so the
     * caller must pair each kind with a target of the matching type.
     */
    public ActivityActionContinuation(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    /**
     * Runs the actions that return no value. Kinds 3 and 4 have no branch here; invoke sends them
     * to buildPhotoMessage, so they never reach this method's default branch.
     */
    public final void runAction() {
        // The catch lets checked exceptions, such as the JSONException from the attachment lookup,
        // leave this method unchanged even though it declares none.
        try {
            switch (this.kind) {
                case 0:
                    WallMessageActivity wallMessageActivity = (WallMessageActivity) this.target;
                    WallMessageCompanion wallMessageCompanion = WallMessageActivity.Companion;
                    // The message is shown before the delete path is chosen. It appears even when
                    // wallManager is null and no request is sent.
                    wallMessageActivity.showMessage(2131951850);
                    // Admins delete through deleteEntryAsAdmin and everyone else through
                    // deleteEntry. Both calls report to the activity's listener.
                    if (UserService.isAdmin()) {
                        WallManager wallManager = wallMessageActivity.wallManager;
                        if (wallManager != null) {
                            wallManager.deleteEntryAsAdmin(wallMessageActivity.wallMessage, wallMessageActivity.listener);
                            return;
                        }
                        return;
                    }
                    WallManager wallManager2 = wallMessageActivity.wallManager;
                    if (wallManager2 != null) {
                        wallManager2.deleteEntry(wallMessageActivity.wallMessage, wallMessageActivity.listener);
                        return;
                    }
                    return;
                case 1:
                    AdminNewsActivity adminNewsActivity = (AdminNewsActivity) this.target;
                    Calendar calendar = adminNewsActivity.publishDate;
                    // The publish time is sent in whole seconds, truncated to int. For example,
                    // 1,700,000,000,123 ms becomes 1,700,000,000. Without a publish date the value
                    // is 0.
                    int timeInMillis = calendar != null ? (int) (calendar.getTimeInMillis() / 1000) : 0;
                    JSONArray jSONArray = adminNewsActivity.attachments;
                    // The attachment id stays 0 when there is no attachments array.
                    int i = 0;
                    if (jSONArray != null) {
                        RelativeFormBinding relativeFormBinding = adminNewsActivity.binding;
                        // binding must be set up before this action runs; otherwise the
                        // uninitialized-property exception is thrown. The same check repeats
                        // before each later use of binding.
                        if (relativeFormBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The spinner's selected position indexes the attachments array directly,
                        // so spinner entries and array order must match. An out-of-range position
                        // makes getJSONObject throw JSONException, which the outer catch rethrows.
                        JSONObject jSONObject = jSONArray.getJSONObject(relativeFormBinding.spinnerInput.getSelectedItemPosition());
                        if (jSONObject != null) {
                            i = jSONObject.getInt("id");
                        }
                    }
                    File file = null;
                    // Without an image path, file stays null and the upload gets no file.
                    if (adminNewsActivity.imagePath != null) {
                        String str = adminNewsActivity.imagePath;
                        Intrinsics.checkNotNull(str);
                        file = new File(str);
                    }
                    RelativeFormBinding relativeFormBinding2 = adminNewsActivity.binding;
                    if (relativeFormBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String text = EditTextUtil.getText(relativeFormBinding2.secondInput);
                    RelativeFormBinding relativeFormBinding3 = adminNewsActivity.binding;
                    if (relativeFormBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String text2 = EditTextUtil.getText(relativeFormBinding3.firstInput);
                    RelativeFormBinding relativeFormBinding4 = adminNewsActivity.binding;
                    if (relativeFormBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The checkbox is sent as 1 when checked and 0 otherwise.
                    int i2 = relativeFormBinding4.checkBox.isChecked() ? 1 : 0;
                    String string = adminNewsActivity.getString(2131952449);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // The dialog is shown before the upload starts, and NewsCallback with kind 1
                    // receives the result.
                    adminNewsActivity.showMessageDialog(string);
                    ContentApi contentApi = new ContentApi(adminNewsActivity);
                    NewsCallback newsCallback = new NewsCallback(adminNewsActivity, 1);
                    // The argument order matters: the second input's text comes before the first
                    // input's text, followed by the attachment id, the checkbox flag and the
                    // publish seconds.
                    contentApi.uploadArticle(adminNewsActivity.imageChanged, file, text, text2, i, i2, timeInMillis, newsCallback);
                    return;
                case 2:
                    EventListFragment eventListFragment = (EventListFragment) this.target;
                    IntentConfigurer intentConfigurer = IntentConfigurer.INSTANCE;
                    // The action runs only while the fragment is attached to an activity; a
                    // detached fragment does nothing.
                    if (eventListFragment != null && eventListFragment.getActivity() != null) {
                        FragmentActivity activity = eventListFragment.getActivity();
                        Intrinsics.checkNotNull(activity);
                        Intent intent = new Intent(activity, BusinessCardActivity.class);
                        // IntentConfigurer fills in the intent before it is started.
                        intentConfigurer.invoke(intent);
                        eventListFragment.startActivity(intent, null);
                        Activity activity2 = eventListFragment.getActivity();
                        if (activity2 != null) {
                            // Replaces the default transition with the open_enter and open_exit
                            // animations. This step is skipped if the fragment has no activity
                            // after the start call.
                            activity2.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                            return;
                        }
                        return;
                    }
                    return;
                case 5:
                    ScannerFragment scannerFragment = (ScannerFragment) this.target;
                    // Opens the system app-details settings screen for the given package, then
                    // drops the reference to the permission snackbar.
                    Uri parse = Uri.parse("package:com.example.eventapp");
                    scannerFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse));
                    scannerFragment.permissionSnackbar = null;
                    return;
                case 6:
                    TimeSlotsPageFragment timeSlotsPageFragment = (TimeSlotsPageFragment) this.target;
                    String string2 = timeSlotsPageFragment.getString(2131952195);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    UiHelper.showToast(timeSlotsPageFragment, string2, null, 6);
                    return;
                case 7:
                    MatchingFragment matchingFragment = (MatchingFragment) this.target;
                    Contact contact = matchingFragment.headerItem;
                    // headerItem must be set; a null contact throws here, before any dialog is
                    // shown.
                    Intrinsics.checkNotNull(contact);
                    String string3 = matchingFragment.getString(2131952106);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    matchingFragment.showDialog(string3);
                    MeetingRepository meetingRepository = matchingFragment.repository;
                    if (meetingRepository != null) {
                        // The meeting for the contact's id is requested only when a repository
                        // exists, and InvitationsResponseHandler with kind 1 receives the reply.
                        meetingRepository.loadMeeting(contact.id, new InvitationsResponseHandler(matchingFragment, 1));
                        return;
                    }
                    return;
                case 27: {
                    // The confirmed payment: the chosen workshops (selectedItems, by agenda item id)
                    // and the ticket's accompanying person go to the server; PaymentCallback 0 opens
                    // the payment page it returns or shows the error.
                    pl.elnobex.mkonferencja.activities.PaymentActivity paymentActivity = (pl.elnobex.mkonferencja.activities.PaymentActivity) this.target;
                    // Only keys whose value is true are sent. For example, the entries {12: true,
                    // 15: false, 20: true} give [12, 20].
                    JSONArray workshops = new JSONArray();
                    for (int index = 0; index < paymentActivity.selectedItems.size(); index++) {
                        if (paymentActivity.selectedItems.valueAt(index)) {
                            workshops.put(paymentActivity.selectedItems.keyAt(index));
                        }
                    }
                    JSONObject ticket = paymentActivity.getTicketData();
                    paymentActivity.showProgress(2131952133);
                    // The flag is true only when ticket data exists and holds an
                    // accompanyingPerson object; a missing ticket counts as false.
                    new pl.elnobex.mkonferencja.manager.RegistrationManager(paymentActivity).pay(workshops,
                            ticket != null && ticket.optJSONObject("accompanyingPerson") != null, new PaymentCallback(paymentActivity, 0));
                    return;
                }
                case 28: {
                    // The amount confirmed in the price dialog (ProductPriceDialog) goes to the
                    // server as the bid on the shown product; the reply updates the price label.
                    pl.elnobex.mkonferencja.activities.ProductDetailActivity productDetailActivity = (pl.elnobex.mkonferencja.activities.ProductDetailActivity) this.target;
                    pl.elnobex.mkonferencja.manager.product.ProductManager productManager = productDetailActivity.presenter;
                    pl.elnobex.mkonferencja.manager.product.ProductRecord productRecord = productDetailActivity.product;
                    // Nothing is sent, and no message is shown, unless both the presenter and the
                    // product are loaded.
                    if (productManager != null && productRecord != null) {
                        productDetailActivity.showMessage(2131952449);
                        // The amount is read once here, so the value that confirmPrice stored
                        // before the dialog is the one that is bid. The same value is also handed
                        // to the callback.
                        double amount = productDetailActivity.priceValue;
                        productManager.placeBid(productRecord.productId, amount, new ProductDetailCallback(productDetailActivity, amount));
                    }
                    return;
                }
                default:
                    MediaCaptureHelper mediaCaptureHelper = (MediaCaptureHelper) this.target;
                    Context context = mediaCaptureHelper.context;
                    // Uses the helper's context; if there is no context, nothing opens.
                    if (context != null) {
                        Uri parse2 = Uri.parse("package:com.example.eventapp");
                        context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse2));
                        return;
                    }
                    return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Object invoke() {
        // Kinds 3 and 4 return the picker built by buildPhotoMessage. Every other kind runs
        // runAction and returns Unit, so callers of those kinds get no useful value back.
        switch (this.kind) {
            case 0:
                runAction();
                return Unit.INSTANCE;
            case 1:
                runAction();
                return Unit.INSTANCE;
            case 2:
                runAction();
                return Unit.INSTANCE;
            case 3:
                return buildPhotoMessage();
            case 4:
                return buildPhotoMessage();
            case 5:
                runAction();
                return Unit.INSTANCE;
            case 6:
                runAction();
                return Unit.INSTANCE;
            case 7:
                runAction();
                return Unit.INSTANCE;
            default:
                runAction();
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the image picker for the chat screen (kind 3) or, for any other kind, for the photo
     * booth screen. Each picker writes to its own temp file and reports through a
     * MediaResultHandler created with the same kind.
     */
    public final MediaCaptureHelper buildPhotoMessage() {
        switch (this.kind) {
            case 3:
                PickerFactory companion = MediaCaptureHelper.Companion;
                ChatFragment messagesFragment = (ChatFragment) this.target;
                return PickerFactory.createFragmentPickerWithDefaults(companion, messagesFragment, "chat_temp.jpeg", null, 0, 0, new MediaResultHandler(3, messagesFragment), 28);
            default:
                PickerFactory companion2 = MediaCaptureHelper.Companion;
                PhotoBoothFragment photoBoothFragment = (PhotoBoothFragment) this.target;
                AppConfig userManager = photoBoothFragment.getUserManager();
                // The photo booth crop ratio comes from AppConfig. Without a config both sides are
                // 0, the same values the chat picker passes in those positions.
                int i = userManager != null ? userManager.photoBoothRatioX : 0;
                AppConfig userManager2 = photoBoothFragment.getUserManager();
                return PickerFactory.createFragmentPickerWithDefaults(companion2, photoBoothFragment, "photo_booth_temp.jpeg", null, i, userManager2 != null ? userManager2.photoBoothRatioY : 0, new MediaResultHandler(4, photoBoothFragment), 4);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) throwable;
    }
}
