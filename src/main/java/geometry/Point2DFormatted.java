/*
 * Point whose toString prints "P( x y )", with both coordinates formatted by UtilEjml.fancyString
 * using identical settings.
 */
package geometry;

import org.ejml.UtilEjml;
import geometry.base.PointFormatBase;

import java.text.DecimalFormat;

public final class Point2DFormatted extends PointFormatBase{

  @Override
  public final String toString(){

    final PointFormatBase     src = this;
    final String             fmtCS = "#";
    final DecimalFormat        dfm = new DecimalFormat(fmtCS);
    final StringBuilder        sbu = new StringBuilder("P( ");
    final String               xStr = UtilEjml.fancyString(src.x, dfm, true, 11, 4),
                               yStr = UtilEjml.fancyString(src.y, dfm, true, 11, 4);

    sbu.append(xStr).append(" ").append(yStr).append(" )");
    return sbu.toString();
  }
}
