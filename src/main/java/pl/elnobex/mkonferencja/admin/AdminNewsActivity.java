/*
 * Builds an admin form for composing a news entry: it inflates a layout, checks that each required
 * view exists, wraps them in a RelativeFormBinding, tints the send button and attaches click
 * listeners. During onCreate it also shows a message dialog and requests articles through
 * ContentApi with a NewsCallback that holds this activity. The public fields are state that the
 * listeners and callbacks can reach through the activity reference they are given. resultChanged
 * decides in finish() whether the caller gets result 101.
 */
package pl.elnobex.mkonferencja.admin;

import pl.elnobex.mkonferencja.R;
import callbacks.MediaResultHandler;

import app.ui2.BaseActivity;

import app.admin.ui.AdminNewsClickListener;
import app.admin.ui.NewsCallback;

import app.databinding.RelativeFormBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import app.imagepicker.MediaCaptureHelper;
import app.imagepicker.PickerFactory;

import java.util.Calendar;

import styling.ViewStyler;

import org.json.JSONArray;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ContentApi;
import pl.elnobex.mkonferencja.view.SpinnerEditText;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

public final class AdminNewsActivity extends BaseActivity {
    public static final int DEFAULT_RESULT = 0;
    public RelativeFormBinding binding;

    /**
     * Created when the activity object is constructed, before onCreate runs, with this activity as
     * owner and a MediaResultHandler that also holds this activity.
     */
    public final MediaCaptureHelper imagePicker = PickerFactory.createActivityPicker(MediaCaptureHelper.Companion, this, "news_temp.jpeg", 1280, 768, new MediaResultHandler(2, this), 4);
    /**
     * Starts false; finish() reports result 101 to the caller only when it is true.
     */
    public boolean resultChanged;
    public boolean imageChanged;
    public Calendar publishDate;
    public JSONArray attachments;
    public String imagePath;

    /**
     * Returns, rather than throws, the exception that onCreate throws; getResourceName turns the
     * numeric id into its resource name for the message.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root comes back unattached and is later cast to
        // RelativeLayout; a root of another type would fail that cast with ClassCastException.
        View view = getLayoutInflater().inflate(2131558430, null, false);

        // Every view of the layout is required; a missing one aborts with its resource name.
        Button firstButton = (Button) ViewBindings.findChildViewById(view, 2131361939);
        if (firstButton == null) {
            throw missingView(view, 2131361939);
        }
        MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361965);
        if (sendButton == null) {
            throw missingView(view, 2131361965);
        }
        Button thirdButton = (Button) ViewBindings.findChildViewById(view, 2131362007);
        if (thirdButton == null) {
            throw missingView(view, 2131362007);
        }
        // These two cards, like the FrameLayout below, are only checked for presence and are not
        // passed into the binding.
        if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131362033) == null) {
            throw missingView(view, 2131362033);
        }
        if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131362035) == null) {
            throw missingView(view, 2131362035);
        }
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, 2131362063);
        if (checkBox == null) {
            throw missingView(view, 2131362063);
        }
        TextInputEditText firstTextInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362156);
        if (firstTextInput == null) {
            throw missingView(view, 2131362156);
        }
        TextInputEditText secondTextInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362157);
        if (secondTextInput == null) {
            throw missingView(view, 2131362157);
        }
        EditText firstEditText = (EditText) ViewBindings.findChildViewById(view, 2131362167);
        if (firstEditText == null) {
            throw missingView(view, 2131362167);
        }
        EditText secondEditText = (EditText) ViewBindings.findChildViewById(view, 2131362169);
        if (secondEditText == null) {
            throw missingView(view, 2131362169);
        }
        if ((FrameLayout) ViewBindings.findChildViewById(view, 2131362296) == null) {
            throw missingView(view, 2131362296);
        }
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362409);
        if (imageView == null) {
            throw missingView(view, 2131362409);
        }
        SpinnerEditText spinner = (SpinnerEditText) ViewBindings.findChildViewById(view, 2131362799);
        if (spinner == null) {
            throw missingView(view, 2131362799);
        }

        RelativeLayout layout = (RelativeLayout) view;
        // The binding keeps the root plus the ten views found above; later code uses its
        // imageView, buttonNewsSend, firstButton and thirdButton.
        RelativeFormBinding binding = new RelativeFormBinding(layout, firstButton, sendButton, thirdButton, checkBox,
                firstTextInput, secondTextInput, firstEditText, secondEditText, imageView, spinner);
        this.binding = binding;

        setContentView(layout);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // With the Up arrow shown, tapping it sends android.R.id.home, which
            // onOptionsItemSelected turns into finish().
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.show();
        }

        setTitle(2131951879);

        String text = getString(2131952106);
        // The dialog is shown before the article request starts, so it appears whatever that
        // request returns.
        this.showMessageDialog(text);

        ContentApi api = new ContentApi(this);
        // binding is already assigned at this point, so a NewsCallback holding this activity can
        // reach the views set up above.
        api.fetchArticles(new NewsCallback(this, 0));

        // Each AdminNewsClickListener gets this activity and a distinct integer: 0 for the image,
        // 1 for the send button, and 2 and 3 for the first and third buttons.
        this.binding.imageView.setOnClickListener(new AdminNewsClickListener(this, 0));

        MaterialButton buttonNewsSend = this.binding.buttonNewsSend;
        MKApp app = MKApp.instance;
        AppConfig config = app.getConfig();
        int color;
        // With a loaded config the button takes config.primaryColor; when getConfig() returns
        // null, the color comes from the resource through the application context.
        if (config != null) {
            color = config.primaryColor;
        } else {
            // No config loaded yet: use the default color resource.
            MKApp fallbackApp = MKApp.instance;
            color = ContextCompat.getColor(fallbackApp, 2131099684);
        }
        ViewStyler.applyBackgroundTint(buttonNewsSend, color);

        this.binding.buttonNewsSend.setOnClickListener(new AdminNewsClickListener(this, 1));

        this.binding.firstButton.setOnClickListener(new AdminNewsClickListener(this, 2));

        this.binding.thirdButton.setOnClickListener(new AdminNewsClickListener(this, 3));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Going through finish() rather than the superclass means the result code and the
            // close animation are applied here too.
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void finish() {
        // When resultChanged is false no result is set, so the caller receives the default
        // RESULT_CANCELED (0).
        if (this.resultChanged) {
            // setResult has to come before super.finish(), because the result is taken when the
            // activity finishes.
            this.setResult(101);
        }
        super.finish();
        // Called right after finish(), so the close animation pair replaces the default exit
        // transition.
        this.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }
}
