/*
 * Empty type with no members; ChatLauncher reads ChatListFragment.Companion as this type.
 */
package app.screens;

public final class PlaceholderHolder {}
