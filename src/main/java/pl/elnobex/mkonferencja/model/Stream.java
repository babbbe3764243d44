/*
 * Holds one stream entry as a record of final fields and converts it to and from
 * kotlinx.serialization formats. Decoding runs through the nested $serializer. It reads elements
 * by index and records each one in a bit mask, then passes the mask to the mask-taking constructor
 * so that absent fields get defaults. Encoding skips any field still at that default unless the
 * format asks for defaults. The descriptor's element order, the mask bits, the switch cases and
 * the child serializer slots must all line up by index. equals, hashCode and toString cover every
 * field.
 */
package pl.elnobex.mkonferencja.model;

import java.util.List;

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
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class Stream {
    /**
     * One serializer slot per descriptor element, filled by the static block below;
     * childSerializers and the groupIds decode and encode steps all read slot 13 from here.
     */
    public static final KSerializer[] $childSerializers;
    public static final Companion Companion = new Companion();
    /**
     * Defaults to true when absent from input; encoding writes it only when it is false or when
     * defaults are requested.
     */
    public final boolean inList;
    public final int id;
    public final String streamName;
    public final String streamDescription;
    /**
     * streamStart, streamEnd, streamType and streamStartPlayingAt default to 0 when absent, but
     * stay null when the input carries an explicit null.
     */
    public final Integer streamStart;
    public final Integer streamEnd;
    public final String photo;
    public final int version;
    public final Integer streamType;
    public final String streamCode;
    public final String streamPassword;
    public final String status;
    public final Integer chatRoomId;
    public final String groups;
    /**
     * Decoded through the int-list serializer in slot 13; the field-by-field constructor always
     * leaves it null.
     */
    public final List groupIds;
    public final Integer streamStartPlayingAt;

    /**
     * The names the stream list reads: start time and time the stream may be played from (both
     * seconds since the epoch), stream type, the stream's code or address, and its name.
     */
    public final Integer getStartDate() {
        return streamStart;
    }

    public final Integer getAvailableFrom() {
        return streamStartPlayingAt;
    }

    public final Integer getType() {
        return streamType;
    }

    public final String getStreamUrl() {
        return streamCode;
    }

    /** The stream's address, as getStreamUrl gives it. */
    public final String getUrl() {
        return streamCode;
    }

    public final String getStreamTitle() {
        return streamName;
    }

    @Override
    public String toString() {
        // groupIds is printed under the label groupIdsArray, not under its field name.
        return "Stream(id=" + this.id + ", streamType=" + this.streamType + ", streamStart=" + this.streamStart + ", streamEnd=" + this.streamEnd + ", streamName=" + this.streamName + ", streamDescription=" + this.streamDescription + ", photo=" + this.photo + ", streamPassword=" + this.streamPassword + ", streamCode=" + this.streamCode + ", version=" + this.version + ", status=" + this.status + ", chatRoomId=" + this.chatRoomId + ", groups=" + this.groups + ", groupIdsArray=" + this.groupIds + ", streamStartPlayingAt=" + this.streamStartPlayingAt + ", inList=" + this.inList + ')';
    }

    /**
     * Folds the fields in the same order equals compares them: multiply by 31, then add the
     * field's hash, using 0 for a null value.
     */
    public int hashCode() {
        int idValue = this.id;
        Integer integerValue = this.streamType;
        int result = (idValue * 31 + (integerValue == null ? 0 : integerValue.hashCode())) * 31;
        integerValue = this.streamStart;
        result = (result + (integerValue == null ? 0 : integerValue.hashCode())) * 31;
        integerValue = this.streamEnd;
        result = (result + (integerValue == null ? 0 : integerValue.hashCode())) * 31;
        String stringValue = this.streamName;
        result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
        stringValue = this.streamDescription;
        result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
        stringValue = this.photo;
        result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
        stringValue = this.streamPassword;
        result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
        stringValue = this.streamCode;
        // version is an int, so it is added directly between streamCode and status with no null
        // check.
        result = ((result + (stringValue == null ? 0 : stringValue.hashCode())) * 31 + this.version) * 31;
        stringValue = this.status;
        result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
        integerValue = this.chatRoomId;
        result = (result + (integerValue == null ? 0 : integerValue.hashCode())) * 31;
        stringValue = this.groups;
        result = (result + (stringValue == null ? 0 : stringValue.hashCode())) * 31;
        List listValue = this.groupIds;
        result = (result + (listValue == null ? 0 : listValue.hashCode())) * 31;
        integerValue = this.streamStartPlayingAt;
        result = result + (integerValue == null ? 0 : integerValue.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so flipping
        // inList shifts the final hash by exactly 6.
        return result * 31 + (this.inList ? 1231 : 1237);
    }

    @Override
    public boolean equals(Object other) {
        // Checks fields in the same order hashCode folds them. Intrinsics.areEqual counts two
        // nulls as equal and otherwise calls equals, so lists compare element by element.
        if (this == other) {
            return true;
        } else if (!(other instanceof Stream)) {
            return false;
        } else {
            Stream stream = (Stream) other;
            if (this.id != stream.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamType, stream.streamType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamStart, stream.streamStart)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamEnd, stream.streamEnd)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamName, stream.streamName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamDescription, stream.streamDescription)) {
                return false;
            } else if (!Intrinsics.areEqual(this.photo, stream.photo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamPassword, stream.streamPassword)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamCode, stream.streamCode)) {
                return false;
            } else if (this.version != stream.version) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, stream.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.chatRoomId, stream.chatRoomId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.groups, stream.groups)) {
                return false;
            } else if (!Intrinsics.areEqual(this.groupIds, stream.groupIds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamStartPlayingAt, stream.streamStartPlayingAt)) {
                return false;
            } else {
                return this.inList == stream.inList;
            }
        }
    }

    /**
     * Builds a stream from explicit values. status is always set to the empty string and groupIds
     * to null, which are the values the serializer treats as defaults, so neither is written when
     * this object is encoded unless defaults are requested.
     */
    public Stream(int id, Integer streamType, Integer streamStart, Integer streamEnd, String streamName, String streamDescription, String photo, String streamPassword, String streamCode, int version, Integer chatRoomId, String groups, Integer streamStartPlayingAt, boolean inList) {
        this.id = id;
        this.streamType = streamType;
        this.streamStart = streamStart;
        this.streamEnd = streamEnd;
        this.streamName = streamName;
        this.streamDescription = streamDescription;
        this.photo = photo;
        this.streamPassword = streamPassword;
        this.streamCode = streamCode;
        this.version = version;
        this.status = "";
        this.chatRoomId = chatRoomId;
        this.groups = groups;
        this.groupIds = null;
        this.streamStartPlayingAt = streamStartPlayingAt;
        this.inList = inList;
    }

    // Each bit of seen1 marks a decoded property; properties not decoded take their defaults.
    public Stream(int seen1, int id, Integer streamType, Integer streamStart, Integer streamEnd, String streamName, String streamDescription, String photo, String streamPassword, String streamCode, int version, String status, Integer chatRoomId, String groups, List groupIds, Integer streamStartPlayingAt, boolean inList) {
        // Example: seen1 = 0x11 (17) keeps id and streamName from the arguments and gives every
        // other field its default, such as inList = true and streamDescription = null.
        if ((seen1 & 1) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }

        if ((seen1 & 2) == 0) {
            // An absent streamType becomes 0, not null; only a decoded explicit null leaves it
            // null.
            this.streamType = 0;
        } else {
            this.streamType = streamType;
        }

        if ((seen1 & 4) == 0) {
            this.streamStart = 0;
        } else {
            this.streamStart = streamStart;
        }

        if ((seen1 & 8) == 0) {
            this.streamEnd = 0;
        } else {
            this.streamEnd = streamEnd;
        }

        if ((seen1 & 16) == 0) {
            this.streamName = "";
        } else {
            this.streamName = streamName;
        }

        if ((seen1 & 32) == 0) {
            // An absent streamDescription, streamPassword, chatRoomId, groups or groupIds defaults
            // to null. An absent streamName, photo, streamCode or status defaults to the empty
            // string.
            this.streamDescription = null;
        } else {
            this.streamDescription = streamDescription;
        }

        if ((seen1 & 64) == 0) {
            this.photo = "";
        } else {
            this.photo = photo;
        }

        if ((seen1 & 128) == 0) {
            this.streamPassword = null;
        } else {
            this.streamPassword = streamPassword;
        }

        if ((seen1 & 256) == 0) {
            this.streamCode = "";
        } else {
            this.streamCode = streamCode;
        }

        if ((seen1 & 512) == 0) {
            this.version = 0;
        } else {
            this.version = version;
        }

        if ((seen1 & 1024) == 0) {
            this.status = "";
        } else {
            this.status = status;
        }

        if ((seen1 & 2048) == 0) {
            this.chatRoomId = null;
        } else {
            this.chatRoomId = chatRoomId;
        }

        if ((seen1 & 4096) == 0) {
            this.groups = null;
        } else {
            this.groups = groups;
        }

        if ((seen1 & 8192) == 0) {
            this.groupIds = null;
        } else {
            this.groupIds = groupIds;
        }

        if ((seen1 & 16384) == 0) {
            this.streamStartPlayingAt = 0;
        } else {
            this.streamStartPlayingAt = streamStartPlayingAt;
        }

        if ((seen1 & 32768) == 0) {
            // inList is the only property that defaults to true, which matches serialize writing
            // it only when it is false.
            this.inList = true;
        } else {
            this.inList = inList;
        }

    }

    static {
        // Slot 13 must stay at the groupIds position in the descriptor. Every other element is
        // served by a built-in serializer chosen in childSerializers, so its slot is null.
        $childSerializers = new KSerializer[]{null, null, null, null, null, null, null, null, null, null, null, null, null, new ArrayListSerializer(IntSerializer.INSTANCE), null, null};
    }

    /**
     * Singleton serializer returned by Companion.serializer(). Its descriptor lists 16 elements in
     * the index order that the deserialize switch, the seen bits and the serialize element numbers
     * all rely on.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.Stream",
                    INSTANCE, 16);
            // The second argument true marks the element optional, so input may omit it and the
            // mask-taking constructor fills in the default.
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("streamType", true);
            serialDescriptor.addElement("streamStart", true);
            serialDescriptor.addElement("streamEnd", true);
            serialDescriptor.addElement("streamName", true);
            serialDescriptor.addElement("streamDescription", true);
            serialDescriptor.addElement("photo", true);
            serialDescriptor.addElement("streamPassword", true);
            serialDescriptor.addElement("streamCode", true);
            serialDescriptor.addElement("version", true);
            serialDescriptor.addElement("status", true);
            serialDescriptor.addElement("chatRoomId", true);
            serialDescriptor.addElement("groups", true);
            serialDescriptor.addElement("groupIds", true);
            serialDescriptor.addElement("streamStartPlayingAt", true);
            serialDescriptor.addElement("inList", true);
            descriptor = serialDescriptor;
        }

        @Override
        public KSerializer[] childSerializers() {
            // Returns one serializer per element in descriptor order. Every element except id,
            // version and inList is wrapped as nullable, and groupIds reuses the list serializer
            // from slot 13.
            KSerializer[] childSerializers = Stream.$childSerializers;
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            KSerializer nullableStreamType = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer nullableStreamStart = BuiltinSerializersKt.getNullable(intSerializer);
            KSerializer nullableStreamEnd = BuiltinSerializersKt.getNullable(intSerializer);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{intSerializer, nullableStreamType, nullableStreamStart, nullableStreamEnd,
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), intSerializer,
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer),
                    BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(childSerializers[13]),
                    BuiltinSerializersKt.getNullable(intSerializer), BooleanSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            // Passes the untyped interface call to the typed overload below; a value that is not a
            // Stream fails the cast with ClassCastException.
            serialize(encoder, (Stream) value);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Stream has no type parameters, so the array of their serializers is empty.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public Stream deserialize(Decoder decoder) {
            // Reads elements in whatever order the decoder reports them, until it returns -1. Each
            // value goes into a local and sets its bit in seen, and the mask-taking constructor
            // then applies defaults for the unset bits.
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            KSerializer[] childSerializers = Stream.$childSerializers;
            String streamCode = null;
            String groups = null;
            Integer chatRoomId = null;
            String status = null;
            List groupIds = null;
            Integer streamStartPlayingAt = null;
            Integer streamStart = null;
            Integer streamEnd = null;
            String streamName = null;
            String streamDescription = null;
            String photo = null;
            String streamPassword = null;
            Integer streamType = null;
            int seen = 0;
            int version = 0;
            int id = 0;
            // Loop flag; it drops to 0 when the decoder signals the end of the structure.
            int reading = 1;
            boolean inList = false;
            while (reading != 0) {
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        continue;
                    case 0:
                        id = input.decodeIntElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // The current local is passed as the previous value, so if the same
                        // element appears twice the decoder receives what was read before.
                        streamType = (Integer) input.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, streamType);
                        seen |= 2;
                        break;
                    case 2:
                        streamStart = (Integer) input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, streamStart);
                        seen |= 4;
                        break;
                    case 3:
                        streamEnd = (Integer) input.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, streamEnd);
                        seen |= 8;
                        break;
                    case 4:
                        streamName = (String) input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, streamName);
                        seen |= 0x10;
                        break;
                    case 5:
                        streamDescription = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, streamDescription);
                        seen |= 0x20;
                        break;
                    case 6:
                        photo = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, photo);
                        seen |= 0x40;
                        break;
                    case 7:
                        streamPassword = (String) input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, streamPassword);
                        seen |= 0x80;
                        break;
                    case 8:
                        streamCode = (String) input.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, streamCode);
                        seen |= 0x100;
                        break;
                    case 9:
                        version = input.decodeIntElement(descriptor, 9);
                        seen |= 0x200;
                        break;
                    case 10:
                        status = (String) input.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, status);
                        seen |= 0x400;
                        break;
                    case 11:
                        chatRoomId = (Integer) input.decodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, chatRoomId);
                        seen |= 0x800;
                        break;
                    case 12:
                        groups = (String) input.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, groups);
                        seen |= 0x1000;
                        break;
                    case 13:
                        // groupIds is read with the int-list serializer from slot 13, wrapped to
                        // accept null.
                        groupIds = (List) input.decodeNullableSerializableElement(descriptor, 13, childSerializers[13], groupIds);
                        seen |= 0x2000;
                        break;
                    case 14:
                        streamStartPlayingAt = (Integer) input.decodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, streamStartPlayingAt);
                        seen |= 0x4000;
                        break;
                    case 15:
                        inList = input.decodeBooleanElement(descriptor, 15);
                        seen |= 0x8000;
                        break;
                    default:
                        // Any index outside 0..15 raises UnknownFieldException instead of being
                        // skipped.
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure opened by beginStructure before the object is built from the
            // collected locals.
            input.endStructure(descriptor);
            return new Stream(seen, id, streamType, streamStart, streamEnd, streamName, streamDescription, photo,
                    streamPassword, streamCode, version, status, chatRoomId, groups, groupIds, streamStartPlayingAt, inList);
        }

        /**
         * Writes an element only when the format asks for defaults or when the value differs from
         * the default the mask-taking constructor would assign, so decoding the output yields the
         * omitted values as those defaults. Example: a Stream with id 0, streamName "" and inList
         * true omits all three.
         */
        public void serialize(Encoder encoder, Stream value) {
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // id and version are plain ints, written through encodeIntElement on the
            // AbstractEncoder cast.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != 0) {
                ((AbstractEncoder) output).encodeIntElement(descriptor, 0, value.id);
            }

            // A null streamType differs from the default 0, so it is written as an explicit null;
            // only the value 0 is skipped.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.streamType == null || value.streamType.intValue() != 0) {
                output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, value.streamType);
            }

            if (output.shouldEncodeElementDefault(descriptor, 2) || value.streamStart == null || value.streamStart.intValue() != 0) {
                output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, value.streamStart);
            }

            if (output.shouldEncodeElementDefault(descriptor, 3) || value.streamEnd == null || value.streamEnd.intValue() != 0) {
                output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, value.streamEnd);
            }

            // String fields whose default is "" are skipped only when equal to it; null differs
            // from "" and is written.
            if (output.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(value.streamName, "")) {
                output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.streamName);
            }

            // Fields whose default is null are written whenever they are not null.
            if (output.shouldEncodeElementDefault(descriptor, 5) || value.streamDescription != null) {
                output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.streamDescription);
            }

            if (output.shouldEncodeElementDefault(descriptor, 6) || !Intrinsics.areEqual(value.photo, "")) {
                output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.photo);
            }

            if (output.shouldEncodeElementDefault(descriptor, 7) || value.streamPassword != null) {
                output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, value.streamPassword);
            }

            if (output.shouldEncodeElementDefault(descriptor, 8) || !Intrinsics.areEqual(value.streamCode, "")) {
                output.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, value.streamCode);
            }

            if (output.shouldEncodeElementDefault(descriptor, 9) || value.version != 0) {
                ((AbstractEncoder) output).encodeIntElement(descriptor, 9, value.version);
            }

            if (output.shouldEncodeElementDefault(descriptor, 10) || !Intrinsics.areEqual(value.status, "")) {
                output.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, value.status);
            }

            if (output.shouldEncodeElementDefault(descriptor, 11) || value.chatRoomId != null) {
                output.encodeNullableSerializableElement(descriptor, 11, IntSerializer.INSTANCE, value.chatRoomId);
            }

            if (output.shouldEncodeElementDefault(descriptor, 12) || value.groups != null) {
                output.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, value.groups);
            }

            if (output.shouldEncodeElementDefault(descriptor, 13) || value.groupIds != null) {
                output.encodeNullableSerializableElement(descriptor, 13, Stream.$childSerializers[13], value.groupIds);
            }

            // Same rule as streamType: 0 is skipped and null is written explicitly.
            if (output.shouldEncodeElementDefault(descriptor, 14) || value.streamStartPlayingAt == null || value.streamStartPlayingAt.intValue() != 0) {
                output.encodeNullableSerializableElement(descriptor, 14, IntSerializer.INSTANCE, value.streamStartPlayingAt);
            }

            // inList is written only when it is false, since true is its default.
            if (output.shouldEncodeElementDefault(descriptor, 15) || !value.inList) {
                AbstractEncoder abstractEncoder = (AbstractEncoder) output;
                // Marks element 15 first and then writes the flag as a bare boolean.
                abstractEncoder.encodeElement(descriptor, 15);
                abstractEncoder.encodeBoolean(value.inList);
            }
            output.endStructure(descriptor);
        }

        private $serializer() {}
    }

    /**
     * Entry point for formats: serializer() hands out the shared $serializer instance.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * The stream's name, as getStreamTitle.
     */
    public final String getTitle() {
        return streamName;
    }
}
