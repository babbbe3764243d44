/*
 * Bundles several unrelated two-argument callbacks into one Kotlin Lambda, picking the behaviour
 * by the integer kind and acting on a kind-specific target object. invoke switches on kind and
 * casts both arguments and target to the types that branch expects. Kinds 5 and 6 pass their item
 * to applyItem, which switches on kind again: 5 updates a gallery album, and any other kind fills
 * a push form. Kind 3 is a coroutine-context fold step that counts matching elements. The other
 * kinds handle UI events: rating an agenda item, opening an article or speaker screen, or
 * forwarding to a spinner listener.
 */
package app.callbacks;

import pl.elnobex.mkonferencja.R;
// Left out: Compose is not in the build; used only by the left-out kind 1
/*
import androidx.compose.ui.platform.AbstractComposeView;
*/

import app.admin.ui.LanguageItem;
import androidx.browser.customtabs.CustomTabsIntent;
import kotlin.collections.SetsKt;
import kotlin.coroutines.CoroutineContext;
import app.databinding.ActivityDetailBinding;
import kotlinx.coroutines.flow.internal.SafeCollector;
import app.handlers.RatingCallback;
import app.handlers.SpeakerLauncher;
import app.items.ContentItem;
import app.model.AgendaItem;
import app.model.Article;
import app.model.ArticleCategory;
import model.Speaker;
import app.intents.IntentConfigurer;
import androidx.core.content.ContextCompat;
// Left out: Compose is not in the build; used only by the left-out kinds 0 and 1
/*
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
*/
import kotlinx.coroutines.internal.ScopeCoroutine;
import app.screens.RssFeedFragment;
import app.screens.SearchFragment;
import androidx.core.app.ActivityOptionsCompat;
import ui.UiHelper;
import app.util.EditTextUtil;

import androidx.fragment.app.FragmentActivity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;
import pl.elnobex.mkonferencja.admin.AdminPushActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.model.Item;
import pl.elnobex.mkonferencja.view.SpinnerEditText;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import androidx.core.view.ViewCompat;

/**
 * The arity passed to Lambda is 2, matching Function2, so callers may only use the two-argument
 * invoke.
 */
public final class DispatchLambda extends Lambda implements Function2 {
    /**
     * Chooses the branch in invoke and applyItem, and so fixes the runtime type target must have;
     * a kind paired with the wrong target fails with ClassCastException on first use.
     */
    public final int kind;
    /**
     * Its type depends on kind: an activity, fragment, view, collector or SpinnerEditText. Its
     * members are read at call time, not captured when the lambda is built.
     */
    public final Object target;

    public DispatchLambda(int i, Object obj) {
        super(2);
        this.kind = i;
        this.target = obj;
    }

