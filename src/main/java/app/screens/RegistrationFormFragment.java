/*
 * Runs a multi-step registration form whose steps come from the JSON array `steps`, read through
 * the 1-based `stepIndex`. `reload` resets progress and asks `ConferenceSyncManager` for an agenda
 * update; the fragment's callbacks then drive `showCurrentStep` and `advanceStep`. A step with a
 * form is drawn by `buildFields`, which tags each view with its field JSON and records it in
 * `formViews`; `bindFieldListeners` then attaches answer listeners to those views. Steps without a
 * form either skip ahead, show a text message, or show an order summary with a pay button.
 * `submitForm` sends the agenda ids ticked in `selectedItems` with a step number derived from
 * `stepIndex`.
 */
package app.screens;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.text.HtmlCompat;
import com.google.android.material.button.MaterialButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.manager.RegistrationManager;
import pl.elnobex.mkonferencja.view.DateEditText;

import auth.AuthToken;
import callbacks.MediaResultHandler;
import app.model.AgendaItem;
import entity.Room;
import app.serial.AppUtils;
import app.ui2.BaseFragment;
import app.network.callbacks.UserService;
import app.handlers.ColorAnimationListener;
import app.handlers.CompoundButtonChangeHandler;
import app.handlers.MultiActionClickListener;
import app.handlers.RadioGroupChangeHandler;
import app.handlers.ResponseHandler;
import app.handlers.SubmitHandler;
import app.screens.SurveyClickListener;
import app.imagepicker.MediaCaptureHelper;

/**
 * Helper objects are built from this fragment plus an int selector, for example
 * `FormClickListener(this, 0..4)`, `SurveySubmitCallback(this, 1 or 3)` and
 * `MultiActionClickListener(..., 5 or 6)`, so the same listener class serves several buttons.
 */
public class RegistrationFormFragment extends BaseFragment<String> {

    public static final int DEFAULT_STEP = 0;
    //ui objects
    public View rootView;
    /** The form's view that its messages are shown on: the same as rootView. */
    public View contentLayout;
    /**
     * Pull-to-refresh is switched off in `onCreateView`, so this layout only shows its spinner
     * when `reload` calls `setRefreshing(true)`.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Made visible by `showCurrentStep` before each step is drawn.
     */
    public ScrollView scrollView;
    public View emptyView;
    /**
     * Every builder draws into this container, and `showCurrentStep`, `showOrderSummary` and
     * `showMessage` all clear it first.
     */
    public LinearLayout formContainer;
    public JSONObject currentObject;
    /**
     * Answers picked outside the form views: the picture of the image question under "answer".
     */
    public final JSONObject answers = new JSONObject();
    /**
     * Holds the current step's views in build order; because `findFieldView` returns the first
     * match, the earliest view wins when two fields share an id.
     */
    public final ArrayList<View> formViews = new ArrayList<View>();
    /**
     * Runs on the main thread; `onDestroyView` removes every pending callback and message so
     * nothing queued runs after the view is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaCaptureHelper imageCapture;
    //data objects
    public JSONArray mainForm;
    /**
     * Passed to `RegistrationManager.increaseStep` by `showMessage` and by the single-select
     * agenda path; it is not assigned in this class.
     */
    public String endpoint;
    /**
     * Entry k belongs to step k+1, because `stepIndex` starts at 1 and `showCurrentStep` reads
     * index `stepIndex - 1`.
     */
    public JSONArray steps;
    /**
     * Read only by `showOrderSummary`; when it is null, the summary shows just the total row with
     * 0 and the order button.
     */
    public JSONArray orderItems;
    /**
     * Loaded from the app's session store when the agenda picker is built, then scanned by
     * `updateAgendaAvailability`.
     */
    public ArrayList<AgendaItem> agendaItems;
    /**
     * Maps a key to a ticked flag; `submitForm` sends every key whose value is true, and `reload`
     * clears it.
     */
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Rows added by `addSelectableAgendaRow`, each tagged with its `AgendaItem`; cleared before
     * each agenda build so stale rows are never dimmed.
     */
    public final ArrayList<View> agendaViews = new ArrayList<View>();
    //helpers
    public String[] countryCodes;
    /**
     * Parses each step's `availableFrom` value in `advanceStep`, using the device's default
     * locale.
     */
    public final SimpleDateFormat dateParser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * 1-based position in `steps`; `reload` sets it to 1 and `advanceStep` post-increments it.
     */
    public int stepIndex = 1;
    /**
     * Start date of the previous item handled by `addAgendaItemRow`, compared by calendar day with
     * the next item's start.
     */
    public Date lastDate;
    /**
     * Chooses whether an `agendaItems` field shows the selectable agenda or a message, and whether
     * `submitForm` sends any selected ids.
     */
    public boolean multiSelect = false;
    /**
     * One-shot flag: `onResume` reloads once and then clears it.
     */
    public boolean reloadOnResume = false;
    /**
     * Counts rows already in the user's agenda as `addSelectableAgendaRow` draws them; `reload`
     * resets it to 0.
     */
    public int selectedCount = 0;
    
