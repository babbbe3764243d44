package pl.elnobex.mkonferencja.model;

import H7.d_2;

import L7.M_2;
import L7.c_2;
import L7.w_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import l5.b_2;

import n4.a_2;

/**
 * Wrapper around a single list of AnswerItem values, serialized under the required key
 * "responses".
 */
public final class QuestionResultResponse {
    public static final Companion Companion = new Companion();
    /**
     * Index 0 holds the list serializer. childSerializers, deserialize and serialize all take it
     * from here, so they must stay in step.
     */
    public static final KSerializer[] responseSerializers = {new c_2(AnswerItem.$serializer.INSTANCE)};
    public final List responses;

    public QuestionResultResponse(int seen, List list) {
        // responses is required. If bit 0 of seen is clear, M_2.T is called with the descriptor
        // and the constructor throws instead of returning.
        if (1 != (seen & 1)) {
            M_2.T(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.responses = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestionResultResponse)) {
            return false;
        }
        QuestionResultResponse other = (QuestionResultResponse) obj;
        if (!b_2.b(this.responses, other.responses)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.responses;
        // responses can be null after decoding, so null hashes to 0.
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public final String toString() {
        // The label printed here is "answers", not the serial name "responses".
        return "QuestionResultResponse(answers=" + this.responses + ")";
    }

    public static final class $serializer implements w_2 {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.QuestionResultResponse", INSTANCE, 1);
            // false marks the element as required, which the constructor's bit check enforces.
            serialDescriptor.l("responses", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{a_2.H(QuestionResultResponse.responseSerializers[0])};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (QuestionResultResponse) obj);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public QuestionResultResponse deserialize(Decoder decoder) {
            b_2.k(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            K7.a_2 compositeInput = decoder.a(serialDescriptor);
            KSerializer[] serializers = QuestionResultResponse.responseSerializers;
            Object obj = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                int index = compositeInput.l(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    seen |= 1;
                    // Setting the bit before the read still reports the key as present even if the
                    // value decodes to null.
                    obj = compositeInput.p(serialDescriptor, 0, serializers[0], obj);
                } else {
                    throw new d_2(index);
                }
            }
            compositeInput.b(serialDescriptor);
            return new QuestionResultResponse(seen, (List) obj);
        }

        public final void serialize(Encoder encoder, QuestionResultResponse value) {
            b_2.k(encoder, "encoder");
            b_2.k(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            K7.b_2 compositeOutput = encoder.a(serialDescriptor);
            // The list is always written, with no default check, whether it is null or empty.
            compositeOutput.q(serialDescriptor, 0, QuestionResultResponse.responseSerializers[0], value.responses);
            compositeOutput.b(serialDescriptor);
        }

        private $serializer() {}
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
