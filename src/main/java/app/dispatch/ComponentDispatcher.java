package app.dispatch;

import B8.g_2;
import B8.j_2;

import C0.A_2;
import C0.T0_2;

import C3.E_2;

import F5.H0_2;

import G5.b_2;

import J.i_2;

import O3.e_2;

import handlers.CurrentUser;
import handlers.MainActivityCompanion;
import app.handlers.UnusedHolder;

import T.n0_2;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.messaging.s_2;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import d1.B_2;
import d1.C_2;
import d1.F_2;
import d1.G_2;
import d1.H_2;
import d1.J_2;
import d1.K_2;
import d1.M_2;
import d1.W_2;
import d1.Z_2;
import d1.a0_2;
import d1.b0_2;
import d1.c0_2;
import d1.d0_2;
import d1.e0_2;
import d1.f0_2;
import d1.h0_2;
import d1.l_2;
import d1.t_2;
import d1.u_2;
import d1.v_2;
import d1.w_2;
import d1.x_2;
import d1.y_2;
import d1.z_2;

import d6.c_2;

import g1.D_2;
import g1.d_2;
import g1.n_2;

import g9.P_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import l.B1_2;

import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

import q5.X0_2;
import q5.b1_2;
import q5.g0_2;
import q5.i0_2;

import x5.f_2;
import x5.p_2;

import y5.k_2;

