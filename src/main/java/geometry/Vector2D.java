/*
 * 2D vector stored in PointBase fields; toString formats with the prefix "V".
 */
package geometry;

import geometry.base.PointBase;

public final class Vector2D extends PointBase{

  public Vector2D(){
    super();
  }

  @Override
  public final String toString(){
    return formatWithPrefix("V");
  }
}
