/*
 * Declares an empty final class with no fields or methods.
 */
package pl.elnobex.mkonferencja.manager.log;

public final class LogSupport {}