    /**
     * Only reached from invoke for kinds 5 and 6, so the default branch here in practice serves
     * kind 6.
     */
    public final void applyItem(ContentItem item) {
        switch (this.kind) {
            case 5:
                Intrinsics.checkNotNullParameter(item, "item");
                AdminGalleryActivity adminGalleryActivity = (AdminGalleryActivity) this.target;
                // An item that is not an Item clears the album to null instead of failing the
                // cast.
                Item album = item instanceof Item ? (Item) item : null;
                adminGalleryActivity.album = album;
                return;
            default:
                Intrinsics.checkNotNullParameter(item, "item");
                // The cast to LanguageItem throws for any other ContentItem, so kind 6 must only
                // be fed language entries.
                LanguageItem languageItem = (LanguageItem) item;
                AdminPushActivity adminPushActivity = (AdminPushActivity) this.target;
                ActivityDetailBinding activityDetailBinding = adminPushActivity.binding;
                // Binding is a late-initialised property, so it is checked before each use;
                // calling this before the activity sets it throws instead of a
                // NullPointerException.
                if (activityDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputEditText) activityDetailBinding.titleInput).setText(languageItem.title);
                ActivityDetailBinding activityDetailBinding3 = adminPushActivity.binding;
                if (activityDetailBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputEditText) activityDetailBinding3.messageInput).setText(languageItem.message);
                ActivityDetailBinding activityDetailBinding4 = adminPushActivity.binding;
                if (activityDetailBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The enclosing layout may be absent, hence the null checks. Clearing its error
                // after setText stops an earlier validation message from staying on a field that
                // now holds a value.
                TextInputLayout textInputLayout = EditTextUtil.getTextInputLayout((TextInputEditText) activityDetailBinding4.titleInput);
                if (textInputLayout != null) {
                    textInputLayout.setError(null);
                }
                ActivityDetailBinding activityDetailBinding5 = adminPushActivity.binding;
                if (activityDetailBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout textInputLayout2 = EditTextUtil.getTextInputLayout((TextInputEditText) activityDetailBinding5.messageInput);
                if (textInputLayout2 != null) {
                    textInputLayout2.setError(null);
                    return;
                }
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Most branches return this singleton, while kind 2 returns null and kind 3 returns an
        // Integer count.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Left out: Compose runtime snapshot apply-observer internals (shrunk names PendingNotifications/NotifyTask/CameraDialog); Compose is not in the build and the app never builds kind 0
            /*
            case 0:
                Set<Object> applied = (Set) obj;
                CameraDialog cameraDialog = (CameraDialog) obj2;
                Intrinsics.checkNotNullParameter(applied, "applied");
                Intrinsics.checkNotNullParameter(cameraDialog, "<anonymous parameter 1>");
                // Merges the applied set into the pending value. Null takes applied as is, a Set
                // becomes the union of the two, and a List is combined through plus. Any other type
                // warns and then throws.
                PendingNotifications pendingNotifications = (PendingNotifications) this.target;
                while (true) {
                    AtomicReference atomicReference = pendingNotifications.pending;
                    Object obj3 = atomicReference.get();
                    Collection plus;
                    if (obj3 != null) {
                        if (obj3 instanceof Set) {
                            plus = SetsKt.plus((Set) obj3, applied);
                        } else if (obj3 instanceof List) {
                            plus = CollectionsKt.plus((Collection) obj3, CollectionsKt.toList(applied));
                        } else {
                            ComposerKt.composeRuntimeError("Unexpected notification");
                            throw null;
                        }
                    } else {
                        plus = (Collection) applied;
                    }
                    // Retry the swap while the pending value is unchanged; recompute it otherwise.
                    do {
                        // The inner loop retries the same merged value only while the reference
                        // still holds obj3. Once another thread changes it, the outer loop
                        // re-reads and merges again. Only the thread whose swap succeeds may
                        // schedule a NotifyTask, and only when canDispatch allows it.
                        if (atomicReference.compareAndSet(obj3, plus)) {
                            if (PendingNotifications.canDispatch(pendingNotifications)) {
                                NotifyTask notifyTask = new NotifyTask(0, pendingNotifications);
                                pendingNotifications.dispatcher.execute(notifyTask);
                            }
                            return unit;
                        }
                    } while (atomicReference.get() == obj3);
                }
            */
            // Left out: Compose (AbstractComposeView content lambda); Compose is not in the build and the app never builds kind 1
            /*
            case 1:
                Composer element = (Composer) obj;
                // Mask 11 keeps bits 0, 1 and 3, so the test passes only when bit 1 is set and
                // bits 0 and 3 are clear. For example 2 and 6 pass, while 3 and 10 do not. Even
                // then, the update is applied directly only if the element needs one.
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer elementImpl = element;
                    if (elementImpl.getSkipping()) {
                        elementImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                ((AbstractComposeView) this.target).Content(element, 8);
                return unit;
            */
            case 2:
                Object factory = obj;
                Object platformTextInput = obj2;
                // Each argument and the target view go through checkNotNullParameter, so a null
                // throws; otherwise the branch always returns null.
                Intrinsics.checkNotNullParameter(factory, "factory");
                Intrinsics.checkNotNullParameter(platformTextInput, "platformTextInput");
                View textInputView = (View) this.target;
                Intrinsics.checkNotNullParameter(textInputView, "view");
                new AtomicReference<>(null);
                return null;
            case 3:
                // Works as one step of a fold over the emitter's context: intValue is the running
                // count and element2 is the current element, looked up by key in the collector's
                // context.
                int intValue = ((Number) obj).intValue();
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element2.getKey();
                SafeCollector owner = (SafeCollector) this.target;
                CoroutineContext.Element collectElement = owner.collectContext.get(key);
                // Non-Job elements must be the same instance in both contexts. A mismatch returns
                // Integer.MIN_VALUE, so later +1 steps keep the total far below any real count; a
                // match adds one.
                if (key != Job.Key) {
                    return element2 != collectElement ? Integer.MIN_VALUE : intValue + 1;
                }
                Job collectJob = (Job) collectElement;
                Job emitterParent = null;
                // Walk up through scoped children until the collecting job or a non-scoped job is reached.
                Job job = (Job) element2;
                while (job != null) {
                    // Stops at the first job that is the collecting job or is not a scope wrapper;
                    // that job becomes the emitter's parent.
                    if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                        emitterParent = job;
                        break;
                    }
                    // A scope job with no parent handle ends the walk with no parent found, which
                    // fails the check below unless the collector also has no Job.
                    ChildHandle childHandle = ((JobSupport) job).getParentHandle$kotlinx_coroutines_core();
                    if (childHandle != null) {
                        job = childHandle.getParent();
                        continue;
                    }
                    job = null;
                }
                // An emitter whose nearest real parent differs from the collector's Job means
                // emission from another coroutine, which is rejected with a descriptive error.
                if (emitterParent != collectJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emitterParent + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // The Job counts as a match only when the collector has one. With a null collector
                // Job the count stays unchanged, e.g. 2 stays 2, while a non-null one turns 2 into
                // 3.
                return collectJob != null ? intValue + 1 : intValue;
            case 4:
                float floatValue = ((Number) obj).floatValue();
                String comment = (String) obj2;
                Intrinsics.checkNotNullParameter(comment, "comment");
                AgendaDetailActivity agendaDetailActivity = (AgendaDetailActivity) this.target;
                AgendaItem agendaItem = agendaDetailActivity.agendaItem;
                // Without a loaded agenda item the rating is sent for id 0.
                int i = agendaItem != null ? agendaItem.id : 0;
                // A zero rating is refused with a snackbar on the content view and nothing is
                // sent.
                if (floatValue == 0.0f) {
                    String string = agendaDetailActivity.getString(2131951680);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    UiHelper.showSnackbar(agendaDetailActivity, agendaDetailActivity.findViewById(android.R.id.content), string);
                    return unit;
                }
                // The message is shown before the request, and RatingCallback receives the comment
                // and the rating to handle the server's reply.
                String string2 = agendaDetailActivity.getString(2131952449);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                agendaDetailActivity.showMessage(string2);
                // The float rating is truncated to an int for the request, e.g. 4.5 is sent as 4,
                // though the callback still gets the float.
                new ConferenceSyncManager(agendaDetailActivity).rateAgendaItem(i, (int) floatValue, comment, new RatingCallback(agendaDetailActivity, comment, floatValue));
                return unit;
            case 5:
                ((Number) obj).intValue();
                applyItem((ContentItem) obj2);
                return unit;
            case 6:
                ((Number) obj).intValue();
                applyItem((ContentItem) obj2);
                return unit;
            case 7:
                Article article = (Article) obj;
                ArticleCategory category = (ArticleCategory) obj2;
                RssFeedFragment rssFeedFragment = (RssFeedFragment) this.target;
                // When offline the article link opens in a Custom Tab, styled with the app colour
                // and open and close animations, instead of the in-app detail screen.
                if (rssFeedFragment.isOffline) {
                    MKApp.Companion.getClass();
                    MKApp instance = MKApp.instance;
                    Intrinsics.checkNotNull(instance);
                    AppConfig settings = instance.getSettings();
                    int color;
                    // Uses the configured primary colour, and falls back to a colour resource when
                    // no settings are loaded.
                    if (settings != null) {
                        color = settings.colorPrimary;
                    } else {
                        MKApp instance1 = MKApp.instance;
                        Intrinsics.checkNotNull(instance1);
                        color = ContextCompat.getColor(instance1, 2131100481);
                    }
                    // Forces the alpha byte to fully opaque, so a configured 0x3366CC becomes
                    // 0xFF3366CC and the toolbar is never translucent.
                    int toolbarColor = color | 0xff000000;
                    CustomTabsIntent.Builder customTabsIntentBuilder = new CustomTabsIntent.Builder();
                    Bundle bundle = new Bundle();
                    bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
                    customTabsIntentBuilder.setToolbarColor(toolbarColor);
                    customTabsIntentBuilder.setStartAnimations(rssFeedFragment.requireActivity(), R.anim.open_enter, R.anim.open_exit);
                    Bundle bundle2 = ActivityOptionsCompat.makeCustomAnimation(rssFeedFragment.requireActivity(), R.anim.close_enter, R.anim.close_exit).toBundle();
                    customTabsIntentBuilder.setExitAnimations(rssFeedFragment.requireActivity(), R.anim.close_enter, R.anim.close_exit);
                    customTabsIntentBuilder.build().launchUrl(rssFeedFragment.requireActivity(), Uri.parse(article.link));
                    return unit;
                }
                MKApp.Companion.getClass();
                MKApp instance2 = MKApp.instance;
                Intrinsics.checkNotNull(instance2);
                // Logs the opened article's id, or 0 when the article is null.
                instance2.getLogger().log(2, 3, 2, article != null ? article.id : 0);
                IntentConfigurer intentConfigurer = new IntentConfigurer(article, 16, category);
                // A fragment that is no longer attached has no activity, so the navigation is
                // skipped instead of building an Intent without a Context.
                if (rssFeedFragment.getActivity() != null) {
                    FragmentActivity hostActivity = rssFeedFragment.getActivity();
                    Intrinsics.checkNotNull(hostActivity);
                    Intent intent = new Intent(hostActivity, NewsDetailActivity.class);
                    intentConfigurer.configure(intent);
                    rssFeedFragment.startActivity(intent, null);
                    // The activity is read again after startActivity and null-checked before the
                    // open animation is applied.
                    FragmentActivity activity = rssFeedFragment.getActivity();
                    if (activity != null) {
                        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                        return unit;
                    }
                }
                return unit;
            case 8:
                Speaker speaker = (Speaker) obj;
                View view = (View) obj2;
                // Null or hidden speakers are ignored, so nothing is logged or opened for them.
                if (speaker != null && !speaker.isHidden) {
                    MKApp.Companion.getClass();
                    MKApp instance3 = MKApp.instance;
                    Intrinsics.checkNotNull(instance3);
                    instance3.getLogger().log(6, 3, 2, speaker.id);
                    // A null view still logs the tap but opens nothing, since the shared-element
                    // transition needs a source view.
                    if (view != null) {
                        SearchFragment searchFragment = (SearchFragment) this.target;
                        // The tapped view's transition name links it to the matching view in
                        // SpeakerActivity for the scene transition.
                        Bundle bundle3 = ActivityOptionsCompat.makeSceneTransitionAnimation(searchFragment.requireActivity(), view, ViewCompat.getTransitionName(view)).toBundle();
                        SpeakerLauncher speakerLauncher = new SpeakerLauncher(speaker, 2);
                        // Like the article branch, this only navigates while the fragment is
                        // attached, then applies the open animation.
                        if (searchFragment.getActivity() != null) {
                            FragmentActivity hostActivity2 = searchFragment.getActivity();
                            Intrinsics.checkNotNull(hostActivity2);
                            Intent intent2 = new Intent(hostActivity2, SpeakerActivity.class);
                            speakerLauncher.fillIntent(intent2);
                            searchFragment.startActivity(intent2, bundle3);
                            FragmentActivity activity2 = searchFragment.getActivity();
                            if (activity2 != null) {
                                activity2.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                                return unit;
                            }
                        }
                    }
                }
                return unit;
            default:
                // Any kind not matched above ends up here and passes the image view and item
                // straight to the SpinnerEditText's listener.
                ImageView imageView = (ImageView) obj;
                ContentItem item3 = (ContentItem) obj2;
                ((SpinnerEditText) this.target).listener.invoke(imageView, item3);
                return unit;
        }
    }
}
