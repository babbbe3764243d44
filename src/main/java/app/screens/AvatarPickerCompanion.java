package app.screens;

/**
 * Type of AvatarPickerFragment.Companion; it declares no members.
 */
public final class AvatarPickerCompanion {
}
