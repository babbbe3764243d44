package pl.elnobex.mkonferencja.manager;

/**
 * Empty interface; implementing it adds no methods.
 */
public interface Marker {
}
