package app.media.filter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.firebase.components.ComponentRegistrar;

import d1.B_2;
import d1.H_2;
import d1.W_2;
import d1.e0_2;
import d1.g0_2;
import d1.i0_2;
import d1.j0_2;
import d1.o0_2;

import g1.D_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import k1.G_2;
import k1.O_2;

import o1.x_2;

import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import pl.elnobex.mkonferencja.manager.product.ProductDao;

import q1.T_2;

import q5.X0_2;
import q5.Y_2;

/** Shared callback whose behaviour is picked by {@code kind}. */
public final class FilterKindDispatcher implements L8.b_2, B8.j_2, X8.w_2, c.b_2, d1.i_2, g1.n_2, g1.o_2, g1.d_2, n1.p_2, o1.w_2, w1.m_2, w1.s_2, k3.a_2, O3.g_2, X3.j_2, h5.w_2, d6.e_2, x5.g_2, V5.a_2
{
    /**
     * Selects the branch taken by every switch in this class; a kind with no matching case falls
     * to that method's default, so the same number can mean different things in different methods.
     */
    public final int kind;

    public FilterKindDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void a()
    {
    }

    @Override
    public void accept(Object o) {
        ((T_2) o).b.a();
    }

    /**
     * Each kind casts the argument to its own expected type, so passing the wrong object throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 5:
            case 7:
                return ((q3.b_2) o).b;
            case 6:
                Calendar localDate = (Calendar) o;
                int i = CalendarView.x;
                return localDate;
            case 8:
                u5.b_2.d0((Calendar) o);
                return (Calendar) o;
            case 9:
                Calendar dateTime = (Calendar) o;
                u5.b_2.d0(dateTime);
                return new q3.b_2(dateTime);
            case 10:
                u5.b_2.d0((Calendar) o);
                return (Calendar) o;
            case 11:
                return ((Calendar) o).getTimeInMillis();
            // Kinds 14 and 15 never return: they always throw Y3.a_2 with the incoming throwable
            // as its cause.
            case 14:
                Throwable error1 = (Throwable) o;
                O3.c_2 lockEncoding = X3.l_2.w;
                throw new Y3.a_2("Timed out while trying to acquire the lock.", error1);
            case 15:
                Throwable error2 = (Throwable) o;
                O3.c_2 openEncoding = X3.l_2.w;
                throw new Y3.a_2("Timed out while trying to open db.", error2);
            case 16:
                SQLiteDatabase db = (SQLiteDatabase) o;
                O3.c_2 queryEncoding = X3.l_2.w;
                // The join keeps only contexts with at least one event, and distinct collapses a
                // context that has many events to one row. Kind 18 reads the columns by position,
                // so their order here must stay _id, backend_name, priority, extras.
                return (List) X3.l_2.t(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new FilterKindDispatcher(18));
            case 17:
                Cursor cursor = (Cursor) o;
                O3.c_2 countEncoding = X3.l_2.w;
                // An empty result yields 0 here, while kind 20 yields null, so callers can tell
                // "no row" from a stored zero.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            case 18:
                Cursor cursor2 = (Cursor) o;
                O3.c_2 contextsEncoding = X3.l_2.w;
                ArrayList contexts = new ArrayList();
                while (cursor2.moveToNext()) {
                    // Column 0 (_id) is selected but not read.
                    ProductDao backendName = R3.i_2.a();
                    backendName.setBackendName(cursor2.getString(1));
                    backendName.setPriority(a4.a_2.b(cursor2.getInt(2)));
                    String string = cursor2.getString(3);
                    // A NULL extras column leaves the payload null instead of an empty array.
                    backendName.payload = string == null ? null : Base64.decode(string, 0);
                    contexts.add(backendName.buildPayload());
                }
                return contexts;
            case 19:
                // Advances the cursor; true only if a row was there.
                return ((Cursor) o).moveToNext();
            case 20:
                Cursor cursor3 = (Cursor) o;
                O3.c_2 idEncoding = X3.l_2.w;
                return cursor3.moveToNext() ? Long.valueOf(cursor3.getLong(0)) : null;
            case 21:
                Cursor cursor4 = (Cursor) o;
                O3.c_2 hasRowsEncoding = X3.l_2.w;
                return cursor4.getCount() > 0;
            default:
                // Joins the blobs of all rows into one array
                Cursor cursor5 = (Cursor) o;
                O3.c_2 blobEncoding = X3.l_2.w;
                // All blobs are gathered and their lengths summed first so the result is allocated
                // once. For example, blobs of 3 and 5 bytes give an 8-byte array with the second
                // copied at offset 3. An empty cursor gives a zero-length array, and every row
                // needs a non-null blob in column 0 or reading its length throws.
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                while (cursor5.moveToNext()) {
                    byte[] blob = cursor5.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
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

    /**
     * Every call builds a new instance; no kind returns a shared object.
     */
    @Override
    public Object b() {
        switch (kind) {
            case 0:
                return new B8.h_2();
            case 1:
            case 4:
                return new B8.f_2();
            case 2:
                return new B8.h_2();
            case 3:
                return new B8.h_2();
            case 5:
                return new B8.h_2();
            case 6:
                return new B8.h_2();
            case 7:
                return new Y6.b_2();
            case 8:
                return new X6.c_2();
            case 9:
                // The fields are filled before the object is returned.
                Q2.c_2 c = new Q2.c_2();
                c.c = new x.n_2(9);
                c.d = new Z6.a_2();
                c.e = new Z6.a_2();
                c.f = new B8.h_2();
                return c;
            case 10:
                return new Y6.c_2();
            case 11:
                return new Y6.c_2();
            case 12:
                return new X6.a_2();
            case 13:
                return new X6.a_2();
            case 14:
                return new Y6.b_2();
            case 15:
                return new S2.b_2();
            case 16:
                S2.a_2 state = new S2.a_2();
                state.a = new B8.h_2();
                state.c = new B8.g_2(0);
                return state;
            case 17:
                return new B8.h_2();
            case 18:
                return new g1.r_2(1);
            case 19:
                return new B8.f_2();
            case 20:
                return new B8.g_2(0);
            default:
                return new c3.a_2();
        }
    }

