package pl.elnobex.mkonferencja.manager;

import u0.b_2;

/**
 * Empty subclass; all of its behaviour comes from b_2.
 */
public final class GlideModule extends b_2 {
}
