package pl.elnobex.mkonferencja.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.invitation.ViewClickListener;
import app.screens.LaunchActivityLambda;

/**
 * A form field that holds a date. Tapping it opens a date picker; the chosen day is kept in
 * selectedDate (epoch milliseconds) and shown as yyyy-MM-dd, the form in which the answer is sent.
 */
public class DateEditText extends TextInputEditText {
    public long selectedDate;
    /**
     * The latest day the picker offers; 0 means no limit.
     */
    public long maxDate;

    public DateEditText(Context context) {
        super(context);
        init();
    }

    public DateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The text is only ever set from the picker.
        setFocusable(false);
        setClickable(true);
        setOnClickListener(new ViewClickListener(2, this));
    }

    public final void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public static void showPicker(DateEditText view) {
        Calendar calendar = Calendar.getInstance();
        if (view.selectedDate != 0) {
            calendar.setTimeInMillis(view.selectedDate);
        } else if (view.maxDate > 0 && view.maxDate < calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(view.maxDate);
        }
        LaunchActivityLambda onDateSet = new LaunchActivityLambda(6, view);
        DatePickerDialog dialog = new DatePickerDialog(view.getContext(), (picker, year, month, dayOfMonth) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(year, month, dayOfMonth);
            onDateSet.invoke(chosen.getTimeInMillis());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (view.maxDate > 0) {
            dialog.getDatePicker().setMaxDate(view.maxDate);
        }
        dialog.show();
    }

    public static void setSelectedDate(DateEditText view, Long millis) {
        view.selectedDate = millis;
        view.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis)));
    }
}
