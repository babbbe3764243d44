package app.ui;

// Left out: unserved Crashlytics report classes, used only by the left-out builders below
/*
import report.ExceptionCause;
import report.ExceptionRecord;
import report.FrameRecord;
*/

import app.serial.AppUtils;

import app.screens.ItemFactory2;
import app.screens.ChatRefreshCoroutine;
import app.screens.FragmentHolder2;
import app.screens.ChatFragment;

import android.accounts.Account;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public final class SseLineParser {
    public Object retryPattern;
    public Object connection;
    public Object pending;
    public Object dataBuffer;

    public Object eventType;

    // Left out: Google Play services ClientSettings builder (shrunk package signin); the app never builds this kind
    /*
    public SseLineParser(int mode) {
        // Only mode 3 presets connection; every other mode leaves all fields null.
        if (mode != 3) {
            return;
        }
        this.connection = signin.SignInOptions.DEFAULT;
    }
    */

    public SseLineParser(ViewGroup player, View flexString, View upButton, View downButton, TextView input) {
        this.retryPattern = player;
        this.pending = flexString;
        this.dataBuffer = upButton;
        this.eventType = downButton;
        this.connection = input;
    }

    public SseLineParser() {}

    /** As the payment screen's view holder (second constructor): the pay button. */
    public final Object getButtonPay() {
        return this.pending;
    }

    /** The payment screen's list of rows. */
    public final Object getContainer() {
        return this.dataBuffer;
    }

    /** The payment screen's total line. */
    public final Object getTotalText() {
        return this.connection;
    }

    // Left out: Crashlytics report builder (Execution.Exception); Crashlytics is not served and the app never calls it
    /**
     * type, frames and overflowCount are required, while pending and eventType may be null.
     */
    /*
    public final ExceptionRecord buildStackTrace() {
        String str = "";
        if (this.retryPattern == null) {
            str = " type";
        }
        if (this.dataBuffer == null) {
            str = str + " frames";
        }
        if (this.connection == null) {
            str = str + " overflowCount";
        }
        // All fields are checked before throwing, so one exception names every missing property,
        // e.g. " type frames".
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new ExceptionRecord((String)this.retryPattern, (String)this.pending, (List)this.dataBuffer, (ExceptionCause)this.eventType, (Integer)this.connection);
    }
    */

    // Left out: Crashlytics report builder (Execution.Frame); Crashlytics is not served and the app never calls it
    /**
     * pc, symbol, offset and importance are required, and dataBuffer may be null.
     */
    /*
    public final FrameRecord buildFrame() {
        String str = "";
        if (this.retryPattern == null) {
            str = " pc";
        }
        if (this.pending == null) {
            str = str + " symbol";
        }
        if (this.eventType == null) {
            str = str + " offset";
        }
        if (this.connection == null) {
            str = str + " importance";
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new FrameRecord((Long)this.retryPattern, (String)this.pending, (String)this.dataBuffer, (Long)this.eventType, (Integer)this.connection);
    }
    */

    // Left out: Google Play services ClientSettings builder (gms internal, shrunk package names client/util/signin); the app never calls it
    /**
     * No required-property check here; null fields pass straight through.
     */
    /*
    public final client.ClientSettings buildSession() {
        return new client.ClientSettings((Account)this.retryPattern, (util.ScopeSet)this.pending, (String)this.dataBuffer, (String)this.eventType, (signin.SignInOptions)this.connection);
    }
    */

    public final void processField(String key, String val) {
        // Each data line is appended with a newline, so several data lines join with newlines.
        // Unknown keys are ignored.
        if ("data".equals(key)) {
            ((StringBuilder) this.dataBuffer).append(val).append('\n');
        } else if ("id".equals(key)) {
            ((sse.StreamConnection) this.connection).lastEventId = val;
        } else if ("event".equals(key)) {
            this.eventType = val;
        } else if ("retry".equals(key)) {
            // A retry value is used only if it matches retryPattern; otherwise the current delay
            // stays.
            if (((Pattern) this.retryPattern).matcher(val).matches()) {
                long m = Long.parseLong(val);
                ((sse.StreamConnection) this.connection).listener.getClass();
                ((sse.StreamConnection) this.connection).retryDelay = m;
            }
        }
    }

    public final void processLine(String line) {
        // A blank line ends an event. It does nothing when no data is buffered.
        if (line == null || line.isEmpty()) {
            if (((StringBuilder) this.dataBuffer).length() != 0) {
                String msg = this.dataBuffer.toString();

                // Only the single newline that follows the last data line is removed.
                if (msg.endsWith("\n")) {
                    msg = msg.substring(0, msg.length() - 1);
                }

                FragmentHolder2 listener = ((sse.StreamConnection) this.connection).listener;
                String type = (String) this.eventType;
                listener.getClass();
                AppUtils.log("SSE new message " + type + " " + msg);
                if (kotlin.jvm.internal.Intrinsics.areEqual(type, "message") && msg != null) {
                    ItemFactory2 companion = null;
                    ChatFragment fragment = listener.fragment;
                    fragment.getClass();
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatRefreshCoroutine(fragment, msg, null));
                }

                ((StringBuilder) this.dataBuffer).setLength(0);
                // After dispatch the event type returns to "message" for the next event.
                this.eventType = "message";
            }
        } else {
            int index = line.indexOf(':');
            // A line starting with ':' is a comment, and its text is discarded.
            if (index == 0) {
                FragmentHolder2 mw = ((sse.StreamConnection) this.connection).listener;
                line.substring(1);
                mw.getClass();
            } else {
                if (index == -1) {
                    // A line without a colon is a field name with an empty value.
                    this.processField(line, "");
                } else {
                    String key = line.substring(0, index);

                    String val;
                    // At most one space after the colon is dropped: "data:  x" yields " x", and
                    // "data:" yields "".
                    if (index + 1 < line.length()) {
                        final int i = index + 1;
                        if (line.charAt(i) == ' ') {
                            index = i + 1;
                        } else {
                            index = i;
                        }

                        val = line.substring(index);
                    } else {
                        val = "";
                    }

                    processField(key, val);
                }
            }
        }
    }


    // Left out: unidentified shrunk library types (function.Function1, function.Action); the app never calls it
    /**
     * The callback runs only for a new element, and only when the three sets then hold exactly one
     * element between them. Duplicates never fire it.
     */
    /*
    public final void addAndNotify(Set set, Object object) {
        if (set.add(object)) {
            int size = ((Set)this.pending).size();
            size += ((Set)this.dataBuffer).size();
            if ((size + ((Set)this.eventType).size()) == 1) {
                ((function.Function1)this.retryPattern).apply((function.Action)this.connection);
            }
        }
    }
    */
}
