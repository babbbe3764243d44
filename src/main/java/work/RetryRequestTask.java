/*
 * Replays one of two requests through the object WallListener holds in its owner field: the
 * constructor used decides which arguments are stored, and run picks the call by code.
 */
package work;

import java.io.File;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.network.callbacks.WallListener;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

/**
 * Repeats a request of WallListener once the session token has been renewed. Code 2 sends the
 * nick and password change again, code 3 posts the wall entry with its photo and video again.
 */
public final class RetryRequestTask implements Runnable {
    public final int code;
    public final WallListener owner;
    public final Object first;
    public final Object second;
    public final String text;
    public final ResultCallback callback;

    /**
     * The nick goes into text; the two strings fill first and second in the order changeNick takes
     * them.
     */
    public RetryRequestTask(WallListener owner, String nick, String first, String second, ResultCallback callback, int code) {
        this.code = code;
        this.owner = owner;
        this.text = nick;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    public RetryRequestTask(WallListener owner, File first, File second, String text, ResultCallback callback, int code) {
        this.code = code;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Code 2 must come from the String constructor, or the String casts throw
        // ClassCastException; every other code, not only 3, takes the wall post and needs File
        // arguments.
        switch (this.code) {
            case 2:
                ((UserService) this.owner.owner).changeNick(this.text, (String) this.first, (String) this.second, this.callback);
                return;
            default:
                ((WallManager) this.owner.owner).postEntry((File) this.first, (File) this.second, this.text, this.callback);
                return;
        }
    }
}
