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
    /** The plain launch of a screen: the intent goes unchanged. */
    public static final IntentConfigurer launchStandard = PLAIN;
    /** The launch after a language change, that clears the task. */
    public static final IntentConfigurer launchWithClear = AFTER_LANG_CHANGED;
    public static final IntentConfigurer instance = SIMPLE;
    public static final IntentConfigurer launchStandardE = BASIC;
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


    public final void configureIntent(Intent intent) {
        configure(intent);
    }
    @Override
    public final Object invoke(Object intent) {
        // Generic entry point; a non-Intent argument fails the cast with ClassCastException.
        configure((Intent) intent);
        return Unit.INSTANCE;
    }
    /** The launch of the business card screen from the event list: the intent goes unchanged. */
    public static final IntentConfigurer INSTANCE = DEFAULT;
}
