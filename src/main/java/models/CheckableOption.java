package models;

/**
 * An entry of a checkable option list (a group or a tag); toggled together with its row's check
 * box.
 */
public interface CheckableOption {
    boolean getChecked();

    void setChecked(boolean checked);
}
