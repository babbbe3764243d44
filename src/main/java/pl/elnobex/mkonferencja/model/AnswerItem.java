package pl.elnobex.mkonferencja.model;

import H7.d_2;

import K7.a_2;

import L7.B_2;
import L7.M_2;
import L7.Y_2;
import L7.w_2;

import androidx.fragment.app.u0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import l5.b_2;

/**
 * Value type for one answer option. Every property is optional on the wire. An absent string
 * decodes to "" and an absent value to 0. Encoding skips exactly those defaults, so a decoded item
 * re-encodes to the same set of fields.
 */
public final class AnswerItem {
    public static final Companion Companion = new Companion();
    public final String answer;
    public final String color;
    public final String label;
    public final int value;

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares. If a field is added to or dropped from
        // one, change the other too, or equal items can hash differently.
        return this.value + u0_2.j(this.label, u0_2.j(this.color, this.answer.hashCode() * 31, 31), 31);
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
        if (!b_2.b(this.answer, answerItem.answer)) {
            return false;
        }
        if (!b_2.b(this.color, answerItem.color)) {
            return false;
        }
        if (b_2.b(this.label, answerItem.label)) {
            return this.value == answerItem.value;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "AnswerItem(answer=" + this.answer + ", color=" + this.color + ", label=" + this.label + ", value=" + this.value + ")";
    }

    public static final class $serializer implements w_2 {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializerInstance = new $serializer();
            INSTANCE = serializerInstance;
            // The count 4 and the order of these addElement calls fix the indices 0..3.
            // childSerializers, deserialize, serialize and the bit masks all rely on those indices
            // and must change together. The true flag marks each element optional.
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
            Y_2 stringSerializer = Y_2.a;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, B_2.a};
        }

        @Override
        public AnswerItem deserialize(Decoder decoder) {
            b_2.k(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            a_2 compositeDecoder = decoder.beginStructure(serialDescriptor);
            // Bit n is set once element n has been read: answer 1, color 2, label 4, value 8.
            int seenFields = 0;
            boolean reading = true;
            String answer = null;
            String color = null;
            String label = null;
            int value = 0;
            while (reading) {
                int index = compositeDecoder.l(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // An index outside 0..3 stops decoding with an exception instead
                                // of being skipped.
                                throw new d_2(index);
                            }
                            value = compositeDecoder.u(serialDescriptor, 3);
                            seenFields |= 8;
                        } else {
                            label = compositeDecoder.i(serialDescriptor, 2);
                            seenFields |= 4;
                        }
                    } else {
                        color = compositeDecoder.i(serialDescriptor, 1);
                        seenFields |= 2;
                    }
                } else {
                    answer = compositeDecoder.i(serialDescriptor, 0);
                    seenFields |= 1;
                }
            }
            compositeDecoder.b(serialDescriptor);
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
            b_2.k(encoder, "encoder");
            b_2.k(answerItem, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            K7.b_2 compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Default values are written only when the format asks for them
            if (compositeEncoder.o(serialDescriptor) || !b_2.b(answerItem.answer, "")) {
                ((v8.d_2) compositeEncoder).J(serialDescriptor, 0, answerItem.answer);
            }
            if (compositeEncoder.o(serialDescriptor) || !b_2.b(answerItem.color, "")) {
                ((v8.d_2) compositeEncoder).J(serialDescriptor, 1, answerItem.color);
            }
            if (compositeEncoder.o(serialDescriptor) || !b_2.b(answerItem.label, "")) {
                ((v8.d_2) compositeEncoder).J(serialDescriptor, 2, answerItem.label);
            }
            // The 0 here must stay equal to the default the constructor gives value. Otherwise a
            // value skipped on encode would decode to something else.
            if (compositeEncoder.o(serialDescriptor) || answerItem.value != 0) {
                ((v8.d_2) compositeEncoder).H(3, answerItem.value, serialDescriptor);
            }
            compositeEncoder.b(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Bits of seenFields mark which properties were present; missing ones get their defaults
    public AnswerItem(int seenFields, String answer, String color, String label, int value) {
        // Example: seenFields 9 (answer and value read) leaves color and label as "", whatever
        // strings are passed in.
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
