package geometry.base;

/**
 * Base of the 2D points with int coordinates; the subclass declares its own coordinates.
 */
public abstract class Point2DIntBase {
}
