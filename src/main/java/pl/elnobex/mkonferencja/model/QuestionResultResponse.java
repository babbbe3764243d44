/*
 * Wraps the list of answer items returned for a question and converts it through
 * kotlinx.serialization. The nested $serializer reads the single required element "responses" with
 * a list serializer built from AnswerItem's serializer. It passes the bitmask of elements seen to
 * the constructor, which rejects input where that element is missing. Writing emits the list
 * unconditionally, null included. Companion.serializer exposes the shared serializer instance.
 */
package pl.elnobex.mkonferencja.model;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.serial.AppUtils;
import kotlin.jvm.internal.Intrinsics;


public final class QuestionResultResponse {
    public static final Companion Companion = new Companion();
    /**
     * One-entry array shared by childSerializers, deserialize and serialize, so all three use the
     * same ArrayListSerializer over AnswerItem.$serializer.INSTANCE.
     */
    public static final KSerializer[] responseSerializers = {new ArrayListSerializer(AnswerItem.$serializer.INSTANCE)};
    /**
     * May be null: it is decoded and encoded as a nullable element, and hashCode treats null as 0.
     */
    public final List responses;

    public QuestionResultResponse(int seen, List list) {
        // responses is required. If bit 0 of seen is clear, AppUtils.throwMissingFields is called with the descriptor
        // and the constructor throws instead of returning.
        if (1 != (seen & 1)) {
            AppUtils.throwMissingFields(seen, 1, $serializer.INSTANCE.getDescriptor());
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
        if (!Intrinsics.areEqual(this.responses, other.responses)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegates to the list's own hashCode, so two responses with equal lists hash alike,
        // consistent with equals.
        List list = this.responses;
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public final String toString() {
        return "QuestionResultResponse(answers=" + this.responses + ")";
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.QuestionResultResponse", INSTANCE, 1);
            // Passing false marks the element required, which is why deserialize's result goes
            // through the constructor's presence check instead of a default.
            serialDescriptor.addElement("responses", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The nullable wrapper matches how deserialize and serialize handle the element: an
            // explicit null in the input is accepted and stored.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(QuestionResultResponse.responseSerializers[0])};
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
            return AppUtils.emptySerializers;
        }

        @Override
        public QuestionResultResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeInput = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = QuestionResultResponse.responseSerializers;
            Object obj = null;
            boolean reading = true;
            int seen = 0;
            while (reading) {
                int index = compositeInput.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    seen |= 1;
                    // The bit is set before decoding, and the earlier value is passed as the
                    // previous value, so a repeated responses element overwrites the first.
                    obj = compositeInput.decodeNullableSerializableElement(serialDescriptor, 0, serializers[0], obj);
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            compositeInput.endStructure(serialDescriptor);
            return new QuestionResultResponse(seen, (List) obj);
        }

        public final void serialize(Encoder encoder, QuestionResultResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeOutput = encoder.beginStructure(serialDescriptor);
            // Written without a shouldEncodeElementDefault check: a required element has no
            // default to skip, so it is emitted even when null.
            compositeOutput.encodeNullableSerializableElement(serialDescriptor, 0, QuestionResultResponse.responseSerializers[0], value.responses);
            compositeOutput.endStructure(serialDescriptor);
        }

        private $serializer() {}
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
