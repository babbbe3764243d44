/*
 * Holds two shared helpers in a companion object: a text capitaliser and a fixed lookup table from
 * Kotlin classes to the built-in kotlinx.serialization serializers. The file-level suppression
 * lets the code refer to serializers in the library's internal package, which is not public API.
 * The two helpers do not depend on each other, and neither keeps any mutable state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.serial

import java.util.Locale
import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.*
import kotlinx.serialization.internal.NothingSerializer as VoidSerializer
import kotlinx.serialization.internal.DurationSerializer as ClassSerializer

abstract class TypeRegistry {
    companion object {
        /**
         * Upper-cases only the first character and keeps the rest as given. A lowercase first
         * letter goes through the root-locale uppercase. If that yields a single character, the
         * title-case form is used instead, so "hello" becomes "Hello". If it expands, as 'ß' does
         * to "SS", the tail is lowercased, giving "Ss". The exception is 'ŉ', whose
         * multi-character uppercase is kept whole. An empty string is returned unchanged.
         */
        fun capitalize(str: String): String {
            var firstPart: String
            var str = str
            if (str.length > 0) {
                val stringBuilder = StringBuilder()
                val firstChar = str[0]
                if (Character.isLowerCase(firstChar)) {
                    firstPart = firstChar.toString().uppercase(Locale.ROOT)
                    if (firstPart.length <= 1) {
                        firstPart = java.lang.Character.toTitleCase(firstChar).toString()
                    } else if (firstChar != 'ŉ') {
                        firstPart =
                            (firstPart[0].toString() + firstPart.substring(1).lowercase(Locale.ROOT))
                    }
                } else {
                    firstPart = firstChar.toString()
                }
                stringBuilder.append(firstPart)
                str = str.substring(1)
                return stringBuilder.append(str).toString()
            }
            return str
        }

        /**
         * Insertion-ordered, so iteration follows the listing. Lookup is by exact class key, and a
         * class that is not listed yields null.
         */
        val handlersByType: Map<KClass<*>, KSerializer<*>> = linkedMapOf(
            kotlin.String::class to StringSerializer,
            kotlin.Char::class to CharSerializer,
            kotlin.CharArray::class to CharArraySerializer,
            kotlin.Double::class to DoubleSerializer,
            kotlin.DoubleArray::class to DoubleArraySerializer,
            kotlin.Float::class to FloatSerializer,
            kotlin.FloatArray::class to FloatArraySerializer,
            kotlin.Long::class to LongSerializer,
            kotlin.LongArray::class to LongArraySerializer,
            kotlin.ULong::class to ULongSerializer,
            kotlin.ULongArray::class to ULongArraySerializer,
            kotlin.Int::class to IntSerializer,
            kotlin.IntArray::class to IntArraySerializer,
            kotlin.UInt::class to UIntSerializer,
            kotlin.UIntArray::class to UIntArraySerializer,
            kotlin.Short::class to ShortSerializer,
            kotlin.ShortArray::class to ShortArraySerializer,
            kotlin.UShort::class to UShortSerializer,
            kotlin.UShortArray::class to UShortArraySerializer,
            kotlin.Byte::class to ByteSerializer,
            kotlin.ByteArray::class to ByteArraySerializer,
            kotlin.UByte::class to UByteSerializer,
            kotlin.UByteArray::class to UByteArraySerializer,
            kotlin.Boolean::class to BooleanSerializer,
            kotlin.BooleanArray::class to BooleanArraySerializer,
            kotlin.Unit::class to UnitSerializer,
            Nothing::class to VoidSerializer,
            Duration::class to ClassSerializer
        );
    }
}
