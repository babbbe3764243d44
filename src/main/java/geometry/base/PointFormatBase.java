package geometry.base;

/**
 * Base of the formatted 2D point: its two double coordinates.
 */
public abstract class PointFormatBase {
  public double x;
  public double y;
}
