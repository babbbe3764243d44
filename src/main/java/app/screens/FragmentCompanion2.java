/*
 * Final class with no members; PhotoBoothFragment.Companion has this type.
 */
package app.screens;

public final class FragmentCompanion2 {}
