/*
 * Wraps the list of streams found under the stream_items key of a response and converts it with
 * kotlinx.serialization. The nested $serializer decodes that single element through a list
 * serializer of Stream.$serializer and records whether it was present. It then builds the object
 * through the mask-taking constructor. Encoding writes the list only when it is not null or when
 * defaults are requested. equals, hashCode and toString look only at streamItems.
 */
package pl.elnobex.mkonferencja.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class StreamResponse {
    public static final KSerializer[] $childSerializers;
    public static final Companion Companion = new Companion();
    /**
     * Null when stream_items is absent or is an explicit null; otherwise one Stream per array
     * entry.
     */
    public final List streamItems;
    /**
     * streamItems under the name the sync reads the decoded list by.
     */
    public List streams;

    @Override
    public String toString() {
        return "StreamResponse(streamItems=" + this.streamItems + ')';
    }

    @Override
    public int hashCode() {
        List items = this.streamItems;
        // A null list hashes to 0.
        return items == null ? 0 : items.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StreamResponse)) {
            return false;
        } else {
            StreamResponse response = (StreamResponse) other;
            return Intrinsics.areEqual(this.streamItems, response.streamItems);
        }
    }

    // Bit 0 of seen1 marks whether streamItems was decoded.
    public StreamResponse(int seen1, List streamItems) {
        if ((seen1 & 1) == 0) {
            this.streamItems = null;
        } else {
            this.streamItems = streamItems;
        }
        // streams gets the same list reference, so both names see one list. Reassigning streams
        // later changes neither streamItems nor equals and hashCode.
        this.streams = this.streamItems;
    }

    static {
        // Slot 0 decodes and encodes stream_items as a list of Stream values.
        $childSerializers = new KSerializer[]{new ArrayListSerializer(Stream.$serializer.INSTANCE)};
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.StreamResponse",
                    INSTANCE, 1);
            // In encoded form, element 0 is keyed stream_items, not streamItems.
            serialDescriptor.addElement("stream_items", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(StreamResponse.$childSerializers[0])};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (StreamResponse) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public StreamResponse deserialize(Decoder decoder) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] childSerializers = StreamResponse.$childSerializers;
            List streamItems = null;
            int reading = 1;
            int seen = 0;
            while (reading != 0) {
                // The loop stops at -1; index 0 is the only known element, and any other index
                // throws.
                int index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }
                    streamItems = (List) input.decodeNullableSerializableElement(descriptor, 0, childSerializers[0], streamItems);
                    // Sets bit 0 so that the constructor keeps the decoded list instead of null.
                    seen = 1;
                    continue;
                }
                reading = 0;
            }
            input.endStructure(descriptor);
            return new StreamResponse(seen, streamItems);
        }

        public void serialize(Encoder encoder, StreamResponse value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // A null list is left out unless defaults are requested.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.streamItems != null) {
                output.encodeNullableSerializableElement(descriptor, 0, StreamResponse.$childSerializers[0], value.streamItems);
            }
            output.endStructure(descriptor);
        }

        private $serializer() {}
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
