/*
 * Mutable 2D point stored in PointBase fields. copyFrom overwrites x and y in place, and toString
 * formats with the prefix "P".
 */
package geometry;

import geometry.base.PointBase;

public final class MutablePoint2D extends PointBase{

  public final void copyFrom(final MutablePoint2D point){
    this.x = point.x;
    this.y = point.y;
  }

  public MutablePoint2D(){
    super();
  }

  @Override
  public final String toString(){
    return formatWithPrefix("P");
  }
}
