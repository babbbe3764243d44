/*
 * Shows one news article handed over in intent extras and lets the user share it, play its video
 * and, when its category allows, vote for it. onCreate does all of the work in a fixed order. It
 * builds the view binding, reads the Article and optional ArticleCategory extras, and fills the
 * title, date, lead, content, header image and video button. It then sets up the vote button and
 * its time window, and finally applies the theme colours from the settings. The activity is passed
 * to each NewsDetailClickListener together with a code. It also offers public helpers for opening
 * a video, marking the article as voted and prompting for login. Every one of these relies on the
 * binding that onCreate assigns.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;

import app.serial.AppUtils;

import app.ui2.BaseActivity;

import app.callbacks2.AnimatorCallbacks;
import app.callbacks2.UnitResultAction;

import app.handlers.NewsDetailCompanion;
import app.handlers.NewsDetailClickListener;

import app.intents.VideoIntentConfigurer;

import app.databinding.CoordinatorToolbarBinding;

import app.network.callbacks.UserService;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import app.model.Article;
import app.model.ArticleCategory;
import model.ConferenceInfo;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceStore;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.manager.ImageLoader;

import styling.ViewStyler;

import androidx.core.graphics.ColorUtils;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds two pieces of shared state: the article read from the intent and the view binding. Both
 * are set once in onCreate. The share action and markAsVoted read them later, so those paths only
 * work after onCreate has completed without throwing.
 */
public final class NewsDetailActivity extends BaseActivity {
    public static final NewsDetailCompanion Companion = new NewsDetailCompanion();
    /**
     * Null when the intent has no extra under "tag_article" or the extra has the wrong type. In
     * that case onCreate skips the whole article section and hides the header, and the share text
     * contains "null" where the title would be.
     */
    public Article article;
    /**
     * Assigned in onCreate once every required child view is found. Each later read is guarded by
     * a check that throws an uninitialized-property exception while it is still null. So
     * markAsVoted and the other binding users must not run before onCreate has set it.
     */
    public CoordinatorToolbarBinding binding;

    public boolean isActive;
    /**
     * Bound to the main looper, so any Runnable posted to it runs on the UI thread, whichever
     * thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the normal finish and then replaces the default exit animation with the close pair. It
     * is used both by the toolbar up arrow and by any other caller of finish().
     */
    @Override
    public final void finish() {
        super.finish();
        // overridePendingTransition affects the transition that was just requested, so it has to
        // come after super.finish(). Called before it, there would be no pending transition for
        // these animations to override.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    /**
     * Builds the binding by hand, then fills every view from the intent extras and the settings.
     * If any required child view is missing from the inflated layout, it throws instead of showing
     * a partly built screen.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent and with attachToRoot false, so the returned root is detached.
        // It becomes the content view once every child lookup below has succeeded.
        View inflate = getLayoutInflater().inflate(2131558449, null, false);

        // i always holds the id being looked up at that moment. If a lookup returns null, control
        // skips every later block and reaches the final throw, whose message then names exactly
        // the view that was missing.
        int i = 2131362013;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362013);
        if (materialButton != null) {
            i = 2131362359;
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, 2131362359);

            if (appCompatImageButton != null) {
                i = 2131362363;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131362363);

                if (imageButton != null) {
                    i = 2131362402;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362402);

                    if (imageView != null) {
                        i = 2131362434;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362434);

