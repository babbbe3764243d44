/*
 * Holds a content entry as mutable public fields (several nullable strings, a status string and a
 * set of ints), exposes it through ContentItem and java.io.Serializable, and converts it with
 * kotlinx.serialization. All thirteen descriptor elements are optional. deserialize reads whatever
 * elements arrive and marks them as bits in seenFields. It then builds a bare Item through the
 * int-taking constructor and gives each field either the read value or its default. serialize
 * omits fields still at those defaults (0, null, or "" for status) unless the format asks for
 * them, so the defaults on both sides must stay in step with the no-argument constructor.
 */
package pl.elnobex.mkonferencja.model;

import app.items.ContentItem;

import java.io.Serializable;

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


public class Item implements Serializable, ContentItem {
    public static final Companion Companion = new Companion();
    /**
     * Defaults when a field is absent from input: 0 for every int, null for title, photo,
     * photoOriginal and video, and "" for status.
     */
    public int dateFrom;
    public int dateTo;
    public int id;
    public int limitPerUser;
    public String photo;
    public String photoOriginal;
    public int photoAlbum;
    public int position;
    /**
     * status is the one string serialized as non-nullable; both the no-argument constructor and
     * deserialize start it at "" rather than null.
     */
    public String status;
    public String title;
    public int type;
    public String video;
    public int version;

    // Used by the serializer; every field is assigned afterwards
    public Item(int marker) {
    }

    @Override
    public final String getSubtitle() {
        // Always null, whatever the item holds.
        return null;
    }

    @Override
    public final String getTitle() {
        // May return null, since title is nullable and defaults to null when absent; toString
        // substitutes "" in that case.
        return this.title;
    }

    /** The album id, as the gallery screens name it. */
    public final int getItemId() {
        return this.id;
    }

    /**
     * Writes the same id field that getItemId reads and that serialization carries as element 0.
     */
    public final void setItemId(int itemId) {
        this.id = itemId;
    }

