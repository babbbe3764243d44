package pl.elnobex.mkonferencja.manager.product;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.acra.sender.ReportSenderFactory;

import org.acra.sender.ReportDistributor;

import androidx.constraintlayout.core.PriorityGoalRow;
import androidx.constraintlayout.core.SolverVariable;
// Left out: media3 DefaultDrmSession is package-private, used only by the left-out notifyFailure below
/*
import androidx.media3.exoplayer.drm.DefaultDrmSession;
*/
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.room.RoomDatabase;
import androidx.viewbinding.ViewBindings;
import app.messaging.TaskRunnable;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.common.collect.ImmutableList;
// Left out: unserved Crashlytics/installations classes, used only by the left-out builders below
/*
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Signal;
import com.google.firebase.installations.remote.AutoValue_TokenResult;
import com.google.firebase.installations.remote.TokenResult;
*/
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import org.acra.ACRA;
import org.acra.ACRAConstants;
import org.acra.config.CoreConfiguration;
import org.acra.file.ReportLocator;
import org.acra.sender.NullSender;
import org.acra.sender.ReportSender;

/**
 * kind records which constructor built the instance. Methods cast target, value and extra to that
 * constructor's types, and only toString checks kind.
 */
public final class ProductDao
{

    public final int kind;

    public Object target;

    public Object value;

    public Object extra;

    // Names the readers use for the slots: as the product DAO the database and its insertion and
    // deletion adapters; as a list screen's views the root, the list and the refresh layout
    // (priority, like extra, is the refresh layout there and the priority of setPriority).
    public Object database;

    public Object insertionAdapter;

    public Object deletionAdapter;

    public Object root;

    public Object recyclerView;

    public Object swipeRefresh;

    public Object priority;

    // As the report sender: the context the result toast is shown on.
    public Object backendName;

    /**
     * Kind 9 sends crash reports. extra holds the report file source.
     */
    public ProductDao(Context context, CoreConfiguration config)
    {
        kind = 9;
        target = context;
        value = config;
        backendName = context;
        extra = new ReportLocator(context);
    }

    public ProductDao(ConstraintLayout root, RecyclerView list, SwipeRefreshLayout refresh)
    {
        kind = 10;
        target = root;
        value = list;
        extra = refresh;
        this.root = root;
        recyclerView = list;
        swipeRefresh = refresh;
        priority = refresh;
    }

    /**
     * Kind 0 is the database DAO, with its adapter and statement bound to db.
     */
    public ProductDao(RoomDatabase db)
    {
        kind = 0;
        target = db;
        value = new pl.elnobex.mkonferencja.manager.log.EntityAdapter(this, db, 3);
        extra = new pl.elnobex.mkonferencja.manager.log.QueryStatement(this, db, 2);
        database = db;
        insertionAdapter = value;
        deletionAdapter = extra;
    }

    public ProductDao(PriorityGoalRow first, PriorityGoalRow second)
    {
        kind = 2;
        extra = first;
        value = second;
    }

    /**
     * For kinds 5, 7 and 8 all three slots stay null.
     */
    public ProductDao(int kind)
    {
        this.kind = kind;

        // Left out: unidentified shrunk library classes (c3/B8/I2); the app never builds these kinds
        /*
        if (kind != 5 && kind != 7 && kind != 8)
        {
            target = new ArrayList<>();
            value = new c3.b_2(1);
            extra = new B8.c_2(new I2.c_2(12));
        }
        */
    }

    // Left out: material ExtendedFloatingActionButton.Size internals (package-private interface); the app never builds kind 6
    /*
    public ProductDao(ExtendedFloatingActionButton button, ExtendedFloatingActionButton.Size wrapSize, ExtendedFloatingActionButton.Size matchSize)
    {
        kind = 6;
        extra = button;
        target = wrapSize;
        value = matchSize;
    }
    */

    /**
     * Kind 3 keeps the listener set that notifyFailure drains.
     */
    public ProductDao(DefaultDrmSessionManager owner)
    {
        kind = 3;
        extra = owner;
        target = new HashSet<>();
    }

    /**
     * missingId is updated before each lookup, so the exception names the first child view that
     * was not found.
     */
    public static ProductDao inflate(LayoutInflater inflater)
    {
        View view = inflater.inflate(2131558463, null, false);
        int missingId = 2131362721;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, 2131362721);