                        if (imageView2 != null) {
                            i = 2131362534;
                            // This LinearLayout is only checked for presence. It is not kept in a
                            // variable or passed to the binding, but its absence still aborts
                            // onCreate with the missing-view error.
                            if ((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362534) != null) {
                                // The root of the inflated tree is the CoordinatorLayout itself.
                                // The same object is passed twice to the binding constructor: once
                                // as the root and once in a second position.
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;

                                i = 2131362727;
                                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, 2131362727);

                                if (appBarLayout != null) {
                                    i = 2131362728;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, 2131362728);

                                    if (relativeLayout != null) {
                                        i = 2131362959;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362959);

                                        if (textView != null) {
                                            i = 2131363045;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131363045);

                                            if (textView2 != null) {
                                                i = 2131363053;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363053);

                                                if (textView3 != null) {
                                                    i = 2131363065;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363065);

                                                    if (textView4 != null) {
                                                        i = 2131363067;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363067);

                                                        if (textView5 != null) {
                                                            i = 2131363100;
                                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, 2131363100);

                                                            if (materialToolbar != null) {
                                                                // The argument order must match the constructor of
                                                                // CoordinatorToolbarBinding. A swap between two
                                                                // views of the same type, such as the five
                                                                // TextViews, would compile but fill the wrong
                                                                // fields.
                                                                binding = new CoordinatorToolbarBinding(coordinatorLayout, materialButton, appCompatImageButton, imageButton, imageView, imageView2, coordinatorLayout, appBarLayout, relativeLayout, textView, textView2, textView3, textView4, textView5, materialToolbar);
                                                                setContentView(coordinatorLayout);
                                                                // The title comes from a string resource rather than
                                                                // from the article. The article's own title goes
                                                                // into the title text view further down.
                                                                setTitle(getString(2131951853));

                                                                // Each read of binding goes through this guard.
                                                                // binding was assigned just above, so the throw only
                                                                // fires if the field has been cleared in between.
                                                                CoordinatorToolbarBinding coordinatorToolbarBinding = binding;
                                                                if (coordinatorToolbarBinding == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }

                                                                // The MaterialToolbar is stored in the binding field
                                                                // named container. Making it the support action bar
                                                                // here lets the following getSupportActionBar calls
                                                                // return a bar backed by this toolbar.
                                                                setSupportActionBar((MaterialToolbar) coordinatorToolbarBinding.container);

                                                                ActionBar supportActionBar = getSupportActionBar();
                                                                if (supportActionBar != null) {
                                                                    // Shows the up arrow. Its click reaches
                                                                    // onOptionsItemSelected as android.R.id.home, which
                                                                    // calls finish() and so plays the close transition.
                                                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                }
                                                                ActionBar supportActionBar2 = getSupportActionBar();
                                                                if (supportActionBar2 != null) {
                                                                    // Zero elevation removes the shadow that the action
                                                                    // bar would otherwise draw over the header below it.
                                                                    supportActionBar2.setElevation(0.0f);
                                                                }

                                                                Intent intent2 = getIntent();
                                                                // Fails immediately if the activity has no intent,
                                                                // instead of failing later on the first extra read.
                                                                Intrinsics.checkNotNull(intent2);

                                                                int i7 = Build.VERSION.SDK_INT;

                                                                // From API 33 the extras are read through the typed getter
                                                                Serializable serializable;
                                                                if (i7 >= 33) {
                                                                    serializable = intent2.getSerializableExtra("tag_article", Article.class);
                                                                } else {
                                                                    Serializable serializableExtra = intent2.getSerializableExtra("tag_article");
                                                                    // On older API levels the untyped getter returns
                                                                    // whatever Serializable was stored. The instanceof
                                                                    // test turns an extra of another class into null
                                                                    // instead of a ClassCastException, so a wrong-typed
                                                                    // extra behaves like a missing one.
                                                                    serializable = (Article) (!(serializableExtra instanceof Article)
                                                                            ? null : serializableExtra);
                                                                }
                                                                // Either branch leaves null here when the extra is
                                                                // missing or has the wrong type. The rest of
                                                                // onCreate treats null as "no article".
                                                                this.article = (Article) serializable;

                                                                Serializable serializable1;
                                                                if (i7 >= 33) {
                                                                    // The category is optional. When it is null the date
                                                                    // stays visible, the plain date without a category
                                                                    // name is shown, and the vote button is hidden.
                                                                    serializable1 = intent2.getSerializableExtra("tag_article_category", ArticleCategory.class);
                                                                } else {
                                                                    Serializable serializableExtra = intent2.getSerializableExtra("tag_article_category");
                                                                    serializable1 = (ArticleCategory) (!(serializableExtra instanceof ArticleCategory)
                                                                            ? null : serializableExtra);
                                                                }
                                                                ArticleCategory articleCategory = (ArticleCategory) serializable1;

                                                                CoordinatorToolbarBinding binding2 = binding;
                                                                if (binding2 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The header image starts visible (0 is
                                                                // View.VISIBLE). It is switched to GONE further down
                                                                // when the article has no image URL.
                                                                binding2.headerImage.setVisibility(0);
                                                                CoordinatorToolbarBinding binding5 = binding;
                                                                if (binding5 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The video button starts fully transparent. It only
                                                                // becomes half opaque and clickable when the article
                                                                // has a video URL; otherwise it is set to GONE.
                                                                binding5.videoButton.setAlpha(0.0f);

                                                                CoordinatorToolbarBinding binding4 = binding;
                                                                if (binding4 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                ((AppCompatImageButton) binding4.imageActionButton).setColorFilter(-1);

                                                                CoordinatorToolbarBinding binding6 = binding;
                                                                if (binding6 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }

                                                                ((AppCompatImageButton) binding6.imageActionButton).setOnClickListener(new NewsDetailClickListener(this, 0));

                                                                CoordinatorToolbarBinding binding7 = binding;
                                                                if (binding7 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }

                                                                // Four listener instances share one class and each
                                                                // holds this activity. Code 0 is attached to the
                                                                // image action button, 1 to the header image, 2 to
                                                                // the video button and 3 to the vote button.
                                                                NewsDetailClickListener clickListener = new NewsDetailClickListener(this, 1);
                                                                binding7.headerImage.setOnClickListener(clickListener);
                                                                String imageUrl;
                                                                // Everything that depends on article content sits in
                                                                // this branch. Without an article, imageUrl becomes
                                                                // null, so the header and the image action button
                                                                // are hidden after the branch.
                                                                if (this.article != null) {
                                                                    // A category with showDate equal to 0 hides the date
                                                                    // text and date icon (8 is View.GONE). The date is
                                                                    // still formatted and set below, it is just not
                                                                    // shown. Any other value, or a missing category,
                                                                    // keeps both visible.
                                                                    if (articleCategory != null && articleCategory.showDate == 0) {
                                                                        CoordinatorToolbarBinding binding8 = this.binding;
                                                                        if (binding8 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        binding8.dateText.setVisibility(8);

                                                                        CoordinatorToolbarBinding binding9 = this.binding;
                                                                        if (binding9 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        ((ImageView) binding9.dateIcon).setVisibility(8);
                                                                    }

                                                                    CoordinatorToolbarBinding binding10 = this.binding;
                                                                    if (binding10 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    TextView titleText = (TextView) binding10.titleText;
                                                                    Article article1 = this.article;
                                                                    // The title is set as plain text. Unlike the date,
                                                                    // lead and content, it is not passed through the
                                                                    // HTML conversion, so markup in a title appears
                                                                    // literally.
                                                                    titleText.setText(article1 != null ? article1.title : null);
                                                                    // The labelled block lets the category branch leave
                                                                    // with break once it has set the text. Only when
                                                                    // there is no category, or its name is empty, does
                                                                    // control fall through to the date-only fallback.
                                                                    // For example, a category named "Keynotes" gives
                                                                    // "<formatted date>, Keynotes", while an empty name
                                                                    // gives just the formatted date.
                                                                    dateLabel: {
                                                                        if (articleCategory != null) {
                                                                            String name = articleCategory.name;
                                                                            // Throws if the category name is null. A category
                                                                            // with a null name therefore aborts onCreate rather
                                                                            // than falling back to the date alone.
                                                                            Intrinsics.checkNotNullExpressionValue(name, "name");
                                                                            if (name.length() > 0) {
                                                                                AppConfig settings = getSettings2();
                                                                                // The article date is formatted in the settings time
                                                                                // zone when settings exist. Otherwise null is
                                                                                // passed, and the handling of that is up to
                                                                                // DateFormatter.formatTimestampOptionalZone.
                                                                                String timeZone = settings != null ? settings.timeZone : null;
                                                                                Article article3 = this.article;
                                                                                Intrinsics.checkNotNull(article3);
                                                                                String dateWithCategory = DateFormatter.formatTimestampOptionalZone(timeZone, article3.date, DateFormatter.DATE_TIME_FORMAT, false)
                                                                                        + ", " + articleCategory.name;

                                                                                CoordinatorToolbarBinding binding11 = this.binding;
                                                                                if (binding11 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                // Even this plain concatenation is converted as
                                                                                // HTML. Markup or entities inside the category name
                                                                                // are rendered, not shown literally.
                                                                                SpannableString spannable = AppUtils.htmlToSpannable(null, dateWithCategory);
                                                                                binding11.dateText.setText(spannable);
                                                                                break dateLabel;
                                                                            }
                                                                        }

                                                                        AppConfig settings42 = getSettings2();
                                                                        String timeZone2 = settings42 != null ? settings42.timeZone : null;
                                                                        Article article4 = this.article;
                                                                        Intrinsics.checkNotNull(article4);
                                                                        // The same formatting as in the category branch, so
                                                                        // the date looks identical whether or not a category
                                                                        // name follows it.
                                                                        String dateOnly = DateFormatter.formatTimestampOptionalZone(timeZone2, article4.date, DateFormatter.DATE_TIME_FORMAT, false);

                                                                        CoordinatorToolbarBinding binding12 = this.binding;
                                                                        if (binding12 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        SpannableString spannable = AppUtils.htmlToSpannable(null, dateOnly);
                                                                        binding12.dateText.setText(spannable);
                                                                    }

                                                                    Article article5 = this.article;
                                                                    String lead;
                                                                    // The lead is shown only when it is non-null and
                                                                    // non-empty. Otherwise its view is set to GONE, so
                                                                    // it takes no space and the content moves up.
                                                                    if (article5 != null && (lead = article5.lead) != null
                                                                            && lead.length() > 0) {
                                                                        CoordinatorToolbarBinding binding13 = this.binding;
                                                                        if (binding13 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Article article6 = this.article;
                                                                        String lead2;
                                                                        SpannableString leadSpannable;
                                                                        if (article6 != null && (lead2 = article6.lead) != null) {
                                                                            leadSpannable = AppUtils.htmlToSpannable(null, lead2);
                                                                        } else {
                                                                            leadSpannable = null;
                                                                        }
                                                                        // The lead is converted from HTML, so links and
                                                                        // formatting in it become spans. The movement method
                                                                        // set further down makes those links respond to
                                                                        // taps.
                                                                        binding13.leadText.setText(leadSpannable);
                                                                    } else {
                                                                        CoordinatorToolbarBinding binding13 = this.binding;
                                                                        if (binding13 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        binding13.leadText.setVisibility(8);
                                                                    }

                                                                    Article article7 = this.article;
                                                                    String content;
                                                                    // The same rule as for the lead: empty or missing
                                                                    // content hides the content view instead of leaving
                                                                    // an empty gap.
                                                                    if (article7 != null && (content = article7.content) != null
                                                                            && content.length() > 0) {
                                                                        CoordinatorToolbarBinding binding14 = this.binding;
                                                                        if (binding14 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Article article8 = this.article;
                                                                        String content2;
                                                                        SpannableString contentSpannable;
                                                                        if (article8 != null && (content2 = article8.content) != null) {
                                                                            contentSpannable = AppUtils.htmlToSpannable(null, content2);
                                                                        } else {
                                                                            contentSpannable = null;
                                                                        }
                                                                        binding14.contentText.setText(contentSpannable);
                                                                    } else {
                                                                        CoordinatorToolbarBinding binding14 = this.binding;
                                                                        if (binding14 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        binding14.contentText.setVisibility(8);
                                                                    }

                                                                    Article a2 = this.article;
                                                                    // imageUrl is captured here and used after the
                                                                    // article branch to decide whether the header image
                                                                    // is loaded or hidden.
                                                                    imageUrl = a2 != null ? a2.imageUrl : null;
                                                                    // TextUtils.isEmpty treats null and "" alike, so a
                                                                    // missing video URL and an empty one both hide the
                                                                    // video button.
                                                                    if (!TextUtils.isEmpty(a2 != null ? a2.videoUrl : null)) {
                                                                        CoordinatorToolbarBinding binding15 = this.binding;
                                                                        if (binding15 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        binding15.videoButton.setVisibility(0);
                                                                        CoordinatorToolbarBinding binding16 = this.binding;
                                                                        if (binding16 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        // At 0.5 alpha the button is half transparent over
                                                                        // the header image, and it stays clickable.
                                                                        binding16.videoButton.setAlpha(0.5f);
                                                                        CoordinatorToolbarBinding binding17 = this.binding;
                                                                        if (binding17 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }

                                                                        NewsDetailClickListener videoClickListener = new NewsDetailClickListener(this, 2);
                                                                        // Code 2 ties this listener to the video button. The
                                                                        // activity's openVideo and playVideo methods take
                                                                        // the URL to open.
                                                                        binding17.videoButton.setOnClickListener(videoClickListener);
                                                                    } else {
                                                                        CoordinatorToolbarBinding binding15 = this.binding;
                                                                        if (binding15 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        binding15.videoButton.setVisibility(8);
                                                                    }

                                                                    Article article9 = this.article;
                                                                    // Tested again with the same condition as above, so
                                                                    // the fade runs only for articles that have a video.
                                                                    if (!TextUtils.isEmpty(article9 != null ? article9.videoUrl : null)) {
                                                                        CoordinatorToolbarBinding binding18 = this.binding;
                                                                        if (binding18 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        UnitResultAction unitResultAction = UnitResultAction.ACTION_8;
                                                                        UnitResultAction unitResultAction2 = UnitResultAction.ACTION_9;
                                                                        View videoButton = binding18.videoButton;
                                                                        if (videoButton != null) {
                                                                            // Animates the alpha property from the button's
                                                                            // current alpha to 0.5 over 700 ms. It starts 300 ms
                                                                            // after start(), so it ends about one second after
                                                                            // onCreate reaches this point. The null check on
                                                                            // videoButton guards the animator target.
                                                                            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(videoButton, "alpha",
                                                                                    new float[]{videoButton.getAlpha(), 0.5f});
                                                                            ofFloat.setDuration(700);
                                                                            ofFloat.setStartDelay(300);
                                                                            ofFloat.start();
                                                                            // The two UnitResultAction values and the number 2
                                                                            // go to AnimatorCallbacks, which is registered as
                                                                            // this animator's listener.
                                                                            ofFloat.addListener(new AnimatorCallbacks(unitResultAction, unitResultAction2, 2));
                                                                        }
                                                                    }
                                                                } else {
                                                                    imageUrl = null;
                                                                }

                                                                // A null or empty URL hides both the header image
                                                                // and the image action button together, so the
                                                                // button never shows over an empty header.
                                                                if (AppUtils.isNullOrEmpty(imageUrl)) {
                                                                    CoordinatorToolbarBinding binding12 = this.binding;
                                                                    if (binding12 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    binding12.headerImage.setVisibility(8);
                                                                    CoordinatorToolbarBinding binding13 = this.binding;
                                                                    if (binding13 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((AppCompatImageButton) binding13.imageActionButton).setVisibility(8);
                                                                } else {
                                                                    CoordinatorToolbarBinding binding14 = this.binding;
                                                                    if (binding14 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    // Loads the URL into the header image view through
                                                                    // ImageLoader. The remaining arguments are loading
                                                                    // options passed through unchanged.
                                                                    ImageLoader.loadWithOptions(binding14.headerImage, imageUrl, 0, false, 0, 62);
                                                                }
                                                                CoordinatorToolbarBinding binding15 = this.binding;
                                                                if (binding15 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // LinkMovementMethod lets taps on link spans in the
                                                                // converted HTML open them. Without it, links in the
                                                                // content would display but do nothing.
                                                                binding15.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                                                                CoordinatorToolbarBinding binding16 = this.binding;
                                                                if (binding16 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                binding16.contentText.setClickable(true);
                                                                CoordinatorToolbarBinding binding17 = this.binding;
                                                                if (binding17 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                // The same link handling for the lead, whose text
                                                                // also comes from the HTML conversion.
                                                                binding17.leadText.setMovementMethod(LinkMovementMethod.getInstance());
                                                                CoordinatorToolbarBinding binding18 = this.binding;
                                                                if (binding18 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                binding18.leadText.setClickable(true);
                                                                // Voting is offered only when the category has
                                                                // votingEnabled equal to 1. Any other value, or a
                                                                // missing category, hides the vote button.
                                                                if (articleCategory != null && articleCategory.votingEnabled == 1) {
                                                                    CoordinatorToolbarBinding binding19 = this.binding;
                                                                    if (binding19 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    binding19.buttonVote.setVisibility(0);
                                                                    CoordinatorToolbarBinding binding20 = this.binding;
                                                                    if (binding20 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    NewsDetailClickListener voteClickListener = new NewsDetailClickListener(this, 3);
                                                                    // Code 3 ties this listener to the vote button. The
                                                                    // activity's markAsVoted and openLogin methods are
                                                                    // available to it.
                                                                    binding20.buttonVote.setOnClickListener(voteClickListener);
                                                                    Looper mainLooper = Looper.getMainLooper();
                                                                    new Handler(mainLooper);
                                                                    getApplicationContext();
                                                                    MKApp.Companion.getClass();
                                                                    Intrinsics.checkNotNull(MKApp.instance);
                                                                    JSONArray jSONArray;
                                                                    // The stored "myVotes" setting is parsed as a JSON
                                                                    // array of article ids. A parse failure leaves the
                                                                    // array null, so the button stays enabled because no
                                                                    // earlier vote can be found.
                                                                    try {
                                                                        AppConfig settings3 = getSettings2();
                                                                        String myVotes = settings3 != null ? settings3.readString("myVotes") : null;
                                                                        jSONArray = new JSONArray(myVotes);
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        jSONArray = null;
                                                                    }
                                                                    // A logged-in user who already voted for this article cannot vote again
                                                                    if (UserService.isLoggedIn()) {
                                                                        Article article10 = this.article;
                                                                        Intrinsics.checkNotNull(article10);
                                                                        // The saved ids are scanned one by one. optInt gives
                                                                        // 0 for an entry that is not a number. For example,
                                                                        // with stored [12, 40] and article id 40, the match
                                                                        // at index 1 calls markAsVoted and the loop stops.
                                                                        int articleId = article10.id;
                                                                        if (jSONArray != null) {
                                                                            for (int i10 = 0; i10 < jSONArray.length(); i10++) {
                                                                                if (jSONArray.optInt(i10) == articleId) {
                                                                                    markAsVoted();
                                                                                    break;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    Locale locale = Locale.getDefault();
                                                                    // The vote window is formatted in the device's
                                                                    // default locale and time zone. This differs from
                                                                    // the article date above, which uses the settings
                                                                    // time zone.
                                                                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                                                                    // Voting window in seconds: the button is disabled outside it and the period is shown
                                                                    int voteStart = articleCategory.voteStart;
                                                                    String votePeriod;
                                                                    // There are four cases. When both bounds are
                                                                    // positive, both are shown. When only the start is
                                                                    // set, the window is open-ended. When only the end
                                                                    // is set, there is a deadline. Every other
                                                                    // combination, including a negative start, shows no
                                                                    // period. voteStart and voteEnd are in seconds since
                                                                    // the epoch.
                                                                    if (voteStart > 0 && articleCategory.voteEnd > 0) {
                                                                        long currentTimeMillis = System.currentTimeMillis();
                                                                        long millisPerSecond = 1000;
                                                                        // The current time in milliseconds is divided down
                                                                        // to whole seconds. For example, with start 1000 and
                                                                        // end 2000, a clock of 2,500,000 ms is 2500 s, which
                                                                        // is past the end, so the button is disabled. A
                                                                        // clock of 1,500,000 ms is 1500 s and leaves the
                                                                        // button enabled.
                                                                        if (voteStart > currentTimeMillis / millisPerSecond || articleCategory.voteEnd
                                                                                < System.currentTimeMillis() / millisPerSecond) {
                                                                            CoordinatorToolbarBinding binding21 = this.binding;
                                                                            if (binding21 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            // Disabling only greys out the button. The period
                                                                            // text below is still filled in, so the user can see
                                                                            // when voting opens or closed.
                                                                            binding21.buttonVote.setEnabled(false);
                                                                        }
                                                                        // The multiplication by 1000L is done in long
                                                                        // arithmetic. A start of 2,000,000,000 seconds
                                                                        // becomes 2×10^12 ms, which would overflow an int
                                                                        // product.
                                                                        long startMillis = articleCategory.voteStart * 1000L;
                                                                        String start = simpleDateFormat.format(new Date(startMillis));
                                                                        long endMillis = articleCategory.voteEnd * 1000L;
                                                                        // The string resource takes two format arguments,
                                                                        // the formatted start and end, in that order.
                                                                        votePeriod = getString(2131952530, start,
                                                                                simpleDateFormat.format(new Date(endMillis)));
                                                                        Intrinsics.checkNotNullExpressionValue(votePeriod, "getString(...)");
                                                                    } else if (voteStart > 0 && articleCategory.voteEnd == 0) {
                                                                        // With no end bound, voting is closed only before
                                                                        // the start. After the start it stays open
                                                                        // indefinitely.
                                                                        if (voteStart > System.currentTimeMillis() / 1000) {
                                                                            CoordinatorToolbarBinding binding24 = this.binding;
                                                                            if (binding24 == null) {
                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                throw null;
                                                                            }
                                                                            binding24.buttonVote.setEnabled(false);
                                                                        }
                                                                        long startMillis = articleCategory.voteStart * 1000L;
                                                                        // This resource takes a single argument, the
                                                                        // formatted start time.
                                                                        votePeriod = getString(2131952529,
                                                                                simpleDateFormat.format(new Date(startMillis)));
                                                                        Intrinsics.checkNotNullExpressionValue(votePeriod, "getString(...)");
                                                                    } else if (voteStart == 0) {
                                                                        int voteEnd = articleCategory.voteEnd;
                                                                        if (voteEnd > 0) {
                                                                            // With no start bound, voting is open until the end.
                                                                            // It closes once the current second is past voteEnd.
                                                                            if (voteEnd < System.currentTimeMillis() / 1000) {
                                                                                CoordinatorToolbarBinding binding25 = this.binding;
                                                                                if (binding25 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                }
                                                                                binding25.buttonVote.setEnabled(false);
                                                                            }
                                                                            long endMillis = articleCategory.voteEnd * 1000L;
                                                                            votePeriod = getString(2131952531,
                                                                                    simpleDateFormat.format(new Date(endMillis)));
                                                                            Intrinsics.checkNotNullExpressionValue(votePeriod, "getString(...)");
                                                                        } else {
                                                                            // Both bounds are zero, so voting has no time limit
                                                                            // and no period text is produced.
                                                                            votePeriod = "";
                                                                        }
                                                                    } else {
                                                                        // Reached when voteStart is negative, or positive
                                                                        // with a negative end. These combinations are not
                                                                        // treated as a window.
                                                                        votePeriod = "";
                                                                    }
                                                                    // The period text is shown only when one was built.
                                                                    // Otherwise its view keeps the visibility it has in
                                                                    // the layout.
                                                                    if (!TextUtils.isEmpty(votePeriod)) {
                                                                        CoordinatorToolbarBinding binding29 = this.binding;
                                                                        if (binding29 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        binding29.votePeriodText.setVisibility(0);
                                                                        CoordinatorToolbarBinding binding30 = this.binding;
                                                                        if (binding30 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        binding30.votePeriodText.setText(votePeriod);
                                                                    }
                                                                } else {
                                                                    CoordinatorToolbarBinding binding31 = this.binding;
                                                                    if (binding31 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    binding31.buttonVote.setVisibility(8);
                                                                }
                                                                // Theme colours are applied only when settings
                                                                // exist. Without settings, every view keeps its
                                                                // colours from the layout.
                                                                AppConfig settings5 = getSettings2();
                                                                if (settings5 != null) {
                                                                    CoordinatorToolbarBinding binding32 = this.binding;
                                                                    if (binding32 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    MaterialButton materialButton3 = binding32.buttonVote;
                                                                    Intrinsics.checkNotNullExpressionValue(materialButton3, "buttonVote");
                                                                    // The vote button takes the accent colour, while the
                                                                    // bars and header use the main colour below.
                                                                    ViewStyler.applyButtonColor(materialButton3, settings5.accentColor);
                                                                    CoordinatorToolbarBinding binding33 = this.binding;
                                                                    if (binding33 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Drawable background = binding33.videoButton.getBackground();
                                                                    int mainColor = settings5.mainColor;
                                                                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                                                                    // SRC_ATOP paints mainColor only over the pixels the
                                                                    // background drawable already covers. The button
                                                                    // keeps its shape and transparency but takes the
                                                                    // theme colour.
                                                                    background.setColorFilter(new PorterDuffColorFilter(mainColor, mode));
                                                                    CoordinatorToolbarBinding binding34 = this.binding;
                                                                    if (binding34 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((AppBarLayout) binding34.appBarLayout).setBackgroundColor(settings5.mainColor);
                                                                    CoordinatorToolbarBinding binding35 = this.binding;
                                                                    if (binding35 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((RelativeLayout) binding35.headerLayout).setBackgroundColor(settings5.mainColor);
                                                                    CoordinatorToolbarBinding binding36 = this.binding;
                                                                    if (binding36 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    View imageActionButton = (AppCompatImageButton) binding36.imageActionButton;
                                                                    int[][] states = {{0}};
                                                                    // An alpha of 153 out of 255 is 60% opacity, so the
                                                                    // header image shows faintly through the button
                                                                    // background. There is one state entry with one
                                                                    // colour, so that tint is used in every state.
                                                                    int[] colors = {ColorUtils.setAlphaComponent(settings5.mainColor, 153)};
                                                                    imageActionButton.setBackgroundTintList(new ColorStateList(states, colors));
                                                                    CoordinatorToolbarBinding binding37 = this.binding;
                                                                    if (binding37 == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    ((MaterialToolbar) binding37.container).setBackgroundColor(settings5.mainColor);
                                                                }
                                                                // Normal exit after all views are set. Only a failed
                                                                // child lookup falls through the nested blocks to
                                                                // the throw below.
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the missing view by its resource name, taken from the id held in i when the
        // failing lookup ran.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "getMenuInflater(...)");
        menuInflater.inflate(2131689474, menu);

        AppConfig mAppSettings2 = getSettings2();
        // Missing settings count as disabled, so the item is also hidden when getSettings2 returns
        // null.
        if (mAppSettings2 == null || !mAppSettings2.isModuleEnabled(105)) {
            // This is the same item id that onOptionsItemSelected answers by sending a share
            // intent. Hiding it removes sharing from the toolbar.
            menu.findItem(2131361866).setVisible(false);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        boolean handled = true;
        if (itemId == android.R.id.home) {
            // The up arrow is handled like the back button. finish() also plays the close
            // transition.
            finish();
        } else if (itemId == 2131361866) {
            // An ACTION_SEND intent with plain-text type lets any app that accepts shared text
            // receive the article.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            ConferenceInfo conference = ConferenceStore.currentConference();
            String conferenceName;
            if (conference != null) {
                conferenceName = conference.name;
            } else {
                conferenceName = null;
            }
            // A missing conference, or a conference with a null name, gives an empty prefix rather
            // than the word "null".
            String str = conferenceName == null ? "" : conferenceName;
            Article article2 = this.article;
            // The text is the conference name, a blank line and the title. For conference "Summit"
            // and title "Opening" this gives "Summit\n\nOpening".
            String shareText = str + "\n\n" + (article2 != null ? article2.title : null);
            Article article3 = this.article;
            if (AppUtils.isNotNullOrEmpty(article3 != null ? article3.lead : null)) {
                Article article4 = this.article;
                // Concatenating the SpannableString calls its toString(), so the lead is shared as
                // plain text with the HTML markup already removed.
                shareText = shareText + "\n\n" + AppUtils.htmlToSpannable(null, article4 != null ? article4.lead : null);
            }
            intent.putExtra("android.intent.extra.TEXT", shareText);
            // The chooser asks the user for a target app each time, with a title taken from a
            // string resource.
            startActivity(Intent.createChooser(intent, getString(2131952460)));
        } else {
            // Items not handled here go to the base class, and its result becomes the return
            // value.
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    /**
     * Starts VideoActivity for the given URL. VideoIntentConfigurer puts the URL and its options
     * into the intent before start, and the open animation pair replaces the default transition.
     */
    public final void openVideo(String url) {
        VideoIntentConfigurer configurer = new VideoIntentConfigurer(url, 5);
        Intent intent = new Intent(this, VideoActivity.class);
        configurer.configure(intent);
        // A null options Bundle starts the activity the same way as the single-argument
        // startActivity.
        startActivity(intent, (Bundle) null);
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }

    /**
     * Disables the vote button and replaces its label with a string resource. onCreate calls this
     * when the stored vote list already contains this article's id. Because it reads binding, it
     * must only run after onCreate has built it.
     */
    public final void markAsVoted() {
        CoordinatorToolbarBinding coordinatorToolbarBinding = this.binding;
        if (coordinatorToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        coordinatorToolbarBinding.buttonVote.setEnabled(false);
        CoordinatorToolbarBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String string = getString(2131952118);
        binding2.buttonVote.setText(string);
    }

    /**
     * Delegates to openVideo, so both entry points open the same player with the same transition.
     */
    public final void playVideo(String url) {
        openVideo(url);
    }

    /**
     * Voting needs a logged-in user: the login prompt opens.
     */
    public final void openLogin() {
        showLoginRequired();
    }
}
