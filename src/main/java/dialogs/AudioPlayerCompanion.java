package dialogs;

/**
 * Type of AudioPlayerDialogFragment.Companion; it declares no members.
 */
public final class AudioPlayerCompanion {
}
