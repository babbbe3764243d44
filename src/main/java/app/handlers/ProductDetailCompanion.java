package app.handlers;

/**
 * Type of ProductDetailActivity.Companion; it declares no members.
 */
public class ProductDetailCompanion {
}
