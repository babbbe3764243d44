/*
 * Pairs a UserKt with a list of tags held as raw JSON elements, and serializes the pair as a
 * two-element object named tags and user. Decoding delegates the user element to
 * UserKt.$serializer, so the inner 26-element presence check runs inside that call. This class's
 * own mask only checks that both outer keys appeared.
 */
package pl.elnobex.mkonferencja.model;

import kotlinx.serialization.UnknownFieldException;

import app.serial.AppUtils;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Both fields are nullable; a key present with a null value still counts as seen.
 */
public final class UserResponse {
    /**
     * Holds the JsonElement values decoded by the serializer in slot 0 of serializers, left
     * uninterpreted.
     */
    public final List tags;
    public final UserKt user;
    public static final Companion Companion = new Companion();
    /**
     * Index 0 holds the serializer for the tags, kept as JSON. Index 1 stays null because user is
     * handled by UserKt.$serializer.INSTANCE directly.
     */
    public static final KSerializer[] serializers = new KSerializer[]{new ArrayListSerializer( kotlinx.serialization.json.JsonElement.Companion.serializer()), null};

    public UserResponse(int seenFlags, List tags, UserKt user) {
        // Both fields are required; each bit of seenFlags marks one that was read.
        if (3 != (seenFlags & 3)) {
            // The mask 3 is bits 0 and 1. If only user arrived, seenFlags is 2, and 2 & 3 = 2
            // differs from 3, so the masks and descriptor go to AppUtils.throwMissingFields.
            AppUtils.throwMissingFields(seenFlags, 3, $serializer.INSTANCE.getDescriptor());
        }
        // Both values are stored as given, with the tags list kept by reference.
        this.tags = tags;
        this.user = user;
    }

    /**
     * Equal when tags compare equal as lists and user compares equal through UserKt.equals, with
     * two nulls counting as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserResponse)) {
            return false;
        }
        UserResponse other = (UserResponse) o;
        if (!Intrinsics.areEqual(this.tags, other.tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user, other.user)) {
            return false;
        }
        return true;
    }

    /**
     * Computes the tags hash times 31 plus the user hash, with 0 for null; with both null the
     * result is 0.
     */
    @Override
    public final int hashCode() {
        int result = (this.tags == null ? 0 : this.tags.hashCode()) * 31;
        result = result + (this.user == null ? 0 : this.user.hashCode());
        return result;
    }

    /**
     * Nests UserKt's own toString for the user part.
     */
    @Override
    public final String toString() {
        return "UserResponse(tags=" + this.tags + ", user=" + this.user + ')';
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is declared above this block, so it is already set; indices 0 and 1 follow
            // the order of the addElement calls.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.UserResponse", INSTANCE, 2);
            serialDescriptor.addElement("tags", false);
            serialDescriptor.addElement("user", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return AppUtils.emptySerializers;
        }

        /**
         * Index 0 wraps the JsonElement list serializer from slot 0 and index 1 wraps
         * UserKt.$serializer, both as nullable.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] fieldSerializers = serializers;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(fieldSerializers[0]), BuiltinSerializersKt.getNullable(UserKt.$serializer.INSTANCE)};
        }

        /**
         * Reads the two elements in any order, sets bit 0x1 for tags and 0x2 for user, and hands
         * the mask to the constructor after endStructure.
         */
        @Override
        public UserResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            int mask = 0;
            List tags = null;
            boolean reading = true;
            UserKt user = null;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer[] fieldSerializers = serializers;
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        tags = (List) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, fieldSerializers[0], tags);
                        mask |= 0x00000001;
                        break;
                    case 1:
                        // The nested user object is decoded by UserKt.$serializer, whose own
                        // constructor checks its 26 elements.
                        user = (UserKt) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, UserKt.$serializer.INSTANCE, user);
                        mask |= 0x00000002;
                        break;
                    default:
                        // Indices other than -1, 0 and 1 throw UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            return new UserResponse(mask, tags, user);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (UserResponse) o);
        }

        /**
         * Writes tags then user in index order, using the same serializers as the decode path.
         */
        public void serialize(Encoder encoder, UserResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, serializers[0], value.tags);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, UserKt.$serializer.INSTANCE, value.user);
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    /**
     * Gives callers the shared $serializer.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
