/*
 * Pairs a mutable 2D point with a direction vector, both held in final fields, and gives the pair
 * value equality, a hash built from both parts and a fixed-format text form. Equality and hashing
 * defer to the equals and hashCode of the point and vector types.
 */
package app.geometry;

import geometry.MutablePoint2D;
import geometry.Vector2D;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.ejml.UtilEjml;

public final class PointSlope implements Serializable {
    /**
     * The references are final but the objects are mutable, so callers change the point and slope
     * in place rather than replacing them.
     */
    public final MutablePoint2D point = new MutablePoint2D();
    public final Vector2D slope = new Vector2D();

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PointSlope)) return false;
        PointSlope that = (PointSlope) object;
        return this.point.equals(that.point) && this.slope.equals(that.slope);
    }

    @Override
    public final int hashCode() {
        // Adding the two hashes means that a pair whose point and slope hash to swapped values
        // gets the same hash.
        return this.point.hashCode() + this.slope.hashCode();
    }

    @Override
    public final String toString() {
        // The "#" pattern with the same fancyString arguments is used for all four components, so
        // the point and the slope print in one uniform format.
        DecimalFormat format = new DecimalFormat("#");
        String simpleName = PointSlope.class.getSimpleName();

        StringBuilder builder = new StringBuilder();
        builder.append(simpleName)
                .append(" P( ")
                .append(UtilEjml.fancyString(this.point.x, format, true, 11, 4))
                .append(" ")
                .append(UtilEjml.fancyString(this.point.y, format, true, 11, 4))
                .append(" ) Slope( ")
                .append(UtilEjml.fancyString(this.slope.x, format, true, 11, 4))
                .append(" ")
                .append(UtilEjml.fancyString(this.slope.y, format, true, 11, 4))
                .append(" )");

        return builder.toString();
    }

}
