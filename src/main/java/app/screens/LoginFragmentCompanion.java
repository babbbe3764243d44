package app.screens;

/**
 * Type of PhoneVerificationFragment.Companion; it declares no members.
 */
public final class LoginFragmentCompanion {
}
