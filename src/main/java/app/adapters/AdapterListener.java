/*
 * Declares an empty interface that adds no methods to whatever implements it.
 */
package app.adapters;

public interface AdapterListener {
}
