/*
 * Builds, once when the class loads, one shared ProtobufEncoder. It registers a singleton
 * ObjectEncoder for each of three types: this class itself, MessagingClientEventExtension and
 * MessagingClientEvent. Any type without an entry goes to the library's default fallback encoder.
 */
package app.messaging;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEvent;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import java.util.HashMap;

public abstract class ConverterRegistry {

    public static final ProtobufEncoder registry;

    static {
        HashMap converters = new HashMap();
        HashMap unusedConverters = new HashMap();
        ObjectEncoder resolver = ProtobufEncoder.Builder.DEFAULT_FALLBACK_ENCODER;

        converters.put(ConverterRegistry.class, IntentConfigurer.INSTANCE);
        unusedConverters.remove(ConverterRegistry.class);

        converters.put(MessagingClientEventExtension.class, AboutCompanion.INSTANCE);
        unusedConverters.remove(MessagingClientEventExtension.class);

        converters.put(MessagingClientEvent.class, Product.INSTANCE);
        unusedConverters.remove(MessagingClientEvent.class);

        // The encoder gets fresh copies of both local maps, so it shares no map with this
        // initializer.
        registry = new ProtobufEncoder(new HashMap(converters), new HashMap(unusedConverters), resolver);
    }
}
