package pl.elnobex.mkonferencja.manager;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty subclass; all of its behaviour comes from AppGlideModule.
 */
public final class GlideModule extends AppGlideModule {
}
