package app.screens;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function applied to an Intent before launch. Only kind 4 changes the intent; all other instances
 * leave it untouched.
 */
public final class IntentConfigurer extends Lambda implements Function1 {
    public static final IntentConfigurer PLAIN = new IntentConfigurer(0);
    public static final IntentConfigurer SIMPLE = new IntentConfigurer(1);
    public static final IntentConfigurer BASIC = new IntentConfigurer(2);
    public static final IntentConfigurer DEFAULT = new IntentConfigurer(3);
    public static final IntentConfigurer AFTER_LANG_CHANGED = new IntentConfigurer(4);
    public static final IntentConfigurer UNMODIFIED = new IntentConfigurer(5);
    public final int kind;

    public IntentConfigurer(int kind) {
        super(1);
        this.kind = kind;
    }

    public final void configure(Intent intent) {
        switch (kind) {
            case 4:
                // Tells the started screen that the language has just changed
                intent.putExtra("AFTER_LANG_CHANGED", true);
                return;
            default:
                return;
        }
    }

    @Override
    public final Object invoke(Object intent) {
        // Generic entry point; a non-Intent argument fails the cast with ClassCastException.
        configure((Intent) intent);
        return Unit.INSTANCE;
    }
}
