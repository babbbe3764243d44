package app.screens;

import java.util.List;

/**
 * The state of a participant list that LoadItemsContinuation fills: the ids given as a JSON array
 * (jsonItems: the people listed, or with matchAll everyone but them), the search text, the participant
 * left out (filterId), whether only participants sharing a group with the user stay, and the
 * items found.
 */
public final class SessionViewModel {
    public String jsonItems;
    public boolean matchAll;
    public String filterText;
    public int filterId;
    public boolean filterByGroups;
    public List items;
}