    @Override
    public void c(Object obj)
    {
        // Every kind requires a W_2 argument.
        W_2 target = (W_2) obj;
        switch (kind) {
            case 11:
                int i = G_2.j0;
                O_2 wrapped = new O_2(1);
                target.M(new k1.n_2(2, wrapped, 1003));
                return;
            default:
                target.k();
                return;
        }
    }

    @Override
    public void h(Object o, d1.r_2 state)
    {
        l1.c_2 target = (l1.c_2) o;
    }

    @Override
    public void e(Exception e)
    {
    }

    @Override
    public d1.j_2 i(Bundle bundle) {
        B_2 configuration;
        H_2 item;
        switch (kind)
        {
            case 0:
                // A missing nested bundle falls back to d1.b_2.x instead of null.
                Bundle bundle2 = bundle.getBundle(e0_2.C);
                e0_2 period = new e0_2();
                // -9223372036854775807L is Long.MIN_VALUE + 1 and is the default for every absent
                // long timestamp key in this method.
                period.k(null, null, bundle.getInt(e0_2.y, 0),
                		bundle.getLong(e0_2.z, -9223372036854775807L),
                		bundle.getLong(e0_2.A, 0L),
                		 bundle2 == null ? d1.b_2.x : (d1.b_2) d1.b_2.D.i(bundle2),
                				 bundle.getBoolean(e0_2.B, false));
                return period;
            case 1:
                Bundle bundle3 = bundle.getBundle(g0_2.L);
                // A missing item bundle falls back to H_2.x, while a missing configuration bundle
                // stays null.
                if (bundle3 == null) {
                    item = H_2.x;
                } else {
                    item = (H_2) H_2.E.i(bundle3);
                }
                Bundle bundle4 = bundle.getBundle(g0_2.R);
                if (bundle4 == null) {
                    configuration = null;
                } else
                {
                    configuration = (B_2) B_2.C.i(bundle4);
                }
                g0_2 result = new g0_2();
                result.b(
                		g0_2.J,
                		item,
                        null,
                        bundle.getLong(
                        g0_2.M,
                        -9223372036854775807L),
                        bundle.getLong(g0_2.N, -9223372036854775807L),
                        bundle.getLong(g0_2.O, -9223372036854775807L),
                        bundle.getBoolean(g0_2.P, false),
                        bundle.getBoolean(g0_2.Q, false),
                        configuration,
                        bundle.getLong(g0_2.T, 0L),
                        bundle.getLong(g0_2.U, -9223372036854775807L),
                        bundle.getInt(g0_2.V, 0),
                        bundle.getInt(g0_2.W, 0),
                        bundle.getLong(g0_2.X, 0L));
                
                // C is not a parameter of b(), so it is set separately once b() has run.
                result.C = bundle.getBoolean(g0_2.S, false);
                
                return result;
            case 2:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(i0_2.w);
                Y_2 items;
                // A missing list becomes X0_2.u, and a missing string becomes "".
                if (parcelableArrayList == null) {
                    int ignored = q5.g0_2.s;
                    items = X0_2.u;
                } else {
                    items = Q8.a_2.f(d1.t_2.H0, parcelableArrayList);
                }
                
                String string = bundle.getString(i0_2.x, "");
                d1.t_2[] itemArray = (d1.t_2[]) items.toArray(new d1.t_2[0]);
                return new i0_2(string, itemArray);

            case 3:
                Bundle bundle5 = bundle.getBundle(j0_2.t);
                // getClass() makes an absent nested bundle throw NullPointerException here instead
                // of later.
                bundle5.getClass();
                i0_2 selectedGroup = (i0_2) i0_2.y.i(bundle5);
                int[] tracks = bundle.getIntArray(j0_2.u);
                tracks.getClass();
                // An empty track array maps to Collections.emptyList() rather than being wrapped.
                return new j0_2(selectedGroup, tracks.length == 0 ? Collections.emptyList() : new s5.a_2(0, tracks.length, tracks));
        case 6:
        {
            String str = o0_2.w;
            FilterKindDispatcher creator = i0_2.y;
            Bundle bundle6 = bundle.getBundle(o0_2.w);
            bundle6.getClass();
            i0_2 group = (i0_2) creator.i(bundle6);
            int[] intArray = bundle.getIntArray(o0_2.x);
            boolean[] booleanArray = bundle.getBooleanArray(o0_2.y);
            // Missing arrays are replaced by zero- or false-filled arrays sized to group.r; the
            // group itself is required.
            if (intArray == null) {
                intArray = new int[group.r];
            }

            if (booleanArray == null) {
                booleanArray = new boolean[group.r];
            }

            return new o0_2(group, bundle.getBoolean(o0_2.z, false), intArray, booleanArray);
        }
            case 8:
                // Paired keys are honoured only when both are present. Otherwise the value becomes
                // -3.4028235E38F (-Float.MAX_VALUE) or Integer.MIN_VALUE, W is read only when V
                // exists, and V defaults to -16777216 (0xFF000000).
                return new f1.b_2(
                        bundle.getCharSequence(f1.b_2.I),
                        (Layout.Alignment) bundle.getSerializable(f1.b_2.J),
                        (Layout.Alignment) bundle.getSerializable(f1.b_2.K),
                        (Bitmap) bundle.getParcelable(f1.b_2.L),
                        bundle.containsKey(f1.b_2.M) && bundle.containsKey(f1.b_2.N) ? bundle.getFloat(f1.b_2.M) : -3.4028235E38F,
                        bundle.containsKey(f1.b_2.M) && bundle.containsKey(f1.b_2.N) ? bundle.getInt(f1.b_2.N) : Integer.MIN_VALUE,
                        bundle.containsKey(f1.b_2.O) ? bundle.getInt(f1.b_2.O) : Integer.MIN_VALUE,
                        bundle.containsKey(f1.b_2.P) ? bundle.getFloat(f1.b_2.P) : -3.4028235E38F,
                        bundle.containsKey(f1.b_2.Q) ? bundle.getInt(f1.b_2.Q) : Integer.MIN_VALUE,
                        bundle.containsKey(f1.b_2.S) && bundle.containsKey(f1.b_2.R) ? bundle.getInt(f1.b_2.R) : Integer.MIN_VALUE,
                        bundle.containsKey(f1.b_2.S) && bundle.containsKey(f1.b_2.R) ? bundle.getFloat(f1.b_2.S) : -3.4028235E38F,
                        bundle.containsKey(f1.b_2.T) ? bundle.getFloat(f1.b_2.T) : -3.4028235E38F,
                        bundle.containsKey(f1.b_2.U) ? bundle.getFloat(f1.b_2.U) : -3.4028235E38F,
                        bundle.containsKey(f1.b_2.V) && bundle.getBoolean(f1.b_2.W, false),
                        bundle.containsKey(f1.b_2.V) ? bundle.getInt(f1.b_2.V) : -16777216,
                        bundle.containsKey(f1.b_2.X) ? bundle.getInt(f1.b_2.X) : Integer.MIN_VALUE,
                        bundle.containsKey(f1.b_2.Y) ? bundle.getFloat(f1.b_2.Y) : 0.0F);

            case 21:
            {
                ArrayList groupList = bundle.getParcelableArrayList(q1.g0_2.v);
                // An absent list gives an instance built with no groups.
                return groupList == null ? new q1.g0_2()
                        : new q1.g0_2((i0_2[]) Q8.a_2.f(i0_2.y, groupList).toArray(new i0_2[0]));
            }
            default:
            {
                // The -1 defaults make a missing index fail the condition passed to u5.b_2.h.
                // Granularities must be present, since getClass() throws on null.
                int clusterIndex = bundle.getInt(s1.j_2.u, -1);
                int[] granularities = bundle.getIntArray(s1.j_2.v);
                int elementIndex = bundle.getInt(s1.j_2.w, -1);
                u5.b_2.h(clusterIndex >= 0 && elementIndex >= 0);
                granularities.getClass();
                return new s1.j_2(clusterIndex, elementIndex, granularities);
            }
        }

    }

