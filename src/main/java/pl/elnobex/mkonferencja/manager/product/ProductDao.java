package pl.elnobex.mkonferencja.manager.product;

import F5.T_2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.u0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c7.m_2;
import c7.p_2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import g2.v_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.acra.ErrorReporter;
import org.acra.sender.ReportSenderFactory;

import pl.elnobex.mkonferencja.manager.log.ReportBuilder;

import q5.g0_2;

import w7.o_2;

/**
 * kind records which constructor built the instance. Methods cast target, value and extra to that
 * constructor's types, and only toString checks kind.
 */
public final class ProductDao implements U4.g_2
{

    public final int kind;

    public Object target;

    public Object value;

    public Object extra;

    /**
     * Kind 9 sends crash reports. extra holds the report file source.
     */
    public ProductDao(Context context, j8.d_2 config)
    {
        kind = 9;
        target = context;
        value = config;
        extra = new l8.i_2(context);
    }

    public ProductDao(ConstraintLayout root, RecyclerView list, SwipeRefreshLayout refresh)
    {
        kind = 10;
        target = root;
        value = list;
        extra = refresh;
    }

    /**
     * Kind 0 is the database DAO, with its adapter and statement bound to db.
     */
    public ProductDao(v_2 db)
    {
        kind = 0;
        target = db;
        value = new pl.elnobex.mkonferencja.manager.log.EntityAdapter(this, db, 3);
        extra = new pl.elnobex.mkonferencja.manager.log.QueryStatement(this, db, 2);
    }

    public ProductDao(i0.g_2 first, i0.g_2 second)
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

