package app.callbacks;

import C.B_2;
import C.x_2;

import C0.W_2;
import C0.i0_2;

import L7.M_2;

import S.V_2;
import S.f0_2;

import T.A0_2;
import T.J_2;
import T.L_2;
import T.N_2;
import T.g0_2;

import bindings.EmptyViewBinding;

import checks.FeatureCheck;

import entities.Attendance;
import entities.PhotoEntity;

import features.FeatureContext;
import features.JsonObjectWrapper;

import fragments.HapticScreen;

import storage.JsonStore;

import updates.DelayedUpdate;

import u.U_2;
import u.j0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import pl.elnobex.mkonferencja.model.Item;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/* One-argument function shared by several lambdas; lambdaId selects the body, captured is the captured value. */
public final class LambdaDispatcher extends o7.j_2 implements n7.c_2 {
    public final int lambdaId;
    public final Object captured;

    public LambdaDispatcher(int lambdaId, Object captured) {
        super(1);
        this.lambdaId = lambdaId;
        this.captured = captured;
    }

    /**
     * Only ids 20 and 22 call this; 22 takes the default branch. The index must be valid for the
     * captured arrays. The result is the element name, ": ", then what b() returns for that
     * element.
     */
    public final String elementDescription(int index) {
        switch (this.lambdaId) {
            case 20:
                J7.f_2 elementDescriptors = (J7.f_2) this.captured;
                return elementDescriptors.f[index] + ": " + elementDescriptors.g[index].b();
            default:
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = (PluginGeneratedSerialDescriptor) this.captured;
                return pluginGeneratedSerialDescriptor.e[index] + ": " + pluginGeneratedSerialDescriptor.j(index).b();
        }
    }

    public final void accept(Object argument) {
        switch (this.lambdaId) {
            case 0:
                l5.b_2.k(argument, "state");
                B_2 scopedHolder = (B_2) this.captured;
                // Once h is set, arguments are dropped without touching the pending state.
                if (!scopedHolder.h) {
                    synchronized (scopedHolder.f) {
                        x_2 pendingState = scopedHolder.i;
                        l5.b_2.h(pendingState);
                        Object key = pendingState.b;
                        l5.b_2.h(key);
                        int count = pendingState.d;
                        v.a_2 cache = pendingState.c;
                        // The cache is created at most once per pending state and registered under
                        // the key with f.v. Doing this while holding f keeps two threads from each
                        // creating one.
                        if (cache == null) {
                            cache = new v.a_2();
                            pendingState.c = cache;
                            pendingState.f.v(key, cache);
                        }
                        pendingState.c(argument, count, key, cache);
                    }
                }
                return;
            default:
                l5.b_2.k(argument, "it");
                ((A7.g_2) this.captured).k(b7.u_2.a);
                return;
        }
    }

