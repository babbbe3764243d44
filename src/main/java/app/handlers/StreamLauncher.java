/*
 * Fills the launch intent for a stream screen from a Stream: the stream code goes under data for
 * variants 0 and 2 and under url for 1 and any other value, and the chat room id goes under roomId
 * in every variant.
 */
package app.handlers;

import android.content.Intent;

import pl.elnobex.mkonferencja.model.Stream;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StreamLauncher extends Lambda implements Function1 {
    public final int variant;
    public final Stream stream;

    public StreamLauncher(Stream stream, int i) {
        super(1);
        this.variant = i;
        this.stream = stream;
    }

    @Override
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        Unit unit = Unit.INSTANCE;
        Stream stream = this.stream;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("data", stream.streamCode);
                Integer num = stream.chatRoomId;
                // A null chatRoomId is sent as -1, the same default ChatActivityBase uses when it
                // reads roomId; a screen that checks roomId > 0 as ChatActivityBase does then
                // leaves chat off.
                intent.putExtra("roomId", num != null ? num.intValue() : -1);
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                // The url key carries the same stream code that data carries in the other
                // variants; only the extra's name differs.
                intent.putExtra("url", stream.streamCode);
                Integer num2 = stream.chatRoomId;
                intent.putExtra("roomId", num2 != null ? num2.intValue() : -1);
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("data", stream.streamCode);
                Integer num3 = stream.chatRoomId;
                intent.putExtra("roomId", num3 != null ? num3.intValue() : -1);
                return unit;
            default:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("url", stream.streamCode);
                Integer num4 = stream.chatRoomId;
                intent.putExtra("roomId", num4 != null ? num4.intValue() : -1);
                return unit;
        }
    }
}
