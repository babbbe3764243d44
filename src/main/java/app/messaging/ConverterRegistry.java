package app.messaging;

import g9.P_2;

import java.util.HashMap;

/**
 * Maps each key class to a single shared instance. A second put for the same class would replace
 * the earlier one.
 */
public abstract class ConverterRegistry {

    public static final P_2 registry;

    static {
        HashMap converters = new HashMap();
        HashMap unusedConverters = new HashMap();
        Q5.a_2 resolver = R5.g_2.a;

        converters.put(ConverterRegistry.class, IntentConfigurer.INSTANCE);
        unusedConverters.remove(ConverterRegistry.class);

        converters.put(c6.e_2.class, AboutCompanion.INSTANCE);
        unusedConverters.remove(c6.e_2.class);

        converters.put(c6.d_2.class, Product.INSTANCE);
        unusedConverters.remove(c6.d_2.class);

        // Both maps are copied, so the local maps are not referenced afterwards.
        registry = new P_2(new HashMap(converters), new HashMap(unusedConverters), resolver);
    }
}
