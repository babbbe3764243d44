/*
 * Models one user record as 26 nullable fields and converts it to and from kotlinx.serialization
 * formats through the nested $serializer. The serializer's descriptor gives each element an index.
 * That same index order drives the decode switch, the encode calls, the shared serializers array
 * and childSerializers, so all five must stay aligned when a field is added or moved. Decoding
 * accepts elements in whatever order the decoder reports them, sets one mask bit per index seen,
 * and hands the mask to the constructor, which checks that every element appeared. Encoding passes
 * all 26 fields to the encoder in index order, and Companion.serializer returns the one shared
 * serializer instance.
 */
package pl.elnobex.mkonferencja.model;

import kotlinx.serialization.UnknownFieldException;

import app.serial.AppUtils;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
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
 * Every field is nullable, and a null value is not the same as a missing element: the
 * constructor's mask records presence, while the field itself may still hold null.
 */
public final class UserKt {
    public final Boolean admin;
    public final String bio;
    /**
     * Unlike the other fields, blockedTerms is not final, so it can be replaced after
     * construction; equals, hashCode, toString and serialize all read its current value.
     */
    public List<Integer> blockedTerms;
    public final String company;
    public final String contactEmail;
    public final String contactPhone;
    public final Boolean emailNotifications;
    public final String firstName;
    public final Integer gamificationPoints;
    public final String hotelRoom;
    public final Integer id;
    public final Boolean isPublic;
    public final String lastName;
    public final String link;
    public final Boolean registered;
    public final String registrationId;
    public final String role;
    public final String socialEndomondo;
    public final String socialFacebook;
    public final String socialInstagram;
    public final String socialLinkedin;
    public final String socialTwitter;
    public final String socialXing;
    public final String socialYouTube;
    public final String tableNumber;
    public final String title;
    /**
     * Holds one slot per descriptor index, 26 in all. Only slot 2 is filled, with a list-of-Int
     * serializer for blockedTerms, because the other elements use the Boolean, String and Int
     * serializers named directly at each call site. childSerializers, deserialize and serialize
     * all read slot 2 from here, so decoding and encoding use the same list serializer.
     */
    public static final KSerializer[] serializers = {null, null, new ArrayListSerializer( IntSerializer.INSTANCE), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
    /**
     * Static entry point through which callers obtain the $serializer instance.
     */
    public static final Companion Companion = new Companion();

    public UserKt(int seenFlags, Boolean admin, String bio, List blockedTerms, String company, String contactEmail, String contactPhone, Boolean emailNotifications, String firstName, Integer gamificationPoints, String hotelRoom, Integer id, Boolean isPublic, String lastName, String link, Boolean registered, String registrationId, String role, String socialEndomondo, String socialFacebook, String socialInstagram, String socialLinkedin, String socialTwitter, String socialXing, String socialYouTube, String tableNumber, String title) {
        // All 26 fields are required; each bit of seenFlags marks one that was read.
        if (0x03FFFFFF != (seenFlags & 0x03FFFFFF)) {
            // The mask 0x03FFFFFF has bits 0 through 25 set, one per element index, and any bits
            // above 25 in seenFlags are ignored by the AND. For example, if every element but
            // title (index 25) was read, seenFlags is 0x01FFFFFF and the masked value differs from
            // 0x03FFFFFF. In that case the seen mask, the expected mask and the descriptor are
            // passed to AppUtils.throwMissingFields.
            AppUtils.throwMissingFields(seenFlags, 0x03FFFFFF, $serializer.INSTANCE.getDescriptor());
        }
        // Values are stored as given with no null checks. An element that was present but
        // explicitly null therefore leaves its field null even though its mask bit was set, and
        // the blockedTerms list is kept by reference.
        this.admin = admin;
        this.bio = bio;
        this.blockedTerms = blockedTerms;
        this.company = company;
        this.contactEmail = contactEmail;
        this.contactPhone = contactPhone;
        this.emailNotifications = emailNotifications;
        this.firstName = firstName;
        this.gamificationPoints = gamificationPoints;
        this.hotelRoom = hotelRoom;
        this.id = id;
        this.isPublic = isPublic;
        this.lastName = lastName;
        this.link = link;
        this.registered = registered;
        this.registrationId = registrationId;
        this.role = role;
        this.socialEndomondo = socialEndomondo;
        this.socialFacebook = socialFacebook;
        this.socialInstagram = socialInstagram;
        this.socialLinkedin = socialLinkedin;
        this.socialTwitter = socialTwitter;
        this.socialXing = socialXing;
        this.socialYouTube = socialYouTube;
        this.tableNumber = tableNumber;
        this.title = title;
    }

    /**
     * Two users are equal when all 26 fields match. Fields are compared in declaration order, and
     * the method returns false at the first mismatch. Intrinsics.areEqual treats two nulls as
     * equal and otherwise calls equals, so blockedTerms compares element by element as a List and
     * the boxed Boolean and Integer fields compare by value.
     */
    @Override
    public final boolean equals(Object o) {
        // The same reference skips all 26 comparisons.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof UserKt)) {
            return false;
        }
        UserKt other = (UserKt) o;
        if (!Intrinsics.areEqual(this.admin, other.admin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bio, other.bio)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.blockedTerms, other.blockedTerms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.company, other.company)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactEmail, other.contactEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contactPhone, other.contactPhone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.emailNotifications, other.emailNotifications)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gamificationPoints, other.gamificationPoints)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hotelRoom, other.hotelRoom)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isPublic, other.isPublic)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, other.link)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.registered, other.registered)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.registrationId, other.registrationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.role, other.role)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.socialEndomondo, other.socialEndomondo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.socialFacebook, other.socialFacebook)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.socialInstagram, other.socialInstagram)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.socialLinkedin, other.socialLinkedin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.socialTwitter, other.socialTwitter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.socialXing, other.socialXing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.socialYouTube, other.socialYouTube)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tableNumber, other.tableNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order equals compares them, so equal users hash alike. Each
     * step adds the field's hash, with 0 for null, and multiplies by 31; title is added last
     * without a multiply. With every field null the result is 0. With only title set to "a" (hash
     * 97) it is 97, and with only tableNumber set to "a" it is 97 * 31 = 3007. Overflow wraps
     * silently in int arithmetic.
     */
    @Override
    public final int hashCode() {
        int result = (this.admin == null ? 0 : this.admin.hashCode()) * 31;
        result = (result + (this.bio == null ? 0 : this.bio.hashCode())) * 31;
        result = (result + (this.blockedTerms == null ? 0 : this.blockedTerms.hashCode())) * 31;
        result = (result + (this.company == null ? 0 : this.company.hashCode())) * 31;
        result = (result + (this.contactEmail == null ? 0 : this.contactEmail.hashCode())) * 31;
        result = (result + (this.contactPhone == null ? 0 : this.contactPhone.hashCode())) * 31;
        result = (result + (this.emailNotifications == null ? 0 : this.emailNotifications.hashCode())) * 31;
        result = (result + (this.firstName == null ? 0 : this.firstName.hashCode())) * 31;
        result = (result + (this.gamificationPoints == null ? 0 : this.gamificationPoints.hashCode())) * 31;
        result = (result + (this.hotelRoom == null ? 0 : this.hotelRoom.hashCode())) * 31;
        result = (result + (this.id == null ? 0 : this.id.hashCode())) * 31;
        result = (result + (this.isPublic == null ? 0 : this.isPublic.hashCode())) * 31;
        result = (result + (this.lastName == null ? 0 : this.lastName.hashCode())) * 31;
        result = (result + (this.link == null ? 0 : this.link.hashCode())) * 31;
        result = (result + (this.registered == null ? 0 : this.registered.hashCode())) * 31;
        result = (result + (this.registrationId == null ? 0 : this.registrationId.hashCode())) * 31;
        result = (result + (this.role == null ? 0 : this.role.hashCode())) * 31;
        result = (result + (this.socialEndomondo == null ? 0 : this.socialEndomondo.hashCode())) * 31;
        result = (result + (this.socialFacebook == null ? 0 : this.socialFacebook.hashCode())) * 31;
        result = (result + (this.socialInstagram == null ? 0 : this.socialInstagram.hashCode())) * 31;
        result = (result + (this.socialLinkedin == null ? 0 : this.socialLinkedin.hashCode())) * 31;
        result = (result + (this.socialTwitter == null ? 0 : this.socialTwitter.hashCode())) * 31;
        result = (result + (this.socialXing == null ? 0 : this.socialXing.hashCode())) * 31;
        result = (result + (this.socialYouTube == null ? 0 : this.socialYouTube.hashCode())) * 31;
        result = (result + (this.tableNumber == null ? 0 : this.tableNumber.hashCode())) * 31;
        return result + (this.title == null ? 0 : this.title.hashCode());
    }

    /**
     * Prints the fields in declaration order as name=value pairs; null fields print as the text
     * null, and blockedTerms uses the list's own toString.
     */
    @Override
    public final String toString() {
        return "UserKt(admin=" + admin + ", bio=" + bio + ", blockedTerms=" + blockedTerms + ", company=" + company + ", contactEmail=" + contactEmail
                + ", contactPhone=" + contactPhone + ", emailNotifications=" + emailNotifications + ", firstName=" + firstName + ", gamificationPoints=" + gamificationPoints
                + ", hotelRoom=" + hotelRoom + ", id=" + id + ", isPublic=" + isPublic + ", lastName=" + lastName + ", link=" + link
                + ", registered=" + registered + ", registrationId=" + registrationId + ", role=" + role + ", socialEndomondo=" + socialEndomondo
                + ", socialFacebook=" + socialFacebook + ", socialInstagram=" + socialInstagram + ", socialLinkedin=" + socialLinkedin + ", socialTwitter=" + socialTwitter
                + ", socialXing=" + socialXing + ", socialYouTube=" + socialYouTube + ", tableNumber=" + tableNumber + ", title=" + title + ")";
    }

    /**
     * The single serializer for UserKt, reached through INSTANCE or Companion.serializer; the
     * private constructor keeps it the only one.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Built once in the static block below and shared by every decode and encode call.
         */
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is declared above this block, so it is already set when passed here. The
            // count 26 matches the addElement calls below, whose order assigns indices 0 through
            // 25, and passing false marks each element as not optional.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("pl.elnobex.mkonferencja.model.UserKt", $serializer.INSTANCE, 26);
            serialDescriptor.addElement("admin", false);
            serialDescriptor.addElement("bio", false);
            serialDescriptor.addElement("blockedTerms", false);
            serialDescriptor.addElement("company", false);
            serialDescriptor.addElement("contactEmail", false);
            serialDescriptor.addElement("contactPhone", false);
            serialDescriptor.addElement("emailNotifications", false);
            serialDescriptor.addElement("firstName", false);
            // The element name here is gamification_points, not the field name gamificationPoints,
            // so index 8 is read and written under the underscored key.
            serialDescriptor.addElement("gamification_points", false);
            serialDescriptor.addElement("hotelRoom", false);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("isPublic", false);
            serialDescriptor.addElement("lastName", false);
            serialDescriptor.addElement("link", false);
            serialDescriptor.addElement("registered", false);
            serialDescriptor.addElement("registrationId", false);
            serialDescriptor.addElement("role", false);
            serialDescriptor.addElement("socialEndomondo", false);
            serialDescriptor.addElement("socialFacebook", false);
            serialDescriptor.addElement("socialInstagram", false);
            serialDescriptor.addElement("socialLinkedin", false);
            serialDescriptor.addElement("socialTwitter", false);
            serialDescriptor.addElement("socialXing", false);
            serialDescriptor.addElement("socialYouTube", false);
            serialDescriptor.addElement("tableNumber", false);
            serialDescriptor.addElement("title", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        /**
         * UserKt has no type parameters, so this returns the shared empty array from AppUtils.
         */
        @Override
        public KSerializer[] typeParametersSerializers() {
            return AppUtils.emptySerializers;
        }

        /**
         * Returns one nullable serializer per index in descriptor order: Boolean at 0, 6, 11 and
         * 14; Int at 8 and 10; the list serializer from slot 2 at index 2; and String everywhere
         * else. Each is wrapped by getNullable, matching the nullable decode and encode calls.
         */
        @Override
        public KSerializer[] childSerializers() {
            KSerializer[] fieldSerializers = serializers;
            return new KSerializer[]{BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(fieldSerializers[2]), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        /**
         * Reads elements until the decoder reports the end, storing each into its local and
         * setting bit 1 << index in mask. The mask and all 26 locals then go to the constructor,
         * which checks presence.
         */
        @Override
        public UserKt deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            boolean reading = true;
            // Collects one bit per index seen; a repeated element ORs the same bit again, so
            // duplicates never change the count of bits set.
            int mask = 0;
            // Each local starts null, so an element that never arrives stays null and is caught
            // only through its clear mask bit.
            Boolean admin = null;
            String bio = null;
            List blockedTerms = null;
            String company = null;
            String contactEmail = null;
            String contactPhone = null;
            Boolean emailNotifications = null;
            String firstName = null;
            Integer gamificationPoints = null;
            String hotelRoom = null;
            Integer id = null;
            Boolean isPublic = null;
            String lastName = null;
            String link = null;
            Boolean registered = null;
            String registrationId = null;
            String role = null;
            String socialEndomondo = null;
            String socialFacebook = null;
            String socialInstagram = null;
            String socialLinkedin = null;
            String socialTwitter = null;
            String socialXing = null;
            String socialYouTube = null;
            String tableNumber = null;
            String title = null;
            SerialDescriptor serialDescriptor = getDescriptor();
            // Opens the element stream that the loop reads and that endStructure closes after it.
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
            KSerializer[] fieldSerializers = serializers;
            while (reading) {
                // Returns the next element's index per the descriptor, or -1 once no elements
                // remain.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    // -1 is CompositeDecoder.DECODE_DONE; it stops the loop without setting a mask
                    // bit.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The current local is passed as the previous value and the result
                        // replaces it; index 0 sets bit 0x1.
                        admin = (Boolean) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, BooleanSerializer.INSTANCE, admin);
                        mask |= 0x00000001;
                        break;
                    case 1:
                        bio = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, bio);
                        mask |= 0x00000002;
                        break;
                    case 2:
                        // blockedTerms uses the list serializer from slot 2, the same one
                        // serialize writes with.
                        blockedTerms = (List) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, fieldSerializers[2], blockedTerms);
                        mask |= 0x00000004;
                        break;
                    case 3:
                        company = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, company);
                        mask |= 0x00000008;
                        break;
                    case 4:
                        contactEmail = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, contactEmail);
                        mask |= 0x00000010;
                        break;
                    case 5:
                        contactPhone = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, contactPhone);
                        mask |= 0x00000020;
                        break;
                    case 6:
                        emailNotifications = (Boolean) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, emailNotifications);
                        mask |= 0x00000040;
                        break;
                    case 7:
                        firstName = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, firstName);
                        mask |= 0x00000080;
                        break;
                    case 8:
                        // Index 8 is the element named gamification_points; its bit is 1 << 8 =
                        // 0x100.
                        gamificationPoints = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, gamificationPoints);
                        mask |= 0x00000100;
                        break;
                    case 9:
                        hotelRoom = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, hotelRoom);
                        mask |= 0x00000200;
                        break;
                    case 10:
                        id = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, id);
                        mask |= 0x00000400;
                        break;
                    case 11:
                        isPublic = (Boolean) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, BooleanSerializer.INSTANCE, isPublic);
                        mask |= 0x00000800;
                        break;
                    case 12:
                        lastName = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, lastName);
                        mask |= 0x00001000;
                        break;
                    case 13:
                        link = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, StringSerializer.INSTANCE, link);
                        mask |= 0x00002000;
                        break;
                    case 14:
                        registered = (Boolean) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, BooleanSerializer.INSTANCE, registered);
                        mask |= 0x00004000;
                        break;
                    case 15:
                        registrationId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, StringSerializer.INSTANCE, registrationId);
                        mask |= 0x00008000;
                        break;
                    case 16:
                        role = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 16, StringSerializer.INSTANCE, role);
                        mask |= 0x00010000;
                        break;
                    case 17:
                        socialEndomondo = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 17, StringSerializer.INSTANCE, socialEndomondo);
                        mask |= 0x00020000;
                        break;
                    case 18:
                        socialFacebook = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 18, StringSerializer.INSTANCE, socialFacebook);
                        mask |= 0x00040000;
                        break;
                    case 19:
                        socialInstagram = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 19, StringSerializer.INSTANCE, socialInstagram);
                        mask |= 0x00080000;
                        break;
                    case 20:
                        socialLinkedin = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 20, StringSerializer.INSTANCE, socialLinkedin);
                        mask |= 0x00100000;
                        break;
                    case 21:
                        socialTwitter = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 21, StringSerializer.INSTANCE, socialTwitter);
                        mask |= 0x00200000;
                        break;
                    case 22:
                        socialXing = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 22, StringSerializer.INSTANCE, socialXing);
                        mask |= 0x00400000;
                        break;
                    case 23:
                        socialYouTube = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 23, StringSerializer.INSTANCE, socialYouTube);
                        mask |= 0x00800000;
                        break;
                    case 24:
                        tableNumber = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 24, StringSerializer.INSTANCE, tableNumber);
                        mask |= 0x01000000;
                        break;
                    case 25:
                        title = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 25, StringSerializer.INSTANCE, title);
                        // Index 25 sets bit 0x02000000, the highest bit in the 0x03FFFFFF mask the
                        // constructor expects.
                        mask |= 0x02000000;
                        break;
                    default:
                        // Valid indices run 0 through 25, so this is reached only if the decoder
                        // yields an index outside the descriptor.
                        throw new UnknownFieldException(index);
                }
            }
            // Runs only after the loop has seen -1 and before the constructor, so the
            // missing-field check runs after the structure is closed.
            compositeDecoder.endStructure(serialDescriptor);
            // The collected mask goes first; the constructor compares it against 0x03FFFFFF.
            return new UserKt(mask, admin, bio, blockedTerms, company, contactEmail, contactPhone, emailNotifications, firstName, gamificationPoints, hotelRoom, id, isPublic, lastName, link, registered, registrationId, role, socialEndomondo, socialFacebook, socialInstagram, socialLinkedin, socialTwitter, socialXing, socialYouTube, tableNumber, title);
        }

        /**
         * Returns the descriptor built in the static block, the same object the decode and encode
         * paths use.
         */
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Untyped entry point required by the serializer interface. It casts and delegates, so any
         * value that is not a UserKt fails with ClassCastException.
         */
        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (UserKt) o);
        }

        /**
         * Writes all 26 elements in index order, each with the nullable serializer deserialize
         * uses at that index; whether a null element is actually emitted is up to the encoder.
         */
        public void serialize(Encoder encoder, UserKt value) {
            // A null encoder or value fails here, through Kotlin's null-parameter check, before
            // anything is written.
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            Companion companion = UserKt.Companion;
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 0, BooleanSerializer.INSTANCE, value.admin);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, value.bio);
            // blockedTerms goes through slot 2 of the shared array, matching the decode path.
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, serializers[2], value.blockedTerms);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, value.company);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, value.contactEmail);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, value.contactPhone);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, value.emailNotifications);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, value.firstName);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, value.gamificationPoints);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, value.hotelRoom);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 10, IntSerializer.INSTANCE, value.id);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 11, BooleanSerializer.INSTANCE, value.isPublic);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, value.lastName);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 13, StringSerializer.INSTANCE, value.link);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 14, BooleanSerializer.INSTANCE, value.registered);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 15, StringSerializer.INSTANCE, value.registrationId);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 16, StringSerializer.INSTANCE, value.role);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 17, StringSerializer.INSTANCE, value.socialEndomondo);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 18, StringSerializer.INSTANCE, value.socialFacebook);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 19, StringSerializer.INSTANCE, value.socialInstagram);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 20, StringSerializer.INSTANCE, value.socialLinkedin);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 21, StringSerializer.INSTANCE, value.socialTwitter);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 22, StringSerializer.INSTANCE, value.socialXing);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 23, StringSerializer.INSTANCE, value.socialYouTube);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 24, StringSerializer.INSTANCE, value.tableNumber);
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 25, StringSerializer.INSTANCE, value.title);
            // Closes the structure that beginStructure opened above.
            compositeEncoder.endStructure(serialDescriptor);
        }
    }

    /**
     * Gives callers the $serializer without naming the nested class.
     */
    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