    @Override
    public void d(V5.c_2 task)
    {
    }

    @Override
    public void g(Object obj)
    {
        c.a_2 result = (c.a_2) obj;
        Object companion = NavigationDrawerFragment.Companion;
    }

    @Override
    public List f(ComponentRegistrar cr)
    {
        // Returns whatever the registrar supplies.
        return cr.getComponents();
    }

    @Override
    public w1.p_2[] l(Uri uri, Map map)
    {
        // The uri and map are ignored; every call returns the same fixed set of extractors.
        return createExtractors();
    }

    /**
     * Classes are found by name at run time, so ClassNotFoundException propagates when they are
     * absent.
     */
    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (kind) {
            case 24:
                int[] extractorTable = w1.n_2.t;
                // Boolean.TRUE.equals also handles a null result from isAvailable. The one-int
                // constructor is returned only when isAvailable returns TRUE, otherwise null.
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke((Object) null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(w1.p_2.class).getConstructor(Integer.TYPE) : null;
            default:
                int[] fallbackTable = w1.n_2.t;
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(w1.p_2.class).getConstructor();
        }
    }

    public w1.p_2[] createExtractors() {
        // Returns a new one-element array on every call.
        return new w1.p_2[]{new B1.b_2()};
    }

    public W2.a_2 createAllocator() {
        // Kind 21 maps to 1, kind 22 to 0 and every other kind to 2.
        switch (kind)
        {
            case 21:
                return new W2.a_2(1);
            case 22:
                return new W2.a_2(0);
            default:
                return new W2.a_2(2);
        }
    }

    @Override
    public int k(Object obj)
    {
        // Scores a name from its prefix. For kind 18, "c2.android.x" scores 1, and
        // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 when D_2.a is 25 but 0 when it is 26. Other kinds
        // give 1 only for the OMX.google prefix.
        switch (kind) {
            case 18:
                String str = ((o1.m_2) obj).a;
                Pattern pattern = x_2.a;
                return !str.startsWith("OMX.google") && !str.startsWith("c2.android")
                        ? (D_2.a < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0) : 1;
            default:
                Pattern pattern2 = x_2.a;
                return ((o1.m_2) obj).a.startsWith("OMX.google") ? 1 : 0;
        }

    }
}
