package entity;

import java.io.Serializable;

import models.CheckableOption;

/**
 * A participant tag (Tag table of the session store); its name always starts with "#".
 */
public final class Tag implements Serializable, CheckableOption {
    public int id;
    public String name;
    /**
     * 1 when users may give themselves the tag.
     */
    public int assignable;
    public String status;
    /**
     * Chosen in the tag lists: the tag dialog's check boxes show it and its rows toggle it.
     */
    public boolean selected;
    /*
     * The same values under the names the tag checklist reads: label = name, enabledFlag =
     * assignable.
     */
    public String label;
    public int enabledFlag;

    /**
     * Copies the stored values into the fields the tag checklist reads under other names; called
     * once the tag is read.
     */
    public final void fillListFields() {
        this.label = this.name;
        this.enabledFlag = this.assignable;
    }

    @Override
    public final boolean getChecked() {
        return selected;
    }

    @Override
    public final void setChecked(boolean checked) {
        this.selected = checked;
    }
}
