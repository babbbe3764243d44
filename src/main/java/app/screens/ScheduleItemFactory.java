/*
 * Creates an AgendaFragment and assigns the five arguments straight to its fields in order: the
 * flag, the position, the filter, then the two strings as title and message text.
 */
package app.screens;

import app.model.AgendaFilter;

public final class ScheduleItemFactory {

    public static final AgendaFragment create(boolean inMenu, int position, AgendaFilter filter, String schedule, String scheduleDraft) {
        AgendaFragment fragment = new AgendaFragment();
        fragment.hasError = inMenu;
        fragment.tabPosition = position;
        fragment.agendaFilter = filter;
        fragment.titleText = schedule;
        fragment.messageText = scheduleDraft;
        return fragment;
    }
}
