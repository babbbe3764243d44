package app.ui3;

/**
 * Type of ShareFragment.Companion; it declares no members.
 */
public final class ShareFragmentCompanion {
}
