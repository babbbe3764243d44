package app.screens;

/**
 * Posted to the news list's refresh layout when a load starts: the spinner shows, as
 * RefreshRunnable of the same index.
 */
public final class RefreshTask implements Runnable {
    public final RefreshRunnable runnable;

    public RefreshTask(RssFeedFragment rssFeedFragment, int index) {
        this.runnable = new RefreshRunnable(rssFeedFragment, index);
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}
