package app.callbacks;

// Left out: Compose is not in the build (and MutableObjectIntMap is not in collection 1.1.0); used only by the left-out ids 0-6, 8, 9
/*
import androidx.collection.MutableObjectIntMap;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.AlignmentLines;
import androidx.compose.ui.node.AlignmentLinesOwner;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.node.OwnerSnapshotObserver;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat$scheduleScrollEventIfNeeded$1;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt$ProvideAndroidCompositionLocals$2$1$invoke$$inlined$onDispose$1;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry;
import androidx.compose.ui.platform.ScrollObservationScope;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.caches.LruCache;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.FontFamilyResolverImpl$resolve$result$1;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceRequestCache$runCached$currentTypefaceResult$1;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.platform.SynchronizedObject;
*/
import androidx.core.view.ViewCompat;
// Left out: datastore Final is package-private, used only by the left-out id 11
/*
import androidx.datastore.core.Final;
*/
import androidx.datastore.core.SingleProcessDataStore;

import app.serial.AppUtils;

// Left out: transcoder internal class, used only by the left-out id 13
/*
import bindings.EmptyViewBinding;
*/

import org.acra.plugins.Plugin;

import app.model.Attendance;
import entity.PhotoEntity;

import org.acra.config.CoreConfiguration;

import fragments.QrScannerFragment;

import storage.JsonStore;

// Left out: transcoder internal class, used only by the left-out id 13
/*
import updates.DelayedUpdate;
*/

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.reflect.KProperty;
import kotlin.text.MatchGroupCollection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.sync.SemaphoreImpl;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import okhttp3.Call;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import pl.elnobex.mkonferencja.model.Item;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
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
public final class LambdaDispatcher extends Lambda implements Function1 {
    public final int lambdaId;
    public final Object captured;

    public LambdaDispatcher(int lambdaId, Object captured) {
        super(1);
        this.lambdaId = lambdaId;
        this.captured = captured;
    }

    /**
     * Only ids 20 and 22 call this; 22 takes the default branch. The index must be valid for the
     * captured arrays. The result is the element name, ": ", then the serial name of that
     * element's descriptor.
     */
    public final String elementDescription(int index) {
        switch (this.lambdaId) {
            case 20:
                SerialDescriptorImpl elementDescriptors = (SerialDescriptorImpl) this.captured;
                return elementDescriptors.getElementName(index) + ": " + elementDescriptors.getElementDescriptor(index).getSerialName();
            default:
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = (PluginGeneratedSerialDescriptor) this.captured;
                return pluginGeneratedSerialDescriptor.getElementName(index) + ": " + pluginGeneratedSerialDescriptor.getElementDescriptor(index).getSerialName();
        }
    }

    public final void accept(Object argument) {
        switch (this.lambdaId) {
            // Left out: Compose runtime SnapshotStateObserver internals; Compose is not in the build and the app never builds id 0
            /*
            case 0:
                Intrinsics.checkNotNullParameter(argument, "state");
                SnapshotStateObserver scopedHolder = (SnapshotStateObserver) this.captured;
                // Once isPaused is set, arguments are dropped without touching the pending state.
                if (!scopedHolder.isPaused) {
                    synchronized (scopedHolder.observedScopeMaps) {
                        SnapshotStateObserver.ObservedScopeMap pendingState = scopedHolder.currentMap;
                        Intrinsics.checkNotNull(pendingState);
                        Object key = pendingState.currentScope;
                        Intrinsics.checkNotNull(key);
                        int count = pendingState.currentToken;
                        MutableObjectIntMap cache = pendingState.currentScopeReads;
                        // The cache is created at most once per pending state and registered under
                        // the key in scopeToValues. Doing this while holding observedScopeMaps
                        // keeps two threads from each creating one.
                        if (cache == null) {
                            cache = new MutableObjectIntMap();
                            pendingState.currentScopeReads = cache;
                            pendingState.scopeToValues.set(key, cache);
                        }
                        pendingState.recordRead(argument, count, key, cache);
                    }
                }
                return;
            */
            default:
                Intrinsics.checkNotNullParameter(argument, "it");
                ((SendChannel) this.captured).offer(Unit.INSTANCE);
                return;
        }
    }

