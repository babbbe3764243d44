package models;

/**
 * An entry of a checkable option list; toggled together with its row's check box.
 */
public final class CheckableOption {
    public boolean checked;
}
