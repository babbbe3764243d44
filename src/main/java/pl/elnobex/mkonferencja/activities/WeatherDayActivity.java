/*
 * Shows one day's list in a ListFragment, titled with the day's date from the "date" extra.
 */
package pl.elnobex.mkonferencja.activities;

import app.ui2.BaseActivity;

import app.screens.ListFragment;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.elnobex.mkonferencja.R;

public final class WeatherDayActivity extends BaseActivity {

    /**
     * Uses the device locale, so weekday and month names appear in the user's language.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weather_day);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setHomeButtonEnabled(true);
        }

        // The date extra is in seconds.
        int intExtra = getIntent().getIntExtra("date", 0);
        // 1000L makes the multiplication a long one, so large second counts don't overflow int. A
        // missing extra gives 0, the epoch start.
        setTitle(dateFormat.format(new Date(intExtra * 1000L)));

        ListFragment.Companion.getClass();
        ListFragment fragment = new ListFragment();
        // The fragment gets the raw seconds value, not an index from a list.
        fragment.selectedIndex = intExtra;
        showFragment(fragment, false, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }
}
