/*
 * Memberless final class whose instance CredentialsFragment holds as Companion.
 */
package app.screens;

public final class FormScreenCompanion {
}
