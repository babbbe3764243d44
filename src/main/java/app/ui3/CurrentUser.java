package app.ui3;

/**
 * Type of RatingDialogFragment.Companion; it declares no members of its own.
 */
public final class CurrentUser extends RatingDialogCompanion {
}
