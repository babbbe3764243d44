package app.adapters;

/**
 * The row listener of a ChoiceViewHolder. A row tap goes to app.ui.click.ClickDispatcher kind 15,
 * which reads the listener's kind and fragment to open the tapped item.
 */
public interface ActionListener {
}
