/*
 * Handles clicks for two kinds of button with one listener class. A snackbar action button runs
 * the Function0 it was given. Buttons on the event list fragment use actionId instead: 0 opens the
 * business card screen, 1 exports the fragment's participants as a vCard file and offers it
 * through a share chooser, and any other id opens the participants list, or shows a dialog when
 * the user lacks participants access. Checked exceptions from file writing leave onClick through
 * sneakyThrow, so the click handler needs no throws clause.
 */
package app.screens;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Iterator;

import app.handlers.ActivityActionContinuation;
import model.Contact2;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import ui.UiHelper;
import pl.elnobex.mkonferencja.activities.BusinessCardActivity;
import pl.elnobex.mkonferencja.activities.ParticipantsActivity;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 or anything else. A snackbar listener also passes an id,
     * but the action check returns before the switch reads it.
     */
    public final int actionId;
    /** The action of a snackbar button; null for the business card screen's buttons. */
    public Function0 action;
    /**
     * Null when built from a Function0, so each fragment-based branch relies on action being null
     * and fragment being set.
     */
    public final EventListFragment fragment;

    public ClickActionListener(EventListFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    /**
     * A snackbar's action button: the click runs action.
     */
    public ClickActionListener(Function0 action, int actionId) {
        this.actionId = actionId;
        this.fragment = null;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // A snackbar's action (the scanner's camera permission) runs its own action.
        if (this.action != null) {
            this.action.invoke();
            return;
        }
        // Any throwable, including an IOException from FileWriter, is rethrown unchanged rather
        // than wrapped.
        try {
            switch (actionId) {
                case 0: {
                    BusinessCardIntentLambda extras = BusinessCardIntentLambda.INSTANCE;
                    // Without an attached activity no intent can be built, so the click does
                    // nothing.
                    if (fragment.getActivity() != null) {
                        FragmentActivity activity = fragment.getActivity();
                        Intent intent = new Intent(activity, BusinessCardActivity.class);
                        extras.c(intent);
                        fragment.startActivity(intent, null);
                        // The activity is read again after startActivity, and the transition is
                        // applied only if it is still attached.
                        Activity currentActivity = fragment.getActivity();
                        if (currentActivity != null) {
                            currentActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                        }
                    }
                    return;
                }
                case 1: {
                    // Writes all participants as vCards and shares the file
                    File file = AppUtils.createFile(fragment.getActivity(), "contacts.vcf");
                    // Each contact becomes one vCard block with CRLF line ends: first name A and
                    // last name B give N:B;A and FN:A B.
                    Writer writer = new FileWriter(file);
                    Iterable participants = fragment.participants;
                    // A null participant list still produces an empty file, which is then shared
                    // as usual.
                    if (participants != null) {
                        Iterator iterator = participants.iterator();
                        while (iterator.hasNext()) {
                            Contact2 person = (Contact2) iterator.next();
                            writer.write("BEGIN:VCARD\r\n");
                            writer.write("VERSION:3.0\r\n");
                            writer.write("N:" + person.lastName + ";" + person.firstName + "\r\n");
                            writer.write("FN:" + person.firstName + " " + person.lastName + "\r\n");
                            // Optional fields are written only when AppUtils.isEmpty rejects them,
                            // so blank values leave out the ORG, TITLE, TEL or EMAIL line.
                            if (!AppUtils.isEmpty(person.company)) {
                                writer.write("ORG:" + person.company + "\r\n");
                            }
                            if (!AppUtils.isEmpty(person.title)) {
                                writer.write("TITLE:" + person.title + "\r\n");
                            }
                            if (!AppUtils.isEmpty(person.phone)) {
                                writer.write("TEL;TYPE=WORK,VOICE:" + person.phone + "\r\n");
                            }
                            if (!AppUtils.isEmpty(person.email)) {
                                writer.write("EMAIL;TYPE=PREF,INTERNET:" + person.email + "\r\n");
                            }
                            writer.write("END:VCARD\r\n");
                        }
                    }
                    // The writer is closed before the share intent is built, so the file content
                    // is flushed before another app reads it.
                    writer.close();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    Uri uri = FileProvider.c(fragment.requireActivity(), file);
                    // The message/rfc822 type steers the chooser toward mail apps, and the vCard
                    // file travels as the stream attachment.
                    intent.setType("message/rfc822");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    fragment.startActivity(Intent.createChooser(intent, fragment.getString(2131952460)));
                    return;
                }
                default: {
                    // Without participants access, a dialog is shown whose continuation is an
                    // ActivityActionContinuation with code 2 on this fragment. Otherwise the
                    // participants screen starts through the fragment's launcher.
                    if (!UserService.hasParticipantsAccess()) {
                        UiHelper.showDialog(fragment, null, fragment.getString(2131951714), fragment.getString(2131951784),
                                fragment.getString(2131952307), null, new ActivityActionContinuation(2, fragment), null, 465);
                    } else {
                        ActivityResultLauncher launcher = fragment.participantsLauncher;
                        // A null launcher skips the launch, yet the open transition below is still
                        // applied.
                        if (launcher != null) {
                            launcher.launch(new Intent(fragment.getActivity(), ParticipantsActivity.class), null);
                        }
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred type T is unchecked, so the original exception propagates
        // unwrapped and the declared RuntimeException return is never produced.
        throw (T) thrown;
    }
}
