/*
 * Builds an admin form for composing a push message: it inflates a layout, checks each required
 * view, wraps them in an ActivityDetailBinding, tints the send button, and attaches click
 * listeners and text watchers. It requests user groups through ContentApi with a PushCallback. It
 * then builds one LanguageItem for each offered language code, stores each item in languageMap and
 * fills the language spinner with them. After that setup it launches AdminPushBindingCoroutine in
 * the activity's lifecycle scope. On finish, a true resultChanged sends RESULT_OK back to the
 * caller.
 */
package pl.elnobex.mkonferencja.admin;

import pl.elnobex.mkonferencja.R;
import app.callbacks.DispatchLambda;

import app.ui2.BaseActivity;

import app.admin.ui.AdminPushBindingCoroutine;
import app.admin.ui.PushCallback;
import app.admin.ui.PushFormClickListener;
import app.admin.ui.PushTextWatcher;
import app.admin.ui.LanguageItem;

import app.databinding.ActivityDetailBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import kotlin.collections.ArraysKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import styling.ViewStyler;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ContentApi;
import pl.elnobex.mkonferencja.view.SpinnerEditText;

import androidx.core.content.ContextCompat;


import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;

public final class AdminPushActivity extends BaseActivity {
    public static final int DEFAULT_RESULT = 0;
    /**
     * Starts false; finish() reports RESULT_OK only after something sets it to true.
     */
    public boolean resultChanged;
    public ActivityDetailBinding binding;
    public Calendar publishDate;

    public ArrayList languages = new ArrayList();
    /**
     * Maps each offered language code to its LanguageItem; it is filled in onCreate with the same
     * LanguageItem objects that are passed to the spinner.
     */
    public final HashMap languageMap = new HashMap();
    public final LinkedHashMap languageOrder = new LinkedHashMap();

