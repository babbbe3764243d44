/*
 * Carries one question with its text, guid and numeric id. It can travel two ways: as an Android
 * Parcelable through writeToParcel and CREATOR, or through kotlinx.serialization. The nested
 * $serializer reads three optional elements in any order and records which were seen in a bitmask.
 * It then calls the four-argument constructor, which turns absent elements into "" or 0. Writing
 * skips elements that equal those defaults unless the format asks for them, so the values survive
 * a round trip either way.
 */
package pl.elnobex.mkonferencja.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedCreator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import app.serial.AppUtils;
import kotlin.jvm.internal.Intrinsics;


public final class QuestionsItem implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * Creates instances from a Parcel; its reading must follow the order writeToParcel uses:
     * question, guid, id.
     */
    public static final Parcelable.Creator<QuestionsItem> CREATOR = new IndexedCreator(27);
    public final String question;
    public final String guid;
    public final int id;

    /**
     * The argument order is question, id, guid, which differs from the field order. question and
     * guid must be non-null, or checkNotNullParameter throws.
     */
    public QuestionsItem(String question, int id, String guid) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(guid, "guid");
        this.question = question;
        this.guid = guid;
        this.id = id;
    }

    @Override
    public final int hashCode() {
        // Example: question "" and guid "" both hash to 0, so id 3 gives ((0*31+0)*31)+3 = 3.
        int hash = this.question.hashCode() * 31;
        return ((hash + this.guid.hashCode()) * 31) + this.id;
    }

    @Override
    public final String toString() {
        return new StringBuilder("QuestionsItem(question=").append(this.question).append(", guid=").append(this.guid).append(", id=").append(this.id).append(")").toString();
    }

    /**
     * Used by deserialize. Bit 1 covers question, bit 2 guid and bit 4 id. Example: seen 5 keeps
     * question and id but sets guid to "". Unlike the public constructor, this one does no null
     * checks; it relies on the decoder's non-null string reads.
     */
    public QuestionsItem(int seen, int id, String question, String guid) {
        if ((seen & 1) == 0) {
            this.question = "";
        } else {
            this.question = question;
        }
        if ((seen & 2) == 0) {
            this.guid = "";
        } else {
            this.guid = guid;
        }
        if ((seen & 4) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
    }

    @Override
    public final int describeContents() {
        // Returns 0 because only strings and an int are written, with no file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestionsItem)) {
            return false;
        }
        QuestionsItem other = (QuestionsItem) obj;
        String str = other.question;
        if (!Intrinsics.areEqual(this.question, str)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guid, other.guid)) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order question, guid, id is the contract CREATOR must read back; changing it
        // here without changing the reader mixes up fields.
        out.writeString(this.question);
        out.writeString(this.guid);
        out.writeInt(this.id);
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Indices 0 question, 1 guid and 2 id must match childSerializers, the branches in
            // deserialize and the indices in serialize. Passing true makes each element optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.QuestionsItem", INSTANCE, 3);
            serialDescriptor.addElement("question", true);
            serialDescriptor.addElement("guid", true);
            serialDescriptor.addElement("id", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer strings = StringSerializer.INSTANCE;
            // The same StringSerializer instance serves both string elements at indices 0 and 1.
            return new KSerializer[]{strings, strings, IntSerializer.INSTANCE};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (QuestionsItem) obj);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return AppUtils.emptySerializers;
        }

        @Override
        public QuestionsItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeInput = decoder.beginStructure(serialDescriptor);
            String question = null;
            boolean reading = true;
            int seen = 0;
            int id = 0;
            String guid = null;
            while (reading) {
                int index = compositeInput.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    question = compositeInput.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                } else if (index != 1) {
                    if (index != 2) {
                        // Any index other than -1, 0, 1 or 2 throws UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    id = compositeInput.decodeIntElement(serialDescriptor, 2);
                    seen |= 4;
                } else {
                    guid = compositeInput.decodeStringElement(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            compositeInput.endStructure(serialDescriptor);
            // The argument order (seen, id, question, guid) must match the four-argument
            // constructor's parameter order.
            return new QuestionsItem(seen, id, question, guid);
        }

        public final void serialize(Encoder encoder, QuestionsItem value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeOutput = encoder.beginStructure(serialDescriptor);
            // Example: question "" with defaults off is skipped. deserialize then restores it to
            // "", so the value comes back unchanged.
            boolean shouldEncodeQuestion = compositeOutput.shouldEncodeElementDefault(serialDescriptor, 0);
            String question = value.question;
            if (shouldEncodeQuestion || !Intrinsics.areEqual(question, "")) {
                ((AbstractEncoder) compositeOutput).encodeStringElement(serialDescriptor, 0, question);
            }
            boolean shouldEncodeGuid = compositeOutput.shouldEncodeElementDefault(serialDescriptor, 1);
            String guid = value.guid;
            if (shouldEncodeGuid || !Intrinsics.areEqual(guid, "")) {
                ((AbstractEncoder) compositeOutput).encodeStringElement(serialDescriptor, 1, guid);
            }
            boolean shouldEncodeId = compositeOutput.shouldEncodeElementDefault(serialDescriptor, 2);
            int id = value.id;
            // An id of 0 is written only when the format asks for defaults; any other id,
            // including negatives, is always written.
            if (shouldEncodeId || id != 0) {
                ((AbstractEncoder) compositeOutput).encodeIntElement(serialDescriptor, 2, id);
            }
            compositeOutput.endStructure(serialDescriptor);
        }

        private $serializer() {}
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared $serializer singleton for use with a kotlinx.serialization
            // format.
            return $serializer.INSTANCE;
        }
    }
}
