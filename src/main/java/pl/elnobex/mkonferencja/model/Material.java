/*
 * Holds one conference material record and converts it to and from a structured format through
 * kotlinx.serialization. The nested $serializer describes ten optional elements. When reading, it
 * takes them in any order into local variables, records which ones arrived in a bitmask, then
 * builds the object through the empty Material(int) constructor. It fills every field and uses the
 * no-arg constructor's defaults for anything absent. Writing works the other way and drops
 * elements that equal those defaults unless the format asks for defaults. equals, hashCode and
 * toString cover the same ten fields; fileUrl is in none of them and is not serialized.
 */
package pl.elnobex.mkonferencja.model;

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
import kotlin.jvm.internal.Intrinsics;


public final class Material {
    public static final Companion Companion = new Companion();
    /**
     * Both the no-arg constructor and deserialize give status a non-null value, and hashCode calls
     * status.hashCode() without a null check, so any code assigning this public field must keep it
     * non-null.
     */
    public String status;
    public int id;
    public String name;
    public String url;
    /**
     * For the four Integer fields, null is a separate value from the default 0: serialize writes a
     * null explicitly, and deserialize keeps a null that was present in the input instead of
     * turning it into 0.
     */
    public Integer onlyLogged;
    public Integer showInGeneral;
    public String size;
    public Integer agendaItemId;
    public Integer position;
    public String fileName;
    /**
     * The material's address under the name the sync deletes its local file by (set from url
     * when the material is parsed).
     */
    public String fileUrl;

