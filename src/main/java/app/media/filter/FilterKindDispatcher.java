/*
 * Gathers many unrelated callback interfaces into one class, and kind, fixed at construction,
 * picks what each method does. apply handles calendar conversions, wraps lock and database
 * timeouts in SynchronizationException, and reads SQLite cursors. newInstance builds fresh
 * containers and geometry objects, and i rebuilds media objects from a Bundle. getScore,
 * getConstructor and createAllocator choose among codec, extractor and border options. Each method
 * reads kind on its own, so one number means different things in different methods, and several
 * methods ignore it.
 */
package app.media.filter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;
import androidx.media3.exoplayer.source.SampleQueue;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.flv.FlvExtractor;

import boofcv.alg.shapes.polygon.DetectPolygonFromContour;
import boofcv.alg.shapes.polyline.splitmerge.PolylineSplitMerge;
import boofcv.core.image.border.BorderIndex1D_Extend;
import boofcv.core.image.border.BorderIndex1D_Reflect;
import boofcv.core.image.border.BorderIndex1D_Wrap;
import boofcv.struct.border.BorderIndex1D;

import com.applandeo.materialcalendarview.utils.DateUtils;
import com.applandeo.materialcalendarview.utils.SelectedDay;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import georegression.struct.line.LineGeneral2D_F64;
import georegression.struct.point.Point2D_F64;
import georegression.struct.point.Point2D_I32;
import georegression.struct.shapes.Polygon2D_F64;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import pl.elnobex.mkonferencja.manager.product.ProductDao;

import org.ddogleg.struct.DogArray_B;
import org.ddogleg.struct.DogArray_F64;
import org.ddogleg.struct.DogArray_I32;
import org.ddogleg.struct.Factory;

import pabeles.concurrency.ConcurrencyOps;
import android.text.Layout;