    @Override
    public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater) {
        super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
        // The refresh item is forced visible after inflating, whatever visibility the menu
        // resource gives it.
        paramMenuInflater.inflate(R.menu.menu_refresh, paramMenu);
        paramMenu.findItem(R.id.menu_refresh).setVisible(true);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        // Returns false for every item, the refresh item included, so the selection is not
        // reported as consumed.
        if (paramMenuItem.getItemId() == R.id.menu_refresh) {
            reload();
        }
        return false;
    }
    
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        rootView = paramLayoutInflater.inflate(R.layout.fragment_registration_form, paramViewGroup, false);
        // Both fields point at the same inflated root.
        contentLayout = rootView;
        setHasOptionsMenu(true);
        // The image picker is created with the fragment and a `MediaResultHandler` selector of 6,
        // before any file field can ask for a picture.
        imageCapture = MediaCaptureHelper.Companion.createFragmentPicker(this, "temp.jpeg", null, 0, 0, new MediaResultHandler(6, this));
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        scrollView = rootView.findViewById(R.id.scroll_view);
        // Refreshing is started only from the menu item or `onResume`, not by a swipe.
        refreshLayout.setEnabled(false);
        formContainer = rootView.findViewById(R.id.formContainer);
        // This must follow the `findViewById` calls above, because `reload` immediately uses
        // `refreshLayout`, and the steps it loads are drawn into `formContainer`.
        reload();
        setHasOptionsMenu(true);
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes all callbacks and messages on this handler, not just one token.
        handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Draws the step at `steps[stepIndex - 1]`; for example, stepIndex 1 draws `steps[0]`. The
     * checks run in a fixed order: a `form` key wins over `handleRequest`, which wins over
     * `showView`. If there is no entry at that index, the null step makes `has` throw, and the
     * outer catch prints it, leaving the container empty.
     */
    public final void showCurrentStep() {
        View view = scrollView;
        view.setVisibility(0);
        // Clearing both the container and `formViews` makes the id lookups and listener binding
        // that follow see only this step's fields.
        formContainer.removeAllViews();
        formViews.clear();
        LinearLayout linearLayout = formContainer;
        try {
            JSONObject optJSONObject = steps.optJSONObject(stepIndex - 1);
            if (optJSONObject.has("form")) {
                mainForm = optJSONObject.optJSONObject("form").optJSONArray("main");
                // Footer fields are appended to the main array, so they are built and bound after
                // the main fields.
                JSONArray optJSONArray = optJSONObject.optJSONObject("form").optJSONArray("footer");
                if (optJSONArray != null) {
                    
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        mainForm.put(optJSONArray.getJSONObject(i));
                    }

                }
                // A failure while building or binding is printed and the build stops there; fields
                // drawn before the failure stay on screen.
                try {
                    buildFields(linearLayout, mainForm);
                    bindFieldListeners();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            else if (optJSONObject.optBoolean("handleRequest", false)) {
                // `advanceStep` reads the entry after the current one, so a `handleRequest` step
                // is passed over without drawing anything.
                advanceStep();
            }
            else if (optJSONObject.optBoolean("showView", false)) {
                // Only `text` and `paymentSumup` draw anything; any other `viewType` leaves the
                // container empty.
                String str = optJSONObject.optString("viewType");
                switch (str) {
                    case "text":
                        this.showMessage(optJSONObject);
                        break;
                    case "paymentSumup":
                        this.showOrderSummary();
                        break;
                    default:
                        break;
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads `steps[stepIndex]` and then increments. Because `stepIndex` is 1-based, that index is
     * the next step. For example, with stepIndex 1 it reads `steps[1]`, stepIndex becomes 2, and
     * `showCurrentStep` then reads `steps[2 - 1]`, the same entry. The increment happens even when
     * the method returns early, so `submitForm` clamps `stepIndex` to the array length.
     */
    public final void advanceStep() {
        String str;
        int i = stepIndex++;
        JSONObject optJSONObject = steps.optJSONObject(i);
        if (optJSONObject != null) {
            optJSONObject.toString();
            // A step that needs a login stops the chain here, with `stepIndex` already advanced.
            if (optJSONObject.optBoolean("needsLogin", false)) {
                return;
            }
            str = AppUtils.getJsonStringOrEmpty("availableFrom", optJSONObject);
            if (!TextUtils.isEmpty(str))
            {
                long l;
                try {
                    // An unparsable date gives 0, which is never in the future, so the step is
                    // shown as if it had no `availableFrom`.
                    l = this.dateParser.parse(str).getTime();
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                    l = 0L;
                }
                // A step whose start time is still ahead of the device clock is not shown yet.
                if (l > System.currentTimeMillis())
                {
                    return;
                }
            }
            if (optJSONObject.has("form")) {
                showCurrentStep();
            } else if (optJSONObject.optBoolean("handleRequest", false)) {
                // Recursion passes over each consecutive `handleRequest` step until one draws
                // something, needs a login, is not yet available, or runs past the end.
                advanceStep();
            } else if (optJSONObject.optBoolean("showView", false)) {
                String jsonStr = optJSONObject.optString("viewType");
                switch (jsonStr) {
                    case "paymentSumup":
                        this.showOrderSummary();
                        return;
                    case "text":
                        this.showMessage(optJSONObject);
                        return;
                    default:
                        return;
                }
            } else if (optJSONObject.optBoolean("makePayment", false)) {
                // Selector 0 makes `submitForm` send the current `stepIndex` rather than
                // `stepIndex + 1`.
                this.submitForm(0);
            }
        }
    }
    
    /**
     * Builds one view per field JSON according to its `type`, first marking each field `active`. A
     * field with id `agendaItems` ends the whole build with `return`: later fields are not drawn,
     * and that field's own view is not added to `formViews`. A type not listed leaves `view` null,
     * so that field is neither shown nor recorded.
     */
    public final void buildFields(LinearLayout parent, JSONArray formFields) {
        for (int i = 0; i < formFields.length(); i++) {
            JSONObject jSONObject = formFields.optJSONObject(i);
            try {
                jSONObject.put("active", true);
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            } 
            View view = null;
            if (TextUtils.equals(jSONObject.optString("id"), "agendaItems")) {
                if (multiSelect) {
                    // In multi-select mode the field's label is shown as static text, followed by
                    // one row per stored agenda item.
                    addStaticText(jSONObject, formContainer);
                    LinearLayout ll = formContainer;
                    agendaViews.clear();
                    agendaItems = MKApp.Companion.getInstance().getSessionStore().getAgendaItems();
                    Date date = null;
                    // `date` holds the previous item's start, so a day header is added before the
                    // first item and before each item that starts on a new calendar day.
                    for (int j = 0; j < agendaItems.size(); j++) {
                        AgendaItem agendaItem = agendaItems.get(j);
                        LinearLayout rowContainer = new LinearLayout(getContext());
                        // -1 and -2 are the `LayoutParams` constants `MATCH_PARENT` and
                        // `WRAP_CONTENT`: full width, height fitting the content.
                        rowContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        rowContainer.setOrientation(LinearLayout.VERTICAL);
                        if (date == null || !AppUtils.isSameCalendarDay(date.getTime(), agendaItem.startDate.getTime())) {
                            TextView textView = (TextView) View.inflate(getContext(), 2131558731, null);
                            // The start time is passed as whole seconds since the epoch, cast to
                            // int.
                            textView.setText(DateFormatter.formatTimestampOptionalZone(getTimeZone(), (int)(agendaItem.startDate.getTime() / 1000L), DateFormatter.dateLongFormat, false));
                            rowContainer.addView((View)textView);
                        }
                        date = agendaItem.startDate;
                        // If building an item's row throws, the error is ignored and its
                        // container, which then holds at most the day header, is still added.
                        try {
                            addSelectableAgendaRow(rowContainer, agendaItem);
                        } catch (Exception exception) {}
                        ll.addView((View)rowContainer);
                    } 
                    // Runs after every row exists, so rows that clash with items already in the
                    // agenda are dimmed from the start.
                    updateAgendaAvailability();
                    addActionButton("Kontynuuj", formContainer, 1);
                } else {
                    // Without multi-select there is no picker: a message is shown and the server
                    // step is advanced with callback selector 3.
                    showMessage(2131952449);
                    FragmentActivity fragmentActivity = getActivity();
                    (new RegistrationManager((Context)fragmentActivity)).increaseStep(endpoint, new SurveySubmitCallback(this, 3));
                } 
                return;
            } 
            String str = jSONObject.optString("type");
            switch (str) {
                case "button": {
                    view = View.inflate(getActivity(), 2131558617, null);
                    view.setTag(jSONObject);
                    MaterialButton materialButton = (MaterialButton)view.findViewById(2131361921);
                    materialButton.setText(formatLabel(requiredMark(jSONObject), jSONObject));
                    // Selector 3 of `FormClickListener` handles a plain form button; the button is
                    // tinted with the user manager's accent colour.
                    materialButton.setOnClickListener(new FormClickListener(this, 3));
                    materialButton.setBackgroundColor(getUserManager().accentColor);
                    parent.addView(view);
                    break;
                }
                case "choice": {
                    if (jSONObject.optString("fieldType").compareTo("radio") == 0) {
                        view = View.inflate(getActivity(), 2131558623, null);
                        view.setTag(jSONObject);
                        RadioGroup radioGroup = (RadioGroup)view.findViewById(2131362701);
                        TextView textView = (TextView)view.findViewById(2131363029);
                        if (jSONObject.has("label")) {
                            String str1 = requiredMark(jSONObject);
                            textView.setText(formatLabel(str1, jSONObject));
                        } else {
                            textView.setVisibility(8);
                        } 
                        JSONArray jSONArray = jSONObject.optJSONArray("choices");
                        int j = jSONArray.length();
                        int b1 = 0;
                        int b2 = 0;
                        // `b1` and `b2` advance together, so each radio button goes in at the
                        // position of its choice and carries the choice id as its tag.
                        while (b1 < j) {
                            JSONObject jSONObject1 = jSONArray.optJSONObject(b1);
                            FragmentActivity fragmentActivity = getActivity();
                            RadioButton radioButton = new RadioButton((Context)fragmentActivity);
                            radioButton.setTag(jSONObject1.optString("id"));
                            radioButton.setText(AppUtils.fromHtmlWithLinks(jSONObject1.optString("label")));
                            radioGroup.addView((View)radioButton, b2, (ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
                            b1++;
                            b2++;
                        } 
                        parent.addView(view);
                        break;
                    } 
                    // A `choice` field whose `fieldType` is neither `radio` nor `select` builds
                    // nothing, leaving `view` null.
                    if (jSONObject.optString("fieldType").compareTo("select") == 0) {
                        view = View.inflate(getActivity(), 2131558625, null);
                        view.setTag(jSONObject);
                        Spinner spinner = (Spinner)view.findViewById(2131362804);
                        TextView textView = (TextView)view.findViewById(2131363031);
                        if (jSONObject.has("label")) {
                            String str1 = requiredMark(jSONObject);
                            textView.setText(formatLabel(str1, jSONObject));
                        } else {
                            textView.setVisibility(8);
                        } 
                        JSONArray jSONArray = jSONObject.optJSONArray("choices");
                        // With a missing or empty `choices` array, the spinner is still added but
                        // gets no adapter.
                        if (jSONArray != null && jSONArray.length() > 0) {
                            // Slot 0 holds an empty entry, so choice k sits at spinner position
                            // k+1; for example, choices A and B give ["", A, B].
                            String[] arrayOfString2 = new String[jSONArray.length() + 1];
                            arrayOfString2[0] = "";
                            int j = jSONArray.length();
                            int b1 = 1;
                            for (int b = 0; b < j; b++, b1++)
                                arrayOfString2[b1] = jSONArray.optJSONObject(b).optString("label");
                            FragmentActivity fragmentActivity = requireActivity();
                            ArrayAdapter arrayAdapter = new ArrayAdapter((Context)fragmentActivity, 17367048, (Object[])arrayOfString2);
                            arrayAdapter.setDropDownViewResource(17367049);
                            spinner.setAdapter(arrayAdapter);
                        } 
                        parent.addView(view);
                    } 
                    break;
                }
                case "legend":
                    view = View.inflate(getActivity(), 2131558622, null);
                    view.setTag(jSONObject);
                    ((TextView)view.findViewById(2131363028)).setText(formatLabel("", jSONObject));
                    parent.addView(view);
                    break;
                case "textLong":
                case "text": {
                    // A text field with `fieldType` `country` becomes a spinner of country names
                    // instead of an edit box.
                    if (jSONObject.optString("fieldType").compareTo("country") == 0) {
                        view = View.inflate(getActivity(), 2131558625, null);
                        view.setTag(jSONObject);
                        Spinner spinner = (Spinner)view.findViewById(2131362804);
                        TextView textView = (TextView)view.findViewById(2131363031);
                        if (jSONObject.has("label")) {
                            String str1 = requiredMark(jSONObject);
                            textView.setText(formatLabel(str1, jSONObject));
                        } else {
                            textView.setVisibility(8);
                        }
                        FragmentActivity fragmentActivity = requireActivity();
                        String[] arrayOfString = Locale.getISOCountries();
                        // first entry is the device's own country, followed by all ISO countries
                        countryCodes = new String[arrayOfString.length + 1];
                        countryCodes[0] = Locale.getDefault().getCountry();
                        int j = arrayOfString.length;
                        System.arraycopy(arrayOfString, 0, countryCodes, 1, j);
                        String[] arrayOfString2 = new String[(countryCodes).length];
                        AuthToken[] arrayOfAuthToken = new AuthToken[(countryCodes).length];
                        int k = 0;
                        // `AuthToken` objects are used here only as pairs of country code and
                        // display name, so the codes can be realigned after the names are sorted.
                        for (String str1 : countryCodes) {
                            String str2 = (new Locale("", str1)).getDisplayCountry();
                            AuthToken authToken = new AuthToken();
                            authToken.code = str1;
                            authToken.displayName = str2;
                            arrayOfAuthToken[k] = authToken;
                            arrayOfString2[k] = str2;
                            k++;
                        } 
                        // Only the names are sorted; the loop below rewrites `countryCodes` so
                        // that code m belongs to sorted name m. When two entries share a name,
                        // both positions receive the code of the first matching pair.
                        Arrays.sort(arrayOfString2);
                        // reorder the codes to follow the sorted display names
                        for (int m = 0; m < arrayOfString2.length; m++) {
                            for (int n = 0; n < arrayOfAuthToken.length; n++) {
                                AuthToken authToken = arrayOfAuthToken[n];
                                if (TextUtils.equals(authToken.displayName, arrayOfString2[m])) {
                                    countryCodes[m] = authToken.code;
                                    break;
                                } 
                            } 
                        } 
                        String[] arrayOfString3 = new String[arrayOfString2.length + 1];
                        // When the device country has a display name, it is put once more in front
                        // of the sorted list, so the spinner's list is one entry longer than
                        // `countryCodes`.
                        if (!TextUtils.isEmpty(Locale.getDefault().getDisplayCountry())) {
                            arrayOfString3[0] = Locale.getDefault().getDisplayCountry();
                            System.arraycopy(arrayOfString2, 0, arrayOfString3, 1, arrayOfString2.length);
                            arrayOfString2 = arrayOfString3;
                        } 
                        ArrayAdapter arrayAdapter = new ArrayAdapter((Context)fragmentActivity, 17367048, (Object[])arrayOfString2);
                        arrayAdapter.setDropDownViewResource(17367049);
                        spinner.setAdapter(arrayAdapter);
                        parent.addView(view);
                        break;
                    } 
                    view = View.inflate(getActivity(), 2131558620, null);
                    view.setTag(jSONObject);
                    ((TextView)view.findViewById(2131363026)).setText((jSONObject.optString("label") + requiredMark(jSONObject)));
                    EditText editText = (EditText)view.findViewById(2131362175);
                    // A `mobileType` other than these four keeps the input type set by the
                    // inflated layout.
                    switch (jSONObject.optString("mobileType")) {
                        case "numeric":
                            editText.setInputType(2);
                            break;
                        case "text":
                            editText.setInputType(16385);
                            break;
                        case "email":
                            editText.setInputType(32);
                            break;
                        case "phone":
                            editText.setInputType(3);
                            break;
                        default:
                            break;
                    } 
                    parent.addView(view);
                    break;
                }
                case "static":
                    view = addStaticText(jSONObject, parent);
                    break;
                case "date": {
                    view = View.inflate(getActivity(), 2131558619, null);
                    view.setTag(jSONObject);
                    ((TextView)view.findViewById(2131363026)).setText((jSONObject.optString("label") + requiredMark(jSONObject)));
                    parent.addView(view);
                    // For the `birthday` field, the latest date that can be picked is the current
                    // moment minus 16 years (`Calendar` field 1 is `YEAR`).
                    if (jSONObject.optString("id").compareTo("birthday") == 0) {
                        DateEditText dateEditText = (DateEditText)view.findViewById(2131362175);
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(1, -16);
                        dateEditText.setMaxDate(calendar.getTime().getTime());
                    } 
                    break;
                }
                case "file": {
                    view = View.inflate(getActivity(), 2131558621, null);
                    view.setTag(jSONObject);
                    ((TextView)view.findViewById(2131363027)).setText(formatLabel(requiredMark(jSONObject), jSONObject));
                    Button button = (Button)view.findViewById(2131361978);
                    button.getBackground().setColorFilter(getUserManager().accentColor, PorterDuff.Mode.SRC_ATOP);
                    // One listener with selector 5 serves both the layout's clickable view and the
                    // button, and it receives the field JSON and the row view.
                    MultiActionClickListener multiActionClickListener = new MultiActionClickListener(this, jSONObject, view, 5);
                    view.findViewById(2131362415).setOnClickListener((View.OnClickListener)multiActionClickListener);
                    button.setOnClickListener((View.OnClickListener)multiActionClickListener);
                    parent.addView(view);
                    break;
                }
                case "checkbox": {
                    view = View.inflate(getActivity(), 2131558618, null);
                    view.setTag(jSONObject);
                    CheckBox checkBox = (CheckBox)view.findViewById(2131362060);
                    checkBox.setText(formatLabel(requiredMark(jSONObject), jSONObject));
                    // Only the `terms`, `privacy` and `rodo` checkboxes show the underlined extra
                    // button, wired to `FormClickListener` selectors 0, 1 and 2 respectively.
                    if (TextUtils.equals(jSONObject.optString("id"), "terms")) {
                        Button button = (Button)view.findViewById(2131361979);
                        button.setText(HtmlCompat.fromHtml("<u>" + getString(2131952200) + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                        button.setVisibility(0);
                        button.setOnClickListener(new FormClickListener(this, 0));
                    } else if (TextUtils.equals(jSONObject.optString("id"), "privacy")) {
                        Button button = (Button)view.findViewById(2131361979);
                        button.setText(HtmlCompat.fromHtml("<u>" + getString(2131952199) + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                        button.setVisibility(0);
                        button.setOnClickListener(new FormClickListener(this, 1));
                    } else if (TextUtils.equals(jSONObject.optString("id"), "rodo")) {
                        Button button = (Button)view.findViewById(2131361979);
                        button.setText(HtmlCompat.fromHtml("<u>" + getString(2131952429) + "</u>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                        button.setVisibility(0);
                        button.setOnClickListener(new FormClickListener(this, 2));
                    } 
                    parent.addView(view);
                    break;
                }
                default:
                    break;
            } 
            if (view != null) {
                // conditional fields start hidden and inactive
                if (jSONObject.has("showIf") || jSONObject.has("hideIf")) {
                    // 8 is `View.GONE`: the hidden field takes no space in the layout.
                    view.setVisibility(8);
                    try {
                        jSONObject.put("active", false);
                    } catch (JSONException jSONException) {
                        jSONException.printStackTrace();
                    }
                }
                // Every built view, legend and static text included, is appended here tagged with
                // its JSONObject, which findFieldView, findDependentViews and bindFieldListeners
                // cast back. showCurrentStep clears it before each build, so id lookups see only
                // the current step's views.
                formViews.add(view);
            }
        } 
    }
    
    /**
     * Returns "*" only when the field's `options` object has `required` set to true; a missing
     * `options` object or a false value gives "".
     */
    public static String requiredMark(JSONObject jSONObject) {
        String str = "";
        JSONObject jSONObject1 = jSONObject.optJSONObject("options");
        if (jSONObject1 != null && jSONObject1.optBoolean("required") == true)
            str = "*"; 
        return str;
    }
    
    /**
     * Joins the field's `label`, a space and the suffix, then parses the result as HTML with
     * links; for example, label "Name" with suffix "*" becomes "Name *".
     */
    public static SpannableString formatLabel(String paramString, JSONObject paramJSONObject) {
        return AppUtils.fromHtmlWithLinks(AppUtils.getJsonStringOrEmpty("label", paramJSONObject) + " " + paramString);
    }
    
    /**
     * Link movement plus clickable is what lets links inside the HTML label respond to taps; the
     * view is returned so `buildFields` can record it in `formViews`.
     */
    public final View addStaticText(JSONObject jSONObject, LinearLayout linearLayout) {
        View view = View.inflate(getActivity(), R.layout.view_reg_static, null);
        view.setTag(jSONObject);
        TextView textView = view.findViewById(R.id.label);
        textView.setText(formatLabel("", jSONObject));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setClickable(true);
        linearLayout.addView(view);
        return view;
    }
    
    /**
     * Lists each order item's fields as info rows, then a total and a pay button with
     * `FormClickListener` selector 4. Empty values and the `position` and `id` keys are left out.
     * The `price` key gets a fixed label and is summed as an integer; for example, prices "10" and
     * "5" give a total of 15. A price that is not an integer string, such as "10.50", is shown but
     * not added to the total.
     */
    public final void showOrderSummary() {
        formContainer.removeAllViews();
        JSONArray jSONArray = orderItems;
        LinearLayout linearLayout1 = formContainer;
        int total = 0;
        for (int b1 = 0; b1 < (jSONArray != null ? jSONArray.length() : 0); b1++) {
            JSONObject jSONObject = jSONArray.optJSONObject(b1);
            Iterator<String> iterator = jSONObject.keys();
            // The separator counter restarts for each order item, so an item with three rows gets
            // one separator, after its second row.
            int j = 0;
            while (iterator.hasNext()) {
                boolean bool = false;
                String str1 = iterator.next();
                String str2 = AppUtils.getJsonStringOrEmpty(str1, jSONObject);
                if (TextUtils.isEmpty(str2) || TextUtils.equals("position", str1) || TextUtils.equals(str1, "id"))
                    continue; 
                if (TextUtils.equals(str1, "price")) {
                    bool = true;
                    str1 = "Cena";
                } 
                linearLayout1.addView(createInfoRow(str1, str2));
                // separator after every second row
                if (++j == 2) {
                    linearLayout1.addView(View.inflate(getContext(), 2131558741, null));
                    j = 0;
                }
                if (bool) {
                    try {
                        total += Integer.parseInt(str2);
                    } catch (Exception exception) {}
                } 
            } 
        } 
        linearLayout1.addView(createInfoRow("Razem do zapłaty", String.valueOf(total)));
        LinearLayout linearLayout2 = formContainer;
        View view = View.inflate(getActivity(), 2131558617, null);
        // The tag is a String rather than field JSON, and this view is not added to `formViews`.
        view.setTag("Zamawiam i płacę");
        MaterialButton materialButton = (MaterialButton)view.findViewById(2131361921);
        materialButton.setText("Zamawiam i płacę");
        materialButton.setOnClickListener(new FormClickListener(this, 4));
        materialButton.setBackgroundColor(this.getUserManager().accentColor);
        linearLayout2.addView(view);
    }
    
    /**
     * Must run after `buildFields`, because it casts each recorded view's tag back to its field
     * JSON. Types map to a selector: date 0, textLong 1, text 2, checkbox 3, choice 4, file 5. Any
     * other type, such as legend, static or button, gets -1 and no listener.
     */
    public final void bindFieldListeners() {
        int i = 0;
        while (i < formViews.size()) {
            View view = formViews.get(i);
            JSONObject jSONObject = (JSONObject)view.getTag();
            int j = 0;
            if (TextUtils.equals(jSONObject.optString("id"), "agendaItems"))
                break; 
            String string = jSONObject.optString("type");
            switch (string) {
                case "textLong":
                    j = 1;
                    break;
                case "text":
                    j = 2;
                    break;
                case "date":
                    j = 0;
                    break;
                case "file":
                    j = 5;
                    break;
                case "checkbox":
                    j = 3;
                    break;
                case "choice":
                    j = 4;
                    break;
                default:
                    j = -1;
                    break;
            } 
            // Date and plain text fields share the edit box id, and both feed an
            // `AnswerTextWatcher` bound to the field JSON; selector 5 (file) falls through with no
            // listener here, since its clicks were wired in `buildFields`.
            switch (j) {
                case 0:
                    ((EditText)view.findViewById(2131362175)).addTextChangedListener(new AnswerTextWatcher(jSONObject));
                    break;
                case 1:
                case 2:
                    if (jSONObject.optString("fieldType").compareTo("country") == 0) {
                        Spinner spinner = (Spinner)view.findViewById(2131362804);
                        // Country spinners use `ItemSelectListener` mode 1 and select spinners use
                        // mode 0, so the listener can tell the two lists apart.
                        spinner.setOnItemSelectedListener(new ItemSelectListener(this, jSONObject, 1));
                        break;
                    } 
                    ((EditText)view.findViewById(2131362175)).addTextChangedListener(new AnswerTextWatcher(jSONObject));
                    break;
                case 3:
                    ((CheckBox)view.findViewById(2131362060)).setOnCheckedChangeListener(new CompoundButtonChangeHandler(this, 2, jSONObject));
                    break;
                case 4:
                    if (jSONObject.optString("fieldType").compareTo("radio") == 0) {
                        ((RadioGroup)view.findViewById(2131362701)).setOnCheckedChangeListener(new RadioGroupChangeHandler(this, 2, jSONObject));
                        break;
                    } 
                    if (jSONObject.optString("fieldType").compareTo("select") == 0) {
                        Spinner spinner = (Spinner)view.findViewById(2131362804);
                        spinner.setOnItemSelectedListener(new ItemSelectListener(this, jSONObject, 0));
                    } 
                    break;
            } 
            i++;
        } 
    }
    
    /**
     * Linear search by the `id` of each view's field JSON; returns null when no current view has
     * that id.
     */
    public final View findFieldView(String paramString) {
        View view = null;
        int b = 0;
        while (b < formViews.size()) {
            View view1 = formViews.get(b);
            if (((JSONObject)view1.getTag()).optString("id").compareTo(paramString) == 0)
                return view1; 
            b++;
        } 
        return view;
    }
    
    /**
     * Collects every current view whose field JSON names this id in `dependsOn`; returns an empty
     * list when none do.
     */
    public final ArrayList findDependentViews(String paramString) {
        int b = 0;
        ArrayList<View> arrayList = new ArrayList();
        while (b < formViews.size()) {
            View view = formViews.get(b);
            if (((JSONObject)view.getTag()).optString("dependsOn").compareTo(paramString) == 0)
                arrayList.add(view); 
            b++;
        } 
        return arrayList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after `reload` is called, so each request causes only one reload.
        if (reloadOnResume) {
            reload();
            reloadOnResume = false;
        }
    }
    
    /**
     * Restarts from the first step and drops any agenda selection before fetching. The returned
     * disposable is kept in `firstDisposable`, and callback selector 1 receives the result. The
     * refresh spinner is started here but not stopped.
     */
    public final void reload() {
        refreshLayout.setRefreshing(true);
        stepIndex = 1;
        selectedItems.clear();
        selectedCount = 0;
        ConferenceSyncManager conferenceSyncManager = new ConferenceSyncManager((Context)requireActivity());
        firstDisposable = conferenceSyncManager.fetchAgendaUpdate(UserService.getGroupsArray(), new SurveySubmitCallback(this, 1));
    }
    
    public final void submitForm(int paramInt) {
        showDialog(getString(R.string.data_sending));
        JSONArray jSONArray = new JSONArray();
        // Without multi-select, an empty array is sent.
        if (multiSelect) {
            int i = 0;
            while (i < selectedItems.size()) {
                if (this.selectedItems.valueAt(i))
                    jSONArray.put(this.selectedItems.keyAt(i)); 
                i++;
            } 
        } 
        // `advanceStep` can push `stepIndex` past the end, so it is clamped to the last 1-based
        // step before the number is derived.
        if (stepIndex > steps.length()) {
            stepIndex = steps.length();
        }
        RegistrationManager registrationManager = new RegistrationManager(getContext());
        int step;
        // A non-zero selector submits the following step; for example, with stepIndex 3, selector
        // 1 sends 4 and selector 0 sends 3.
        if (paramInt != 0) {
            step = stepIndex + 1;
        } else {
            step = stepIndex;
        } 
        // The two null arguments are passed unconditionally; the selector and the fragment go on
        // to `SubmitHandler`.
        registrationManager.submitRegistration(step, (JSONObject)null, (JSONArray)null, jSONArray, new SubmitHandler(paramInt, 1, this));
    }

    /**
     * Draws an agenda item as already chosen: it shows the bookmark image, hides the checkbox,
     * shows a fixed status text, and sets `inMyAgenda` on the shared item object.
     */
    public final void addAgendaItemRow(LinearLayout parent, AgendaItem agendaItem) {
        ConstraintLayout constraintLayout = (ConstraintLayout) View.inflate(getActivity(), 2131558584, null);
        constraintLayout.setTag(agendaItem);
        LinearLayout linearLayout1 = new LinearLayout(getContext());
        linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        if (lastDate == null || !AppUtils.isSameCalendarDay(lastDate.getTime(), agendaItem.startDate.getTime())) {
            TextView textView = (TextView) View.inflate(getContext(), 2131558731, null);
            textView.setText(DateFormatter.formatTimestampOptionalZone(getUserManager().timeZone, (int)(agendaItem.startDate.getTime() / 1000L), DateFormatter.dateLongFormat, false));
            linearLayout1.addView((View)textView);
        }
        // Updated for every call, so the next call compares against this item's start day.
        lastDate = agendaItem.startDate;
        CheckBox checkBox = (CheckBox)constraintLayout.findViewById(2131362054);
        checkBox.setClickable(false);
        TextView textView2 = (TextView)constraintLayout.findViewById(2131362927);
        TextView textView3 = (TextView)constraintLayout.findViewById(2131362923);
        textView3.setBackgroundColor(getUserManager().accentColor);
        TextView textView4 = (TextView)constraintLayout.findViewById(2131362928);
        TextView textView5 = (TextView)constraintLayout.findViewById(2131363123);
        TextView textView6 = (TextView)constraintLayout.findViewById(2131363044);
        TextView textView7 = (TextView)constraintLayout.findViewById(2131363124);
        textView7.setVisibility(8);
        ImageButton imageButton = (ImageButton)constraintLayout.findViewById(2131362364);
        imageButton.setColorFilter(getUserManager().accentColor);
        imageButton.setClickable(false);
        if (!AppUtils.isNotNullOrEmpty(agendaItem.color.replace("#", ""))) {
            textView3.setBackgroundColor(Color.parseColor(agendaItem.color));
        }
        textView4.setText(agendaItem.title);
        textView2.setText(DateFormatter.formatTimestampOptionalZone(getUserManager().timeZone, (int)(agendaItem.startDate.getTime() / 1000L), DateFormatter.timeFormat, false));
        if (agendaItem.endDate != null) {
            // Duration in whole minutes; for example, a start at 9:00 and an end at 10:30 differ
            // by 5,400,000 ms, which gives 90.
            int i = (int)((agendaItem.endDate.getTime() - agendaItem.startDate.getTime()) / 1000L / 60L);
            textView3.setText(String.format("% dmin.", new Object[] { Integer.valueOf(i) }));
            // A zero-length item hides the duration text but keeps its space (4 is
            // `View.INVISIBLE`).
            if (i == 0) {
                textView3.setVisibility(4);
            }
        }
        Room room = agendaItem.room;
        if (room != null) {
            textView5.setText(room.name);
        }
        textView6.setVisibility(0);
        // The flag is set on the `AgendaItem` object itself, so `updateAgendaAvailability` sees it
        // on later passes.
        agendaItem.inMyAgenda = true;
        imageButton.setImageResource(2131231176);
        imageButton.setVisibility(0);
        checkBox.setVisibility(8);
        textView6.setText(2131952470);
        parent.addView((View)constraintLayout);
    }

    /**
     * Parses the user setting `myAgendaItems` as a JSON array of ids; if parsing fails, it returns
     * false.
     */
    public final boolean isInAgenda(int agendaItemId) {
        JSONArray jSONArray;
        try {
            jSONArray = new JSONArray(getUserManager().getUserSetting("myAgendaItems"));
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            jSONArray = null;
        }
        if (jSONArray == null)
            return false;
        int i = jSONArray.length();
        int b = 0;
        // Scans until the first equal id; for example, with [3, 7], id 7 stops at index 1 and
        // returns true, while id 5 runs to index 2, the length, and returns false.
        while (b < i && jSONArray.optInt(b) != agendaItemId)
            b++;
        boolean bool = false;
        if (b != jSONArray.length() && jSONArray.optInt(b) == agendaItemId)
            bool = true;
        return bool;
    }

    public final void addActionButton(String buttonText, LinearLayout parent, int buttonCount) {
        View viewInflate = View.inflate(getActivity(), R.layout.view_reg_button, null);
        viewInflate.setTag(buttonText);
        MaterialButton materialButton = viewInflate.findViewById(R.id.button);
        materialButton.setText(buttonText);
        // The selector 2 and the count are handed to `SurveyClickListener`; the agenda picker
        // passes a count of 1.
        materialButton.setOnClickListener(new SurveyClickListener(buttonCount, 2, this));
        materialButton.setBackgroundColor(getUserManager().accentColor);
        parent.addView(viewInflate);
    }

    // dims agenda rows that start at the same time as an item already in the agenda
    public final void updateAgendaAvailability() {
        // Resetting every row first makes each call a fresh computation, so rows freed by a change
        // in selection become clickable again.
        for (int i = 0; i < agendaViews.size(); i++) {
            View view = agendaViews.get(i);
            view.setAlpha(1.0F);
            view.setClickable(true);
        }
        for (int i = 0; i < agendaItems.size(); i++) {
            AgendaItem agendaItem = agendaItems.get(i);
            if (agendaItem.inMyAgenda) {
                for (int j = 0; j < agendaViews.size(); j++) {
                    AgendaItem agendaItem2 = (AgendaItem)agendaViews.get(j).getTag();
                    // The identity check skips the chosen item's own row; other rows are dimmed
                    // only when their start instant equals the chosen item's start exactly.
                    if (agendaItem2 != agendaItem && AppUtils.isSameCalendarDay(agendaItem2.startDate.getTime(), agendaItem.startDate.getTime()) && agendaItem.startDate.getTime() == agendaItem2.startDate.getTime()) {
                        View view = agendaViews.get(j);
                        view.setAlpha(0.5F);
                        view.setClickable(false);
                    }
                }
            }
        }
    }

    /**
     * Draws one selectable agenda row and registers it in `agendaViews` before filling it. Rows
     * already in the user's agenda show the bookmark and add to `selectedCount`. Other rows show a
     * checkbox and open `MultiActionClickListener` selector 6 on click, unless no places are left.
     */
    public final void addSelectableAgendaRow(LinearLayout parent, AgendaItem agendaItem) {
        View view = (ConstraintLayout) View.inflate(getContext(), R.layout.item_agenda, null);

        agendaViews.add(view);
        view.setTag(agendaItem);
        CheckBox checkBox = view.findViewById(R.id.check);
        checkBox.setClickable(false);
        TextView textView2 = (TextView)view.findViewById(2131362927);
        TextView textView3 = (TextView)view.findViewById(2131362923);
        textView3.setBackgroundColor(getUserManager().accentColor);
        TextView textView4 = (TextView)view.findViewById(2131362928);
        TextView textView5 = view.findViewById(R.id.room);
        TextView textView6 = (TextView)view.findViewById(2131363044);
        TextView textView7 = (TextView)view.findViewById(2131363124);
        textView7.setVisibility(View.GONE);
        ImageButton imageButton = (ImageButton)view.findViewById(2131362364);
        imageButton.setColorFilter(getUserManager().accentColor);
        imageButton.setClickable(false);
        if (!AppUtils.isNotNullOrEmpty(agendaItem.color.replace("#", ""))) {
            textView3.setBackgroundColor(Color.parseColor(agendaItem.color));
        }
        textView4.setText(agendaItem.title);
        textView2.setText(DateFormatter.formatTimestampOptionalZone(getTimeZone(), (int)(agendaItem.startDate.getTime() / 1000L), DateFormatter.timeFormat, false));
        if (agendaItem.endDate != null) {
            int i = (int)((agendaItem.endDate.getTime() - agendaItem.startDate.getTime()) / 1000L / 60L);
            textView3.setText(String.format("% dmin.", Integer.valueOf(i)));
            if (i == 0) {
                textView3.setVisibility(View.INVISIBLE);
            }
        }
        Room room = agendaItem.room;
        if (room != null) {
            textView5.setText(room.name);
        }

        // free places left for this item
        int j = agendaItem.amountLimit - agendaItem.usedCounter;
        // The places count follows a string resource label; for example, a limit of 50 with 48
        // used shows 2.
        textView6.setText(String.format("%s %d", getString(2131951762), Integer.valueOf(j)));
        textView6.setVisibility(View.VISIBLE);
        if (isInAgenda(agendaItem.id)) {
            agendaItem.inMyAgenda = true;
            imageButton.setImageResource(R.drawable.ic_bookmark_white_24dp);
            imageButton.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
            textView6.setText(R.string.reg_agenda_in);
            selectedCount++;
        } else {
            imageButton.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
            // A full item gets no checkbox and no click listener, so it cannot be picked.
            if (j == 0) {
                checkBox.setVisibility(View.GONE);
                view.setOnClickListener(null);
            } else {
                view.setOnClickListener(new MultiActionClickListener(this, checkBox, agendaItem, 6));
            }
        }
        parent.addView(view);
    }

    /**
     * Adds an info row for each key of each object, in the order the key iterator returns them. A
     * nested `additionalInfo` array is handled recursively into the same container. `createdAt` is
     * read as seconds since the epoch, and a non-integer value makes `parseInt` throw out of this
     * method. Keys are renamed before the final filter, so empty values and the `position` and
     * `id` keys are still left out.
     */
    public final void addInfoRows(LinearLayout container, JSONArray additionalInfo) {
        for (int i = 0; i < additionalInfo.length(); i++) {
            JSONObject infoObj = additionalInfo.optJSONObject(i);
            Iterator<String> keys = infoObj.keys();
            while (keys.hasNext()) {

                String key = keys.next();
                if (TextUtils.equals(key, "additionalInfo")) {
                    addInfoRows(container, infoObj.optJSONArray(key));
                    continue;
                }
                String value = AppUtils.getJsonStringOrEmpty(key, infoObj);
                if (TextUtils.equals(key, "createdAt")) {
                    key = getString(R.string.reg_info_date);
                    value = DateFormatter.longDateTimeFormat.format(new Date(Integer.parseInt(value) * 1000L));
                }
                if (TextUtils.equals(key, "registrationId")) {
                    key = getString(R.string.reg_info_reg);
                }
                if (!TextUtils.isEmpty(value) && !TextUtils.equals("position", key) && !TextUtils.equals(key, "id")) {
                    container.addView(createInfoRow(key, value));
                }
            }
        }

    }
    
    /**
     * The title is shown as plain text, while the value is parsed as HTML with links.
     */
    public final View createInfoRow(String title, String text) {
        final View view = View.inflate(getActivity(), R.layout.view_reg_info, null);
        TextView titleView = view.findViewById(R.id.title);
        TextView textView = view.findViewById(R.id.text);
        titleView.setText(title);
        textView.setText(AppUtils.fromHtmlWithLinks(text));
        return view;
    }
    
    /**
     * Inflates a header row showing the title as plain text; the caller adds it.
     */
    public final View createHeader(String title) {
        final View view = View.inflate(getActivity(), R.layout.view_reg_header, null);
        TextView text = view.findViewById(2131363035);
        text.setText(title);
        return view;
    }

    /**
     * Shows the step's `viewText` as an HTML label in the `fake_button` view, shows the completion
     * message, and then asks the server to advance the step with callback selector 3. Every call
     * makes that request again.
     */
    public final void showMessage(JSONObject json) {
        this.formContainer.removeAllViews();
        JSONObject viewJson = new JSONObject();
        try {
            viewJson.put("label", json.optString("viewText"));
        }
        catch (JSONException jex) {
            jex.printStackTrace();
        }
        TextView messageView = this.rootView.findViewById(R.id.fake_button);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(formatLabel("", viewJson));
        showMessage(R.string.reg_complete);
        new RegistrationManager(getActivity()).increaseStep(this.endpoint, new SurveySubmitCallback(this, 3));
    }

    /**
     * Hides the message view that `showMessage` revealed, then fetches the registration data.
     * `ResponseHandler` gets the fragment and a new `UserService`, and the disposable is kept in
     * `secondDisposable`.
     */
    public static void loadProfile(RegistrationFormFragment receiver) {
        View view = receiver.rootView;
        TextView tv = view.findViewById(R.id.fake_button);
        tv.setVisibility(View.GONE);
        RegistrationManager rm = new RegistrationManager(receiver.getActivity());
        UserService us = new UserService(receiver.getContext());
        receiver.secondDisposable = rm.getRegistrationData(new ResponseHandler(receiver, us));
    }

    /**
     * Animates from 0, which is transparent black, to the given colour over 500 ms;
     * `ArgbEvaluator` blends each colour channel. `ColorAnimationListener` applies every step to
     * the view, and `ColorFadeAnimator` handles the end of the animation.
     */
    public static void animateBackground(View paramView, int paramInt) {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(0), Integer.valueOf(paramInt));
        valueAnimator.setDuration(500L);
        valueAnimator.addUpdateListener(new ColorAnimationListener(paramView, 1));
        valueAnimator.addListener(new ColorFadeAnimator(paramInt, paramView));
        valueAnimator.start();
    }

    /**
     * Set by the main screen when it opens the registration module: the module to open after
     * registering (null for none), the active conference and the theme's primary and button colours.
     */
    public model.ModuleItem pendingModule;
    public app.model.Conference conference;
    public int primaryColor;
    public int accentColor;

    /**
     * The parser of the steps' dates, under the name the registration reply reads: the same
     * instance as dateParser.
     */
    public final SimpleDateFormat dateFormat = this.dateParser;

    /**
     * A row for an entry of the programme read as an agenda session: the stored agenda items are
     * AgendaItems, drawn as addAgendaItemRow(parent, AgendaItem) draws them.
     */
    public final void addAgendaItemRow(LinearLayout parent, model.AgendaSession agendaSession) {
        // The cast succeeds only when the session object is an `AgendaItem`; any other
        // `AgendaSession` throws `ClassCastException`.
        addAgendaItemRow(parent, (AgendaItem) agendaSession);
    }
}