        if (list != null)
        {
            missingId = 2131362833;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362833);

            if (refresh != null)
            {
                return new ProductDao((ConstraintLayout) view, list, refresh);
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Left out: Crashlytics report builder (Execution.Signal); Crashlytics is not served and the app never calls it
    /**
     * Every missing name is collected before failing, so the message lists all of them.
     */
    /*
    public final AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Signal buildAddressInfo()
    {
        String missing;

        if ((String) target == null)
        {
            missing = " name";
        }
        else
        {
            missing = "";
        }

        if ((String) value == null)
        {
            missing = missing.concat(" code");
        }

        if ((Long) extra == null)
        {
            missing = missing + " address";
        }

        if (!missing.isEmpty())
        {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }

        return new AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Signal((String) target, (String) value, (Long) extra);
    }
    */

    // Left out: material ExtendedFloatingActionButton.Size internals (package-private interface, private fields); the app never builds kind 6
    /**
     * -1 (MATCH_PARENT) defers to target. 0 or -2 (WRAP_CONTENT) defers to value. Any other value
     * is an explicit size and is returned as is.
     */
    /*
    @Override
    public final int getHeight()
    {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) extra;

        if (button.originalHeight == -1)
        {
            return ((ExtendedFloatingActionButton.Size) target).getHeight();
        }

        if (button.originalHeight != 0 && button.originalHeight != -2)
        {
            return button.originalHeight;
        }

        return ((ExtendedFloatingActionButton.Size) value).getHeight();
    }

    */
    /**
     * Same rule as getHeight(), applied to originalWidth.
     */
    /*
    @Override
    public final int getWidth()
    {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) extra;

        if (button.originalWidth == -1)
        {
            return ((ExtendedFloatingActionButton.Size) target).getWidth();
        }

        if (button.originalWidth != 0 && button.originalWidth != -2)
        {
            return button.originalWidth;
        }

        return ((ExtendedFloatingActionButton.Size) value).getWidth();
    }
    */

    public final TransportContext buildBackendRequest()
    {
        String missing;

        if ((String) target == null)
        {
            missing = " backendName";
        }
        else
        {
            missing = "";
        }

        // value is not checked, so a null byte array is accepted.
        if ((Priority) extra == null)
        {
            missing = missing.concat(" priority");
        }

        if (!missing.isEmpty())
        {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }

        return TransportContext.builder().setBackendName((String) target).setExtras((byte[]) value).setPriority((Priority) extra).build();
    }

    // Left out: Firebase installations TokenResult builder; firebase-installations is not served and the app never calls it
    /**
     * Only the expiration timestamp is required. target and extra may be null.
     */
    /*
    public final AutoValue_TokenResult buildTokenResult()
    {
        String missing;

        if ((Long) value == null)
        {
            missing = " tokenExpirationTimestamp";
        }
        else
        {
            missing = "";
        }

        if (!missing.isEmpty())
        {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }

        return new AutoValue_TokenResult((String) target, (Long) value, (TokenResult.ResponseCode) extra);
    }
    */

    // Left out: media3 DRM provisioning internals: DefaultDrmSession is package-private; the app never calls it
    /*
    public final void notifyFailure(Exception error, boolean recoverable)
    {
        value = null;
        // Listeners are copied before the set is cleared, so one that registers again during its
        // callback is kept for the next failure and not notified twice.
        ImmutableList listeners = ImmutableList.copyOf((Set) target);
        ((Set) target).clear();
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext())
        {
            DefaultDrmSession listener = (DefaultDrmSession) iterator.next();
            // recoverable maps to error source 1, otherwise 3.
            listener.onProvisionError(error, recoverable);
        }
    }
    */

    // Left out: material ExtendedFloatingActionButton.Size internals (package-private interface, private fields); the app never builds kind 6
    /*
    @Override
    public final int getPaddingEnd()
    {
        return ((ExtendedFloatingActionButton) extra).extendedPaddingEnd;
    }

    @Override
    public final int getPaddingStart()
    {
        return ((ExtendedFloatingActionButton) extra).extendedPaddingStart;
    }
    */

    public final void sendReports(boolean restricted, Bundle extras)
    {
        try
        {
            Context context = (Context) target;
            CoreConfiguration config = (CoreConfiguration) value;
            List factories = config.getPluginLoader().loadEnabled(config, ReportSenderFactory.class);
            int capacity = CollectionsKt.collectionSizeOrDefault(factories, 10);
            ArrayList senders = new ArrayList<>(capacity);

            for (ReportSenderFactory factory : (List<ReportSenderFactory>) factories)
            {
                ReportSender sender = factory.create(context, config);
                senders.add(sender);
            }

            ArrayList filtered = new ArrayList<>();

            for (Object sender : senders)
            {
                // When restricted is true, every sender is dropped and the default fallback below
                // is used.
                if (!restricted)
                {
                    filtered.add(sender);
                }
            }

            List activeSenders = CollectionsKt.toMutableList(filtered);

            if (activeSenders.isEmpty())
            {
                // falls back to a default sender when none is available
                activeSenders.add(new NullSender());
            }

            File[] files = ((ReportLocator) extra).getApprovedReports();
            ReportDistributor builder = new ReportDistributor((Context) target, (CoreConfiguration) value, activeSenders, extras);

            int sent = 0;
            boolean anyNonSilent = false;

            for (File file : files)
            {
                String name = file.getName();
                boolean nonSilent = !StringsKt.contains(name, ACRAConstants.SILENT_SUFFIX, false);

                // With onlySendSilentReports set, non-silent files are skipped entirely.
                if (!extras.getBoolean("onlySendSilentReports") || !nonSilent)
                {
                    // This is recorded before the cap check, so the file that hits the cap still
                    // counts toward showing the message.
                    anyNonSilent |= nonSilent;

                    // at most five reports are sent per run
                    if (sent >= 5)
                    {
                        break;
                    }

                    // Only successful sends count toward the cap, so a failed file does not use up
                    // one of the five slots.
                    if (builder.distribute(file))
                    {
                        sent++;
                    }
                }
            }

            String message;

            // The success text is chosen if at least one report went out, otherwise the failure
            // text.
            if (sent > 0)
            {
                message = ((CoreConfiguration) value).getReportSendSuccessToast();
            }
            else
            {
                message = ((CoreConfiguration) value).getReportSendFailureToast();
            }

            // Shown only if a non-silent report was involved, and posted to the main looper so it
            // runs on the main thread.
            if (anyNonSilent && message != null && message.length() != 0)
            {
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new TaskRunnable(this, 4, message));
            }
        }
        catch (Exception e)
        {
            ACRA.log.e(ACRA.LOG_TAG, "", e);
        }
    }

