package pl.elnobex.mkonferencja.manager.product;

import F5.E_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.n0_2;
import androidx.fragment.app.u0_2;

import c7.m_2;

import g.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.acra.ErrorReporter;
import org.acra.interaction.ReportInteraction;

/**
 * Holds three untyped slots whose meaning depends on the constructor used. Each method casts the
 * slots to what its own constructor stored, so calling it on an instance built another way throws
 * ClassCastException.
 */
public final class CategoryDao implements f.d_2, B0.d_2
{

    public Object target;

    public Object value;

    public Object extra;

    /**
     * extra holds the ReportInteraction plugins loaded for this config.
     */
    public CategoryDao(Context context, j8.d_2 config)
    {
        target = context;
        value = config;
        extra = ((p8.c_2) config.Q).a(config, ReportInteraction.class);
    }

    public CategoryDao(ViewGroup target, Object value, ViewGroup extra)
    {
        this.target = target;
        this.value = value;
        this.extra = extra;
    }

    /**
     * The caller fills the slots after construction.
     */
    public CategoryDao()
    {
    }

    @Override
    public final void a(j_2 icon, int descriptionRes)
    {
        ((Toolbar) target).setNavigationIcon(icon);
        // Reapplies the content description after the icon changes.
        o(descriptionRes);
    }

    /**
     * Returns an object to the pool. A pooled object is flagged as released before it is handed to
     * the underlying pool in extra.
     */
    @Override
    public final boolean b(Object instance)
    {
        if (instance instanceof N3.b_2)
        {
            ((N3.b_2) instance).f().a = true;
        }

        // only resetter kind 7 leaves the pooled list untouched
        switch (((E7.a_2) (N3.c_2) value).r)
        {
            case 7:
                break;
            default:
                ((List) instance).clear();
                break;
        }

        return ((B0.d_2) extra).b(instance);
    }

    @Override
    public final Object c()
    {
        // A pooled instance is reused when one is available. A new one is created by the factory
        // in target only when the pool is empty.
        Object instance = ((B0.d_2) extra).c();

        if (instance == null)
        {
            instance = ((N3.a_2) target).f();

            if (Log.isLoggable("FactoryPools", 2))
            {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }

        // Clears the released flag so the object counts as in use again.
        if (instance instanceof N3.b_2)
        {
            ((N3.b_2) instance).f().a = false;
        }

        return instance;
    }

    /**
     * Sends the options as transaction 11. A null binder in the reply yields null instead of a
     * marker.
     */
    public final y4.c_2 addMarker(y4.d_2 options)
    {
        try
        {
            q4.a_2 delegate = (x4.f_2) target;
            Parcel data = delegate.j();
            t4.d_2.b(data, options);
            Parcel reply = delegate.g(data, 11);
            IBinder binder = reply.readStrongBinder();
            int ignored = t4.b_2.e;
            t4.c_2 marker;

            if (binder == null)
            {
                marker = null;
            }
            else
            {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");

                // A delegate in the same process is used directly. A remote one is wrapped in a
                // proxy.
                if (local instanceof t4.c_2)
                {
                    marker = (t4.c_2) local;
                }
                else
                {
                    marker = new t4.a_2(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 2);
                }
            }

            reply.recycle();

            if (marker != null)
            {
                // When options.H is 1, a different wrapper type is returned.
                return options.H == 1 ? new y4.a_2(marker) : new y4.c_2(marker);
            }

            return null;
        }
        catch (RemoteException e)
        {
            // RemoteException is rethrown unchecked, so callers need no throws clause.
            throw new n0_2(e);
        }
    }

    /**
     * Same as pushUpdate except for the transaction code, which is 5 here and 4 there.
     */
    public final void applyUpdate(l2.d_2 update)
    {
        try
        {
            q4.a_2 delegate = (x4.f_2) target;
            o4.a_2 wrapped = (o4.a_2) update.s;
            Parcel data = delegate.j();
            t4.d_2.c(data, wrapped);
            delegate.l(data, 5);
        }
        catch (RemoteException e)
        {
            throw new n0_2(e);
        }
    }

    /**
     * Every missing name is collected before failing, e.g. "Missing required properties: arch
     * buildId".
     */
    public final E_2 buildLibraryInfo()
    {
        String missing;

        if ((String) target == null)
        {
            missing = " arch";
        }
        else
        {
            missing = "";
        }

        if ((String) value == null)
        {
            missing = missing.concat(" libraryName");
        }

        if ((String) extra == null)
        {
            missing = u0_2.m(missing, " buildId");
        }

        if (!missing.isEmpty())
        {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }

        return new E_2((String) target, (String) value, (String) extra);
    }

    public final void pushUpdate(l2.d_2 update)
    {
        try
        {
            q4.a_2 delegate = (x4.f_2) target;
            o4.a_2 wrapped = (o4.a_2) update.s;
            Parcel data = delegate.j();
            t4.d_2.c(data, wrapped);
            delegate.l(data, 4);
        }
        catch (RemoteException e)
        {
            throw new n0_2(e);
        }
    }

    /**
     * Runs all interactions in parallel. The report is sent only if every one returns true; one
     * that throws is logged and does not block sending.
     */
    public final boolean performInteractions(File reportFile)
    {
        ExecutorService service = Executors.newCachedThreadPool();
        Iterable interactions = (List) extra;
        ArrayList futures = new ArrayList<>(m_2.R(interactions, 10));
        Iterator iterator = interactions.iterator();
        boolean sendReport = true;

        while (iterator.hasNext())
        {
            ReportInteraction interaction = (ReportInteraction) iterator.next();
            futures.add(service.submit(new y5.d_2(interaction, this, reportFile, 1)));
        }

        for (Future future : (ArrayList<Future>) futures)
        {
            do
            {
                try
                {
                    Object result = future.get();
                    // The non-short-circuit & keeps sendReport false once any interaction has
                    // returned false.
                    sendReport = (Boolean) result & sendReport;
                }
                catch (InterruptedException e)
                {
                    // interrupted waits are retried until the future is done
                }
                catch (ExecutionException e)
                {
                    ErrorReporter reporter = f8.a_2.a;
                    v8.a_2.J("Report interaction threw exception, will be ignored.", e);
                    break;
                }
            }
            while (!future.isDone());
        }

        return sendReport;
    }

    /**
     * Writes a single int 0 as the argument to transaction 41.
     */
    public final void sendDisabledFlag()
    {
        try
        {
            q4.a_2 delegate = (x4.f_2) target;
            Parcel data = delegate.j();
            int ignored = t4.d_2.a;
            data.writeInt(0);
            delegate.l(data, 41);
        }
        catch (RemoteException e)
        {
            throw new n0_2(e);
        }
    }

    @Override
    public final boolean j()
    {
        return true;
    }

    @Override
    public final Drawable l()
    {
        return (Drawable) value;
    }

    @Override
    public final void o(int descriptionRes)
    {
        // A resource id of 0 means none is given, so the text stored in extra is used instead.
        if (descriptionRes == 0)
        {
            ((Toolbar) target).setNavigationContentDescription((CharSequence) extra);
        }
        else
        {
            ((Toolbar) target).setNavigationContentDescription(descriptionRes);
        }
    }

    @Override
    public final Context p()
    {
        return ((Toolbar) target).getContext();
    }
}
