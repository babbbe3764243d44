/*
 * Holds one answer option as four immutable values (answer, color, label and an int value) and
 * converts it to and from any kotlinx.serialization format. Companion.serializer hands out the
 * single $serializer instance. Its descriptor fixes the element order 0 to 3 that deserialize,
 * serialize and childSerializers all share. Decoding records each property it reads as a bit in
 * seenFields and passes that mask to the constructor, which puts the empty string or 0 in place of
 * anything absent. Encoding skips properties still at those defaults unless the format asks for
 * them, so defaults survive a round trip.
 */
package pl.elnobex.mkonferencja.model;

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


public final class AnswerItem {
    public static final Companion Companion = new Companion();
    /**
     * answer, color and label must be non-null, because hashCode calls hashCode on each of them;
     * the decoding constructor replaces absent ones with the empty string.
     */
    public final String answer;
    public final String color;
    public final String label;
    public final int value;

    @Override
    public final int hashCode() {
        // Folds answer, color and label with multiplier 31 and then adds value unmultiplied; e.g.
        // three empty strings (hash 0) and value 5 give 5. It uses the same four fields as equals,
        // so equal items hash alike.
        return this.value + (((((this.answer.hashCode() * 31) + this.color.hashCode()) * 31) + this.label.hashCode()) * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnswerItem)) {
            return false;
        }
        AnswerItem answerItem = (AnswerItem) other;
        if (!Intrinsics.areEqual(this.answer, answerItem.answer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, answerItem.color)) {
            return false;
        }
        if (Intrinsics.areEqual(this.label, answerItem.label)) {
            return this.value == answerItem.value;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "AnswerItem(answer=" + this.answer + ", color=" + this.color + ", label=" + this.label + ", value=" + this.value + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializerInstance = new $serializer();
            INSTANCE = serializerInstance;
            // The true argument marks each element as optional, so input may leave any of them
            // out; the order here fixes the indices 0 to 3 used everywhere else in this
            // serializer.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.AnswerItem", serializerInstance, 4);
            generatedDescriptor.addElement("answer", true);
            generatedDescriptor.addElement("color", true);
            generatedDescriptor.addElement("label", true);
            generatedDescriptor.addElement("value", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Serializers in descriptor order, three strings and then IntSerializer for value;
            // reordering this array alone would pair elements with the wrong serializer.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE};
        }

        @Override
        public AnswerItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Bit 1<<index is set for each element read: answer 1, color 2, label 4, value 8. An
            // unread element leaves its local at null or 0 for the constructor to replace.
            int seenFields = 0;
            boolean reading = true;
            String answer = null;
            String color = null;
            String label = null;
            int value = 0;
            while (reading) {
                // Yields the next element's descriptor index, or -1 once the structure is
                // exhausted; an index past 3 is rejected, and a repeated element overwrites the
                // earlier read.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                throw new UnknownFieldException(index);
                            }
                            value = compositeDecoder.decodeIntElement(serialDescriptor, 3);
                            seenFields |= 8;
                        } else {
                            label = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                            seenFields |= 4;
                        }
                    } else {
                        color = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenFields |= 2;
                    }
                } else {
                    answer = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new AnswerItem(seenFields, answer, color, label, value);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (AnswerItem) obj);
        }

        public void serialize(Encoder encoder, AnswerItem answerItem) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(answerItem, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Default values are written only when the format asks for them
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(answerItem.answer, "")) {
                ((AbstractEncoder) compositeEncoder).encodeStringElement(serialDescriptor, 0, answerItem.answer);
            }
            // Each remaining element follows the same test against "" or 0; e.g. with label "Yes"
            // and the rest at defaults, a format that omits defaults receives only the label.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(answerItem.color, "")) {
                ((AbstractEncoder) compositeEncoder).encodeStringElement(serialDescriptor, 1, answerItem.color);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(answerItem.label, "")) {
                ((AbstractEncoder) compositeEncoder).encodeStringElement(serialDescriptor, 2, answerItem.label);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || answerItem.value != 0) {
                ((AbstractEncoder) compositeEncoder).encodeIntElement(serialDescriptor, 3, answerItem.value);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // AnswerItem has no type parameters, so the shared AppUtils.emptySerializers array is
            // returned.
            return AppUtils.emptySerializers;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Bits of seenFields mark which properties were present; missing ones get their defaults
    public AnswerItem(int seenFields, String answer, String color, String label, int value) {
        // Each property checks its own bit: seenFields 5 (answer and label read) keeps those two
        // and leaves color as "" and value as 0, which are the values serialize leaves out.
        this.answer = (seenFields & 1) == 0 ? "" : answer;
        if ((seenFields & 2) == 0) {
            this.color = "";
        } else {
            this.color = color;
        }
        if ((seenFields & 4) == 0) {
            this.label = "";
        } else {
            this.label = label;
        }
        if ((seenFields & 8) == 0) {
            this.value = 0;
        } else {
            this.value = value;
        }
    }
}
