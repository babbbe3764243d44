package screens;

import app.screens.ParticipantsFragment;

/**
 * The suggestions a search dialog offers and the participants list whose search field a picked
 * suggestion fills.
 */
public final class SuggestionSource {
    public final String[] values;
    public final ParticipantsFragment participants;

    public SuggestionSource(String[] values, ParticipantsFragment participants) {
        this.values = values;
        this.participants = participants;
    }
}
