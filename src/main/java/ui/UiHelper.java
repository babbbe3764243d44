/*
 * Turns loosely typed owners into what each Android call needs, and funnels many thin overloads
 * into a few workers. contextOf, activityOf and anchorOf map an Activity, Fragment, View or
 * Context to a Context, an Activity or a View. Every snackbar ends in Snackbar.make on the view
 * from anchorOf. Every dialog except showChoiceDialog goes through the nine-argument showDialog.
 * Links, mail and phone go through start. The workers return quietly, or return null or false,
 * when no context, activity or anchor can be found, so detached or closing owners are tolerated.
 */
package ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.util.CursorUtil;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

import app.agenda.AgendaQuestionsBinding;
import app.screens.EventListFragment;

/**
 * Static UI helpers: snackbars, toasts, alert dialogs, keyboard, links, e-mail and phone intents.
 * The context argument may be an Activity, a Fragment, a View or any Context. A trailing int on
 * many methods is the mask of the arguments the caller left at their defaults; a null argument
 * means "not given" anyway, so the mask is not read.
 */
public final class UiHelper {

    /**
     * The app-wide holder of the shared update manager, built once by the first BaseActivity.
     */
    public static AgendaQuestionsBinding instance;

    /**
     * Only static members; never instantiated.
     */
    private UiHelper() {
    }

    // ---- contexts ----------------------------------------------------------------------------