    @Override
    public final String toString() {
        // A null title maps to "", so toString never returns null.
        String str = this.title;
        if (str == null) {
            str = "";
        }
        return str;
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializerInstance = new $serializer();
            INSTANCE = serializerInstance;
            // The true argument marks all thirteen elements optional; their order defines indices
            // 0 to 12 and the seenFields bits 1<<index, e.g. dateTo at index 12 is bit 4096.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.Item", serializerInstance, 13);
            generatedDescriptor.addElement("id", true);
            generatedDescriptor.addElement("title", true);
            generatedDescriptor.addElement("photo", true);
            generatedDescriptor.addElement("photoOriginal", true);
            generatedDescriptor.addElement("video", true);
            generatedDescriptor.addElement("status", true);
            generatedDescriptor.addElement("photoAlbum", true);
            generatedDescriptor.addElement("position", true);
            generatedDescriptor.addElement("version", true);
            generatedDescriptor.addElement("type", true);
            generatedDescriptor.addElement("limitPerUser", true);
            generatedDescriptor.addElement("dateFrom", true);
            generatedDescriptor.addElement("dateTo", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Must follow the descriptor order: an int for id, four nullable strings (title,
            // photo, photoOriginal, video), a non-null string for status, then seven ints.
            return new KSerializer[]{intSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer};
        }

        @Override
        public Item deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            int seenFields = 0;
            int position = 0;
            boolean reading = true;
            int version = 0;
            int type = 0;
            int limitPerUser = 0;
            int dateFrom = 0;
            int dateTo = 0;
            int id = 0;
            String title = null;
            String photo = null;
            String photoOriginal = null;
            String video = null;
            String status = null;
            int photoAlbum = 0;
            while (reading) {
                // Each case decodes with the serializer matching its element and sets that
                // element's bit; -1 ends the loop, and any unlisted index raises
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                        seenFields |= 1;
                        break;
                    case 1:
                        // The element may decode to null, and the current local is passed as the
                        // previous value; a repeated element replaces the earlier read.
                        title = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, title);
                        seenFields |= 2;
                        break;
                    case 2:
                        photo = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, photo);
                        seenFields |= 4;
                        break;
                    case 3:
                        photoOriginal = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, photoOriginal);
                        seenFields |= 8;
                        break;
                    case 4:
                        video = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, video);
                        seenFields |= 16;
                        break;
                    case 5:
                        // status uses the plain string decoder rather than the nullable one used
                        // for the four strings above.
                        status = compositeDecoder.decodeStringElement(serialDescriptor, 5);
                        seenFields |= 32;
                        break;
                    case 6:
                        photoAlbum = compositeDecoder.decodeIntElement(serialDescriptor, 6);
                        seenFields |= 64;
                        break;
                    case 7:
                        position = compositeDecoder.decodeIntElement(serialDescriptor, 7);
                        seenFields |= 128;
                        break;
                    case 8:
                        version = compositeDecoder.decodeIntElement(serialDescriptor, 8);
                        seenFields |= 256;
                        break;
                    case 9:
                        type = compositeDecoder.decodeIntElement(serialDescriptor, 9);
                        seenFields |= 512;
                        break;
                    case 10:
                        limitPerUser = compositeDecoder.decodeIntElement(serialDescriptor, 10);
                        seenFields |= 1024;
                        break;
                    case 11:
                        dateFrom = compositeDecoder.decodeIntElement(serialDescriptor, 11);
                        seenFields |= 2048;
                        break;
                    case 12:
                        dateTo = compositeDecoder.decodeIntElement(serialDescriptor, 12);
                        seenFields |= 4096;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDescriptor);
            // new Item(0) runs the constructor that ignores its int, so status is not yet "" here;
            // every field below takes the read value only when its bit is set.
            Item item = new Item(0);
            if ((seenFields & 1) == 0) {
                // An absent id becomes 0, so such an item cannot be told apart from one whose
                // input carried id 0.
                item.id = 0;
            } else {
                item.id = id;
            }
            if ((seenFields & 2) == 0) {
                item.title = null;
            } else {
                item.title = title;
            }
            if ((seenFields & 4) == 0) {
                item.photo = null;
            } else {
                item.photo = photo;
            }
            if ((seenFields & 8) == 0) {
                item.photoOriginal = null;
            } else {
                item.photoOriginal = photoOriginal;
            }
            if ((seenFields & 16) == 0) {
                item.video = null;
            } else {
                item.video = video;
            }
            // An absent status becomes "", matching the no-argument constructor and the value
            // serialize skips.
            if ((seenFields & 32) == 0) {
                item.status = "";
            } else {
                item.status = status;
            }
            if ((seenFields & 64) == 0) {
                item.photoAlbum = 0;
            } else {
                item.photoAlbum = photoAlbum;
            }
            if ((seenFields & 128) == 0) {
                item.position = 0;
            } else {
                item.position = position;
            }
            if ((seenFields & 256) == 0) {
                item.version = 0;
            } else {
                item.version = version;
            }
            if ((seenFields & 512) == 0) {
                item.type = 0;
            } else {
                item.type = type;
            }
            if ((seenFields & 1024) == 0) {
                item.limitPerUser = 0;
            } else {
                item.limitPerUser = limitPerUser;
            }
            if ((seenFields & 2048) == 0) {
                item.dateFrom = 0;
            } else {
                item.dateFrom = dateFrom;
            }
            if ((seenFields & 4096) == 0) {
                item.dateTo = 0;
            } else {
                item.dateTo = dateTo;
            }
            return item;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (Item) obj);
        }

        public void serialize(Encoder encoder, Item item) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(item, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            // Elements are written between beginStructure and endStructure, in index order 0 to
            // 12.
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            // Default values are written only when the format asks for them
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || item.id != 0) {
                ((AbstractEncoder) compositeEncoder).encodeIntElement(serialDescriptor, 0, item.id);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || item.title != null) {
                // Nullable strings go through encodeNullableSerializableElement, so when the
                // format encodes defaults a null title is written as an explicit null.
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, item.title);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || item.photo != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, item.photo);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || item.photoOriginal != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, item.photoOriginal);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 4) || item.video != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, item.video);
            }
            // status is compared with "", its default, rather than with null.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(item.status, "")) {
                ((AbstractEncoder) compositeEncoder).encodeStringElement(serialDescriptor, 5, item.status);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 6) || item.photoAlbum != 0) {
                ((AbstractEncoder) compositeEncoder).encodeIntElement(serialDescriptor, 6, item.photoAlbum);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 7) || item.position != 0) {
                ((AbstractEncoder) compositeEncoder).encodeIntElement(serialDescriptor, 7, item.position);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 8) || item.version != 0) {
                ((AbstractEncoder) compositeEncoder).encodeIntElement(serialDescriptor, 8, item.version);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 9) || item.type != 0) {
                ((AbstractEncoder) compositeEncoder).encodeIntElement(serialDescriptor, 9, item.type);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 10) || item.limitPerUser != 0) {
                ((AbstractEncoder) compositeEncoder).encodeIntElement(serialDescriptor, 10, item.limitPerUser);
            }
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 11) || item.dateFrom != 0) {
                ((AbstractEncoder) compositeEncoder).encodeIntElement(serialDescriptor, 11, item.dateFrom);
            }
            // Example: an Item with only title "A" and dateTo 5 set, in a format that omits
            // defaults, writes just elements 1 and 12; decoding that back sets bits 2 and 4096 and
            // restores every other field to the same defaults.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 12) || item.dateTo != 0) {
                ((AbstractEncoder) compositeEncoder).encodeIntElement(serialDescriptor, 12, item.dateTo);
            }
            compositeEncoder.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Item takes no type parameters, so the shared AppUtils.emptySerializers array is
            // returned.
            return AppUtils.emptySerializers;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the single $serializer instance created in its static initializer.
            return $serializer.INSTANCE;
        }
    }

    public Item() {
        // Only status needs an explicit start, because the other fields already hold Java's 0 and
        // null, which equal their serial defaults.
        this.status = "";
    }

    /**
     * The address of the item's video, as video.
     */
    public final String getVideoUrl() {
        // Returns the video field as it is, which is null when the input lacked that element.
        return this.video;
    }
}