/** Shared callback whose behaviour is picked by {@code kind}. */
public final class FilterKindDispatcher implements ConcurrencyOps.NewInstance, Factory, X8.w_2, ActivityResultCallback,
        ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer, DrmSessionManager.DrmSessionReference,
        MediaCodecUtil.ScoreProvider, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory,
        k3.a_2, TransportScheduleCallback, SQLiteEventStore.Function, h5.w_2, LibraryVersionComponent.VersionExtractor,
        ComponentRegistrarProcessor, Deferred.DeferredHandler
{
    /**
     * Never changes after construction. For example, 18 builds transport contexts in apply,
     * returns a g1.r_2 in newInstance and turns on the wider codec ranking in getScore.
     */
    public final int kind;

    public FilterKindDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void release()
    {
    }

    /**
     * Ignores kind; the argument must be a SampleQueue.SharedSampleMetadata, and its DRM session
     * reference is released.
     */
    @Override
    public void accept(Object o) {
        ((SampleQueue.SharedSampleMetadata) o).drmSessionReference.release();
    }

    @Override
    public Object apply(Object o) {
        // Each case casts o to the type it needs, so a mismatched argument throws
        // ClassCastException.
        switch (kind) {
            case 5:
            case 7:
                return ((SelectedDay) o).getCalendar();
            case 6:
                // Kind 6 returns its argument unchanged.
                Calendar localDate = (Calendar) o;
                return localDate;
            case 8:
                // Kinds 8 and 10 pass the calendar to DateUtils.setMidnight and return that same
                // instance, not a copy.
                DateUtils.setMidnight((Calendar) o);
                return (Calendar) o;
            case 9:
                Calendar dateTime = (Calendar) o;
                DateUtils.setMidnight(dateTime);
                // Kind 9 wraps the passed calendar itself in a new SelectedDay, with null as the
                // second argument.
                return new SelectedDay(dateTime, null);
            case 10:
                DateUtils.setMidnight((Calendar) o);
                return (Calendar) o;
            case 11:
                // The time is returned as a boxed Long.
                return ((Calendar) o).getTimeInMillis();
            // Kinds 14 and 15 never return: they always throw SynchronizationException with the incoming throwable
            // as its cause.
            case 14:
                Throwable error1 = (Throwable) o;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", error1);
            case 15:
                Throwable error2 = (Throwable) o;
                throw new SynchronizationException("Timed out while trying to open db.", error2);
            case 16:
                SQLiteDatabase db = (SQLiteDatabase) o;
                // Kind 16 asks once for each transport context that has at least one event. It
                // hands the cursor to a new kind-18 instance, whose apply builds the list.
                return (List) SQLiteEventStore.tryWithCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new FilterKindDispatcher(18));
            case 17:
                Cursor cursor = (Cursor) o;
                // Kind 17 reads the first column of the first row, or 0 when the cursor is empty;
                // kind 20 below returns null in that case instead.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 18:
                Cursor cursor2 = (Cursor) o;
                ArrayList contexts = new ArrayList();
                while (cursor2.moveToNext()) {
                    ProductDao backendName = TransportContext.builder();
                    // Columns 1 to 3 are backend_name, priority and extras, matching the select
                    // list of kind 16; column 0, the id, is not read.
                    backendName.setBackendName(cursor2.getString(1));
                    backendName.setPriority(PriorityMapping.valueOf(cursor2.getInt(2)));
                    String string = cursor2.getString(3);
                    // The extras column is Base64 text decoded with default flags; a null column
                    // leaves the payload null.
                    backendName.payload = string == null ? null : Base64.decode(string, 0);
                    contexts.add(backendName.buildPayload());
                }
                return contexts;
            case 19:
                // Kind 19 reports whether another row exists and advances the cursor onto it.
                return ((Cursor) o).moveToNext();
            case 20:
                Cursor cursor3 = (Cursor) o;
                return cursor3.moveToNext() ? Long.valueOf(cursor3.getLong(0)) : null;
            case 21:
                Cursor cursor4 = (Cursor) o;
                // Kind 21 checks the row count without moving the cursor.
                return cursor4.getCount() > 0;
            default:
                // Joins the blobs of all rows into one array
                Cursor cursor5 = (Cursor) o;
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                while (cursor5.moveToNext()) {
                    byte[] blob = cursor5.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                // Two passes let the result be allocated once at its exact size. Blobs of 3 and 5
                // bytes give an 8-byte array, with the second blob copied from offset 3. An empty
                // cursor gives a zero-length array.
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = (byte[]) chunks.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
        }
    }

    @Override
    public Object newInstance() {
        // Every call returns a new object, so no instance is shared between callers; kinds 0, 2,
        // 3, 5, 6 and 17 all give an empty DogArray_I32.
        switch (kind) {
            case 0:
                return new DogArray_I32();
            case 1:
            case 4:
                return new B8.f_2();
            case 2:
                return new DogArray_I32();
            case 3:
                return new DogArray_I32();
            case 5:
                return new DogArray_I32();
            case 6:
                return new DogArray_I32();
            case 7:
                return new Point2D_F64();
            case 8:
                return new X6.c_2();
            case 9:
                DetectPolygonFromContour.Info c = new DetectPolygonFromContour.Info();
                // These four fields each get a new container or polygon before the info object is
                // handed out.
                c.borderCorners = new DogArray_B();
                c.polygon = new Polygon2D_F64();
                c.polygonDistorted = new Polygon2D_F64();
                c.splits = new DogArray_I32();
                return c;
            case 10:
                return new Point2D_I32();
            case 11:
                return new Point2D_I32();
            case 12:
                return new LineGeneral2D_F64();
            case 13:
                return new LineGeneral2D_F64();
            case 14:
                return new Point2D_F64();
            case 15:
                return new S2.b_2();
            case 16:
                PolylineSplitMerge.CandidatePolyline state = new PolylineSplitMerge.CandidatePolyline();
                // The candidate likewise gets new, empty split and side-error arrays.
                state.splits = new DogArray_I32();
                state.sideErrors = new DogArray_F64();
                return state;
            case 17:
                return new DogArray_I32();
            case 18:
                return new g1.r_2(1);
            case 19:
                return new B8.f_2();
            case 20:
                return new DogArray_F64();
            default:
                return new c3.a_2();
        }
    }

    @Override
    public void invoke(Object obj)
    {
        // Every kind requires a Player.Listener argument.
        Player.Listener target = (Player.Listener) obj;
        switch (kind) {
            case 11:
                // Kind 11 reports an error: an ExoTimeoutException built with 1, wrapped by
                // createForUnexpected with code 1003. Every other kind only signals the first
                // rendered frame.
                ExoTimeoutException wrapped = new ExoTimeoutException(1);
                target.onPlayerError(ExoPlaybackException.createForUnexpected(wrapped, 1003));
                return;
            default:
                target.onRenderedFirstFrame();
                return;
        }
    }

    @Override
    public void invoke(Object o, FlagSet state)
    {
        // Only casts its argument; no event is passed on, whatever the flags.
        AnalyticsListener target = (AnalyticsListener) o;
    }

    @Override
    public void onSchedule(Exception e)
    {
    }

    public Object i(Bundle bundle) {
        // Kind 21 here means TrackGroupArray, unlike 21 in createAllocator. Kinds not listed, such
        // as 4, 5 and 7, fall through to DefaultTrackSelector.SelectionOverride.
        switch (kind)
        {
            case 0:
                return Timeline.Period.fromBundle(bundle);
            case 1:
                return Timeline.Window.fromBundle(bundle);
            case 2:
                return TrackGroup.fromBundle(bundle);
            case 3:
                return TrackSelectionOverride.fromBundle(bundle);
            case 6:
                return Tracks.Group.fromBundle(bundle);
            case 8:
                return Cue.fromBundle(bundle);
            case 21:
                return TrackGroupArray.fromBundle(bundle);
            default:
                return DefaultTrackSelector.SelectionOverride.fromBundle(bundle);
        }

    }


    @Override
    public void handle(Provider task)
    {
    }

    @Override
    public void onActivityResult(Object obj)
    {
        // Casts the result and reads the fragment's Companion, but acts on neither.
        ActivityResult result = (ActivityResult) obj;
        Object companion = NavigationDrawerFragment.Companion;
    }

    @Override
    public List processRegistrar(ComponentRegistrar cr)
    {
        // Returns the registrar's own component list, whatever the kind.
        return cr.getComponents();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map)
    {
        // The uri and map are ignored, so every call gets the same extractor set.
        return createExtractors();
    }

    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (kind) {
            case 24:
                // Kind 24 calls the static isAvailable through reflection, hence the null
                // receiver. It returns the FLAC extractor's int-argument constructor only when
                // that call yields Boolean.TRUE, and null otherwise. Lookup failures are thrown to
                // the caller.
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke((Object) null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE) : null;
            default:
                // Other kinds look up the MIDI extractor's no-argument constructor with no
                // availability check.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
        }
    }

    public Extractor[] createExtractors() {
        // Each call returns a new one-element array holding a fresh FlvExtractor.
        return new Extractor[]{new FlvExtractor()};
    }

    public BorderIndex1D createAllocator() {
        // 21 gives reflecting borders, 22 extending borders, and any other kind wrapping borders.
        switch (kind)
        {
            case 21:
                return new BorderIndex1D_Reflect();
            case 22:
                return new BorderIndex1D_Extend();
            default:
                return new BorderIndex1D_Wrap();
        }
    }

    @Override
    public int getScore(Object obj)
    {
        // Scores a name from its prefix. For kind 18, "c2.android.x" scores 1, and
        // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 when Util.SDK_INT is 25 but 0 when it is 26. Other
        // kinds give 1 only for the OMX.google prefix.
        switch (kind) {
            case 18:
                String str = ((MediaCodecInfo) obj).name;
                // The prefix tests run first, so a name starting with OMX.google or c2.android
                // scores 1 at every SDK level. The prefix match is case-sensitive.
                return !str.startsWith("OMX.google") && !str.startsWith("c2.android")
                        ? (Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0) : 1;
            default:
                // Here a c2.android name scores 0.
                return ((MediaCodecInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
        }

    }
}
