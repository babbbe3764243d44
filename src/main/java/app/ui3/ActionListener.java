package app.ui3;

/**
 * The listener the check list dialogs (ListChoiceDialog, ListDialogFragment) hand to their
 * CheckableAdapter.
 */
public interface ActionListener extends SelectionListener {
}
