/*
 * Carries the time of the last rooms sync as one long; equality, hash and text form all depend on
 * that field alone.
 */
package app.chat;

/* Holds the timestamp of the last chat rooms sync. */
public final class ChatData {
    public long roomsTimestamp;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatData)) return false;
        ChatData o = (ChatData) other;
        return this.roomsTimestamp == o.roomsTimestamp;
    }

    @Override
    public final int hashCode() {
        long v = this.roomsTimestamp;
        // XORs the high and low 32-bit halves, as Long.hashCode does; 1L << 32 hashes to 1.
        return (int)(v ^ (v >>> 32));
    }

    @Override
    public final String toString() {
        return "ChatData(roomsTimestamp=" + this.roomsTimestamp + ")";
    }
}
