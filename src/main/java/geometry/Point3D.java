/*
 * Mutable 3D point of doubles. Equality and hashing agree per component, and toString prints "P( x
 * , y , z )" via UtilEjml.fancyString.
 */
package geometry;

import org.ejml.UtilEjml;
import geometry.base.Point3DBase;

import java.text.DecimalFormat;
import java.util.Objects;

public final class Point3D extends Point3DBase {
    public double x;
    public double y;
    public double z;

    public final boolean isEqualTo(Object o) {
        if (this == o) return true;
        // The exact class is compared, so an instance of any other class is never equal.
        if (o == null || getClass() != o.getClass()) return false;
        Point3D that = (Point3D) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. Objects.hash
        // in computeHash keeps the same distinctions.
        return Double.compare(x, that.x) == 0 && Double.compare(y, that.y) == 0 && Double.compare(z, that.z) == 0;
    }

    @Override
    public final boolean equals(Object object) {
        return isEqualTo(object);
    }

    public final int computeHash() {
        return Objects.hash(x, y, z);
    }

    @Override
    public final String toString() {

        @SuppressWarnings("UnnecessaryLocalVariable")
        final String              fmtCS = "#";
        final DecimalFormat         dfm = new DecimalFormat(fmtCS);
        final String                  x = UtilEjml.fancyString(this.x, dfm, true, 11, 4),
                                      y = UtilEjml.fancyString(this.y, dfm, true, 11, 4),
                                      z = UtilEjml.fancyString(this.z, dfm, true, 11, 4);
        return "P( " + x + " , " + y + " , " + z + " )";
    }

    @Override
    public final int hashCode() {
        return computeHash();
    }
}
