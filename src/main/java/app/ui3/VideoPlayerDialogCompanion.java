package app.ui3;

/**
 * Type of VideoPlayerDialog.Companion; it declares no members.
 */
public final class VideoPlayerDialogCompanion {
}
