/*
 * Kotlin observable delegate for an int property of ActivitiesFragment with initial value 0. After
 * each write through the delegate, afterChange calls the fragment's static onStateChanged with the
 * owner.
 */
package media.encoder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ObservableProperty extends kotlin.properties.ObservableProperty {

    public final int kind;
    public final ActivitiesFragment owner;

    public ObservableProperty(ActivitiesFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    // Every kind notifies the owner in the same way.
    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        // Throws if property is null, and the two intValue calls throw if either value is null or
        // not a Number, so the owner is not notified in those cases.
        Intrinsics.checkNotNullParameter(
                property,
                "property"
        );
        ((Number) newValue).intValue();

        ((Number) oldValue).intValue();
        ActivitiesFragment.onStateChanged(this.owner);
    }
}