    /**
     * Returns the exception that onCreate throws; the message names the missing view's resource,
     * resolved from its numeric id.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root comes back unattached and is later cast to
        // RelativeLayout; any other root type fails that cast.
        View view = getLayoutInflater().inflate(2131558431, null, false);

        // Every view of the layout is required; a missing one aborts with its resource name.
        Button firstButton = (Button) ViewBindings.findChildViewById(view, 2131361939);
        if (firstButton == null) {
            throw missingView(view, 2131361939);
        }
        Button secondButton = (Button) ViewBindings.findChildViewById(view, 2131361949);
        if (secondButton == null) {
            throw missingView(view, 2131361949);
        }
        MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361975);
        if (sendButton == null) {
            throw missingView(view, 2131361975);
        }
        Button fourthButton = (Button) ViewBindings.findChildViewById(view, 2131361999);
        if (fourthButton == null) {
            throw missingView(view, 2131361999);
        }
        Button fifthButton = (Button) ViewBindings.findChildViewById(view, 2131362007);
        if (fifthButton == null) {
            throw missingView(view, 2131362007);
        }
        MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362035);
        if (firstCard == null) {
            throw missingView(view, 2131362035);
        }
        MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362043);
        if (secondCard == null) {
            throw missingView(view, 2131362043);
        }
        TextInputEditText firstTextInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362154);
        if (firstTextInput == null) {
            throw missingView(view, 2131362154);
        }
        EditText firstEditText = (EditText) ViewBindings.findChildViewById(view, 2131362167);
        if (firstEditText == null) {
            throw missingView(view, 2131362167);
        }
        EditText secondEditText = (EditText) ViewBindings.findChildViewById(view, 2131362168);
        if (secondEditText == null) {
            throw missingView(view, 2131362168);
        }
        EditText thirdEditText = (EditText) ViewBindings.findChildViewById(view, 2131362169);
        if (thirdEditText == null) {
            throw missingView(view, 2131362169);
        }
        EditText fourthEditText = (EditText) ViewBindings.findChildViewById(view, 2131362170);
        if (fourthEditText == null) {
            throw missingView(view, 2131362170);
        }
        TextInputEditText secondTextInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362178);
        if (secondTextInput == null) {
            throw missingView(view, 2131362178);
        }
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362296);
        if (frameLayout == null) {
            throw missingView(view, 2131362296);
        }
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362509);
        if (linearLayout == null) {
            throw missingView(view, 2131362509);
        }
        SpinnerEditText spinnerEditText = (SpinnerEditText) ViewBindings.findChildViewById(view, 2131362802);
        if (spinnerEditText == null) {
            throw missingView(view, 2131362802);
        }
        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362882);
        if (textInputLayout == null) {
            throw missingView(view, 2131362882);
        }
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362894);
        if (textView == null) {
            throw missingView(view, 2131362894);
        }

        RelativeLayout layout = (RelativeLayout) view;
        // Every view found above goes into the binding: the root plus eighteen views, in the order
        // the constructor takes them.
        ActivityDetailBinding binding = new ActivityDetailBinding(layout, firstButton, secondButton, sendButton,
                fourthButton, fifthButton, firstCard, secondCard, firstTextInput,
                firstEditText, secondEditText, thirdEditText, fourthEditText, secondTextInput,
                frameLayout, linearLayout, spinnerEditText, textInputLayout, textView);
        this.binding = binding;

        setContentView(layout);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The Up arrow sends android.R.id.home, which onOptionsItemSelected routes into
            // finish().
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.show();
        }
        setTitle(2131951884);

        ((MaterialCardView) this.binding.photoCard).setVisibility(View.GONE);

        // With a loaded config the send button takes config.primaryColor; when getConfig() returns
        // null, the color comes from the resource instead.
        MaterialButton buttonPushSend = (MaterialButton) this.binding.buttonPushSend;
        MKApp app = MKApp.instance;
        AppConfig config = app.getConfig();
        int color;
        if (config != null) {
            color = config.primaryColor;
        } else {
            // No config loaded yet: use the default color resource.
            MKApp fallbackApp = MKApp.instance;
            color = ContextCompat.getColor(fallbackApp, 2131099684);
        }
        ViewStyler.applyBackgroundTint(buttonPushSend, color);
        ((MaterialButton) this.binding.buttonPushSend).setOnClickListener(new PushFormClickListener(this, 0));

        ContentApi api = new ContentApi(this);
        // binding is assigned before this request, so PushCallback, which holds this activity, can
        // reach the form's views.
        api.fetchUserGroups(new PushCallback(this, 0));

        // Each PushFormClickListener gets this activity and a distinct integer: 0 for send, 1 for
        // the photo attach view, 2 for cancel and 3 for clear.
        this.binding.photoAttach.setOnClickListener(new PushFormClickListener(this, 1));

        ((Button) this.binding.buttonCancel).setOnClickListener(new PushFormClickListener(this, 2));
        ((Button) this.binding.buttonClear).setOnClickListener(new PushFormClickListener(this, 3));

        TextInputLayout textInputLayoutLang = (TextInputLayout) this.binding.textInputLayoutLang;
        AppConfig settings = this.getSettings2();
        byte visibility;
        // Two or more keys in localesByLanguage give VISIBLE (0); a single key, an empty map or
        // null settings give GONE (8).
        if (settings != null && settings.localesByLanguage.size() > 1) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        textInputLayoutLang.setVisibility(visibility);
        SpinnerEditText spinnerLang = (SpinnerEditText) this.binding.spinnerLang;
        // The selection listener is installed before the spinner gets its items, so it is already
        // in place when item 0 is selected below.
        DispatchLambda selectionListener = new DispatchLambda(6, this);
        spinnerLang.selectionListener = selectionListener;
        ((TextInputEditText) this.binding.editTextTitle).addTextChangedListener(new PushTextWatcher(this, 0));
        ((TextInputEditText) this.binding.editTextMessage).addTextChangedListener(new PushTextWatcher(this, 1));

        // Offered languages: the default one first, then the configured ones, without duplicates.
        AppConfig languageSettings = this.getSettings2();
        Iterable languageCodes;
        if (languageSettings != null) {
            // The default language is added only when it is non-null and non-empty; null keys of
            // localesByLanguage are skipped below.
            ArrayList codes = new ArrayList();
            String language = languageSettings.language;
            if (language != null && language.length() > 0) {
                codes.add(language);
            }

            Set keys = languageSettings.localesByLanguage.keySet();
            for (String key : (Set<String>) keys) {
                if (key != null) {
                    codes.add(key);
                }
            }

            // Kotlin's toSet keeps the first occurrence of each value in order, so the default
            // language stays first; for example, default pl with keys pl and en gives [pl, pl,
            // en], then [pl, en].
            languageCodes = CollectionsKt.toList(CollectionsKt.toSet(codes));
        } else {
            // With no settings there are no codes, so the spinner gets an empty list and the guard
            // below selects nothing.
            languageCodes = null;
        }

        ArrayList items = new ArrayList();
        if (languageCodes != null) {
            for (String code : (Iterable<String>) languageCodes) {
                LanguageItem item = new LanguageItem();
                item.title = null;
                item.message = null;
                item.languageCode = code;
                items.add(item);
                // Title and message start null. Duplicates were removed above, so each code gets
                // exactly one item and no entry in languageMap is overwritten.
                this.languageMap.put(code, item);
            }
        }

        SpinnerEditText languageSpinner = (SpinnerEditText) this.binding.spinnerLang;
        // Items arrive in the order built above, so index 0 is the default language whenever a
        // non-empty one is configured.
        SpinnerEditText.setItems(languageSpinner, items);
        // The language field is hidden with one language: the default language is the one edited.
        if (!items.isEmpty()) SpinnerEditText.selectItem(languageSpinner, 0);
        // Launched last, so it starts after the binding, listeners and language items exist; the
        // lifecycle scope cancels it when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdminPushBindingCoroutine(this, null));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Going through finish() keeps the result code and close animation for the Up arrow as
            // well.
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void finish() {
        if (this.resultChanged) {
            // -1 is RESULT_OK; when resultChanged is false nothing is set and the caller sees
            // RESULT_CANCELED.
            this.setResult(-1);
        }
        // The result must already be set here, since it is delivered when the activity finishes.
        super.finish();
        // Called after finish(), so the close animation pair replaces the default exit transition.
        this.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }
}
