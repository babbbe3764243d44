/*
 * Holds two values fixed at construction, either of which may be null; each has-method reports
 * whether its value is non-null, and each accessor returns the stored value unchanged.
 */
package values;

/**
 * Two values, each of which may be absent (null).
 */
public class OptionalValues {
    public final Object primaryValue;
    public final Object secondaryValue;

    public OptionalValues(Object primaryValue, Object secondaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public boolean hasPrimary() {
        return primaryValue != null;
    }

    public Object primary() {
        return primaryValue;
    }

    public boolean hasSecondary() {
        return secondaryValue != null;
    }

    public Object secondary() {
        return secondaryValue;
    }
}
