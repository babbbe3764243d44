package app.screens;

/**
 * Type of ProductListFragment.Companion (the Kotlin companion object extends it); it declares no
 * members.
 */
public class CompanionHelper {
}
