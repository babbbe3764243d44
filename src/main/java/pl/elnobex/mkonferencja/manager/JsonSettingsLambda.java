/*
 * One-argument functions that return Unit, with kind picking the body: a Json configuration step
 * for kind 0 and a Boolean read for the others. The static instances cover kinds 0, 1, 3, 4 and 5.
 */
package pl.elnobex.mkonferencja.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Function1 lambdas selected by kind. Kind 0 requires a JsonBuilder argument and sets its
 * ignoreUnknownKeys to true.
 * Every other kind only unboxes a Boolean.
 */
public final class JsonSettingsLambda extends Lambda implements Function1 {
    /**
     * This instance fits a block that receives a JsonBuilder, as used when building a Json
     * instance.
     */
    public static final JsonSettingsLambda jsonConfigurer = new JsonSettingsLambda(0);
    public static final JsonSettingsLambda booleanBlockA = new JsonSettingsLambda(1);
    public static final JsonSettingsLambda booleanBlockB = new JsonSettingsLambda(3);
    public static final JsonSettingsLambda booleanBlockC = new JsonSettingsLambda(4);
    public static final JsonSettingsLambda booleanBlockD = new JsonSettingsLambda(5);
    public final int kind;

    public JsonSettingsLambda(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                JsonBuilder jsonBuilder = (JsonBuilder) o;
                // With ignoreUnknownKeys on, decoding skips JSON properties that the target class
                // does not declare instead of failing.
                jsonBuilder.setIgnoreUnknownKeys(true);
                break;
            // A null argument, or one that is not a Boolean, throws here; a valid value is read
            // and dropped.
            case 1:
                ((Boolean) o).booleanValue();
                break;
            case 2:
                ((Boolean) o).booleanValue();
                break;
            case 3:
                ((Boolean) o).booleanValue();
                break;
            case 4:
                ((Boolean) o).booleanValue();
                break;
            default:
                ((Boolean) o).booleanValue();
                break;
        }

        return unit;
    }
}
