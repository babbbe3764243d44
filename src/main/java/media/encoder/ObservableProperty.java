package media.encoder;

import app.delegates.PropertyBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class ObservableProperty extends PropertyBase {

    public final int kind;
    public final ActivitiesFragment owner;

    public ObservableProperty(ActivitiesFragment owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    // Every kind notifies the owner in the same way.
    @Override
    public final void afterChange(Object oldValue, Object newValue, KProperty property) {
        // Both values must be Numbers. Anything else makes these casts throw before the owner is
        // notified.
        Intrinsics.checkNotNullParameter(
                property,
                "property"
        );
        ((Number) newValue).intValue();

        ((Number) oldValue).intValue();
        ActivitiesFragment.onStateChanged(this.owner);
    }
}
