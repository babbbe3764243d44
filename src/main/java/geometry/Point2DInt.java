/*
 * Integer 2D point with value equality and hashing on xCoord and yCoord, plus a Euclidean
 * distance.
 */
package geometry;

import geometry.base.Point2DIntBase;

import java.util.Objects;

public final class Point2DInt extends Point2DIntBase{

  public int xCoord;
  public int yCoord;

  public Point2DInt(int xc, int yc){
    super();
    this.xCoord = xc;
    this.yCoord = yc;
  }

  /** Euclidean distance to the other point. */
  public final double distanceTo(final Point2DInt other){
    final int dx = this.xCoord - other.xCoord,
              dy = this.yCoord - other.yCoord;
    return Math.sqrt(dx * dx + dy * dy);
  }

  @Override
  public final boolean equals(Object object){
    if(this == object) return true;
    // The class is final, so only another Point2DInt with equal coordinates can be equal. Null
    // gives false.
    if(!(object instanceof Point2DInt)) return false;
           Point2DInt  that = (Point2DInt)object;
    return this.xCoord == that.xCoord && this.yCoord == that.yCoord;
  }

  @Override
  public final String toString(){
    return "Point2D_I32{" +
           "x=" + xCoord +
           ", y=" + yCoord +
           '}';
  }

  @Override
  public final int hashCode(){
    // Uses the same two fields as equals, so equal points share a hash.
    return Objects.hash(xCoord, yCoord);
  }

  public Point2DInt(){
  }
}