    /**
     * These defaults (status "", id 0, the four Integers 0, the four other Strings null) are the
     * same values deserialize assigns for absent elements and serialize treats as skippable.
     * Changing one here without changing the others breaks round trips.
     */
    public Material() {
        Integer zero = 0;
        Integer zero1 = 0;
        Integer zero2 = 0;
        Integer zero3 = 0;
        this.status = "";
        this.id = 0;
        this.name = null;
        this.url = null;
        this.onlyLogged = zero;
        this.showInGeneral = zero1;
        this.size = null;
        this.agendaItemId = zero2;
        this.position = zero3;
        this.fileName = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Material)) {
            return false;
        }
        Material other = (Material) obj;
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onlyLogged, other.onlyLogged)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.showInGeneral, other.showInGeneral)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, other.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.agendaItemId, other.agendaItemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, other.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, other.fileName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the same fields equals uses, with null contributing 0.
        // Example: status "" (hash 0) and id 5 give (0*31+5)*31 = 155; a null name then gives
        // (155+0)*31 = 4805, and so on through fileName.
        int hash = (this.status.hashCode() * 31 + this.id) * 31;
        String name = this.name;
        int zero = 0;
        int hash2 = (hash + (name == null ? 0 : name.hashCode())) * 31;
        String url = this.url;
        int hash3 = (hash2 + (url == null ? 0 : url.hashCode())) * 31;
        Integer onlyLogged = this.onlyLogged;
        int hash4 = (hash3 + (onlyLogged == null ? 0 : onlyLogged.hashCode())) * 31;
        Integer showInGeneral = this.showInGeneral;
        int hash5 = (hash4 + (showInGeneral == null ? 0 : showInGeneral.hashCode())) * 31;
        String size = this.size;
        int hash6 = (hash5 + (size == null ? 0 : size.hashCode())) * 31;
        Integer agendaItemId = this.agendaItemId;
        int hash7 = (hash6 + (agendaItemId == null ? 0 : agendaItemId.hashCode())) * 31;
        Integer position = this.position;
        int hash8 = (hash7 + (position == null ? 0 : position.hashCode())) * 31;
        String fileName = this.fileName;
        // The last field is added without a further *31; a null fileName adds 0.
        return hash8 + (fileName != null ? fileName.hashCode() : zero);
    }

    @Override
    public final String toString() {
        String status = this.status;
        int id = this.id;
        String name = this.name;
        String url = this.url;
        Integer onlyLogged = this.onlyLogged;
        Integer showInGeneral = this.showInGeneral;
        String size = this.size;
        Integer agendaItemId = this.agendaItemId;
        Integer position = this.position;
        String fileName = this.fileName;
        return "Material(status=" + status + ", id=" + id + ", name=" + name + ", url=" + url + ", onlyLogged=" + onlyLogged + ", showInGeneral=" + showInGeneral + ", size=" + size + ", agendaItemId=" + agendaItemId + ", position=" + position + ", fileName=" + fileName + ")";
    }

    // Leaves every field unset; the serializer assigns them all afterwards.
    public Material(int seen) {}

    /**
     * Single stateless serializer shared through INSTANCE. The descriptor is built once in the
     * static block.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Element indices 0 to 9 follow this addElement order. The switch in deserialize, the
            // bits of seen (1 << index), the childSerializers array and the indices in serialize
            // all depend on it. Passing true marks each element optional, so the input may omit
            // any of them.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.Material", INSTANCE, 10);
            serialDescriptor.addElement("status", true);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("name", true);
            serialDescriptor.addElement("url", true);
            serialDescriptor.addElement("onlyLogged", true);
            serialDescriptor.addElement("showInGeneral", true);
            serialDescriptor.addElement("size", true);
            serialDescriptor.addElement("agendaItemId", true);
            serialDescriptor.addElement("position", true);
            serialDescriptor.addElement("fileName", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The array position of each serializer must equal its descriptor index.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // status and id use plain serializers; the other eight are wrapped by BuiltinSerializersKt.getNullable, so they
            // may carry null.
            return new KSerializer[]{stringSerializer, intSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge for the interface; a non-Material argument fails the cast with
            // ClassCastException.
            serialize(encoder, (Material) obj);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return AppUtils.emptySerializers;
        }

        @Override
        public Material deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeInput = decoder.beginStructure(serialDescriptor);
            // Bit n is set once the element at index n has been read.
            int seen = 0;
            int id = 0;
            String fileName = null;
            Integer position = null;
            boolean reading = true;
            String status = null;
            String name = null;
            String url = null;
            Integer onlyLogged = null;
            Integer showInGeneral = null;
            String size = null;
            Integer agendaItemId = null;
            while (reading) {
                // -1 ends the loop. Indices 0 to 9 are read in whatever order the input gives, and
                // any other index throws UnknownFieldException.
                int index = compositeInput.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        status = compositeInput.decodeStringElement(serialDescriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        id = compositeInput.decodeIntElement(serialDescriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // The value read so far is passed in as the previous value for this
                        // element. A repeated name is decoded again with that value available, and
                        // the result overwrites the local.
                        name = (String) compositeInput.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, name);
                        seen |= 4;
                        break;
                    case 3:
                        url = (String) compositeInput.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, url);
                        seen |= 8;
                        break;
                    case 4:
                        onlyLogged = (Integer) compositeInput.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, onlyLogged);
                        seen |= 16;
                        break;
                    case 5:
                        showInGeneral = (Integer) compositeInput.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, showInGeneral);
                        seen |= 32;
                        break;
                    case 6:
                        size = (String) compositeInput.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, size);
                        seen |= 64;
                        break;
                    case 7:
                        agendaItemId = (Integer) compositeInput.decodeNullableSerializableElement(serialDescriptor, 7, IntSerializer.INSTANCE, agendaItemId);
                        seen |= 128;
                        break;
                    case 8:
                        position = (Integer) compositeInput.decodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, position);
                        seen |= 256;
                        break;
                    case 9:
                        fileName = (String) compositeInput.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, fileName);
                        seen |= 512;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // endStructure must come after the loop ends with -1 and before the object is built,
            // so the decoder closes the structure it opened.
            compositeInput.endStructure(serialDescriptor);
            // Material(0) leaves every field unset, so each branch below must assign its field; a
            // field skipped here would keep the JVM default instead of the model default.
            Material self = new Material(0);
            if ((seen & 1) == 0) {
                self.status = "";
            } else {
                self.status = status;
            }
            if ((seen & 2) == 0) {
                self.id = 0;
            } else {
                self.id = id;
            }
            if ((seen & 4) == 0) {
                self.name = null;
            } else {
                self.name = name;
            }
            if ((seen & 8) == 0) {
                self.url = null;
            } else {
                self.url = url;
            }
            // An absent onlyLogged becomes 0, but onlyLogged present as null has bit 16 set and
            // stays null. The same holds for showInGeneral, agendaItemId and position.
            if ((seen & 16) == 0) {
                self.onlyLogged = 0;
            } else {
                self.onlyLogged = onlyLogged;
            }
            if ((seen & 32) == 0) {
                self.showInGeneral = 0;
            } else {
                self.showInGeneral = showInGeneral;
            }
            if ((seen & 64) == 0) {
                self.size = null;
            } else {
                self.size = size;
            }
            if ((seen & 128) == 0) {
                self.agendaItemId = 0;
            } else {
                self.agendaItemId = agendaItemId;
            }
            if ((seen & 256) == 0) {
                self.position = 0;
            } else {
                self.position = position;
            }
            if ((seen & 512) == 0) {
                self.fileName = null;
            } else {
                self.fileName = fileName;
            }
            return self;
        }

        /**
         * Writes each element only if the format asks for defaults or the value differs from the
         * no-arg constructor's default, so the output stays small. Deserialize restores skipped
         * elements to the same defaults. The casts to AbstractEncoder require the composite
         * encoder to be of that type.
         */
        public final void serialize(Encoder encoder, Material value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeOutput = encoder.beginStructure(serialDescriptor);
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 0) || !Intrinsics.areEqual(value.status, "")) {
                String status = value.status;
                ((AbstractEncoder) compositeOutput).encodeStringElement(serialDescriptor, 0, status);
            }
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 1) || value.id != 0) {
                int id = value.id;
                ((AbstractEncoder) compositeOutput).encodeIntElement(serialDescriptor, 1, id);
            }
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 2) || value.name != null) {
                compositeOutput.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, value.name);
            }
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 3) || value.url != null) {
                compositeOutput.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, value.url);
            }
            Integer onlyLogged;
            // The assignment inside the condition reads onlyLogged once. A null value counts as
            // non-default and is written as null; only a value of exactly 0 is skipped. Example:
            // onlyLogged 0 with defaults off writes nothing, and reading it back yields 0.
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 4) || (onlyLogged = value.onlyLogged) == null || onlyLogged.intValue() != 0) {
                compositeOutput.encodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, value.onlyLogged);
            }
            Integer showInGeneral;
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 5) || (showInGeneral = value.showInGeneral) == null || showInGeneral.intValue() != 0) {
                compositeOutput.encodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, value.showInGeneral);
            }
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 6) || value.size != null) {
                compositeOutput.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, value.size);
            }
            Integer agendaItemId;
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 7) || (agendaItemId = value.agendaItemId) == null || agendaItemId.intValue() != 0) {
                compositeOutput.encodeNullableSerializableElement(serialDescriptor, 7, IntSerializer.INSTANCE, value.agendaItemId);
            }
            Integer position;
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 8) || (position = value.position) == null || position.intValue() != 0) {
                compositeOutput.encodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, value.position);
            }
            if (compositeOutput.shouldEncodeElementDefault(serialDescriptor, 9) || value.fileName != null) {
                compositeOutput.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, value.fileName);
            }
            // Closes the structure opened by beginStructure; each element write above must come
            // before it.
            compositeOutput.endStructure(serialDescriptor);
        }

        private $serializer() {}
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared $serializer singleton, for example to pass to a format's decode
            // or encode call.
            return $serializer.INSTANCE;
        }
    }

    /** 1 when only logged-in users may download the material (onlyLogged). */
    public final Integer getLoginRequired() {
        // Returns onlyLogged unchanged, including null or the default 0.
        return this.onlyLogged;
    }
}
