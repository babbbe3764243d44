/*
 * Represents a group with gamification points, an id, a name and a slug, and converts it with
 * kotlinx.serialization. All four descriptor elements are required. deserialize records each
 * element it reads as a bit in seenFields, and the constructor refuses any mask lacking one of the
 * four bits before it assigns anything. serialize writes every element unconditionally in
 * descriptor order, and toString yields only the name.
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


public final class GroupKt {
    public final int gamificationPoints;
    public final int id;
    public final String name;
    public final String slug;
    public static final Companion Companion = new Companion();

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializerInstance = new $serializer();
            INSTANCE = serializerInstance;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.GroupKt", serializerInstance, 4);
            // The false argument marks each element as not optional; the constructor's mask check
            // is what refuses an object with one missing.
            generatedDescriptor.addElement("gamificationPoints", false);
            generatedDescriptor.addElement("id", false);
            generatedDescriptor.addElement("name", false);
            generatedDescriptor.addElement("slug", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Order must match the descriptor: two ints (gamificationPoints, id), then two strings
            // (name, slug).
            return new KSerializer[]{intSerializer, intSerializer, StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public GroupKt deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int gamificationPoints = 0;
            String name = null;
            String slug = null;
            // Collects bit 1<<index per element read: gamificationPoints 1, id 2, name 4, slug 8,
            // so complete input yields 15.
            int seenFields = 0;
            int id = 0;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    gamificationPoints = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    id = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    name = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                    seenFields |= 4;
                } else {
                    // Any index other than -1 or 0 to 3 raises UnknownFieldException; a repeated
                    // element overwrites the earlier value.
                    if (index != 3) {
                        throw new UnknownFieldException(index);
                    }
                    slug = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                    seenFields |= 8;
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new GroupKt(seenFields, gamificationPoints, id, name, slug);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (GroupKt) obj);
        }

        public void serialize(Encoder encoder, GroupKt groupKt) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(groupKt, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            AbstractEncoder elementEncoder = (AbstractEncoder) compositeEncoder;
            // There are no defaults to skip, so every element is written whatever
            // shouldEncodeElementDefault would say.
            elementEncoder.encodeIntElement(serialDescriptor, 0, groupKt.gamificationPoints);
            elementEncoder.encodeIntElement(serialDescriptor, 1, groupKt.id);
            elementEncoder.encodeStringElement(serialDescriptor, 2, groupKt.name);
            elementEncoder.encodeStringElement(serialDescriptor, 3, groupKt.slug);
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return AppUtils.emptySerializers;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public GroupKt(int seenFields, int gamificationPoints, int id, String name, String slug) {
        // All four properties are required
        if (15 != (seenFields & 15)) {
            // Example: input without slug gives seenFields 7; 7 & 15 is 7, not 15, so construction
            // stops here, and the mask and descriptor are handed to AppUtils.throwMissingFields.
            AppUtils.throwMissingFields(seenFields, 15, $serializer.INSTANCE.getDescriptor());
            // If AppUtils.throwMissingFields returns, throw null raises a NullPointerException. So no GroupKt is ever
            // built with unassigned fields.
            throw null;
        }
        this.gamificationPoints = gamificationPoints;
        this.id = id;
        this.name = name;
        this.slug = slug;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupKt)) {
            return false;
        }
        GroupKt groupKt = (GroupKt) other;
        // Compares the two ints first, then name and slug with Intrinsics.areEqual, which also
        // treats two nulls as equal.
        return this.gamificationPoints == groupKt.gamificationPoints && this.id == groupKt.id && Intrinsics.areEqual(this.name, groupKt.name) && Intrinsics.areEqual(this.slug, groupKt.slug);
    }

    @Override
    public final int hashCode() {
        // Folds gamificationPoints, id and name with multiplier 31, then adds slug's hash; e.g.
        // points 2, id 3 and empty strings give (2*31+3)*31 = 2015. name and slug must be non-null
        // here.
        return this.slug.hashCode() + ((((this.gamificationPoints * 31) + this.id) * 31) + this.name.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Only the name is shown, so groups sharing a name but differing in id or slug print the
        // same.
        return this.name;
    }
}