        if (kind != 5 && kind != 7 && kind != 8)
        {
            target = new ArrayList<>();
            value = new c3.b_2(1);
            extra = new B8.c_2(new I2.c_2(12));
        }
    }

    public ProductDao(ExtendedFloatingActionButton button, i4.i_2 wrapSize, l2.d_2 matchSize)
    {
        kind = 6;
        extra = button;
        target = wrapSize;
        value = matchSize;
    }

    /**
     * Kind 3 keeps the listener set that notifyFailure drains.
     */
    public ProductDao(n1.h_2 owner)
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
        RecyclerView list = (RecyclerView) w1.a_2.d(view, 2131362721);

        if (list != null)
        {
            missingId = 2131362833;
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) w1.a_2.d(view, 2131362833);

            if (refresh != null)
            {
                return new ProductDao((ConstraintLayout) view, list, refresh);
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every missing name is collected before failing, so the message lists all of them.
     */
    public final T_2 buildAddressInfo()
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
            missing = u0_2.m(missing, " address");
        }

        if (!missing.isEmpty())
        {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }

        return new T_2((String) target, (String) value, (Long) extra);
    }

    /**
     * -1 (MATCH_PARENT) defers to target. 0 or -2 (WRAP_CONTENT) defers to value. Any other value
     * is an explicit size and is returned as is.
     */
    @Override
    public final int b()
    {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) extra;

        if (button.b0 == -1)
        {
            return ((U4.g_2) target).b();
        }

        if (button.b0 != 0 && button.b0 != -2)
        {
            return button.b0;
        }

        return ((U4.g_2) value).b();
    }

    /**
     * Same rule as b(), applied to a0.
     */
    @Override
    public final int c()
    {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) extra;

        if (button.a0 == -1)
        {
            return ((U4.g_2) target).c();
        }

        if (button.a0 != 0 && button.a0 != -2)
        {
            return button.a0;
        }

        return ((U4.g_2) value).c();
    }

    public final R3.i_2 buildBackendRequest()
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
        if ((O3.d_2) extra == null)
        {
            missing = missing.concat(" priority");
        }

        if (!missing.isEmpty())
        {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }

        return new R3.i_2((String) target, (byte[]) value, (O3.d_2) extra);
    }

    /**
     * Only the expiration timestamp is required. target and extra may be null.
     */
    public final Y5.b_2 buildTokenResult()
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

        return new Y5.b_2((String) target, (Long) value, (Y5.f_2) extra);
    }

    public final void notifyFailure(Exception error, boolean recoverable)
    {
        value = null;
        // Listeners are copied before the set is cleared, so one that registers again during its
        // callback is kept for the next failure and not notified twice.
        g0_2 listeners = g0_2.H((Set) target);
        ((Set) target).clear();
        Iterator iterator = listeners.t_4();

        while (iterator.hasNext())
        {
            n1.d_2 listener = (n1.d_2) iterator.next();
            // recoverable maps to 1, otherwise 3.
            listener.j(recoverable ? 1 : 3, error);
        }
    }

    @Override
    public final int getPaddingEnd()
    {
        return ((ExtendedFloatingActionButton) extra).R;
    }

    @Override
    public final int getPaddingStart()
    {
        return ((ExtendedFloatingActionButton) extra).Q;
    }

    public final void sendReports(boolean restricted, Bundle extras)
    {
        ErrorReporter reporter = f8.a_2.a;

        try
        {
            Context context = (Context) target;
            j8.d_2 config = (j8.d_2) value;
            ArrayList factories = ((p8.c_2) config.Q).a(config, ReportSenderFactory.class);
            int capacity = m_2.R(factories, 10);
            ArrayList senders = new ArrayList<>(capacity);

            for (ReportSenderFactory factory : (ArrayList<ReportSenderFactory>) factories)
            {
                t8.g_2 sender = factory.create(context, config);
                ErrorReporter logReporter = f8.a_2.a;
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

            ArrayList activeSenders = p_2.o0(filtered);

            if (activeSenders.isEmpty())
            {
                ErrorReporter logReporter = f8.a_2.a;
                // falls back to a default sender when none is available
                activeSenders.add(new t8.e_2());
            }

            File[] files = ((l8.i_2) extra).a();
            ReportBuilder builder = new ReportBuilder();
            builder.context = (Context) target;
            builder.config = (j8.d_2) value;
            builder.senders = activeSenders;
            builder.extras = extras;

            int sent = 0;
            boolean anyNonSilent = false;

            for (File file : files)
            {
                String name = file.getName();
                boolean nonSilent = !o_2.R(name, f8.b_2.a, false);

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
                    if (builder.send(file))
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
                message = ((j8.d_2) value).M;
            }
            else
            {
                message = ((j8.d_2) value).N;
            }

            // Shown only if a non-silent report was involved, and posted to the main looper so it
            // runs on the main thread.
            if (anyNonSilent && message != null && message.length() != 0)
            {
                ErrorReporter logReporter = f8.a_2.a;
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new b6.o_2(this, 4, message));
            }
        }
        catch (Exception e)
        {
            ErrorReporter logReporter = f8.a_2.a;
            v8.a_2.F("", e);
        }

        ErrorReporter finalReporter = f8.a_2.a;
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

    public final void setPriority(O3.d_2 priority)
    {
        if (priority == null)
        {
            throw new NullPointerException("Null priority");
        }

        extra = priority;
    }

    @Override
    public final ViewGroup.LayoutParams m()
    {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) extra;
        // A stored size of 0 becomes -2 (WRAP_CONTENT) in both directions.
        return new ViewGroup.LayoutParams(button.a0 == 0 ? -2 : button.a0,
                button.b0 != 0 ? button.b0 : -2);
    }

    @Override
    public final String toString()
    {
        switch (kind)
        {
            // Prints the first 9 entries of y, then the object itself.
            case 2:
            {
                i0.h_2 row = (i0.h_2) target;
                String text = "[ ";

                if (row != null)
                {
                    for (int i = 0; i < 9; i++)
                    {
                        text = u0_2.p(text).append(((i0.h_2) target).y[i]).append(" ").toString();
                    }
                }

                return u0_2.s(text, "] ").append((i0.h_2) target).toString();
            }
            default:
                return super.toString();
        }
    }
}
