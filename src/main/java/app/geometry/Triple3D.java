/*
 * Three public double components with exact value equality, a hash taken from their sum and a
 * fixed-format text form.
 */
package app.geometry;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.ejml.UtilEjml;

public final class Triple3D implements Serializable {
    public double a;
    public double b;
    public double c;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Triple3D)) {
            return false;
        }
        Triple3D that = (Triple3D) object;
        // Components are compared with ==, so a NaN component makes two distinct instances
        // unequal, while 0.0 and -0.0 compare equal.
        return this.a == that.a && this.b == that.b && this.c == that.c;
    }

    @Override
    public final int hashCode() {
        // The sum's 64 bits are folded into an int by XORing the high and low halves, so reordered
        // values such as (1,2,3) and (3,2,1) collide.
        long bits = Double.doubleToLongBits(this.a + this.b + this.c);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public final String toString() {
        DecimalFormat format = new DecimalFormat("#");
        String name = Triple3D.class.getSimpleName();
        String aStr = UtilEjml.fancyString(this.a, format, true, 11, 4);
        String bStr = UtilEjml.fancyString(this.b, format, true, 11, 4);
        String cStr = UtilEjml.fancyString(this.c, format, true, 11, 4);
        return name + "{ A=" + aStr + " B=" + bStr + " C=" + cStr + " }";
    }
}
