/*
 * Click listener for SuggestionDialog. Index 0 handles taps on list rows: the tapped position
 * picks a value from the dialog's SuggestionSource. That value is put into the participants
 * screen's search view and submitted as a query. Any other index, used for the negative button,
 * changes nothing.
 */
package app.ui3;

import screens.SuggestionSource;

import app.screens.ParticipantsFragment;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final SuggestionDialog owner;

    public SuggestionClickListener(SuggestionDialog suggestionDialog, int index) {
        this.index = index;
        owner = suggestionDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int index = this.index;
        SuggestionDialog dialog = owner;
        switch (index) {
            case 0:
                // When no source is set, a tap does nothing.
                SuggestionSource suggestionSource = dialog.suggestionSource;
                if (suggestionSource != null) {
                    // i is the tapped row, so the dialog's items must follow the order of values.
                    String str = suggestionSource.values[i];
                    ParticipantsFragment participants = suggestionSource.participants;
                    
                    SearchView searchView = participants.searchView;
                    // checkNotNull throws when the participants screen has no search view.
                    Intrinsics.checkNotNull(searchView);
                    // The search view is expanded first, so its text field is shown before the
                    // text is written into it.
                    searchView.setIconified(false);
                    SearchView searchView2 = participants.searchView;
                    Intrinsics.checkNotNull(searchView2);
                    searchView2.clearFocus();
                    
                    SearchView searchView3 = participants.searchView;
                    Intrinsics.checkNotNull(searchView3);
                    SearchView.SearchAutoComplete searchSrcTextView = (SearchView.SearchAutoComplete) searchView3.findViewById(pl.elnobex.mkonferencja.R.id.search_src_text);
                    searchSrcTextView.setText(str);
                    if (str != null) {
                        searchSrcTextView.setSelection(searchSrcTextView.length());
                        // The first setQuery only sets the text. The second, for non-empty text
                        // only, also submits it. A null value clears the field and skips both
                        // calls.
                        searchView3.setQuery(str, false);
                    }
                    if (!TextUtils.isEmpty(str)) {
                        searchView3.setQuery(str, true);
                    }
                    return;
                }
                return;
            default:
                SuggestionSource suggestionSource2 = dialog.suggestionSource;
                return;
        }
    }
}
