/*
 * Bottom sheet for event list settings, restored from and saved to the publicConfig
 * EncryptedPrefs. The radio group shows the stored events_order as the index of its checked child.
 * The checkbox shows the inverse of events_show_old. Each change handler receives the same prefs
 * object for writing.
 */
package app.ui3;

import app.handlers.RadioGroupChangeHandler;

import app.handlers.CompoundButtonChangeHandler;

import app.handlers.EventSwitcherTabCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import pl.elnobex.mkonferencja.R;

import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SortSettingsFragment extends BottomSheetDialogFragment {

    public static final int ZERO_CODE = 0;

    public EventSwitcherTabCallback settings;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View inflatedLayout = inflater.inflate(R.layout.fragment_settings_sort, container, false);


        RadioGroup radioGroup = (RadioGroup) inflatedLayout.findViewById(R.id.id_radio_group);
        EncryptedPrefs disabledEvents = new EncryptedPrefs("publicConfig", false);

        // The stored value is used as a child index of the radio group, so it must be below the
        // group's child count; the default, 0, checks the first child.
        int eventsOrder = disabledEvents.getInt("events_order", 0);
        ((RadioButton) radioGroup.getChildAt(eventsOrder)).setChecked(true);
        // Listeners are attached only after the restored state is set, so restoring the state does
        // not fire them and write it back.
        radioGroup.setOnCheckedChangeListener(new RadioGroupChangeHandler(this, 1, disabledEvents));

        CompoundButton showCheckBox = (AppCompatCheckBox) inflatedLayout.findViewById(R.id.id_show_checkbox);
        // events_show_old defaults to true, so when nothing is stored the box starts unchecked.
        boolean showOnlyActive = !disabledEvents.getBoolean("events_show_old", true);
        showCheckBox.setChecked(showOnlyActive);
        showCheckBox.setOnCheckedChangeListener(new CompoundButtonChangeHandler(this, 1, disabledEvents));
        
        return inflatedLayout;
    }
}
