/*
 * Carries a list of integers named blockedTerms, decoded and encoded through
 * kotlinx.serialization. Unlike the survey classes, it has no Parcel support and no direct
 * constructor. The nested deserializer reads the single required element into a list, records it
 * in a mask and passes both to the mask constructor, which refuses input lacking it. The element
 * is not nullable in the serial form, so it is decoded and encoded without the nullable wrappers
 * the survey lists use.
 */
package pl.elnobex.mkonferencja.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.serial.AppUtils;

public final class TimeSlotsResponse {
    /**
     * Element 0 is a list of ints. deserialize, serialize and childSerializers all take this same
     * serializer from the array.
     */
    public static final KSerializer[] fieldSerializers = {new ArrayListSerializer(IntSerializer.INSTANCE)};
    public static final Companion Companion = new Companion();

    /**
     * The ints in decoded order; getSlots returns this same list object.
     */
    public final List<Integer> blockedTerms;

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public TimeSlotsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = TimeSlotsResponse.fieldSerializers;
            boolean reading = true;
            List list = null;
            int mask = 0;
            while (reading) {
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // Uses the non-nullable decode call. The list read so far is passed as the
                    // previous value in case the element appears more than once.
                    list = (List) composite.decodeSerializableElement(serialDescriptor, 0, serializers[0], list);
                    mask |= 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // Example: input where blockedTerms is a three-item list gives mask 1 and a list of
            // those three ints. Input without the element gives mask 0, which the constructor
            // rejects.
            return new TimeSlotsResponse(mask, list);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Not wrapped in getNullable, matching the non-nullable decode and encode calls.
            return new KSerializer[]{TimeSlotsResponse.fieldSerializers[0]};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (TimeSlotsResponse) o);
        }

        public void serialize(Encoder encoder, TimeSlotsResponse timeSlotsResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(timeSlotsResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            // Once the structure is open, the list is written unconditionally, since the element
            // is required and has no default to compare against.
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            ((AbstractEncoder) composite).encodeSerializableElement(serialDescriptor, 0, TimeSlotsResponse.fieldSerializers[0], timeSlotsResponse.blockedTerms);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return AppUtils.emptySerializers;
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.TimeSlotsResponse", $serializer, 1);
            // A single non-optional element at index 0, which maps to mask bit value 1.
            pluginGeneratedSerialDescriptor.addElement("blockedTerms", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    // Used by the serializer: bit 0 of the mask is set when "blockedTerms" was read.
    public TimeSlotsResponse(int i, List<Integer> list) {
        // When bit 1 is missing, AppUtils.throwMissingFields is called, and throw null ensures construction never
        // completes.
        if (1 == (i & 1)) {
            this.blockedTerms = list;
            return;
        }
        AppUtils.throwMissingFields(i, 1, $serializer.INSTANCE.getDescriptor());
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeSlotsResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.blockedTerms, ((TimeSlotsResponse) obj).blockedTerms);
    }

    @Override
    public int hashCode() {
        // Delegates to List.hashCode, so equal lists in the same order give equal hashes, as
        // equals requires.
        return this.blockedTerms.hashCode();
    }

    @Override
    public String toString() {
        return "TimeSlotsResponse(blockedTerms=" + this.blockedTerms + ")";
    }

    /** The blocked slots (start times), under the name the meeting screen reads. */
    public final List<Integer> getSlots() {
        return this.blockedTerms;
    }
}
