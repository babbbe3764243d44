package pl.elnobex.mkonferencja.manager.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.acra.interaction.ReportInteraction;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
// Left out: unserved Crashlytics class, used only by the left-out builder below
/*
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch;
*/
import kotlin.collections.CollectionsKt;
import org.acra.ACRA;
import org.acra.config.CoreConfiguration;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Holds three untyped slots whose meaning depends on the constructor used. Each method casts the
 * slots to what its own constructor stored, so calling it on an instance built another way throws
 * ClassCastException.
 */
public final class CategoryDao implements ActionBarDrawerToggle.Delegate, Pools.Pool
{

    public Object target;

    public Object value;

    public Object extra;

    // Names the readers use for the slots: as a DAO (filled by ProductDatabase_Impl) the database,
    // its insertion and deletion adapters; as the survey screen's views the scroll view and the
    // container.
    public Object database;

    public Object insertionAdapter;

    public Object deletionAdapter;

    public Object scrollView;

    public Object drawable;

    /**
     * extra holds the ReportInteraction plugins loaded for this config.
     */
    public CategoryDao(Context context, CoreConfiguration config)
    {
        target = context;
        value = config;
        extra = config.getPluginLoader().loadEnabled(config, ReportInteraction.class);
    }

    public CategoryDao(ViewGroup target, Object value, ViewGroup extra)
    {
        this.target = target;
        this.value = value;
        this.extra = extra;
        this.scrollView = target;
        this.drawable = value;
    }

    /**
     * The caller fills the slots after construction.
     */
    public CategoryDao()
    {
    }

    @Override
    public final void setActionBarUpIndicator(Drawable icon, int descriptionRes)
    {
        ((Toolbar) target).setNavigationIcon(icon);
        // Reapplies the content description after the icon changes.
        setActionBarDescription(descriptionRes);
    }

    /**
     * Returns an object to the pool. A pooled object is flagged as released before it is handed to
     * the underlying pool in extra.
     */
    @Override
    public final boolean release(Object instance)
    {
        // Left out: Glide pool internals: StateVerifier.setRecycled is package-private in Glide; the app never uses this object as a Glide pool
        /*
        if (instance instanceof FactoryPools.Poolable)
        {
            ((FactoryPools.Poolable) instance).getVerifier().setRecycled(true);
        }
        */

        // the resetter in value either clears the pooled list or leaves it untouched
        ((FactoryPools.Resetter) value).reset(instance);

        return ((Pools.Pool) extra).release(instance);
    }

    @Override
    public final Object acquire()
    {
        // A pooled instance is reused when one is available. A new one is created by the factory
        // in target only when the pool is empty.
        Object instance = ((Pools.Pool) extra).acquire();

        if (instance == null)
        {
            instance = ((FactoryPools.Factory) target).create();

            if (Log.isLoggable("FactoryPools", 2))
            {
                Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
            }
        }

        // Clears the released flag so the object counts as in use again.
        // Left out: Glide pool internals: StateVerifier.setRecycled is package-private in Glide; the app never uses this object as a Glide pool
        /*
        if (instance instanceof FactoryPools.Poolable)
        {
            ((FactoryPools.Poolable) instance).getVerifier().setRecycled(false);
        }
        */

        return instance;
    }

    /**
     * Adds the marker through the map delegate in target. A null binder in the reply yields null
     * instead of a marker.
     */
    public final Marker addMarker(MarkerOptions options)
    {
        return new GoogleMap((IGoogleMapDelegate) target).addMarker(options);
    }

    /**
     * Same as pushUpdate except that the camera is animated here and moved there.
     */
    public final void applyUpdate(CameraUpdate update)
    {
        new GoogleMap((IGoogleMapDelegate) target).animateCamera(update);
    }

    // Left out: Crashlytics report builder (BuildIdMappingForArch); Crashlytics is not served and the app never calls it
    /**
     * Every missing name is collected before failing, e.g. "Missing required properties: arch
     * buildId".
     */
    /*
    public final AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch buildLibraryInfo()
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
            missing = missing + " buildId";
        }

        if (!missing.isEmpty())
        {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }

        return new AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch((String) target, (String) value, (String) extra);
    }
    */

    public final void pushUpdate(CameraUpdate update)
    {
        new GoogleMap((IGoogleMapDelegate) target).moveCamera(update);
    }

    /**
     * Runs all interactions in parallel. The report is sent only if every one returns true; one
     * that throws is logged and does not block sending.
     */
    public final boolean performInteractions(File reportFile)
    {
        ExecutorService service = Executors.newCachedThreadPool();
        Iterable interactions = (List) extra;
        ArrayList futures = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interactions, 10));
        Iterator iterator = interactions.iterator();
        boolean sendReport = true;

        while (iterator.hasNext())
        {
            ReportInteraction interaction = (ReportInteraction) iterator.next();
            futures.add(service.submit(() -> interaction.performInteraction((Context) target, (CoreConfiguration) value, reportFile)));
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
                    ACRA.log.w(ACRA.LOG_TAG, "Report interaction threw exception, will be ignored.", e);
                    break;
                }
            }
            while (!future.isDone());
        }

        return sendReport;
    }

    /**
     * Turns the map's 3D buildings off.
     */
    public final void sendDisabledFlag()
    {
        new GoogleMap((IGoogleMapDelegate) target).setBuildingsEnabled(false);
    }

    @Override
    public final boolean isNavigationVisible()
    {
        return true;
    }

    @Override
    public final Drawable getThemeUpIndicator()
    {
        return (Drawable) value;
    }

    @Override
    public final void setActionBarDescription(int descriptionRes)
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
    public final Context getActionBarThemedContext()
    {
        return ((Toolbar) target).getContext();
    }

    /**
     * Removes every marker and shape from the map in target.
     */
    public final void clearCache()
    {
        new GoogleMap((IGoogleMapDelegate) target).clear();
    }

    /**
     * Animates the map camera, as applyUpdate.
     */
    public final void sendRemoveMarker(CameraUpdate update)
    {
        applyUpdate(update);
    }

    /**
     * Moves the map camera at once, as pushUpdate.
     */
    public final void sendClearMarkers(CameraUpdate update)
    {
        pushUpdate(update);
    }
}
