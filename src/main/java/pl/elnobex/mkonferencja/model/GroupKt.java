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
 * Group with four required properties. Decoding fails when any of them is absent. Encoding always
 * writes all four, with no default skipping.
 */
public final class GroupKt {
    public final int gamificationPoints;
    public final int id;
    public final String name;
    public final String slug;
    public static final Companion Companion = new Companion();

    public static final class $serializer implements w_2 {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializerInstance = new $serializer();
            INSTANCE = serializerInstance;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.GroupKt", serializerInstance, 4);
            // false marks each element required. Together these give the mask 15 (bits 1, 2, 4, 8)
            // that the constructor checks.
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
            B_2 intSerializer = B_2.a;
            return new KSerializer[]{intSerializer, intSerializer, Y_2.a, Y_2.a};
        }

        @Override
        public GroupKt deserialize(Decoder decoder) {
            b_2.k(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            a_2 compositeDecoder = decoder.beginStructure(serialDescriptor);
            boolean reading = true;
            int gamificationPoints = 0;
            String name = null;
            String slug = null;
            // Bit n is set once element n has been read: gamificationPoints 1, id 2, name 4, slug
            // 8.
            int seenFields = 0;
            int id = 0;
            while (reading) {
                int index = compositeDecoder.l(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    gamificationPoints = compositeDecoder.u(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (index == 1) {
                    id = compositeDecoder.u(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (index == 2) {
                    name = compositeDecoder.i(serialDescriptor, 2);
                    seenFields |= 4;
                } else {
                    if (index != 3) {
                        throw new d_2(index);
                    }
                    slug = compositeDecoder.i(serialDescriptor, 3);
                    seenFields |= 8;
                }
            }
            compositeDecoder.b(serialDescriptor);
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
            b_2.k(encoder, "encoder");
            b_2.k(groupKt, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            K7.b_2 compositeEncoder = encoder.beginStructure(serialDescriptor);
            v8.d_2 elementEncoder = (v8.d_2) compositeEncoder;
            elementEncoder.H(0, groupKt.gamificationPoints, serialDescriptor);
            elementEncoder.H(1, groupKt.id, serialDescriptor);
            elementEncoder.J(serialDescriptor, 2, groupKt.name);
            elementEncoder.J(serialDescriptor, 3, groupKt.slug);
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

    public GroupKt(int seenFields, int gamificationPoints, int id, String name, String slug) {
        // All four properties are required
        if (15 != (seenFields & 15)) {
            M_2.T(seenFields, 15, $serializer.INSTANCE.getDescriptor());
            // If M_2.T returns, throw null raises a NullPointerException. So no GroupKt is ever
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
        return this.gamificationPoints == groupKt.gamificationPoints && this.id == groupKt.id && b_2.b(this.name, groupKt.name) && b_2.b(this.slug, groupKt.slug);
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares; keep the two in step.
        return this.slug.hashCode() + u0_2.j(this.name, ((this.gamificationPoints * 31) + this.id) * 31, 31);
    }

    @Override
    public final String toString() {
        // Only name is printed, so distinct groups that share a name look identical in text
        // output.
        return this.name;
    }
}
