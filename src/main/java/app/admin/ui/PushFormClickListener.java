/*
 * Handles clicks on the admin push form, with an integer mode choosing the action: 0 validates the
 * form and asks to confirm sending, 1 and 2 open date and time pickers for the schedule, and any
 * other mode opens the group choice list. Every mode works on state kept by AdminPushActivity:
 * publishDate, the languages list of AgendaFilter groups, languageMap of per-language texts and
 * languageOrder. Sending starts only from the confirm dialog's positive button, through
 * PushConfirmListener.
 */
package app.admin.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.databinding.ActivityDetailBinding;
import app.ui3.ListChoiceDialog;
import lists.ItemFormatter;
import app.model.AgendaFilter;
import pl.elnobex.mkonferencja.admin.AdminPushActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.view.SpinnerEditText;
import ui.UiHelper;
import views.ViewUtils;

public final class PushFormClickListener implements View.OnClickListener {
    public final int mode;
    public final AdminPushActivity activity;

    public PushFormClickListener(AdminPushActivity adminPushActivity, int i) {
        this.mode = i;
        this.activity = adminPushActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        final AdminPushActivity adminPushActivity = this.activity;
        switch (i) {
            case 0:
                Calendar calendar = adminPushActivity.publishDate;
                // The schedule is sent as whole epoch seconds in an int, or 0 when no date was
                // picked; for example, 1,700,000,000,123 ms becomes 1700000000.
                int timeInMillis = calendar != null ? (int) (calendar.getTimeInMillis() / 1000) : 0;
                JSONArray jSONArray = new JSONArray();
                int size = adminPushActivity.languages.size();
                // Only ticked groups add their ids, so with nothing ticked the array is empty.
                for (int i3 = 0; i3 < size; i3++) {
                    Object obj = adminPushActivity.languages.get(i3);
                    AgendaFilter agendaFilter = (AgendaFilter) obj;
                    if (agendaFilter.selected) {
                        jSONArray.put(agendaFilter.id);
                    }
                }
                HashMap hashMap = adminPushActivity.languageMap;
                UiHelper.hideKeyboard(adminPushActivity);
                AppConfig settings2 = adminPushActivity.getSettings2();
                // Only the language from the app settings is validated; HashMap accepts the null
                // key used when there are no settings, and a missing entry fails like empty text.
                LanguageItem languageItem = (LanguageItem) hashMap.get(settings2 != null ? settings2.language : null);
                String str = languageItem != null ? languageItem.title : null;
                // Title and message must both be non-empty to reach the confirm dialog, and an
                // empty string fails just as null does.
                if (str != null && str.length() != 0) {
                    String str2 = languageItem != null ? languageItem.message : null;
                    if (str2 != null && str2.length() != 0) {
                        JSONArray jSONArray2 = new JSONArray();
                        // Values follow languageOrder's iteration order and become the request's
                        // tags array.
                        for (Map.Entry entry : (Set<Map.Entry>) adminPushActivity.languageOrder.entrySet()) {
                            jSONArray2.put(entry.getValue());
                        }
                        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(adminPushActivity);
                        dialogBuilder.setTitle(adminPushActivity.getString(2131952108));
                        String string = adminPushActivity.getString(2131951674);
                        dialogBuilder.setMessage(string);
                        // The time and group ids are fixed when this listener is built, so changes
                        // made while the dialog is open are not sent, while the map is passed by
                        // reference.
                        dialogBuilder.setPositiveButton(adminPushActivity.getString(2131952545), new PushConfirmListener(adminPushActivity, hashMap, timeInMillis, jSONArray, jSONArray2));
                        dialogBuilder.setNegativeButton(adminPushActivity.getString(2131952283), new DialogCancelListener(0));
                        dialogBuilder.create().show();
                        return;
                    }
                }
                // Title or message missing: go back to the first language and mark the empty fields
                ActivityDetailBinding activityDetailBinding = adminPushActivity.binding;
                SpinnerEditText spinnerEditText = (SpinnerEditText) activityDetailBinding.languageSpinner;
                // Setting index 0 and calling the listener by hand acts like a user choice, so the
                // form shows the first language; items must not be empty.
                spinnerEditText.selectedIndex = 0;
                spinnerEditText.setText(spinnerEditText.items.get(0).toString());
                spinnerEditText.selectionListener.invoke(spinnerEditText.selectedIndex, spinnerEditText.items.get(spinnerEditText.selectedIndex));
                // Errors are checked against the settings language's item found above, not the
                // item now selected, and only empty fields are marked.
                String str3 = languageItem != null ? languageItem.title : null;
                if (str3 == null || str3.length() == 0) {
                    ActivityDetailBinding activityDetailBinding2 = adminPushActivity.binding;
                    TextInputLayout w = ViewUtils.findTextInputLayout((TextInputEditText) activityDetailBinding2.titleInput);
                    if (w != null) {
                        w.setError(adminPushActivity.getString(2131952424));
                    }
                }
                String str4 = languageItem != null ? languageItem.message : null;
                if (str4 == null || str4.length() == 0) {
                    ActivityDetailBinding activityDetailBinding3 = adminPushActivity.binding;
                    TextInputLayout w2 = ViewUtils.findTextInputLayout((TextInputEditText) activityDetailBinding3.messageInput);
                    if (w2 != null) {
                        w2.setError(adminPushActivity.getString(2131952424));
                    }
                }
                return;
            case 1:
                // The picker starts on the chosen publish date, or on today in the activity's time
                // zone; fields 1, 2 and 5 are year, zero-based month and day.
                Calendar instance = Calendar.getInstance(TimeZone.getTimeZone(adminPushActivity.getTimeZoneId()));
                int i5 = instance.get(1);
                int i6 = instance.get(2);
                int i7 = instance.get(5);
                Calendar calendar2 = adminPushActivity.publishDate;
                if (calendar2 != null) {
                    i5 = calendar2.get(1);
                    Calendar calendar3 = adminPushActivity.publishDate;
                    i6 = calendar3.get(2);
                    Calendar calendar4 = adminPushActivity.publishDate;
                    i7 = calendar4.get(5);
                }
                new DatePickerDialog(adminPushActivity, new DateSetHandler(adminPushActivity, 1), i5, i6, i7).show();
                return;
            case 2:
                Calendar calendar5 = adminPushActivity.publishDate;
                if (calendar5 != null) {
                    i5 = calendar5.get(11);
                    Calendar calendar6 = adminPushActivity.publishDate;
                    i6 = calendar6.get(12);
                } else {
                    // Without a date, the time defaults to one minute from now (fields 11 and 12
                    // are hour of day and minute), so 14:59 opens at 15:00 and 23:59 rolls to
                    // 00:00.
                    Calendar instance2 = Calendar.getInstance(TimeZone.getTimeZone(adminPushActivity.getTimeZoneId()));
                    instance2.add(12, 1);
                    i5 = instance2.get(11);
                    i6 = instance2.get(12);
                }
                // The picker shows 24-hour time, and TimeSetHandler mode 1 receives the chosen
                // time.
                new TimePickerDialog(adminPushActivity, new TimeSetHandler(adminPushActivity, 1), i5, i6, true).show();
                return;
            default:
                // The dialog and GroupSelectionListener get the activity's languages list instance
                // itself, the same list mode 0 reads for selected ids.
                ArrayList arrayList = adminPushActivity.languages;
                ItemFormatter itemFormatter = new ItemFormatter(1);
                GroupSelectionListener groupSelectionListener = new GroupSelectionListener(arrayList, adminPushActivity, 0);
                String dialogTitle = adminPushActivity.getString(2131951798);
                ListChoiceDialog listChoiceDialog = new ListChoiceDialog();
                listChoiceDialog.formatter = itemFormatter;
                listChoiceDialog.selectionListener = groupSelectionListener;
                listChoiceDialog.items = arrayList;
                listChoiceDialog.title = dialogTitle;
                listChoiceDialog.show(adminPushActivity.getSupportFragmentManager(), "Dialog");
                return;
        }
    }
}
