package pl.elnobex.mkonferencja.model;

import H7.d_2;

import K7.a_2;

import L7.B_2;
import L7.M_2;
import L7.Y_2;
import L7.w_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.u0_2;

import creators.TimeSlotsHolder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import l5.b_2;

/**
 * A question with its guid and id. It can travel both through kotlinx serialization and through a
 * Parcel.
 */
public final class QuestionsItem implements Parcelable {
    public static final Companion Companion = new Companion();
    /**
     * The object that reads from a Parcel must read question, guid and id in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<QuestionsItem> CREATOR = new TimeSlotsHolder(27);
    public final String question;
    public final String guid;
    public final int id;

    /**
     * The argument order is (question, id, guid), which differs from the field order. Check call
     * sites when changing it.
     */
    public QuestionsItem(String question, int id, String guid) {
        b_2.k(question, "question");
        b_2.k(guid, "guid");
        this.question = question;
        this.guid = guid;
        this.id = id;
    }

    @Override
    public final int hashCode() {
        int hash = this.question.hashCode() * 31;
        return u0_2.j(this.guid, hash, 31) + this.id;
    }

    @Override
    public final String toString() {
        return u0_2.o(new StringBuilder("QuestionsItem(question=").append(this.question).append(", guid=").append(this.guid).append(", id="), this.id, ")");
    }

    /**
     * Used by the deserializer. A field whose bit is clear gets its default: "" for question and
     * guid, 0 for id. Empty input therefore gives ("", "", 0).
     */
    public QuestionsItem(int seen, int id, String question, String guid) {
        if ((seen & 1) == 0) {
            this.question = "";
        } else {
            this.question = question;
        }
        if ((seen & 2) == 0) {
            this.guid = "";
        } else {
            this.guid = guid;
        }
        if ((seen & 4) == 0) {
            this.id = 0;
        } else {
            this.id = id;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestionsItem)) {
            return false;
        }
        QuestionsItem other = (QuestionsItem) obj;
        String str = other.question;
        if (!b_2.b(this.question, str)) {
            return false;
        }
        if (!b_2.b(this.guid, other.guid)) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        b_2.k(out, "out");
        out.writeString(this.question);
        out.writeString(this.guid);
        out.writeInt(this.id);
    }

    public static final class $serializer implements w_2 {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.QuestionsItem", INSTANCE, 3);
            // All three elements are optional, and the defaults are applied in the seen-mask
            // constructor.
            serialDescriptor.l("question", true);
            serialDescriptor.l("guid", true);
            serialDescriptor.l("id", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            Y_2 strings = Y_2.a;
            return new KSerializer[]{strings, strings, B_2.a};
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (QuestionsItem) obj);
        }

        @Override
        public final KSerializer[] typeParametersSerializers() {
            return M_2.b;
        }

        @Override
        public QuestionsItem deserialize(Decoder decoder) {
            b_2.k(decoder, "decoder");
            SerialDescriptor serialDescriptor = getDescriptor();
            a_2 compositeInput = decoder.a(serialDescriptor);
            String question = null;
            boolean reading = true;
            int seen = 0;
            int id = 0;
            String guid = null;
            while (reading) {
                // Index 0 is question, 1 is guid and 2 is id. The bit set for each must match the
                // constructor's checks: 1, 2 and 4.
                int index = compositeInput.l(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    question = compositeInput.i(serialDescriptor, 0);
                    seen |= 1;
                } else if (index != 1) {
                    if (index != 2) {
                        // Any index other than -1, 0, 1 or 2 throws d_2.
                        throw new d_2(index);
                    }
                    id = compositeInput.u(serialDescriptor, 2);
                    seen |= 4;
                } else {
                    guid = compositeInput.i(serialDescriptor, 1);
                    seen |= 2;
                }
            }
            compositeInput.b(serialDescriptor);
            return new QuestionsItem(seen, id, question, guid);
        }

        public final void serialize(Encoder encoder, QuestionsItem value) {
            b_2.k(encoder, "encoder");
            b_2.k(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            K7.b_2 compositeOutput = encoder.a(serialDescriptor);
            // Each field is written only when compositeOutput.o returns true or the value differs
            // from its default ("" or 0). An empty question or guid, or an id of 0, is left out
            // and read back as the same default.
            boolean shouldEncodeQuestion = compositeOutput.o(serialDescriptor);
            String question = value.question;
            if (shouldEncodeQuestion || !b_2.b(question, "")) {
                ((v8.d_2) compositeOutput).J(serialDescriptor, 0, question);
            }
            boolean shouldEncodeGuid = compositeOutput.o(serialDescriptor);
            String guid = value.guid;
            if (shouldEncodeGuid || !b_2.b(guid, "")) {
                ((v8.d_2) compositeOutput).J(serialDescriptor, 1, guid);
            }
            boolean shouldEncodeId = compositeOutput.o(serialDescriptor);
            int id = value.id;
            if (shouldEncodeId || id != 0) {
                ((v8.d_2) compositeOutput).H(2, id, serialDescriptor);
            }
            compositeOutput.b(serialDescriptor);
        }

        private $serializer() {}
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