    /**
     * Null is rejected here so the build step's check on target fails only when the name was never
     * set.
     */
    public final void setBackendName(String backendName)
    {
        if (backendName == null)
        {
            throw new NullPointerException("Null backendName");
        }

        target = backendName;
    }

    public final void setPriority(Priority priority)
    {
        if (priority == null)
        {
            throw new NullPointerException("Null priority");
        }

        extra = priority;
        this.priority = priority;
    }

    // Left out: material ExtendedFloatingActionButton.Size internals (package-private interface, private fields); the app never builds kind 6
    /*
    @Override
    public final ViewGroup.LayoutParams getLayoutParams()
    {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) extra;
        // A stored size of 0 becomes -2 (WRAP_CONTENT) in both directions.
        return new ViewGroup.LayoutParams(button.originalWidth == 0 ? -2 : button.originalWidth,
                button.originalHeight != 0 ? button.originalHeight : -2);
    }
    */

    @Override
    public final String toString()
    {
        switch (kind)
        {
            // Left out: constraintlayout solver internals: SolverVariable.goalStrengthVector is package-private; the app never builds kind 2
            /*
            // Prints the first 9 entries of goalStrengthVector, then the object itself.
            case 2:
            {
                SolverVariable row = (SolverVariable) target;
                String text = "[ ";

                if (row != null)
                {
                    for (int i = 0; i < 9; i++)
                    {
                        text = text + ((SolverVariable) target).goalStrengthVector[i] + " ";
                    }
                }

                return text + "] " + (SolverVariable) target;
            }
            */
            default:
                return super.toString();
        }
    }
}
