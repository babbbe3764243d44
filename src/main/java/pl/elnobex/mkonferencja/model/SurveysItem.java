/*
 * Holds one survey tied to an agenda item, together with its questions, and moves it in two ways:
 * through kotlinx.serialization and through an Android Parcel. The nested $serializer reads
 * elements in any order and records each one read as a bit in a mask. It hands that mask to the
 * seven-argument constructor, which fills absent elements with defaults and refuses input with no
 * questions element. Serialization goes the other way and skips elements that equal their defaults
 * unless the format asks for them. title and description copy name and agendaTitle, and they take
 * no part in equality, hashing, toString, the parcel or the serial form.
 */
package pl.elnobex.mkonferencja.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import parcel.IndexedCreator;
import app.serial.AppUtils;

public final class SurveysItem implements Parcelable {
    /**
     * Per-element serializers indexed like the descriptor. Only element 3 (questions) needs one
     * built here, a list serializer over QuestionsItem, and deserialize, serialize and
     * childSerializers all take it from this array; the null slots belong to elements that use
     * primitive serializers directly.
     */
    public static final KSerializer[] fieldSerializers = {null, null, null, new ArrayListSerializer(QuestionsItem.$serializer.INSTANCE), null, null};
    public static final Companion Companion = new Companion();
    /**
     * writeToParcel fixes the parcel layout this creator reads back, so a change to the order of
     * writes there changes what this creator has to read.
     */
    public static final Parcelable.Creator<SurveysItem> CREATOR = new IndexedCreator(28);

    public final int agendaItemId;

    public final String agendaTitle;

    public final int id;

    public final String name;

    public final List<QuestionsItem> questions;

    public final int position;
    /**
     * The name and the agenda title under the names the survey result list reads.
     */
    public final String title;
    public final String description;

    // Used by the serializer: bit n of the mask is set when element n was read.
    public SurveysItem(int i, int i2, String str, String str2, List<QuestionsItem> list, int i3, int i4) {
        // "questions" (bit 8, element 3) is the only element without a default. A mask lacking it
        // goes to AppUtils.throwMissingFields, and if that returns, throw null raises a NullPointerException, so
        // construction never completes without it.
        if (8 != (i & 8)) {
            AppUtils.throwMissingFields(i, 8, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Example: input with only name and questions gives mask 4 | 8 = 12. agendaItemId, id and
        // position become 0 and agendaTitle becomes an empty string, while name and questions take
        // the decoded values.
        if ((i & 1) == 0) {
            this.agendaItemId = 0;
        } else {
            this.agendaItemId = i2;
        }
        if ((i & 2) == 0) {
            this.agendaTitle = "";
        } else {
            this.agendaTitle = str;
        }
        if ((i & 4) == 0) {
            this.name = "";
        } else {
            this.name = str2;
        }
        // questions may be null here, because the element is nullable: an explicit null in the
        // input still sets bit value 8 and passes the check above.
        this.questions = list;
        if ((i & 16) == 0) {
            this.id = 0;
        } else {
            this.id = i3;
        }
        if ((i & 32) == 0) {
            this.position = 0;
        } else {
            this.position = i4;
        }
        // Assigned after name and agendaTitle so the copies hold the final, defaulted values; with
        // agendaTitle absent, description is an empty string, not null.
        this.title = this.name;
        this.description = this.agendaTitle;
    }

    /**
     * Direct constructor that takes all six values as given, with no defaults. agendaTitle and
     * name are rejected when null, while the question list may be null.
     */
    public SurveysItem(int i, String str, String str2, ArrayList<QuestionsItem> list, int i2, int i3) {
        Intrinsics.checkNotNullParameter(str, "agendaTitle");
        Intrinsics.checkNotNullParameter(str2, "name");
        this.agendaItemId = i;
        this.agendaTitle = str;
        this.name = str2;
        this.questions = list;
        this.id = i2;
        this.position = i3;
        this.title = this.name;
        this.description = this.agendaTitle;
    }

    @Override
    public int hashCode() {
        // Hash built with multiplier 31 over the six stored elements in declaration order, with a
        // null list counting as 0; title and description add nothing because they repeat name and
        // agendaTitle. Example: agendaItemId 1 with empty strings, a null list and zero id and
        // position gives 31^5 = 28629151.
        int i = this.agendaItemId * 31;
        int titleHash = (i + this.agendaTitle.hashCode()) * 31;
        int nameHash = (titleHash + this.name.hashCode()) * 31;
        List<QuestionsItem> list = this.questions;
        return ((((nameHash + (list == null ? 0 : list.hashCode())) * 31) + this.id) * 31) + this.position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurveysItem)) {
            return false;
        }
        SurveysItem surveysItem = (SurveysItem) obj;
        // Compares the same six elements that hashCode uses, so equal objects hash equally. The
        // question lists are compared element by element through List.equals, and a null list
        // equals only another null list.
        return this.agendaItemId == surveysItem.agendaItemId && Intrinsics.areEqual(this.agendaTitle, surveysItem.agendaTitle) && Intrinsics.areEqual(this.name, surveysItem.name) && Intrinsics.areEqual(this.questions, surveysItem.questions) && this.id == surveysItem.id && this.position == surveysItem.position;
    }

