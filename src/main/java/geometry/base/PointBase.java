package geometry.base;

import org.ejml.UtilEjml;
import java.text.DecimalFormat;

/**
 * Base of the 2D points and vectors with double coordinates.
 */
public abstract class PointBase {
  public double x;
  public double y;

  /**
   * "prefix( x y )", each coordinate in the same fancy format Point2DFormatted uses.
   */
  protected String formatWithPrefix(String prefix) {
    final DecimalFormat dfm = new DecimalFormat("#");
    final String xStr = UtilEjml.fancyString(x, dfm, true, 11, 4),
                 yStr = UtilEjml.fancyString(y, dfm, true, 11, 4);
    return prefix + "( " + xStr + " " + yStr + " )";
  }
}
