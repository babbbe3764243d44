/*
 * Routes many unrelated callback interfaces through one final class, where an int kind fixed at
 * construction picks what each method does. The same number means different things in different
 * methods: kind 11 calls FirebaseSessionsRegistrar.b in create, JSON-encodes a crash report in
 * apply and restores a MediaItem in i. The only field is final, so an instance never changes after
 * construction and can be passed to any of its interfaces. A kind that no case matches runs the
 * default branch of each switch.
 */
package app.dispatch;

import handlers.CurrentUser;
import app.handlers.UnusedHolder;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.Player;
import androidx.media3.common.Rating;
import androidx.media3.common.StarRating;
import androidx.media3.common.StreamKey;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import app.messaging.ConverterRegistry;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import georegression.struct.point.Point2D_F64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.jvm.internal.Intrinsics;

import org.ddogleg.struct.Factory;
import org.ejml.sparse.csc.mult.Workspace_MT_DSCC;
import org.ejml.sparse.csc.mult.Workspace_MT_FSCC;

import pabeles.concurrency.ConcurrencyOps;

import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

// One implementation shared by several callback interfaces; kind selects the behaviour.
public final class ComponentDispatcher implements Transformer, Continuation, Factory, ConcurrencyOps.NewInstance,
        ActivityResultCallback, OnApplyWindowInsetsListener, DoubleFunction, ListenerSet.Event, Consumer,
        ComponentFactory {
    /**
     * The selector every interface method switches on. It is not validated, and its meaning is
     * local to each method, so changing a number in one switch does not affect the others.
     */
    public final int kind;

    /**
     * Any int is accepted; a value that no case names reaches each method's default branch.
     */
    public ComponentDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Component factory. Kinds 0 to 2 return shared executors, kind 7 builds a
     * DefaultUserAgentPublisher around the shared GlobalLibraryVersionRegistrar, and every kind
     * outside 0 to 12, negatives included, takes the default branch.
     */
    @Override
    public Object create(ComponentContainer container) {
        // Kinds 0 to 2 cast the value held by the matching ExecutorsRegistrar field to
        // ScheduledExecutorService. Kind 3 returns the UiExecutor singleton, and the remaining
        // kinds pass the container to a registrar's factory method.
        switch (this.kind) {
            case 0: return (ScheduledExecutorService) ExecutorsRegistrar.BG_EXECUTOR.get();
            case 1: return (ScheduledExecutorService) ExecutorsRegistrar.BLOCKING_EXECUTOR.get();
            case 2: return (ScheduledExecutorService) ExecutorsRegistrar.LITE_EXECUTOR.get();
            case 3: {
                return UiExecutor.INSTANCE;
            }
            case 4: return TransportRegistrar.lambda$getComponents$0(container);
            case 5: return FirebaseInstallationsRegistrar.a(container);
            case 6: return FirebaseMessagingRegistrar.lambda$getComponents$0$FirebaseMessagingRegistrar(container);
            case 7: {
                // Collects every LibraryVersion component registered in the container, so the
                // publisher sees all declared library versions together with the global
                // registrar's.
                Set set = container.setOf(LibraryVersion.class);
                // getInstance creates the shared registrar at most once, under its class lock.
                GlobalLibraryVersionRegistrar instance = GlobalLibraryVersionRegistrar.getInstance();
                return new DefaultUserAgentPublisher(set, instance);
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
     * Only forwards kind; input that is not a DrmSessionEventListener.EventDispatcher throws
     * ClassCastException.
     */
    @Override
    public void accept(Object o) {
        // Every kind takes the same path, and the kind itself is passed as the argument to
        // drmSessionAcquired.
        switch (this.kind) {
            default: ((DrmSessionEventListener.EventDispatcher) o).drmSessionAcquired(this.kind);
        }
    }

    /**
     * Serialises an object to bytes, with kind choosing the encoder and the input type. A wrong
     * input type throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 11: {
                CrashlyticsReport mutableAudio = (CrashlyticsReport) o;
                // encode yields a JSON String, which is then turned into bytes with the UTF-8
                // charset that every Java platform provides.
                return CrashlyticsReportJsonTransform.CRASHLYTICS_REPORT_JSON_ENCODER.encode(mutableAudio).getBytes(Charset.forName("UTF-8"));
            }
            default: {
                MessagingClientEventExtension mutableVideo = (MessagingClientEventExtension) o;
                // Calling getClass on a null input throws NullPointerException here, before any
                // encoding starts.
                mutableVideo.getClass();
                return toByteArray(ConverterRegistry.registry, mutableVideo);
            }
        }
    }

    /**
     * Factory for fresh work objects. Kinds 16 and 17 both give a new Point2D_F64, kinds 19 and 23
     * a Workspace_MT_DSCC, and kind 21 and every unlisted kind a Workspace_MT_FSCC. Each call
     * allocates a new object.
     */
    @Override
    public Object newInstance() {
        switch (this.kind) {
            case 16: return new Point2D_F64();
            case 17: return new Point2D_F64();
            case 18: return new x8.e_2();
            case 19: return new Workspace_MT_DSCC();
            case 20:
                 return new B8.g_2(1);
            case 21: return new Workspace_MT_FSCC();
            case 22: return new x.n_2(10);
            case 23: return new Workspace_MT_DSCC();
            default: return new Workspace_MT_FSCC();
        }
    }

    /**
     * Every kind forwards the kind value to the listener as the new repeat mode.
     */
    @Override
    public void invoke(Object o) {
        ((Player.Listener) o).onRepeatModeChanged(this.kind);
    }

    /**
     * Transfer function on a single channel value. Kinds 0 and 1 work on the magnitude and restore
     * the original sign with copySign, and any other kind returns d unchanged.
     */
    @Override
    public double invoke(double d) {
        switch (this.kind) {
            case 0: {
                // sRGB encoding: linear value to gamma-corrected value, sign kept
                double magnitude;
                if (d < 0.0) {
                    magnitude = -d;
                } else {
                    magnitude = d;
                }
                // Small magnitudes are scaled linearly and larger ones go through the power curve.
                // For d = 1.0, pow gives 1, and (1 − 0.0521327…) / 0.9478672… = 1, so 1 maps to 1
                // and −1 maps to −1.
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
                // Inverse of kind 0. For d = 1.0 the base is 0.9478672… + 0.0521327… = 1, so
                // pow(1, 2.4) = 1. Negative inputs give the negated result for their magnitude.
                return Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : 0.07739938080495357 * magnitude, d);
            }
            default:
                return d;
        }
    }

    /**
     * The result argument is not read. Kind 26 reads EventSwitcherActivity's Companion, kind 27
     * reads MainActivity's, and every other kind reads SplashActivity's. Reading a static field
     * initialises its class on first use.
     */
    @Override
    public void onActivityResult(Object ignored) {
        final int kind = this.kind;
        if (kind == 26) {
            CurrentUser unused = EventSwitcherActivity.Companion;
        } else if (kind == 27) {
            MainActivity.Companion unused2 = MainActivity.Companion;
        } else {
            UnusedHolder unused3 = SplashActivity.Companion;
        }
    }

    /**
     * Rebuilds objects from bundles through each class's own fromBundle. Absent entries fall back
     * to fixed defaults or empty arrays, so constructors never receive a null array.
     */
    public Object i(Bundle bundle) {
        // Kinds absent from the cases, such as 0, 5, 7, 8 and 22 to 25, all restore a Timeline, so
        // a wrong kind gives a Timeline instead of an error.
        switch(this.kind) {
            case 3: return AdPlaybackState.fromBundle(bundle);
            case 4: return AdPlaybackState.AdGroup.fromBundle(bundle);
            case 6: return ColorInfo.fromBundle(bundle);
            case 9: return Format.fromBundle(bundle);
            case 10: return HeartRating.fromBundle(bundle);
            case 11: return MediaItem.fromBundle(bundle);
            case 12: return MediaItem.AdsConfiguration.fromBundle(bundle);
            case 13: return MediaItem.ClippingConfiguration.fromBundle(bundle);
            case 14: return MediaItem.DrmConfiguration.fromBundle(bundle);
            case 15: return MediaItem.LiveConfiguration.fromBundle(bundle);
            case 16: return MediaItem.LocalConfiguration.fromBundle(bundle);
            case 17: return StreamKey.fromBundle(bundle);
            case 18: return MediaItem.RequestMetadata.fromBundle(bundle);
            case 19: return MediaItem.SubtitleConfiguration.fromBundle(bundle);
            case 20: return MediaMetadata.fromBundle(bundle);
            case 21: return PercentageRating.fromBundle(bundle);
            // The stored rating type picks the class; an unknown type throws
            // IllegalArgumentException.
            case 26: return Rating.fromBundle(bundle);
            case 27: return StarRating.fromBundle(bundle);
            case 28: return ThumbRating.fromBundle(bundle);
            default: return Timeline.fromBundle(bundle);
        }
    }

    @Override
    public Object then(Task receiver) {
        // The task is not read. Kind 12 yields 403 and any other kind yields −1, each boxed to
        // Integer as the continuation's result.
        switch (this.kind) {
            case 12: {
                return 403;
            }
            default: {
                return -1;
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View ignored, WindowInsetsCompat insets) {
        // The kind is not consulted here, so every instance handles insets the same way.
        UnusedHolder unused = SplashActivity.Companion;
        // Throws if the view argument is null, even though the view is otherwise unused.
        Intrinsics.checkNotNullParameter(ignored, "<anonymous parameter 0>");
        // Returns the insets with their system window part marked consumed instead of the insets
        // as received.
        return insets.consumeSystemWindowInsets();
    }

    /**
     * Encodes one event into an in-memory stream with the given protobuf encoder.
     */
    private static byte[] toByteArray(ProtobufEncoder writer, MessagingClientEventExtension event) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writer.encode(event, out);
        } catch (IOException ignored) {

        }
        // If encode throws IOException, the bytes written before the failure are returned, which
        // may be an empty array.
        return out.toByteArray();
    }
}
