/*
 * A mutable line segment held as two 2D points, with ordered value equality, a summed hash and a
 * readable form.
 */
package app.geometry;

import geometry.MutablePoint2D;

import java.io.Serializable;

public final class Segment implements Serializable {
    public MutablePoint2D start = new MutablePoint2D();
    public MutablePoint2D end = new MutablePoint2D();


    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Segment)) return false;
        Segment other = (Segment) o;
        return this.start.equals(other.start) && this.end.equals(other.end);
    }

    @Override
    public final int hashCode() {
        // The sum makes a segment and its reverse hash alike, but equals compares start with
        // start, so the two are still unequal.
        return this.start.hashCode() + this.end.hashCode();
    }

    @Override
    public final String toString() {
        String clazz = Segment.class.getSimpleName();
        // The text labels start as "a" and end as "b".
        return clazz + "{a=" + this.start + ", b=" + this.end + "}";
    }
}
