/*
 * Immutable value holder pairing an int id, a long timeUs and a possibly null ByteBuffer. Its
 * equality and hash cover all three fields, so instances can serve as map keys or be compared to
 * EMPTY.
 */
package media.encoder;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class EncoderData {
    /**
     * Shared placeholder with id 0, timeUs 0 and no buffer; any other instance built from those
     * same three values also equals it.
     */
    public static final EncoderData EMPTY = new EncoderData(0, 0, null);


    public final int id;
    public final long timeUs;
    public final ByteBuffer buffer;

    public EncoderData(int id, long timeUs, ByteBuffer buffer) {
        this.buffer = buffer;
        this.id = id;
        this.timeUs = timeUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncoderData)) {
            return false;
        }
        EncoderData sampleImpl = (EncoderData) obj;
        // areEqual is null-safe, so two null buffers match, while non-null buffers go through
        // ByteBuffer.equals, which compares their remaining bytes rather than identity.
        return Intrinsics.areEqual(
                this.buffer,
                sampleImpl.buffer
        ) && this.id == sampleImpl.id && this.timeUs == sampleImpl.timeUs;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        ByteBuffer byteBuffer = this.buffer;
        if (byteBuffer == null) {
            hashCode = 0;
        } else {
            hashCode = byteBuffer.hashCode();
        }
        long time = this.timeUs;
        // Standard 31-multiplier mix of buffer hash, id and the long folded to an int by XOR of
        // its halves; for EMPTY it gives (0*31+0)*31+0 = 0. Because ByteBuffer hashing depends on
        // the remaining bytes, moving the buffer's position changes the result.
        return (((hashCode * 31) + this.id) * 31) + ((int) (time ^ (time >>> 32)));
    }

    @Override
    public final String toString() {
        return "EncoderData(buffer=" + this.buffer + ", id=" + this.id + ", timeUs=" + this.timeUs + ")";
    }
}
