/*
 * Holds a tag made of an id, a name and a slug, and converts it only through
 * kotlinx.serialization; it has no Parcel support. All three elements are optional. The nested
 * deserializer marks each element it reads in a mask, and the mask constructor, the only
 * constructor, puts 0 or null in the rest, so even an empty object decodes. Serialization leaves
 * out elements equal to those defaults unless the format asks for them. toString gives only the
 * name, or a dash when there is none.
 */
package pl.elnobex.mkonferencja.model;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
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


public final class TagKt {
    public static final Companion Companion = new Companion();

    public final int id;

    public final String name;

    public final String slug;

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public TagKt deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            String name = null;
            boolean reading = true;
            int mask = 0;
            int id = 0;
            String slug = null;
            while (reading) {
                // Takes elements in whatever order the decoder gives them, until -1. An index
                // above 2 throws UnknownFieldException.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    id = composite.decodeIntElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    // name and slug are nullable strings. An explicit null is read as null and
                    // still sets its bit, which ends the same way as an absent element.
                    name = (String) composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, name);
                    mask |= 2;
                } else if (index == 2) {
                    slug = (String) composite.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, slug);
                    mask |= 4;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            return new TagKt(mask, id, name, slug);
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One StringSerializer instance is wrapped as nullable twice, once for name and once
            // for slug. The array order matches element indices 0, 1 and 2.
            return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (TagKt) o);
        }

        public void serialize(Encoder encoder, TagKt tagKt) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(tagKt, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // Elements holding their default value are written only when the format asks for defaults.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || tagKt.id != 0) {
                ((AbstractEncoder) composite).encodeIntElement(serialDescriptor, 0, tagKt.id);
            }
            // A null name or slug equals the default, so it is skipped unless defaults are
            // requested; a non-null value is always written.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || tagKt.name != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, tagKt.name);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || tagKt.slug != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, tagKt.slug);
            }
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return AppUtils.emptySerializers;
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Three elements, all optional, so the constructor has no required-element check.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.TagKt", $serializer, 3);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("slug", true);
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

    // Used by the serializer: bit n of the mask is set when element n was read.
    public TagKt(int i, int i2, String str, String str2) {
        // Example: input with only slug gives mask 4. id is then 0, name is null, and toString
        // returns a dash.
        if ((i & 1) == 0) {
            this.id = 0;
        } else {
            this.id = i2;
        }
        if ((i & 2) == 0) {
            this.name = null;
        } else {
            this.name = str;
        }
        if ((i & 4) == 0) {
            this.slug = null;
        } else {
            this.slug = str2;
        }
    }

    @Override
    public String toString() {
        // Prints only the name, with no id or slug, so two different tags with the same name print
        // alike; a null name prints as -.
        String str = this.name;
        return str == null ? "-" : str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagKt)) {
            return false;
        }
        TagKt tagKt = (TagKt) obj;
        // All three elements take part. Two nulls count as equal through Intrinsics.areEqual.
        return this.id == tagKt.id && Intrinsics.areEqual(this.name, tagKt.name) && Intrinsics.areEqual(this.slug, tagKt.slug);
    }

    @Override
    public int hashCode() {
        // Hash built with multiplier 31 over id, name and slug, with nulls counting as 0,
        // consistent with equals. Example: id 2 with null name and slug gives (2 * 31 + 0) * 31 +
        // 0 = 1922.
        int i = this.id * 31;
        String str = this.name;
        int i2 = 0;
        int hashCode = (i + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.slug;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }
}