    @Override
    public final Object c(Object argument) {
        int id = this.lambdaId;
        b7.u_2 unit = b7.u_2.a;
        Object target = this.captured;
        switch (id) {
            case 0:
            case 7:
                accept(argument);
                return unit;
            case 1:
                Q.m_2 layout = (Q.m_2) argument;
                l5.b_2.k(layout, "$this$layout");
                Q.m_2.b(layout, (Q.n_2) target);
                return unit;
            case 2:
                S.b_2 childOwner = (S.b_2) argument;
                l5.b_2.k(childOwner, "childOwner");
                if (childOwner.r()) {
                    if (childOwner.w().b) {
                        childOwner.q();
                    }
                    Iterator it = childOwner.w().i.entrySet().iterator();
                    S.a_2 accumulator = (S.a_2) target;
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        S.a_2.a(accumulator, (Q.a_2) entry.getKey(), ((Number) entry.getValue()).intValue(), childOwner.o());
                    }
                    // Walks up the A links, starting from the parent of the child's o() and
                    // stopping at the accumulator's own node. Each step asserts non-null, so that
                    // node must lie on the chain or this throws.
                    V_2 layoutNode = childOwner.o().A;
                    l5.b_2.h(layoutNode);
                    while (!l5.b_2.b(layoutNode, accumulator.a.o())) {
                        Map lookup = accumulator.b(layoutNode);
                        Iterator it2 = lookup.keySet().iterator();
                        while (it2.hasNext()) {
                            Q.a_2 layoutKey = (Q.a_2) it2.next();
                            S.a_2.a(accumulator, layoutKey, accumulator.c(layoutNode, layoutKey), layoutNode);
                        }
                        layoutNode = layoutNode.A;
                        l5.b_2.h(layoutNode);
                    }
                }
                return unit;
            case 3:
                E.c_2 notification = (E.c_2) argument;
                l5.b_2.k(notification, "it");
                ((v.i_2) target).c(notification);
                return Boolean.TRUE;
            case 4:
                A0_2 observer = (A0_2) argument;
                l5.b_2.k(observer, "it");
                T.F_2 layoutNodeView = (T.F_2) target;
                // Ids with no case of their own, such as 10 and 19, reach the default branch,
                // which needs an Intent argument and an ActivityDetailActivity as the captured
                // value. A mismatch throws ClassCastException.
                int[] indexes = T.F_2.K;
                if (observer.s.contains(observer)) {
                    f0_2 snapshotObserver = layoutNodeView.d.getSnapshotObserver();
                    G.m_2 block = new G.m_2(observer, 6, layoutNodeView);
                    snapshotObserver.a(observer, layoutNodeView.J, block);
                }
                return unit;
            case 5:
                Configuration configuration = (Configuration) argument;
                l5.b_2.k(configuration, "it");
                j0_2 configState = (j0_2) target;
                u.V_2 localConfiguration = N_2.a;
                // The incoming Configuration is copied, so later changes to that object do not
                // alter the stored value.
                configState.setValue(new Configuration(configuration));
                return unit;
            case 6:
                l5.b_2.k((U_2) argument, "$this$DisposableEffect");
                g0_2 effectTarget = (g0_2) target;
                return new J_2(effectTarget);
            case 8:
                W.r_2 fakeSemanticsNode = (W.r_2) argument;
                l5.b_2.k(fakeSemanticsNode, "$this$fakeSemanticsNode");
                int role = ((W.d_2) target).a;
                u7.f_2[] properties = W.p_2.a;
                W.q_2 roleKey = W.n_2.q;
                u7.f_2 property = W.p_2.a[10];
                W.d_2 value = new W.d_2(role);
                l5.b_2.k(property, "property");
                ((W.f_2) fakeSemanticsNode).f(roleKey, value);
                return unit;
            case 9:
                a0.j_2 requestedFont = (a0.j_2) argument;
                l5.b_2.k(requestedFont, "it");
                a0.d_2 fontLoader = (a0.d_2) target;
                a0.h_2 fontWeight = requestedFont.a;
                l5.b_2.k(fontWeight, "fontWeight");
                a0.j_2 request = new a0.j_2(fontWeight, requestedFont.b, requestedFont.c, requestedFont.d);
                f.g_2 typefaceCache = fontLoader.b;
                L_2 loader = new L_2(fontLoader, 4, request);
                S.m_2 lock = (S.m_2) typefaceCache.s;
                a0.l_2 loadedFont;
                // A cached font is returned at once only when its s flag is set. A cached entry
                // without s is evicted, so the font is loaded again.
                resolved: {
                    synchronized (lock) {
                        loadedFont = (a0.l_2) ((Z.b_2) typefaceCache.t).a(request);
                        if (loadedFont != null) {
                            if (((a0.k_2) loadedFont).s) {
                                break resolved;
                            }
                            ((Z.b_2) typefaceCache.t).c(request);
                        }
                    }
                    // The load runs outside the lock, so two threads can load the same request.
                    // The second store is skipped because the cache is checked for null again.
                    try {
                        loadedFont = (a0.l_2) loader.c(new L_2(typefaceCache, 5, request));
                    } catch (Exception e) {
                        throw new IllegalStateException("Could not load font", e);
                    }
                    synchronized ((S.m_2) typefaceCache.s) {
                        // Only fonts with s set are cached. Any other result is still returned to
                        // this caller but is loaded again next time.
                        if (((Z.b_2) typefaceCache.t).a(request) == null && ((a0.k_2) loadedFont).s) {
                            ((Z.b_2) typefaceCache.t).b(request, loadedFont);
                        }
                    }
                }
                return ((a0.k_2) loadedFont).r;
            case 11:
            case 18:
                onCompletion((Throwable) argument);
                return unit;
            case 12:
                Map.Entry viewEntry = (Map.Entry) argument;
                l5.b_2.k(viewEntry, "entry");
                Iterable iterable = (Iterable) target;
                View view = (View) viewEntry.getValue();
                WeakHashMap viewMap = i0_2.a;
                // Only the entry's view is used; the key is ignored.
                return c7.p_2.U(iterable, W_2.k(view));
            case 13:
                ((Handler) ((EmptyViewBinding) target).handler).post(new DelayedUpdate((EmptyViewBinding) target, ((Number) argument).doubleValue()));
                return unit;
            case 14:
                c7.a_2 collection = (c7.a_2) target;
                // An element that is the collection itself prints as a marker. Printing the
                // collection there would include that element again.
                return argument == collection ? "(this Collection)" : String.valueOf(argument);
            case 15:
                Map.Entry entry2 = (Map.Entry) argument;
                l5.b_2.k(entry2, "it");
                c7.e_2 map = (c7.e_2) target;
                StringBuilder sb = new StringBuilder();
                Object key = entry2.getKey();
                // Both key and value are replaced when they are the map itself, for the same
                // reason as the collection case.
                if (key == map) {
                    key = "(this Map)";
                }
                sb.append(key);
                sb.append('=');
                Object value2 = entry2.getValue();
                if (value2 == map) {
                    value2 = "(this Map)";
                }
                sb.append(value2);
                return sb.toString();
            case 16:
                return ((w7.f_2) target).c(((Number) argument).intValue());
            case 17:
                t7.g_2 range = (t7.g_2) argument;
                l5.b_2.k(range, "it");
                return w7.o_2.q0((CharSequence) target, range);
            case 20:
                return elementDescription(((Number) argument).intValue());
            case 21:
                J7.a_2 buildSerialDescriptor = (J7.a_2) argument;
                l5.b_2.k(buildSerialDescriptor, "$this$buildSerialDescriptor");
                c7.r_2 annotations = ((L7.L_2) target).b;
                l5.b_2.k(annotations, "<set-?>");
                buildSerialDescriptor.b = annotations;
                return unit;
            case 22:
                return elementDescription(((Number) argument).intValue());
            case 23:
                l5.b_2.k((List) argument, "it");
                return (KSerializer) target;
            case 24:
                JsonObjectWrapper response = (JsonObjectWrapper) argument;
                l5.b_2.k(response, "it");
                Calendar calendar = (Calendar) target;
                String optString = response.optString("timestamp");
                l5.b_2.h(optString);
                // An empty timestamp is treated like a missing one.
                String ts = optString.length() <= 0 ? null : optString;
                Calendar calendar2 = null;
                if (ts != null) {
                    try {
                        Calendar parsed = Calendar.getInstance();
                        // Locale.ENGLISH keeps parsing independent of the device locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH);
                        Date parse = simpleDateFormat.parse(ts);
                        l5.b_2.h(parse);
                        parsed.setTime(parse);
                        calendar2 = parsed;
                    } catch (ParseException ignored) {
                    }
                }
                // When the timestamp is empty or fails to parse, calendar2 stays null.
                // Calendar.after then returns false.
                return Boolean.valueOf(calendar.after(calendar2));
            case 25:
                String jsonKey = (String) argument;
                JsonStore jsonStore = (JsonStore) target;
                l5.b_2.h(jsonKey);
                // For a missing key, opt yields null, so the pair still has the key with a null
                // value.
                return new b7.h_2(jsonKey, jsonStore.json.opt(jsonKey));
            case 26:
                FeatureCheck checks = (FeatureCheck) argument;
                l5.b_2.k(checks, "it");
                return Boolean.valueOf(checks.enabled((FeatureContext) target));
            case 27:
                HapticScreen hapticScreen = (HapticScreen) target;
                String tag = (String) argument;
                l5.b_2.k(tag, "it");
                // Feedback fires only once per screen. The flag is set even when no vibrator was
                // found or the fragment has no activity. The callbacks below still run.
                if (!hapticScreen.vibrated) {
                    Vibrator vibrator = null;
                    // From API 31 the vibrator comes from VibratorManager; earlier levels use the
                    // plain vibrator service.
                    if (Build.VERSION.SDK_INT >= 31) {
                        Context activity = hapticScreen.getActivity();
                        Object systemService = activity != null ? activity.getSystemService("vibrator_manager") : null;
                        VibratorManager vibratorManager = systemService instanceof VibratorManager ? (VibratorManager) systemService : null;
                        if (vibratorManager != null) {
                            vibrator = vibratorManager.getDefaultVibrator();
                        }
                    } else {
                        Context activity2 = hapticScreen.getActivity();
                        Object systemService2 = activity2 != null ? activity2.getSystemService("vibrator") : null;
                        if (systemService2 instanceof Vibrator) {
                            vibrator = (Vibrator) systemService2;
                        }
                    }
                    // The one-argument effect overload is only called on API 26 and above. Older
                    // levels fall back to a fixed 100 ms vibration.
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (vibrator != null) {
                            vibrator.vibrate(F.e_2.g());
                        }
                    } else if (vibrator != null) {
                        vibrator.vibrate(100L);
                    }
                    hapticScreen.vibrated = true;
                    hapticScreen.feedback.perform(tag);
                    hapticScreen.onHaptic(tag);
                }
                return unit;
            default:
                Intent intent = (Intent) argument;
                l5.b_2.k(intent, "$this$launchActivity");
                Item item = new PhotoEntity();
                Attendance attendance = ((ActivityDetailActivity) target).activity;
                // With no attendance, the photo extra carries a null path.
                item.photo = attendance != null ? attendance.photoPath : null;
                intent.putExtra("photo", item);
                return unit;
        }
    }

    public final void onCompletion(Throwable th) {
        switch (this.lambdaId) {
            case 11:
                // The error is forwarded only on failure. The path entry below is removed in every
                // case, under the shared lock k.
                if (th != null) {
                    ((L0.J_2) this.captured).g.h(new L0.j_2(th));
                }
                Object lock = L0.J_2.k;
                L0.J_2 dataStore = (L0.J_2) this.captured;
                synchronized (lock) {
                    L0.J_2.j.remove(dataStore.d().getAbsolutePath());
                }
                break;
            case 18:
                ((F7.h_2) this.captured).b();
                break;
            default:
                // Reached from c only for ids other than 11 and 18, so only by a direct call. It
                // logs the cancel, then calls h(), and any Throwable from h() is swallowed.
                Object call = this.captured;
                M_2.E("CANCELLED " + ((T7.n_2) call).s.b);
                try {
                    ((T7.n_2) call).h();
                    break;
                } catch (Throwable ignored) {
                    break;
                }
        }
    }
}
