package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One module of the event configuration: an entry of the side menu (with its drawer colours) or
 * a feature module that is only switched on or off.
 */
public final class ModuleItem implements Serializable {
    /**
     * Module type; also identifies the entry (findMenuItem, start module).
     */
    public int id;
    public String iconName;
    public String title;
    /**
     * Ids of the items the module shows, and its condition or data text.
     */
    public ArrayList<Integer> itemIds;
    public String parameter;
    public int position;
    public boolean enabled;
    /**
     * View type of the module's list.
     */
    public int displayMode;
    /**
     * Sort order of the module's list.
     */
    public String order;
    /**
     * Only for logged-in users; the drawer marks such entries while the user is logged out.
     */
    public boolean locked;
    public boolean showTrailing;
    /**
     * Texts shown above the module's content and when it has nothing to show; the module's screen
     * gets them as its description and label.
     */
    public String introText;
    public String noDataText;
    /**
     * Counters shown on the entry.
     */
    public int count;
    public int total;
    /**
     * Drawer look, taken from the event's drawer colours.
     */
    public int unselectedBackground;
    public int frameColor;
    public int tint;
    public int selectedTint;
    public int selectedBackground;
    public int selectedHighlight;
    public int textColor;
    public int selectedTextColor;
    public boolean selected;
    /**
     * Left out of the drawer (the profile entry while nobody is logged in).
     */
    public boolean hidden;

    /**
     * A feature module, off until the configuration lists it.
     */
    public ModuleItem(int id) {
        this.id = id;
    }

    public ModuleItem(int id, String iconName, String title, String label, String description, ArrayList itemIds,
            String parameter, int position, boolean enabled, int displayMode, String order, boolean locked,
            int colorDrawerBg, int colorDrawerDivider, int colorDrawerIcon, int colorDrawerIconSelected,
            int colorDrawerItemSelected, int colorDrawerLine, int colorDrawerText, int colorDrawerTextSelected) {
        this.id = id;
        this.iconName = iconName;
        this.title = title;
        this.noDataText = label;
        this.introText = description;
        this.itemIds = itemIds;
        this.parameter = parameter;
        this.position = position;
        this.enabled = enabled;
        this.displayMode = displayMode;
        this.order = order;
        this.locked = locked;
        this.showTrailing = locked;
        this.unselectedBackground = colorDrawerBg;
        this.frameColor = colorDrawerDivider;
        this.tint = colorDrawerIcon;
        this.selectedTint = colorDrawerIconSelected;
        this.selectedBackground = colorDrawerItemSelected;
        this.selectedHighlight = colorDrawerLine;
        this.textColor = colorDrawerText;
        this.selectedTextColor = colorDrawerTextSelected;
    }

    public final int getType() {
        return this.id;
    }

    public final boolean getRequiresLogin() {
        return this.locked;
    }

    /** Whether the entry shows in the menu: the opposite of hidden. */
    public final boolean getVisible() {
        return !hidden;
    }

    public final void setVisible(boolean visible) {
        this.hidden = !visible;
    }

    /**
     * The module's view type (displayMode) under the name the module screens read it by: the
     * agenda's sort mode, and the speakers' list grouped by category when it is not 0.
     */
    public int getParentId() {
        return displayMode;
    }

    /**
     * The label handed to the module's screen: the text it shows when it has nothing to show.
     */
    public String getLabel() {
        return this.noDataText;
    }

    /**
     * The description handed to the module's screen: the text it shows above its content.
     */
    public String getDescription() {
        return this.introText;
    }
}
