package app.chat;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the intent of the chat screen with the room to open ("roomId"; -1 for none): kind 1 is
 * the chat room of an agenda item.
 */
public final class ChatLauncher extends Lambda implements Function1 {
    public final int id;
    public final int kind;

    public ChatLauncher(int id, int kind) {
        super(1);
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        intent.putExtra("roomId", this.id);
        return Unit.INSTANCE;
    }
}
