/*
 * Wraps a list of SurveysItem objects and moves it in two ways: through kotlinx.serialization in
 * the nested $serializer and through an Android Parcel in writeToParcel. The serializer decodes
 * the single surveys element into a list and records in a mask whether that element was seen. The
 * mask constructor then refuses input that lacks it. Each survey is serialized and parcelled by
 * SurveysItem's own code, so this class only frames the list.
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
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import parcel.IndexedCreator;
import app.serial.AppUtils;

public final class SurveysResultsResponse implements Parcelable {
    /**
     * Element 0 uses a list serializer built over SurveysItem.$serializer, so every survey in the
     * list is read and written by that nested serializer.
     */
    public static final KSerializer[] fieldSerializers = {new ArrayListSerializer(SurveysItem.$serializer.INSTANCE)};
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<SurveysResultsResponse> CREATOR = new IndexedCreator(29);

    public final List<SurveysItem> surveys;

    // Used by the serializer: bit 0 of the mask is set when "surveys" was read.
    public SurveysResultsResponse(int i, List<SurveysItem> list) {
        // "surveys" is required. A mask without bit 1 goes to AppUtils.throwMissingFields, and throw null stops
        // construction if that returns.
        if (1 == (i & 1)) {
            this.surveys = list;
            return;
        }
        AppUtils.throwMissingFields(i, 1, $serializer.INSTANCE.getDescriptor());
        throw null;
    }

    /**
     * Direct constructor that stores the list as passed. null is allowed, and hashCode, equals and
     * writeToParcel all handle it.
     */
    public SurveysResultsResponse(ArrayList<SurveysItem> list) {
        this.surveys = list;
    }

    /** The surveys, under the name the result rows read. */
    public final List<SurveysItem> getItems() {
        return this.surveys;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0. Otherwise List.hashCode combines each SurveysItem hash, so two
        // responses holding equal surveys in the same order hash equally.
        List<SurveysItem> list = this.surveys;
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurveysResultsResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.surveys, ((SurveysResultsResponse) obj).surveys);
    }

    @Override
    public String toString() {
        return "SurveysResultsResponse(surveys=" + this.surveys + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Uses the same framing as the question list in SurveysItem: flag 0 for null, or flag 1,
        // then the size and each survey's own parcel data in order. An empty list gives 1 then 0.
        List<SurveysItem> list = this.surveys;
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(list.size());
            for (SurveysItem item : list) {
                item.writeToParcel(out, flags);
            }
        }
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public SurveysResultsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
            KSerializer[] serializers = SurveysResultsResponse.fieldSerializers;
            List list = null;
            boolean reading = true;
            int mask = 0;
            while (reading) {
                // Reads until -1. Only index 0 exists, and any other index throws
                // UnknownFieldException.
                int index = composite.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // An explicit null is accepted and still sets the mask bit, so input whose
                    // surveys element is null builds a response with a null list.
                    list = (List) composite.decodeNullableSerializableElement(serialDescriptor, 0, serializers[0], list);
                    mask |= 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(serialDescriptor);
            // Example: input containing surveys gives mask 1. Input without it gives mask 0, which
            // the constructor rejects.
            return new SurveysResultsResponse(mask, list);
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.getNullable(SurveysResultsResponse.fieldSerializers[0])};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (SurveysResultsResponse) o);
        }

        public void serialize(Encoder encoder, SurveysResultsResponse surveysResultsResponse) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(surveysResultsResponse, "value");
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
            // The only element is required and has no default, so it is written every time,
            // including when the list is null.
            composite.encodeNullableSerializableElement(serialDescriptor, 0, SurveysResultsResponse.fieldSerializers[0], surveysResultsResponse.surveys);
            composite.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return AppUtils.emptySerializers;
        }

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // A single element, surveys, marked non-optional; this is why the mask constructor
            // checks bit value 1.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.SurveysResultsResponse", $serializer, 1);
            pluginGeneratedSerialDescriptor.addElement("surveys", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }
    }

    public static final class Companion {
        /**
         * Returns the shared serializer singleton for callers that decode or encode a whole
         * response.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