    private static Context contextOf(Object owner) {
        // A Fragment's context is null while it is not attached, which every caller treats as no
        // context.
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getContext();
        }
        if (owner instanceof View) {
            return ((View) owner).getContext();
        }
        // Activity is a Context, so an Activity owner lands here.
        if (owner instanceof Context) {
            return (Context) owner;
        }
        return null;
    }

    private static Activity activityOf(Object owner) {
        // A Fragment goes straight to getActivity, which is null when detached, without walking
        // contexts.
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        Context context = contextOf(owner);
        // Unwraps ContextWrapper layers, such as a themed wrapper around a View's context, until
        // an Activity appears. Activity itself extends ContextWrapper, so the check inside the
        // loop catches it first. An application context ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The given anchor, else the fragment's view, else the activity's content view.
     */
    private static View anchorOf(Object owner, View anchor) {
        if (anchor != null) {
            return anchor;
        }
        if (owner instanceof View) {
            return (View) owner;
        }
        // A fragment without a view falls through to its activity's content view.
        if (owner instanceof Fragment && ((Fragment) owner).getView() != null) {
            return ((Fragment) owner).getView();
        }
        Activity activity = activityOf(owner);
        // android.R.id.content is the frame holding the activity's layout.
        return activity != null ? activity.findViewById(android.R.id.content) : null;
    }

    /**
     * The overloads with two untyped extras use this: the first extra that is a View becomes the
     * anchor; otherwise there is no anchor.
     */
    private static View firstView(Object a, Object b) {
        if (a instanceof View) {
            return (View) a;
        }
        if (b instanceof View) {
            return (View) b;
        }
        return null;
    }

    // ---- snackbars ---------------------------------------------------------------------------

    public static void showSnackbar(Activity activity, View view, String message) {
        // A non-null view wins. With a null activity and a null view there is no anchor and
        // nothing is shown.
        View anchor = anchorOf(activity, view);
        if (anchor == null || message == null) {
            return;
        }
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showSnackbar(Object owner, String message) {
        // The anchor is resolved from the owner here, so a Fragment or View owner keeps its own
        // view even though only its activity is passed on.
        showSnackbar(activityOf(owner), anchorOf(owner, null), message);
    }

    public static void showSnackbar(Object owner, String message, View anchor, int mask) {
        showSnackbar(activityOf(owner), anchorOf(owner, anchor), message);
    }

    /**
     * A snackbar with an optional action; action is a Function0 run from the snackbar's button.
     */
    public static void showSnackbar(Object owner, String message, Object action, View anchor, int mask) {
        View view = anchorOf(owner, anchor);
        if (view == null || message == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // Any other action object, null included, leaves the snackbar without a button.
        if (action instanceof Function0) {
            final Function0 function = (Function0) action;
            // The button label is the platform's OK string.
            snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    function.invoke();
                }
            });
        }
        snackbar.show();
    }

    /**
     * A coloured snackbar showing title and message for durationMs; tapping it runs action.
     */
    public static void showSnackbar(Activity activity, String title, String message, int durationMs, int color, final Function0 action, int mask) {
        View view = anchorOf(activity, null);
        if (view == null) {
            return;
        }
        // An empty or null title gives the message alone, and a null message gives the title
        // alone. Otherwise the two are joined on two lines, e.g. title "Hi" and message "New post"
        // become "Hi\nNew post".
        String text = title == null || title.length() == 0 ? message : message == null ? title : title + "\n" + message;
        // A positive duration is taken as milliseconds, e.g. 5000 shows for five seconds; zero or
        // negative falls back to LENGTH_LONG. When both parts are null the snackbar is empty.
        Snackbar snackbar = Snackbar.make(view, text == null ? "" : text, durationMs > 0 ? durationMs : Snackbar.LENGTH_LONG);
        // Zero leaves the default snackbar background.
        if (color != 0) {
            snackbar.setBackgroundTint(color);
        }
        if (action != null) {
            // Tapping anywhere on the snackbar body runs the action; this listener does not
            // dismiss it.
            snackbar.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.invoke();
                }
            });
        }
        snackbar.show();
    }

    public static void showColoredSnackbar(Object owner, String message, int color, View anchor, int mask) {
        View view = anchorOf(owner, anchor);
        if (view == null || message == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // The colour is applied as given, zero included, unlike the seven-argument overload.
        snackbar.setBackgroundTint(color);
        snackbar.show();
    }

    public static void showActionSnackbar(Object owner, String message, Object action, View anchor, int mask) {
        showSnackbar(owner, message, action, anchor, mask);
    }

    public static void showActivitySnackbar(Activity activity, View view, String message) {
        showSnackbar(activity, view, message);
    }

    public static void showFragmentSnackbar(Fragment fragment, String message, View anchor, int mask) {
        showSnackbar((Object) fragment, message, anchor, mask);
    }

    public static void showInfoMessage(Activity activity, View view, String message) {
        showSnackbar(activity, view, message);
    }

    // ---- messages (snackbar on the given anchor or the screen) --------------------------------

    public static void showMessage(Object owner, String message) {
        // No anchor, so the owner's own view or its activity's content view is used.
        showSnackbar(owner, message, null, 0);
    }

    public static void showMessage(Object owner, View view, String message) {
        showSnackbar(owner, message, view, 0);
    }

    public static void showMessage(Object owner, String message, View anchor, int mask) {
        showSnackbar(owner, message, anchor, mask);
    }

    public static void showMessage(Object owner, String message, Object first, Object second, int mask) {
        // Whichever of first and second is a View, checked in that order, becomes the anchor.
        showSnackbar(owner, message, firstView(first, second), mask);
    }

    public static void show(Object owner, String message, Object first, Object second, int mask) {
        showMessage(owner, message, first, second, mask);
    }

    public static void showFragmentMessage(Fragment fragment, String message, View anchor, int mask) {
        showSnackbar((Object) fragment, message, anchor, mask);
    }

    public static void showError(Object owner, String message) {
        showMessage(owner, message);
    }

    public static void showError(Object owner, String message, View anchor, int mask) {
        showSnackbar(owner, message, anchor, mask);
    }

    public static void showError(Object owner, String message, Object first, Object second, int mask) {
        showMessage(owner, message, first, second, mask);
    }

    public static void showInfo(Object owner, String message) {
        showMessage(owner, message);
    }

    /**
     * Opens link in the browser through openUrl; nothing is shown as a message.
     */
    public static void showText(Object owner, String link) {
        openUrl(owner, link);
    }

    // ---- toasts ------------------------------------------------------------------------------

    public static void showToast(Object owner, String message) {
        // A toast needs only a Context, so an attached Fragment or a View works as well as an
        // Activity.
        Context context = contextOf(owner);
        if (context == null || message == null) {
            return;
        }
        // Always LENGTH_LONG. The extra arguments of the overloads below are not used.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Object owner, String message, Object extra, int mask) {
        showToast(owner, message);
    }

    public static void showToast(Object owner, String message, Object first, Object second, int mask) {
        showToast(owner, message);
    }

    public static void showToast$default(Object owner, String message, Object extra, int mask) {
        showToast(owner, message);
    }

    /**
     * A toast, unlike the five-argument show, which shows a snackbar.
     */
    public static void show(Context context, String message) {
        showToast(context, message);
    }

    // ---- dialogs -----------------------------------------------------------------------------

    /**
     * An alert dialog with a title (none when null), a message and up to two buttons: the
     * cancel-side button (cancelTitle, runs cancelAction) and the ok-side button (okTitle, runs
     * okAction). Without any button text (an empty text is none, as the server sends it for a label the event leaves
     * out) it gets a plain OK button. extra is either a tag (a String) or a Function0 run when the dialog is cancelled.
     */
    public static AlertDialog showDialog(Object owner, String title, String message, String cancelTitle, String okTitle,
            final Function0 okAction, final Function0 cancelAction, final Object extra, int mask) {
        if ("".equals(okTitle)) okTitle = null;
        if ("".equals(cancelTitle)) cancelTitle = null;
        // With the cancel action left to its default (mask bit 64), the one action a caller gives in its place is the
        // OK action, as the business cards' prompts pass it.
        if ((mask & 64) != 0 && okAction == null && cancelAction != null) {
            // Calls again with the lone action moved to the OK slot and cancelAction null, so the
            // second pass cannot swap again. E.g. mask 64, okAction null and cancelAction delete:
            // the delete runs from the okTitle button.
            return showDialog(owner, title, message, cancelTitle, okTitle, cancelAction, null, extra, mask);
        }
        Activity activity = activityOf(owner);
        // A dialog needs a live activity window, so a missing or finishing activity gets none.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // The ok-side title becomes the positive button and the cancel-side title the negative
        // one. A null action makes its button only close the dialog.
        if (okTitle != null) {
            builder.setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (okAction != null) {
                        okAction.invoke();
                    }
                }
            });
        }
        if (cancelTitle != null) {
            builder.setNegativeButton(cancelTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelAction != null) {
                        cancelAction.invoke();
                    }
                }
            });
        }
        // The fallback OK still runs okAction, so a caller that gives an action but no texts still
        // has it called.
        if (okTitle == null && cancelTitle == null) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (okAction != null) {
                        okAction.invoke();
                    }
                }
            });
        }
        // A String extra sets nothing here. A Function0 runs on a back press or an outside tap,
        // not on the negative button, which dismisses rather than cancels.
        if (extra instanceof Function0) {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((Function0) extra).invoke();
                }
            });
        }
        // show() builds, shows and returns the dialog, so callers can dismiss it later.
        return builder.show();
    }

    /**
     * A one-button dialog: the message and a button (buttonTitle) that runs action.
     */
    public static AlertDialog showDialog(Activity activity, String message, String buttonTitle, int icon, Object color,
            Function0 action, int mask) {
        // icon and color are not used. A null or empty buttonTitle gives the fallback OK, which
        // still runs action.
        return showDialog(activity, null, message, null, buttonTitle, action, null, null, mask);
    }

    public static AlertDialog showAlertDialog(Object owner, String title, String message, String cancelTitle, String okTitle,
            Function0 okAction, Function0 cancelAction, Object extra, int mask) {
        return showDialog(owner, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, mask);
    }

    /**
     * As showDialog, but each action stays on the button of its place whatever the mask: the invitations give their
     * "Yes" first, with their action in the cancel action's place.
     */
    public static AlertDialog showConfirmDialog(Object owner, String title, String message, String cancelTitle, String okTitle,
            Function0 okAction, Function0 cancelAction, Object extra, int mask) {
        // E.g. mask 64 with only cancelAction set: clearing the bit keeps that action on the
        // cancelTitle button instead of moving it to OK.
        return showDialog(owner, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, mask & ~64);
    }

    /**
     * As showDialog, for the business cards' list: its delete prompt gives its "No" first and the delete in the cancel
     * action's place with the cancel action left to its default (mask bit 64), so the delete runs on "Yes".
     */
    public static AlertDialog showConfirmDialog(EventListFragment owner, String title, String message, String cancelTitle,
            String okTitle, Function0 okAction, Function0 cancelAction, Object extra, int mask) {
        // Keeps the mask, so bit 64 still swaps. Java picks this overload over the Object one
        // whenever the owner's static type is EventListFragment.
        return showDialog(owner, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, mask);
    }

    public static AlertDialog showConfirmDialog(Object owner, String title, String message, String cancelTitle, String okTitle,
            Function0 okAction, Function0 cancelAction, Object extra) {
        // Mask 0: no swap, and each action stays with its own button.
        return showDialog(owner, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, 0);
    }

    public static AlertDialog showDialog(Object owner, String title, String message, String cancelTitle, String okTitle,
            Function0 okAction, Function0 cancelAction, Object extra) {
        return showDialog(owner, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, 0);
    }

    public static AlertDialog showConfirmDialog$default(Object owner, String title, String message, String cancelTitle, String okTitle,
            Function0 okAction, Function0 cancelAction, Object extra, int mask) {
        // Same as the mask-taking showConfirmDialog for Object owners.
        return showDialog(owner, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, mask & ~64);
    }

    public static AlertDialog showActivityDialog(Activity activity, String title, String message, String cancelTitle, String okTitle,
            Function0 okAction, Function0 cancelAction, Object extra, int mask) {
        return showDialog(activity, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, mask);
    }

    /**
     * As showActivityDialog, but the cancel action comes before the OK action, as the wall's delete
     * confirmation passes them.
     */
    public static AlertDialog showFragmentDialog(Fragment fragment, String title, String message, String cancelTitle, String okTitle,
            Function0 cancelAction, Function0 okAction, Object extra, int mask) {
        // The actions arrive cancel-first and are passed on in showDialog's order, ok then cancel.
        return showDialog(fragment, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, mask);
    }

    /**
     * As showDialog, but the OK button's text comes first, as the wall comments' delete prompt passes its "Yes" and
     * "No" with the delete.
     */
    public static AlertDialog showActionDialog(Object owner, String title, String message, String okTitle, String cancelTitle,
            Function0 okAction, Function0 cancelAction, Object extra) {
        // The titles arrive ok-first and are put back in showDialog's order. Mask 0 keeps each
        // action on its button.
        return showDialog(owner, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, 0);
    }

    /**
     * Three buttons: positive (runs positiveAction), negative (runs negativeAction) and neutral
     * (only closes the dialog). As in showDialog, the negative title comes before the positive one.
     */
    public static AlertDialog showChoiceDialog(Object owner, String title, String message, String negativeTitle, String positiveTitle,
            String neutralTitle, final Function0 positiveAction, final Function0 negativeAction, int mask) {
        Activity activity = activityOf(owner);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // Buttons exist only for non-null titles. Unlike showDialog, empty titles are kept and
        // there is no fallback OK, so three null titles give a dialog without buttons.
        if (positiveTitle != null) {
            builder.setPositiveButton(positiveTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveAction != null) {
                        positiveAction.invoke();
                    }
                }
            });
        }
        if (negativeTitle != null) {
            builder.setNegativeButton(negativeTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (negativeAction != null) {
                        negativeAction.invoke();
                    }
                }
            });
        }
        if (neutralTitle != null) {
            // With a null listener the neutral button only closes the dialog.
            builder.setNeutralButton(neutralTitle, null);
        }
        return builder.show();
    }

    /**
     * A message dialog with an OK button.
     */
    public static AlertDialog showAlert(Object owner, String message, Object first, Object second, int mask) {
        // first and second have no effect. With no actions the bit-64 swap cannot apply, so the
        // result is a titleless message with the fallback OK.
        return showDialog(owner, null, message, null, null, null, null, null, mask);
    }

    public static AlertDialog showAlert(Object owner, String title, String message, String cancelTitle, String okTitle,
            Function0 okAction, Function0 cancelAction, Object extra, int mask) {
        return showDialog(owner, title, message, cancelTitle, okTitle, okAction, cancelAction, extra, mask);
    }

    public static AlertDialog showErrorDialog(Object owner, String message, Object first, Object second, int mask) {
        // Same dialog as showAlert's first overload; the error is shown with no title.
        return showDialog(owner, null, message, null, null, null, null, null, mask);
    }

    public static AlertDialog showMessageDialog(Object owner, String message, Object first, Object second) {
        return showDialog(owner, null, message, null, null, null, null, null, 0);
    }

    public static AlertDialog showMessageDialog(Object owner, String message, Object first, Object second, int mask) {
        return showDialog(owner, null, message, null, null, null, null, null, mask);
    }

    public static AlertDialog showInfoDialog(Object owner, String message, Object first, Object second, int mask) {
        return showDialog(owner, null, message, null, null, null, null, null, mask);
    }

    /**
     * Permission rationale: title, text and one button that runs onOk (usually opening the app's
     * settings).
     */
    public static AlertDialog showRationaleDialog(Activity activity, String title, String text, int icon, int color, Function0 onOk) {
        // icon and color are not used. activity must be non-null, since getString is called on it
        // before showDialog's own check.
        return showDialog(activity, title, text, null, activity.getString(android.R.string.ok), onOk, null, null, 0);
    }

    /**
     * Closes the loading dialog the activity shows under the tag "Dialog".
     */
    public static void dismissLoading(Activity activity) {
        // Only a FragmentActivity has the support fragment manager the tag lookup needs.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        try {
            // dismissAllowingStateLoss still works after the activity has saved its state, where a
            // plain dismiss would throw. The catch swallows any other failure.
            Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("Dialog");
            if (dialog instanceof DialogFragment) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        } catch (Exception e) {
        }
    }

    // ---- keyboard ----------------------------------------------------------------------------

    public static void hideKeyboard(Object owner) {
        Context context = contextOf(owner);
        if (context == null) {
            return;
        }
        // Picks a view whose window token the keyboard can be hidden from: the owner view, then
        // the fragment's view, then the focused view, then the decor view.
        View view = owner instanceof View ? (View) owner : null;
        if (view == null && owner instanceof Fragment) {
            view = ((Fragment) owner).getView();
        }
        Activity activity = activityOf(owner);
        if (view == null && activity != null) {
            view = activity.getCurrentFocus();
            if (view == null) {
                view = activity.getWindow().getDecorView();
            }
        }
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Flags 0 hide the keyboard however it was opened.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(Object owner) {
        hideKeyboard(owner);
    }

    // ---- links, e-mail, phone ----------------------------------------------------------------

    private static boolean start(Object owner, Intent intent) {
        Context context = contextOf(owner);
        if (context == null) {
            return false;
        }
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static String withScheme(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        return trimmed.startsWith("http://") || trimmed.startsWith("https://") || trimmed.contains("://") ? trimmed : "https://" + trimmed;
    }

    /**
     * Opens the address in the browser; false when nothing can open it.
     */
    public static boolean openUrl(Object owner, String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        return start(owner, new Intent(Intent.ACTION_VIEW, Uri.parse(withScheme(url))));
    }

    public static boolean openUrl(int color, Object owner, String url) {
        return openUrl(owner, url);
    }

    public static boolean openWeb(Object owner, String url) {
        return openUrl(owner, url);
    }

    public static boolean openWebsite(Object owner, String url) {
        return openUrl(owner, url);
    }

    public static boolean openYoutubeVideo(Object owner, String url) {
        // YouTube addresses open like any other link, through the view intent.
        return openUrl(owner, url);
    }

    public static boolean openYoutube(Object owner, String url) {
        return openUrl(owner, url);
    }

    /**
     * Opens the address inside the app (WebActivity).
     */
    public static boolean openInAppWebView(int color, Object owner, String url) {
        Context context = contextOf(owner);
        if (context == null || url == null || url.length() == 0) {
            return false;
        }
        Intent intent = new Intent();
        // The target is named by a class-name string, so that activity must keep this exact name.
        intent.setClassName(context, "pl.elnobex.mkonferencja.activities.WebActivity");
        // Gets the same scheme handling as openUrl, under the extra key "url".
        intent.putExtra("url", withScheme(url));
        return start(owner, intent);
    }

    public static boolean sendEmail(Object owner, String email, String name) {
        // name is not used. A null email gives a mailto: with no recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email == null ? "" : email.trim())));
        return start(owner, intent);
    }

    public static boolean dialPhone(Object owner, String number) {
        // ACTION_DIAL only fills in the dialer; it needs no call permission and places no call.
        return start(owner, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number.trim()))));
    }

    public static boolean callPhone(Object owner, String number) {
        // Also only dials; no call is placed.
        return dialPhone(owner, number);
    }

    public static boolean dialNumber(Object owner, String number, String name) {
        return dialPhone(owner, number);
    }

    // ---- text and metrics --------------------------------------------------------------------

    /**
     * Makes links in the text view clickable.
     */
    public static void setupTextView(TextView textView) {
        // Without a movement method, link spans are drawn but taps on them do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void makeSelectable(TextView textView) {
        textView.setTextIsSelectable(true);
        // Set after setTextIsSelectable, which installs its own movement method, so links stay
        // tappable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Spanned fromHtml(String html) {
        // Legacy mode separates block elements with blank lines.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static float getDensity(Context context) {
        // The dp-to-pixel factor, e.g. 2.0 turns 16 dp into 32 px.
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Pixel width of the current display metrics, which follows the device's orientation.
        return metrics.widthPixels;
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        // Room's helper throws when the cursor has no such column.
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /**
     * A confirmation: the title, the message, a cancel button and the positive button that runs
     * onPositive.
     */
    public static AlertDialog showConfirm(Object owner, String title, String message, String positiveText, Function0 onPositive) {
        Activity activity = activityOf(owner);
        // A null activity leaves no cancel text, but showDialog then returns null for that missing
        // activity anyway.
        String cancelText = activity != null ? activity.getString(android.R.string.cancel) : null;
        // Mask 0, so onPositive stays on the positive button.
        return showDialog(owner, title, message, cancelText, positiveText, onPositive, null, null, 0);
    }
}
