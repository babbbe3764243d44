package geometry.base;

/**
 * Base of the 3D points; the subclass declares its own coordinates.
 */
public abstract class Point3DBase {
}
