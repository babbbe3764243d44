/*
 * Holds one speaker's link to an agenda item, with five nullable integer fields and a nullable
 * role name, and converts it to and from kotlinx.serialization formats. The nested $serializer
 * describes six optional elements. deserialize records which elements arrived in a bit mask and
 * passes it to the mask constructor, which sets absent integers to 0 and an absent roleName to
 * null. serialize leaves out a field equal to that default unless the format asks for defaults, so
 * a value written and read back keeps the same fields. equals and hashCode compare all six fields
 * with null-aware equality.
 */
package pl.elnobex.mkonferencja.model;

import kotlinx.serialization.internal.IntSerializer;
import app.serial.AppUtils;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Both constructors only assign, with no checks, so any field may be null.
 */
public final class AgendaItemSpeaker {
    /**
     * Hands callers the shared serializer instance.
     */
    public static final Companion Companion = new Companion();
    public final Integer agendaItemId;
    public final Integer speakerRoleId;
    public final Integer speakerId;
    public final Integer id;
    public final Integer position;
    public final String roleName;

    // Used by the serializer: each bit of seenMask tells whether the matching field was present
    public AgendaItemSpeaker(int seenMask, Integer agendaItemId, Integer speakerRoleId, Integer speakerId, Integer id,
            Integer position, String roleName) {
        // Bit i of seenMask stands for element i in descriptor order: 1 agendaItemId, 2
        // speakerRoleId, 4 speakerId, 8 id, 0x10 position, 0x20 roleName. Example: mask 5 (bits 1
        // and 4) keeps agendaItemId and speakerId as given and sets the other integers to 0 and
        // roleName to null. A field that arrived as null stays null, since only its bit is
        // checked.
        this.agendaItemId = (seenMask & 1) == 0 ? Integer.valueOf(0) : agendaItemId;
        if ((seenMask & 2) == 0) {
            this.speakerRoleId = 0;
        } else {
            this.speakerRoleId = speakerRoleId;
        }
        if ((seenMask & 4) == 0) {
            this.speakerId = 0;
        } else {
            this.speakerId = speakerId;
        }
        if ((seenMask & 8) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
        if ((seenMask & 0x10) == 0) {
            this.position = 0;
        } else {
            this.position = position;
        }
        if ((seenMask & 0x20) == 0) {
            this.roleName = null;
        } else {
            this.roleName = roleName;
        }
    }

    /**
     * Takes every value as given, nulls included, with no defaults applied.
     */
    public AgendaItemSpeaker(Integer agendaItemId, Integer speakerRoleId, Integer speakerId, Integer id,
            Integer position, String roleName) {
        this.agendaItemId = agendaItemId;
        this.speakerRoleId = speakerRoleId;
        this.speakerId = speakerId;
        this.id = id;
        this.position = position;
        this.roleName = roleName;
    }

    @Override
    public final boolean equals(Object o) {
        // Two speakers are equal when all six fields match, with two nulls counting as equal; an
        // object of any other class is unequal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof AgendaItemSpeaker)) {
            return false;
        }
        AgendaItemSpeaker speaker = (AgendaItemSpeaker) o;
        if (!Intrinsics.areEqual(agendaItemId, speaker.agendaItemId)) {
            return false;
        }
        if (!Intrinsics.areEqual(speakerRoleId, speaker.speakerRoleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(speakerId, speaker.speakerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(id, speaker.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(position, speaker.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(roleName, speaker.roleName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field adds its hash, or 0 when null, to a running total that is multiplied by 31
        // before the next field, in the same order as equals, so equal objects hash alike.
        // Example: agendaItemId 1 with everything else null gives 31 to the fifth power, 28629151.
        int result = (agendaItemId == null ? 0 : agendaItemId.hashCode()) * 31;
        result = (result + (speakerRoleId == null ? 0 : speakerRoleId.hashCode())) * 31;
        result = (result + (speakerId == null ? 0 : speakerId.hashCode())) * 31;
        result = (result + (id == null ? 0 : id.hashCode())) * 31;
        result = (result + (position == null ? 0 : position.hashCode())) * 31;
        return result + (roleName != null ? roleName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as "null".
        return "AgendaItemSpeaker(agendaItemId=" + agendaItemId + ", speakerRoleId=" + speakerRoleId + ", speakerId="
                + speakerId + ", id=" + id + ", position=" + position + ", roleName=" + roleName + ")";
    }

    /**
     * Singleton serializer; element indices 0 to 5 are shared by the descriptor, childSerializers,
     * the decode switch, the mask bits and the encode calls, so all of them must keep the same
     * order.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "pl.elnobex.mkonferencja.model.AgendaItemSpeaker", INSTANCE, 6);
            // The true flag marks each element optional, so input may leave any of them out.
            serialDescriptor.addElement("agendaItemId", true);
            serialDescriptor.addElement("speakerRoleId", true);
            serialDescriptor.addElement("speakerId", true);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("position", true);
            serialDescriptor.addElement("roleName", true);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // One nullable serializer per element in descriptor order: five for Int and the last
            // for String.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer),
                    BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer),
                    BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Bridges the untyped interface call to the typed overload; a value of another type
            // fails the cast.
            serialize(encoder, (AgendaItemSpeaker) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return AppUtils.emptySerializers;
        }

        @Override
        public AgendaItemSpeaker deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            int seenMask = 0;
            Integer agendaItemId = null;
            Integer speakerRoleId = null;
            Integer speakerId = null;
            Integer id = null;
            Integer position = null;
            String roleName = null;
            int reading = 1;
            // decodeElementIndex returns -1 when the structure has no more elements, which ends
            // the loop; each other index decodes that element and sets its bit in seenMask.
            while (reading != 0) {
                int index = composite.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        // The current value is passed as the previous one, as the decoder API
                        // allows.
                        agendaItemId = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 0,
                                IntSerializer.INSTANCE, agendaItemId);
                        seenMask |= 1;
                        continue;
                    case 1:
                        speakerRoleId = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 1,
                                IntSerializer.INSTANCE, speakerRoleId);
                        seenMask |= 2;
                        continue;
                    case 2:
                        speakerId = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 2,
                                IntSerializer.INSTANCE, speakerId);
                        seenMask |= 4;
                        continue;
                    case 3:
                        id = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 3,
                                IntSerializer.INSTANCE, id);
                        seenMask |= 8;
                        continue;
                    case 4:
                        position = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 4,
                                IntSerializer.INSTANCE, position);
                        seenMask |= 0x10;
                        continue;
                    case 5:
                        roleName = (String) composite.decodeNullableSerializableElement(serialDescriptor, 5,
                                StringSerializer.INSTANCE, roleName);
                        seenMask |= 0x20;
                        continue;
                    default:
                        // An index outside 0 to 5 throws UnknownFieldException with that index.
                        throw new UnknownFieldException(index);
                }
            }
            // The structure opened above is closed before the object is built from the collected
            // values and mask.
            composite.endStructure(serialDescriptor);
            return new AgendaItemSpeaker(seenMask, agendaItemId, speakerRoleId, speakerId, id, position, roleName);
        }

        /**
         * Writes each field in index order through the composite encoder.
         */
        public void serialize(Encoder encoder, AgendaItemSpeaker value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // Defaults (0 or null) are written only when the format asks for them
            boolean encodeAgendaItemId = composite.shouldEncodeElementDefault(serialDescriptor, 0);
            Integer agendaItemId = value.agendaItemId;
            // A null integer is written even when defaults are skipped, because its default is 0,
            // not null. Example: id null is written and read back as null, while id 0 is left out
            // and read back as 0 through the mask constructor.
            if (encodeAgendaItemId || agendaItemId == null || agendaItemId.intValue() != 0) {
                composite.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, agendaItemId);
            }
            boolean encodeSpeakerRoleId = composite.shouldEncodeElementDefault(serialDescriptor, 1);
            Integer speakerRoleId = value.speakerRoleId;
            if (encodeSpeakerRoleId || speakerRoleId == null || speakerRoleId.intValue() != 0) {
                composite.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, speakerRoleId);
            }
            boolean encodeSpeakerId = composite.shouldEncodeElementDefault(serialDescriptor, 2);
            Integer speakerId = value.speakerId;
            if (encodeSpeakerId || speakerId == null || speakerId.intValue() != 0) {
                composite.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, speakerId);
            }
            boolean encodeId = composite.shouldEncodeElementDefault(serialDescriptor, 3);
            Integer id = value.id;
            if (encodeId || id == null || id.intValue() != 0) {
                composite.encodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, id);
            }
            boolean encodePosition = composite.shouldEncodeElementDefault(serialDescriptor, 4);
            Integer position = value.position;
            if (encodePosition || position == null || position.intValue() != 0) {
                composite.encodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, position);
            }
            boolean encodeRoleName = composite.shouldEncodeElementDefault(serialDescriptor, 5);
            String roleName = value.roleName;
            // For roleName the default is null, so only a non-null name is written unless the
            // format asks for defaults.
            if (encodeRoleName || roleName != null) {
                composite.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, roleName);
            }
            composite.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /** The speaker's role on this item (roleName). */
    public final String getRole() {
        return this.roleName;
    }
}
