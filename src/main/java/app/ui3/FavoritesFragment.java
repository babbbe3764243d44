package app.ui3;

import android.view.View;

/**
 * The buttons of the reminder-time sheet under the name the sheet uses: a click is the sheet's
 * DurationClickListener for the same index (0 to 3: 5, 10, 15 or 30 minutes, 4: no reminder).
 */
public final class FavoritesFragment implements View.OnClickListener {
    public final TimerFragment sheet;
    public final int index;

    public FavoritesFragment(TimerFragment sheet, int index) {
        this.sheet = sheet;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        new DurationClickListener(this.sheet, this.index).onClick(view);
    }
}