    @Override
    public String toString() {
        return "SurveysItem(agendaItemId=" + this.agendaItemId + ", agendaTitle=" + this.agendaTitle + ", name=" + this.name + ", questions=" + this.questions + ", id=" + this.id + ", position=" + this.position + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Written in this order: agendaItemId, agendaTitle, name, the question list, id, position.
        // title and description are not written, since they only copy name and agendaTitle.
        out.writeInt(this.agendaItemId);
        out.writeString(this.agendaTitle);
        out.writeString(this.name);
        List<QuestionsItem> list = this.questions;
        // A presence flag comes first: 0 for null, or 1 followed by the size and each
        // QuestionsItem's own parcel data in list order. An empty list is therefore written as 1
        // followed by 0, with no items.
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(list.size());
            for (QuestionsItem item : list) {
                item.writeToParcel(out, flags);
            }
        }
        out.writeInt(this.id);
        out.writeInt(this.position);
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public SurveysItem deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = SurveysItem.fieldSerializers;
            // mask gathers one bit per element read (bit value 1 << index). The locals start at
            // placeholders that the constructor replaces with defaults for every element whose bit
            // stays clear.
            int mask = 0;
            int agendaItemId = 0;
            int id = 0;
            int position = 0;
            String agendaTitle = null;
            String name = null;
            List list = null;
            boolean reading = true;
            while (reading) {
                // Loops until the decoder reports -1 for the end of the structure. Elements may
                // arrive in any order, and an index outside 0..5 stops decoding with
                // UnknownFieldException.
                int index = composite.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        agendaItemId = composite.decodeIntElement(serialDescriptor, 0);
                        mask |= 1;
                        break;
                    case 1:
                        agendaTitle = composite.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        name = composite.decodeStringElement(serialDescriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        // The list decoded so far is passed as the previous value in case
                        // questions appears more than once. An explicit null is accepted and still
                        // sets bit value 8.
                        list = (List) composite.decodeNullableSerializableElement(serialDescriptor, 3, serializers[3], list);
                        mask |= 8;
                        break;
                    case 4:
                        id = composite.decodeIntElement(serialDescriptor, 4);
                        mask |= 16;
                        break;
                    case 5:
                        position = composite.decodeIntElement(serialDescriptor, 5);
                        mask |= 32;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // The required-element check and the defaults are applied in the constructor, after
            // endStructure has closed the structure.
            return new SurveysItem(mask, agendaItemId, agendaTitle, name, list, id, position);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Element serializers in descriptor order. questions is wrapped as nullable to match
            // the nullable decode and encode calls for element 3.
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(SurveysItem.fieldSerializers[3]), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SurveysItem) o);
        }

        public void serialize(Encoder encoder, SurveysItem surveysItem) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(surveysItem, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            Companion companion = SurveysItem.Companion;
            // Elements holding their default value are written only when the format asks for defaults.
            if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || surveysItem.agendaItemId != 0) {
                ((AbstractEncoder) composite).encodeIntElement(serialDescriptor, 0, surveysItem.agendaItemId);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(surveysItem.agendaTitle, "")) {
                ((AbstractEncoder) composite).encodeStringElement(serialDescriptor, 1, surveysItem.agendaTitle);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(surveysItem.name, "")) {
                ((AbstractEncoder) composite).encodeStringElement(serialDescriptor, 2, surveysItem.name);
            }
            // questions has no default, so it is written on every call, even when the list is
            // null.
            composite.encodeNullableSerializableElement(serialDescriptor, 3, SurveysItem.fieldSerializers[3], surveysItem.questions);
            if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || surveysItem.id != 0) {
                ((AbstractEncoder) composite).encodeIntElement(serialDescriptor, 4, surveysItem.id);
            }
            if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || surveysItem.position != 0) {
                ((AbstractEncoder) composite).encodeIntElement(serialDescriptor, 5, surveysItem.position);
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
            // Built once when the class loads, with six elements. Each addElement call's position
            // is the index used in the switch, the mask bits and childSerializers, so reordering
            // these calls breaks all three. The boolean marks an element as optional, and only
            // questions is required.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.SurveysItem", $serializer, 6);
            pluginGeneratedSerialDescriptor.addElement("agendaItemId", true);
            pluginGeneratedSerialDescriptor.addElement("agendaTitle", true);
            pluginGeneratedSerialDescriptor.addElement("name", true);
            pluginGeneratedSerialDescriptor.addElement("questions", false);
            pluginGeneratedSerialDescriptor.addElement("id", true);
            pluginGeneratedSerialDescriptor.addElement("position", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        /**
         * Returns the same serializer singleton on every call, for callers that need this type's
         * serializer directly.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