    @Override
    public final Object invoke(Object argument) {
        int id = this.lambdaId;
        Unit unit = Unit.INSTANCE;
        Object target = this.captured;
        switch (id) {
            case 0:
            case 7:
                accept(argument);
                return unit;
            // Left out: Compose UI internals (layout, alignment lines, modifiers, accessibility, composition locals, semantics, font cache); Compose is not in the build and the app never builds ids 1-6, 8, 9
            /*
            case 1:
                Placeable.PlacementScope layout = (Placeable.PlacementScope) argument;
                Intrinsics.checkNotNullParameter(layout, "$this$layout");
                layout.placeRelative((Placeable) target, 0, 0, 0f);
                return unit;
            case 2:
                AlignmentLinesOwner childOwner = (AlignmentLinesOwner) argument;
                Intrinsics.checkNotNullParameter(childOwner, "childOwner");
                if (childOwner.isPlaced()) {
                    if (childOwner.getAlignmentLines().getDirty$ui_release()) {
                        childOwner.layoutChildren();
                    }
                    Iterator it = childOwner.getAlignmentLines().getLastCalculation().entrySet().iterator();
                    AlignmentLines accumulator = (AlignmentLines) target;
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        AlignmentLines.access$addAlignmentLine(accumulator, (AlignmentLine) entry.getKey(), ((Number) entry.getValue()).intValue(), childOwner.getInnerCoordinator());
                    }
                    // Walks up the wrappedBy links, starting from the parent of the child's inner
                    // coordinator and stopping at the accumulator's own node. Each step asserts
                    // non-null, so that node must lie on the chain or this throws.
                    NodeCoordinator layoutNode = childOwner.getInnerCoordinator().getWrappedBy$ui_release();
                    Intrinsics.checkNotNull(layoutNode);
                    while (!Intrinsics.areEqual(layoutNode, accumulator.getAlignmentLinesOwner().getInnerCoordinator())) {
                        Map lookup = accumulator.getAlignmentLinesMap(layoutNode);
                        Iterator it2 = lookup.keySet().iterator();
                        while (it2.hasNext()) {
                            AlignmentLine layoutKey = (AlignmentLine) it2.next();
                            AlignmentLines.access$addAlignmentLine(accumulator, layoutKey, accumulator.getPositionFor(layoutNode, layoutKey), layoutNode);
                        }
                        layoutNode = layoutNode.getWrappedBy$ui_release();
                        Intrinsics.checkNotNull(layoutNode);
                    }
                }
                return unit;
            case 3:
                Modifier.Element notification = (Modifier.Element) argument;
                Intrinsics.checkNotNullParameter(notification, "it");
                ((MutableVector) target).add(notification);
                return Boolean.TRUE;
            case 4:
                ScrollObservationScope observer = (ScrollObservationScope) argument;
                Intrinsics.checkNotNullParameter(observer, "it");
                AndroidComposeViewAccessibilityDelegateCompat layoutNodeView = (AndroidComposeViewAccessibilityDelegateCompat) target;
                // Ids with no case of their own, such as 10 and 19, reach the default branch,
                // which needs an Intent argument and an ActivityDetailActivity as the captured
                // value. A mismatch throws ClassCastException.
                if (observer.isValidOwnerScope()) {
                    OwnerSnapshotObserver snapshotObserver = layoutNodeView.getView().getSnapshotObserver();
                    AndroidComposeViewAccessibilityDelegateCompat$scheduleScrollEventIfNeeded$1 block = new AndroidComposeViewAccessibilityDelegateCompat$scheduleScrollEventIfNeeded$1(observer, layoutNodeView);
                    snapshotObserver.observeReads$ui_release(observer, layoutNodeView.sendScrollEventIfNeededLambda, block);
                }
                return unit;
            case 5:
                Configuration configuration = (Configuration) argument;
                Intrinsics.checkNotNullParameter(configuration, "it");
                MutableState configState = (MutableState) target;
                // The incoming Configuration is copied, so later changes to that object do not
                // alter the stored value.
                configState.setValue(new Configuration(configuration));
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) argument, "$this$DisposableEffect");
                DisposableSaveableStateRegistry effectTarget = (DisposableSaveableStateRegistry) target;
                return new AndroidCompositionLocals_androidKt$ProvideAndroidCompositionLocals$2$1$invoke$$inlined$onDispose$1(effectTarget);
            case 8:
                SemanticsPropertyReceiver fakeSemanticsNode = (SemanticsPropertyReceiver) argument;
                Intrinsics.checkNotNullParameter(fakeSemanticsNode, "$this$fakeSemanticsNode");
                int role = ((Role) target).value;
                KProperty[] properties = SemanticsPropertiesKt.$$delegatedProperties;
                SemanticsPropertyKey roleKey = SemanticsProperties.INSTANCE.getRole();
                KProperty property = SemanticsPropertiesKt.$$delegatedProperties[10];
                Role value = new Role(role);
                Intrinsics.checkNotNullParameter(property, "property");
                ((SemanticsConfiguration) fakeSemanticsNode).set(roleKey, value);
                return unit;
            case 9:
                TypefaceRequest requestedFont = (TypefaceRequest) argument;
                Intrinsics.checkNotNullParameter(requestedFont, "it");
                FontFamilyResolverImpl fontLoader = (FontFamilyResolverImpl) target;
                FontWeight fontWeight = requestedFont.getFontWeight();
                Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
                TypefaceRequest request = new TypefaceRequest(null, fontWeight, requestedFont.fontStyle, requestedFont.fontSynthesis, requestedFont.getResourceLoaderCacheKey(), null);
                TypefaceRequestCache typefaceCache = fontLoader.typefaceRequestCache;
                Function1 loader = new FontFamilyResolverImpl$resolve$result$1(fontLoader, request);
                SynchronizedObject lock = typefaceCache.getLock$ui_text_release();
                TypefaceResult loadedFont;
                // A cached font is returned at once only when its cacheable flag is set. A cached
                // entry without it is evicted, so the font is loaded again.
                resolved: {
                    synchronized (lock) {
                        loadedFont = (TypefaceResult) ((LruCache) typefaceCache.resultCache).get(request);
                        if (loadedFont != null) {
                            if (((TypefaceResult.Immutable) loadedFont).getCacheable()) {
                                break resolved;
                            }
                            ((LruCache) typefaceCache.resultCache).remove(request);
                        }
                    }
                    // The load runs outside the lock, so two threads can load the same request.
                    // The second store is skipped because the cache is checked for null again.
                    try {
                        loadedFont = (TypefaceResult) loader.invoke(new TypefaceRequestCache$runCached$currentTypefaceResult$1(typefaceCache, request));
                    } catch (Exception e) {
                        throw new IllegalStateException("Could not load font", e);
                    }
                    synchronized (typefaceCache.getLock$ui_text_release()) {
                        // Only cacheable fonts are cached. Any other result is still returned to
                        // this caller but is loaded again next time.
                        if (((LruCache) typefaceCache.resultCache).get(request) == null && ((TypefaceResult.Immutable) loadedFont).getCacheable()) {
                            ((LruCache) typefaceCache.resultCache).put(request, loadedFont);
                        }
                    }
                }
                return ((TypefaceResult.Immutable) loadedFont).getValue();
            */
            case 11:
            case 18:
            case 28:
                onCompletion((Throwable) argument);
                return unit;
            case 12:
                Map.Entry viewEntry = (Map.Entry) argument;
                Intrinsics.checkNotNullParameter(viewEntry, "entry");
                Iterable iterable = (Iterable) target;
                View view = (View) viewEntry.getValue();
                // Only the entry's view is used; the key is ignored.
                return CollectionsKt.contains(iterable, ViewCompat.getTransitionName(view));
            // Left out: transcoder internals (TranscodeDispatcher progress post, package-private classes); the app never builds id 13
            /*
            case 13:
                ((Handler) ((EmptyViewBinding) target).handler).post(new DelayedUpdate((EmptyViewBinding) target, ((Number) argument).doubleValue()));
                return unit;
            */
            case 14:
                AbstractCollection collection = (AbstractCollection) target;
                // An element that is the collection itself prints as a marker. Printing the
                // collection there would include that element again.
                return argument == collection ? "(this Collection)" : String.valueOf(argument);
            case 15:
                Map.Entry entry2 = (Map.Entry) argument;
                Intrinsics.checkNotNullParameter(entry2, "it");
                AbstractMap map = (AbstractMap) target;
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
                return ((MatchGroupCollection) target).get(((Number) argument).intValue());
            case 17:
                IntRange range = (IntRange) argument;
                Intrinsics.checkNotNullParameter(range, "it");
                return StringsKt.substring((CharSequence) target, range);
            case 20:
                return elementDescription(((Number) argument).intValue());
            // Left out: kotlinx.serialization internals (ObjectSerializer._annotations is private); the app never builds id 21
            /*
            case 21:
                ClassSerialDescriptorBuilder buildSerialDescriptor = (ClassSerialDescriptorBuilder) argument;
                Intrinsics.checkNotNullParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");
                List annotations = ((ObjectSerializer) target)._annotations;
                Intrinsics.checkNotNullParameter(annotations, "<set-?>");
                buildSerialDescriptor.setAnnotations(annotations);
                return unit;
            */
            case 22:
                return elementDescription(((Number) argument).intValue());
            case 23:
                Intrinsics.checkNotNullParameter((List) argument, "it");
                return (KSerializer) target;
            case 24:
                JSONObject response = (JSONObject) argument;
                Intrinsics.checkNotNullParameter(response, "it");
                Calendar calendar = (Calendar) target;
                String optString = response.optString("timestamp");
                Intrinsics.checkNotNull(optString);
                // An empty timestamp is treated like a missing one.
                String ts = optString.length() <= 0 ? null : optString;
                Calendar calendar2 = null;
                if (ts != null) {
                    try {
                        Calendar parsed = Calendar.getInstance();
                        // Locale.ENGLISH keeps parsing independent of the device locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH);
                        Date parse = simpleDateFormat.parse(ts);
                        Intrinsics.checkNotNull(parse);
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
                Intrinsics.checkNotNull(jsonKey);
                // For a missing key, opt yields null, so the pair still has the key with a null
                // value.
                return new Pair(jsonKey, jsonStore.json.opt(jsonKey));
            case 26:
                Plugin checks = (Plugin) argument;
                Intrinsics.checkNotNullParameter(checks, "it");
                return Boolean.valueOf(checks.enabled((CoreConfiguration) target));
            // Left out: case 27 (vibrate once per scan) reads scanner members (vibrated, feedback, onHaptic) that no class has, and no LambdaDispatcher is ever built with id 27
            /*
            case 27:
                QrScannerFragment hapticScreen = (QrScannerFragment) target;
                String tag = (String) argument;
                Intrinsics.checkNotNullParameter(tag, "it");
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
                            vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE));
                        }
                    } else if (vibrator != null) {
                        vibrator.vibrate(100L);
                    }
                    hapticScreen.vibrated = true;
                    hapticScreen.feedback.perform(tag);
                    hapticScreen.onHaptic(tag);
                }
            */
                // Left out: the closing return of case 27
                /*
                return unit;
                */
            default:
                Intent intent = (Intent) argument;
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                Item item = new PhotoEntity();
                Attendance attendance = ((ActivityDetailActivity) target).activity;
                // With no attendance, the photo extra carries a null path.
                item.photo = attendance != null ? attendance.photo : null;
                intent.putExtra("photo", item);
                return unit;
        }
    }

    /**
     * Runs this lambda on argument, as invoke does.
     */
    public final Object call(Object argument) {
        return invoke(argument);
    }

    public final void onCompletion(Throwable th) {
        switch (this.lambdaId) {
            // Left out: datastore internals (Final is package-private, SingleProcessDataStore.getFile is private); the app never builds id 11
            /*
            case 11:
                // The error is forwarded only on failure. The path entry below is removed in every
                // case, under the shared lock k.
                if (th != null) {
                    ((SingleProcessDataStore) this.captured).downstreamFlow.setValue(new Final(th));
                }
                Object lock = SingleProcessDataStore.Companion.getActiveFilesLock$datastore_core();
                SingleProcessDataStore dataStore = (SingleProcessDataStore) this.captured;
                synchronized (lock) {
                    SingleProcessDataStore.Companion.getActiveFiles$datastore_core().remove(dataStore.getFile().getAbsolutePath());
                }
                break;
            */
            case 18:
                ((SemaphoreImpl) this.captured).release();
                break;
            default:
                // Reached from c only for ids other than 11 and 18, so only by a direct call. It
                // logs the cancel, then calls h(), and any Throwable from h() is swallowed.
                Object call = this.captured;
                AppUtils.validateString("CANCELLED " + ((Call) call).request().url());
                try {
                    ((Call) call).cancel();
                    break;
                } catch (Throwable ignored) {
                    break;
                }
        }
    }
}