// One implementation shared by several callback interfaces; kind selects the behaviour.
public final class ComponentDispatcher implements e_2, D4.a_2, j_2, L8.b_2, c.b_2, A_2, i_2, d1.i_2,
        n_2, d_2, f_2 {
    /**
     * Fixed at construction; every interface method switches on it. A value a method does not list
     * takes that method's default branch.
     */
    public final int kind;

    public ComponentDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Component factory. Kinds 0 to 2 return shared executors, kind 7 builds a d6.b_2 around a
     * lazily created c_2, and every kind outside 0 to 12, negatives included, takes the default
     * branch.
     */
    @Override
    public Object a(B1_2 container) {
        switch (this.kind) {
            case 0: return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1: return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2: return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3: {
                p_2 unused = ExecutorsRegistrar.a;
                return k_2.INSTANCE;
            }
            case 4: return TransportRegistrar.a(container);
            case 5: return FirebaseInstallationsRegistrar.a(container);
            case 6: return FirebaseMessagingRegistrar.a(container);
            case 7: {
                Set set = container.n(d6.a_2.class);
                c_2 instance = c_2.t;
                if (instance == null) {
                    // The field is read again inside the lock. A thread that lost the race then
                    // uses the instance the other thread created instead of making a second one.
                    synchronized (c_2.class) {
                        instance = c_2.t;
                        if (instance == null) {
                            instance = new c_2(0);
                            c_2.t = instance;
                        }
                    }
                }
                return new d6.b_2(set, instance);
            }
            case 8: return FirebaseSessionsRegistrar.e(container);
            case 9: return FirebaseSessionsRegistrar.f(container);
            case 10: return FirebaseSessionsRegistrar.a(container);
            case 11: return FirebaseSessionsRegistrar.b(container);
            case 12: return FirebaseSessionsRegistrar.d(container);
            default: return FirebaseSessionsRegistrar.c(container);
        }
    }

    /**
     * Only forwards kind; input that is not an n1.n_2 throws ClassCastException.
     */
    @Override
    public void accept(Object o) {
        switch (this.kind) {
            default: ((n1.n_2) o).d(this.kind);
        }
    }

    /**
     * Kind 11 encodes text as UTF-8 bytes, and every other kind serializes through toByteArray.
     */
    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 11: {
                H0_2 mutableAudio = (H0_2) o;
                J5.a_2.b.getClass();
                return b_2.a.a(mutableAudio).getBytes(Charset.forName("UTF-8"));
            }
            default: {
                c6.e_2 mutableVideo = (c6.e_2) o;
                // getClass serves as a null check, so null input throws NullPointerException
                // before any serialization starts.
                mutableVideo.getClass();
                return toByteArray(s_2.a, mutableVideo);
            }
        }
    }

    /**
     * Returns a new instance on each call; kinds 16 and 17, 19 and 23, and 21 and the default each
     * build the same type.
     */
    @Override
    public Object b() {
        switch (this.kind) {
            case 16: return new Y6.b_2();
            case 17: return new Y6.b_2();
            case 18: return new x8.e_2();
            case 19: return new K8.a_2();
            case 20:
                 return new g_2(1);
            case 21: return new K8.b_2();
            case 22: return new x.n_2(10);
            case 23: return new K8.a_2();
            default: return new K8.b_2();
        }
    }

    @Override
    public void c(Object o) {
        ((W_2) o).h(this.kind);
    }

    /**
     * Kinds 0 and 1 convert between sRGB-encoded and linear values, and any other kind returns the
     * input unchanged.
     */
    @Override
    public double d(double d) {
        switch (this.kind) {
            case 0: {
                // sRGB encoding: linear value to gamma-corrected value, sign kept
                double magnitude;
                if (d < 0.0) {
                    magnitude = -d;
                } else {
                    magnitude = d;
                }
                // Encoding runs the sRGB curve on the magnitude and then restores the sign, so
                // negative input mirrors positive input. For example, 0.214 gives about 0.5 and
                // -0.214 gives about -0.5. The constants are 1/2.4, 0.055/1.055, 1/1.055 and
                // 1/12.92, so the upper branch equals 1.055 * x^(1/2.4) - 0.055.
                return Math.copySign(magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357, d);
            }
            case 1: {
                // sRGB decoding: gamma-corrected value to linear value, sign kept
                double magnitude;
                if (d < 0.0) {
                    magnitude = -d;
                } else {
                    magnitude = d;
                }
                // The decode threshold 0.04045 maps to 0.04045 / 12.92 ≈ 0.0031308, which is the
                // encode threshold above. Both branches therefore meet at the same point. Example:
                // 0.5 becomes (0.5 / 1.055 + 0.055 / 1.055)^2.4 ≈ 0.214, while 0.02 stays on the
                // straight segment and becomes 0.02 / 12.92 ≈ 0.00155.
                return Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : 0.07739938080495357 * magnitude, d);
            }
            default:
                return d;
        }
    }

    /**
     * Reading a Companion field forces that activity class to be initialised; the argument is
     * ignored.
     */
    @Override
    public void g(Object ignored) {
        final int kind = this.kind;
        if (kind == 26) {
            CurrentUser unused = EventSwitcherActivity.Companion;
        } else if (kind == 27) {
            MainActivityCompanion unused2 = MainActivity.Companion;
        } else {
            UnusedHolder unused3 = SplashActivity.Companion;
        }
    }

    /**
     * Rebuilds objects from bundles. Absent entries fall back to fixed defaults or empty arrays,
     * so constructors never receive a null array.
     */
    @Override
    public d1.j_2 i(Bundle bundle) {
        switch(this.kind) {
            case 3: {
                ArrayList groupBundles = bundle.getParcelableArrayList(d1.b_2.z);
                d1.a_2[] groups;
                // A missing list gives zero groups; each present element is rebuilt through
                // d1.a_2.H.
                if (groupBundles == null) {
                    groups = new d1.a_2[0];
                } else {
                    groups = new d1.a_2[groupBundles.size()];
                    for (int count = 0; count < groupBundles.size(); count++) {
                        ComponentDispatcher creator = d1.a_2.H;
                        groups[count] = (d1.a_2) creator.i((Bundle) groupBundles.get(count));
                    }
                }
                long offset = bundle.getLong(d1.b_2.A, 0L);
                long duration = bundle.getLong(d1.b_2.B, -9223372036854775807L);
                int removedCount = bundle.getInt(d1.b_2.C, 0);
                return new d1.b_2(null, groups, offset, duration, removedCount);
            }
            case 4: {
                // getLong, getInt and getBoolean without a default return 0 or false for absent
                // keys.
                long pts = bundle.getLong(d1.a_2.z);
                int reason = bundle.getInt(d1.a_2.A);
                int count = bundle.getInt(d1.a_2.G);

                ArrayList uris = bundle.getParcelableArrayList(d1.a_2.B);
                int[] supportedTypes = bundle.getIntArray(d1.a_2.C);
                long[] durations = bundle.getLongArray(d1.a_2.D);
                long bitrate = bundle.getLong(d1.a_2.E);
                boolean enabled = bundle.getBoolean(d1.a_2.F);

                int[] trackTypes;
                if (supportedTypes == null) {
                    trackTypes = new int[0];
                } else {
                    trackTypes = supportedTypes;
                }
                Uri[] fileUri;
                if (uris == null) {
                    fileUri = new Uri[0];
                } else {
                    // toArray copies the list into a new Uri array.
                    fileUri = (Uri[]) uris.toArray(new Uri[0]);
                }

                long[] segmentSizes;
                if (durations == null) {
                    segmentSizes = new long[0];
                } else {
                    segmentSizes = durations;
                }
                return new d1.a_2(pts, reason, count, trackTypes, fileUri, segmentSizes, bitrate, enabled);
            }

            case 6: {
                Object unused = l_2.y;
                // Every int defaults to -1 when absent, and the byte array may be null.
                int reason = bundle.getInt(l_2.z, -1);
                int trackType = bundle.getInt(l_2.A, -1);
                int count = bundle.getInt(l_2.B, -1);
                byte[] outputBuffer = bundle.getByteArray(l_2.C);
                int yuvAllocateMode = bundle.getInt(l_2.D, -1);
                int outputSurfaceCount = bundle.getInt(l_2.E, -1);
                l_2 result = new l_2(reason, trackType, count, outputBuffer, yuvAllocateMode, outputSurfaceCount);
                return result;
            }
            case 9: {
                t_2 unused = t_2.a0;
                d1.s_2 builder = new d1.s_2();
                // The class loader is set before any getParcelable below so that Parcelable types
                // stored in the bundle can be resolved when read.
                if (bundle != null) {
                    ClassLoader classLoader = Q8.a_2.class.getClassLoader();
                    int i = D_2.a;
                    bundle.setClassLoader(classLoader);
                }

                String string = bundle.getString(t_2.b0);
                t_2 defaults = t_2.a0;
                String defaultTitle = defaults.r;

                builder.a = string == null ? defaultTitle : string;
                String string2 = bundle.getString(t_2.c0);
                String string3 = string2 == null ? defaults.s : string2;
                builder.b = string3;
                String string4 = bundle.getString(t_2.d0);
                String string5 = string4 == null ? defaults.t : string4;
                builder.c = string5;
                int integer = bundle.getInt(t_2.e0, defaults.u);
                builder.d = integer;
                int n = bundle.getInt(t_2.f0, defaults.v);
                builder.e = n;
                int n2 = bundle.getInt(t_2.g0, defaults.w);
                builder.f = n2;
                int n3 = bundle.getInt(t_2.h0, defaults.x);
                builder.g = n3;
                String string6 = bundle.getString(t_2.i0);
                String string7 = string6 == null ? defaults.z : string6;
                builder.h = string7;
                M_2 parcelable = (M_2) bundle.getParcelable(t_2.j0);
                M_2 parcelableDefault = parcelable == null ? defaults.A : parcelable;
                builder.i = parcelableDefault;
                String cap = bundle.getString(t_2.k0);
                String capDefault = cap == null ? defaults.B : cap;
                builder.j = capDefault;
                String language = bundle.getString(t_2.l0);
                String languageDefault = language == null ? defaults.C : language;
                builder.k = languageDefault;
                int integer2 = bundle.getInt(t_2.m0, defaults.D);
                builder.l = integer2;

                // Byte arrays are stored under numbered keys until the first missing one
                ArrayList arrayList = new ArrayList();
                String key = t_2.n0;
                int i = 0;
                while (true) {
                    // The key suffix is the index in base 36. Index 0 gives "_0", 10 gives "_a",
                    // 35 gives "_z" and 36 gives "_10". Reading stops at the first missing index,
                    // so entries after a gap are never read, and the list is empty when index 0 is
                    // absent.
                    byte[] byteArray = bundle.getByteArray(key + "_" + Integer.toString(i, 36));
                    if (byteArray == null) {
                        builder.m = arrayList;
                        builder.n = (d1.p_2) bundle.getParcelable(t_2.o0);
                        builder.o = bundle.getLong(t_2.p0, defaults.G);
                        builder.p = bundle.getInt(t_2.q0, defaults.H);
                        builder.q = bundle.getInt(t_2.r0, defaults.I);
                        builder.r = bundle.getFloat(t_2.s0, defaults.J);
                        builder.s = bundle.getInt(t_2.t0, defaults.K);
                        builder.t = bundle.getFloat(t_2.u0, defaults.L);
                        builder.u = bundle.getByteArray(t_2.v0);
                        builder.v = bundle.getInt(t_2.w0, defaults.N);
                        Bundle stats = bundle.getBundle(t_2.x0);
                        if (stats != null) {
                            // builder.w is set only when the nested bundle exists.
                            builder.w = (l_2) l_2.F.i(stats);
                        }
                        builder.x = bundle.getInt(t_2.y0, defaults.P);
                        builder.y = bundle.getInt(t_2.z0, defaults.Q);
                        builder.z = bundle.getInt(t_2.A0, defaults.R);
                        builder.A = bundle.getInt(t_2.B0, defaults.S);
                        builder.B = bundle.getInt(t_2.C0, defaults.T);
                        builder.C = bundle.getInt(t_2.D0, defaults.U);
                        builder.E = bundle.getInt(t_2.F0, defaults.W);
                        builder.F = bundle.getInt(t_2.G0, defaults.X);
                        builder.G = bundle.getInt(t_2.E0, defaults.Y);
                        t_2 result = new t_2(builder);
                        return result;
                    }
                    arrayList.add(byteArray);
                    i++;
                }
            }
            case 10: {
                String unused = u_2.v;
                boolean onStar = true;
                // The check receives whether the stored type is 0; a missing type reads as -1.
                if (bundle.getInt(Z_2.r, -1) != 0) {
                    onStar = false;
                }
                u5.b_2.h(onStar);
                boolean isRated = bundle.getBoolean(u_2.v, false);
                // Without the rated flag, the no-argument form is built and the second flag is not
                // read.
                if (!isRated) {
                    return new u_2();
                }
                boolean isLiked = bundle.getBoolean(u_2.w, false);
                return new u_2(isLiked);
            }
            case 11: {
                // The title defaults to the empty string, and each nested bundle falls back to a
                // static default. The last one is the exception and stays null.
                String title = bundle.getString(H_2.y, "");
                title.getClass();
                Bundle trackColorBundle = bundle.getBundle(H_2.z);
                B_2 trackColor = trackColorBundle == null ? B_2.w : (B_2) B_2.C.i(trackColorBundle);

                Bundle mediaFormatBundle = bundle.getBundle(H_2.A);
                K_2 mediaFormat = mediaFormatBundle == null ? K_2.Z : (K_2) K_2.H0.i(mediaFormatBundle);

                Bundle config = bundle.getBundle(H_2.B);
                y_2 bandwidthConfig = config == null ? y_2.D : (y_2) x_2.C.i(config);

                Bundle drmBundle = bundle.getBundle(H_2.C);
                d1.D_2 drm = drmBundle == null ? d1.D_2.u : (d1.D_2) d1.D_2.y.i(drmBundle);

                Bundle drmParamsBundle = bundle.getBundle(H_2.D);
                C_2 drmParams = null;
                if (drmParamsBundle != null) {
                    drmParams = (C_2) C_2.I.i(drmParamsBundle);
                }
                H_2 h2 = new H_2(title, bandwidthConfig, drmParams, trackColor, mediaFormat, drm);
                return h2;
            }
            case 12: {
                Uri contentUri = (Uri) bundle.getParcelable(v_2.t);
                // The Uri is required; a missing one throws NullPointerException here.
                contentUri.getClass();
                v_2 result = new v_2(new f.g_2(16, contentUri));
                return result;
            }
            case 13: {
                w_2 ad = new w_2();
                x_2 defaults = x_2.w;
                long minBitrate = bundle.getLong(x_2.x, defaults.r);
                // The first long must be non-negative, and the second is either non-negative or
                // Long.MIN_VALUE; each condition is passed to u5.b_2.h.
                u5.b_2.h(minBitrate >= 0L);
                ad.a = minBitrate;
                long maxBitrate = bundle.getLong(x_2.y, defaults.s);
                u5.b_2.h(maxBitrate == Long.MIN_VALUE || maxBitrate >= 0L);
                ad.b = maxBitrate;
                ad.c = bundle.getBoolean(x_2.z, defaults.t);
                ad.d = bundle.getBoolean(x_2.A, defaults.u);
                ad.e = bundle.getBoolean(x_2.B, defaults.v);
                y_2 config = new y_2(ad);
                return config;
            }
            case 14: {
                String uuidString = bundle.getString(z_2.z);
                uuidString.getClass();
                // A missing UUID string fails with NullPointerException from getClass, and a
                // malformed one fails with IllegalArgumentException from UUID.fromString.
                UUID uuid = UUID.fromString(uuidString);
                Uri licenseUrl = (Uri) bundle.getParcelable(z_2.A);
                Bundle requestHeaders = bundle.getBundle(z_2.B);
                Bundle headersBundle = requestHeaders == null ? Bundle.EMPTY : requestHeaders;
                i0_2 headers;
                // Headers fall back to b1_2.y when the bundle has none. Otherwise only entries
                // holding a String are kept, because getString returns null for other value types.
                if (headersBundle == Bundle.EMPTY) {
                    headers = b1_2.y;
                } else {
                    HashMap map = new HashMap();
                    if (headersBundle != Bundle.EMPTY) {
                        Set<String> headerKeys = headersBundle.keySet();
                        for (String s : headerKeys) {
                            String val = headersBundle.getString(s);
                            if (val != null) map.put(s, val);
                        }
                    }
                    headers = i0_2.d(map);
                }

                boolean firstOption = bundle.getBoolean(z_2.C, false);
                boolean secondOption = bundle.getBoolean(z_2.D, false);
                boolean thirdOption = bundle.getBoolean(z_2.E, false);
                ArrayList emptyList = new ArrayList();
                ArrayList<Integer> integerList = bundle.getIntegerArrayList(z_2.F);
                g0_2 types = g0_2.H(integerList != null ? integerList : emptyList);
                byte[] keyData = bundle.getByteArray(z_2.G);

                n0_2 builder = new n0_2(0);
                builder.d = uuid;
                builder.f = b1_2.y;
                builder.g = X0_2.u;
                builder.e = licenseUrl;
                builder.f = i0_2.d(headers);
                builder.a = firstOption;
                builder.c = thirdOption;
                builder.b = secondOption;
                builder.g = g0_2.H(types);
                // The key bytes are copied for the same reason; when the key is absent the builder
                // gets null, not an empty array.
                builder.h = keyData != null ? Arrays.copyOf(keyData, keyData.length) : null;
                z_2 result = new z_2(builder);
                return result;
            }
            case 15: {
                Object unused = B_2.w;
                // Each field falls back to the given constant when its key is absent.
                return new B_2(bundle.getLong(B_2.x, -9223372036854775807L),
                        bundle.getLong(B_2.y, -9223372036854775807L),
                        bundle.getLong(B_2.z, -9223372036854775807L),
                        bundle.getFloat(B_2.A, -3.4028235E38f),
                        bundle.getFloat(B_2.B, -3.4028235E38f));
            }
            case 16: {
                Bundle drmBundle = bundle.getBundle(C_2.C);
                // Both nested configs are optional and stay null when absent, while missing lists
                // become X0_2.u.
                z_2 drmConfig = drmBundle == null ? null : (z_2) z_2.H.i(drmBundle);

                Bundle adsBundle = bundle.getBundle(C_2.D);
                v_2 adsConfig = null;
                if (adsBundle != null) {
                    adsConfig = (v_2) v_2.u.i(adsBundle);
                }

                ArrayList keyBundles = bundle.getParcelableArrayList(C_2.E);
                g0_2 keys;
                if (keyBundles == null) {
                    int n = g0_2.s;
                    keys = X0_2.u;
                } else {
                    // Each key bundle is restored by kind 17 of this same method, which builds a
                    // b0_2 from three ints that default to 0.
                    keys = Q8.a_2.f(new ComponentDispatcher(17), keyBundles);
                }

                ArrayList fileBundles = bundle.getParcelableArrayList(C_2.G);
                g0_2 files;
                if (fileBundles == null) {
                    int n = g0_2.s;
                    files = X0_2.u;
                } else {
                    files = Q8.a_2.f(G_2.F, fileBundles);
                }

                long position = bundle.getLong(C_2.H, -9223372036854775807L);
                Uri uri = (Uri) bundle.getParcelable(C_2.A);
                // The Uri is required; a missing one throws NullPointerException before the other
                // fields are read.
                uri.getClass();
                String mimeType = bundle.getString(C_2.B);
                String cacheKey = bundle.getString(C_2.F);
                return new C_2(uri, mimeType, drmConfig, adsConfig, keys, cacheKey, files, null, position);
            }
            case 17: {
                Object unused = b0_2.CREATOR;
                b0_2 presentation = new b0_2(bundle.getInt(b0_2.u, 0), bundle.getInt(b0_2.v, 0), bundle.getInt(b0_2.w, 0));
                return presentation;
            }
            case 18: {
                P_2 builder = new P_2();
                builder.r = (Uri) bundle.getParcelable(d1.D_2.v);
                // All three fields may be null.
                builder.s = bundle.getString(d1.D_2.w);
                builder.t = bundle.getBundle(d1.D_2.x);
                d1.D_2 artwork = new d1.D_2(builder);
                return artwork;
            }
            case 19: {
                Uri downloadUrl = (Uri) bundle.getParcelable(G_2.y);
                // The Uri is required; both ints default to 0.
                downloadUrl.getClass();
                String md5Hash = bundle.getString(G_2.z);
                String etag = bundle.getString(G_2.A);
                int fileSize = bundle.getInt(G_2.B, 0);
                int checksum = bundle.getInt(G_2.C, 0);
                String mimeType = bundle.getString(G_2.D);
                String format = bundle.getString(G_2.E);

                F_2 builder = new F_2();
                builder.d = downloadUrl;
                builder.a = md5Hash;
                builder.e = etag;
                builder.b = fileSize;
                builder.c = checksum;
                builder.f = mimeType;
                builder.g = format;
                G_2 storageRef = new G_2(builder);
                return storageRef;
            }
            case 20: {
                J_2 infoBuilder = new J_2();
                infoBuilder.a = bundle.getCharSequence(K_2.a0);
                infoBuilder.b = bundle.getCharSequence(K_2.b0);
                infoBuilder.c = bundle.getCharSequence(K_2.c0);
                infoBuilder.d = bundle.getCharSequence(K_2.d0);
                infoBuilder.e = bundle.getCharSequence(K_2.e0);
                infoBuilder.f = bundle.getCharSequence(K_2.f0);
                infoBuilder.g = bundle.getCharSequence(K_2.g0);

                byte[] artworkData = bundle.getByteArray(K_2.j0);
                Integer artworkPictureType = null;
                // containsKey separates a missing entry from a stored 0 or false, because getInt
                // and getBoolean return those for absent keys. Every guarded builder field is left
                // untouched when its key is absent.
                if (bundle.containsKey(K_2.C0)) {
                    artworkPictureType = bundle.getInt(K_2.C0);
                }
                if (artworkData != null) {
                    // The artwork bytes are cloned, so the built object does not share its array
                    // with the bundle.
                    artworkData = (byte[]) artworkData.clone();
                }

                infoBuilder.j = artworkData;
                infoBuilder.k = artworkPictureType;
                infoBuilder.l = (Uri) bundle.getParcelable(K_2.k0);
                infoBuilder.x = bundle.getCharSequence(K_2.v0);
                infoBuilder.y = bundle.getCharSequence(K_2.w0);
                infoBuilder.z = bundle.getCharSequence(K_2.x0);
                infoBuilder.C = bundle.getCharSequence(K_2.A0);
                infoBuilder.D = bundle.getCharSequence(K_2.B0);
                infoBuilder.E = bundle.getCharSequence(K_2.D0);
                infoBuilder.G = bundle.getBundle(K_2.G0);

                String key = K_2.h0;
                if (bundle.containsKey(key)) {
                    Bundle ratingBundle = bundle.getBundle(key);
                    if (ratingBundle != null) {
                        infoBuilder.h = (Z_2) Z_2.s.i(ratingBundle);
                    }
                }
                key = K_2.i0;
                if (bundle.containsKey(key)) {
                    Bundle overallRatingBundle = bundle.getBundle(key);
                    if (overallRatingBundle != null) {
                        infoBuilder.i = (Z_2) Z_2.s.i(overallRatingBundle);
                    }
                }
                key = K_2.l0;
                if (bundle.containsKey(key)) {
                    infoBuilder.m = bundle.getInt(key);
                }
                key = K_2.m0;
                if (bundle.containsKey(key)) {
                    infoBuilder.n = bundle.getInt(key);
                }
                key = K_2.n0;
                if (bundle.containsKey(key)) {
                    infoBuilder.o = bundle.getInt(key);
                }
                key = K_2.F0;
                if (bundle.containsKey(key)) {
                    infoBuilder.p = bundle.getBoolean(key);
                }
                key = K_2.o0;
                if (bundle.containsKey(key)) {
                    infoBuilder.q = bundle.getBoolean(key);
                }
                key = K_2.p0;
                if (bundle.containsKey(key)) {
                    infoBuilder.r = bundle.getInt(key);
                }
                key = K_2.q0;
                if (bundle.containsKey(key)) {
                    infoBuilder.s = bundle.getInt(key);
                }
                key = K_2.r0;
                if (bundle.containsKey(key)) {
                    infoBuilder.t = bundle.getInt(key);
                }
                key = K_2.s0;
                if (bundle.containsKey(key)) {
                    infoBuilder.u = bundle.getInt(key);
                }
                key = K_2.t0;
                if (bundle.containsKey(key)) {
                    infoBuilder.v = bundle.getInt(key);
                }
                key = K_2.u0;
                if (bundle.containsKey(key)) {
                    infoBuilder.w = bundle.getInt(key);
                }
                key = K_2.y0;
                if (bundle.containsKey(key)) {
                    infoBuilder.A = bundle.getInt(key);
                }
                key = K_2.z0;
                if (bundle.containsKey(key)) {
                    infoBuilder.B = bundle.getInt(key);
                }
                key = K_2.E0;
                if (bundle.containsKey(key)) {
                    infoBuilder.F = bundle.getInt(key);
                }

                K_2 mediaInfo = new K_2(infoBuilder);
                return mediaInfo;
            }
            case 21: {
                String unused = d1.P_2.u;
                // Kind 21 accepts only stored type 1, 27 only type 2 and 28 only type 3; each
                // condition goes to u5.b_2.h.
                boolean isNumber = bundle.getInt(Z_2.r, -1) == 1;
                u5.b_2.h(isNumber);
                float ratingValue = bundle.getFloat(d1.P_2.u, -1.0f);
                // -1.0 marks an unrated value, so a stored value of exactly -1.0 also comes back
                // unrated.
                if (ratingValue == -1.0f) return new d1.P_2();
                return new d1.P_2(ratingValue);
            }
            case 26: {
                Z_2 rating;
                int ratingType = bundle.getInt(Z_2.r, -1);
                // The stored type picks the creator: 0 to 3 are handled, and any other value,
                // including -1 for a missing key, throws IllegalArgumentException.
                switch (ratingType) {
                    case 0: rating = (Z_2) u_2.x.i(bundle);
                        break;
                    case 1: rating = (Z_2) d1.P_2.v.i(bundle);
                        break;
                    case 2: rating = (Z_2) a0_2.x.i(bundle);
                        break;
                    case 3: rating = (Z_2) c0_2.x.i(bundle);
                        break;
                    default: throw new IllegalArgumentException(E_2.i("Unknown RatingType: ", ratingType));
                }
                return rating;
            }
            case 27: {
                String unused = a0_2.v;
                boolean isMaxLevelValid = bundle.getInt(Z_2.r, -1) == 2;
                u5.b_2.h(isMaxLevelValid);
                // The max level defaults to 5, and a value of -1.0 selects the unrated
                // constructor.
                int maxLevel = bundle.getInt(a0_2.v, 5);
                float ratingValue = bundle.getFloat(a0_2.w, -1.0f);
                if (ratingValue != -1.0f) {
                    return new a0_2(maxLevel, ratingValue);
                }
                return new a0_2(maxLevel);
            }
            case 28: {
                String unused = c0_2.v;
                boolean isStarRating = bundle.getInt(Z_2.r, -1) == 3;
                u5.b_2.h(isStarRating);
                boolean isRated = bundle.getBoolean(c0_2.v, false);
                if (!isRated) {
                    return new c0_2();
                }
                boolean liked = bundle.getBoolean(c0_2.w, false);
                return new c0_2(liked);
            }
            default: {
                d0_2 unused = h0_2.r;
                g0_2 groupsGroups = h0_2.a(d1.g0_2.Y, y7.z_2.m(bundle, h0_2.s));
                g0_2 trackGroupsList = h0_2.a(e0_2.D, y7.z_2.m(bundle, h0_2.t));

                int[] indices = bundle.getIntArray(h0_2.u);
                if (indices == null) {
                    // Default to the identity order
                    int count = groupsGroups.size();
                    // For three groups this gives {0, 1, 2}; an empty first list gives an empty
                    // array.
                    indices = new int[count];
                    for (int i = 0; i < count; i++) {
                        indices[i] = i;
                    }
                }
                f0_2 result = new f0_2(groupsGroups, trackGroupsList, indices);
                return result;
            }
        }
    }

    /**
     * Kind 12 returns 403 and every other kind returns -1, both as boxed Integers.
     */
    @Override
    public Object j(D4.i_2 receiver) {
        switch (this.kind) {
            case 12: {
                Object unused = b6.k_2.c;
                return 403;
            }
            default: {
                Object unused = b6.k_2.c;
                return -1;
            }
        }
    }

    @Override
    public T0_2 x(View ignored, T0_2 insets) {
        UnusedHolder unused = SplashActivity.Companion;
        l5.b_2.k(ignored, "<anonymous parameter 0>");
        return insets.a.c();
    }

    /**
     * If the writer throws IOException, the bytes written up to that point are returned, possibly
     * none. ByteArrayOutputStream holds no resource, so it is not closed.
     */
    private static byte[] toByteArray(P_2 writer, c6.e_2 event) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writer.d(out, event);
        } catch (IOException ignored) {

        }
        return out.toByteArray();
    }
}
