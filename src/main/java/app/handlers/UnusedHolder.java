package app.handlers;

// Type of SplashActivity.Companion.
public final class UnusedHolder {
}
