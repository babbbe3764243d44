package app.ui3;

/**
 * Type of RatingDialogFragment.Companion; it declares no members.
 */
public class RatingDialogCompanion {
}
