package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The load callbacks ImageLoader passes when the caller gives none: each receives whether the
 * image was loaded and does nothing with it. kind only tells the three defaults apart.
 */
public final class DefaultLoadCallbacks extends Lambda implements Function1 {
    public static final DefaultLoadCallbacks THUMBNAIL = new DefaultLoadCallbacks(0);
    public static final DefaultLoadCallbacks OPTIONS = new DefaultLoadCallbacks(1);
    public static final DefaultLoadCallbacks LOAD = new DefaultLoadCallbacks(2);
    public final int kind;

    public DefaultLoadCallbacks(int kind) {
        super(1);
        this.kind = kind;
    }

    @NonNull
    @Override
    public final Object invoke(Object loaded) {
        return Unit.INSTANCE;
    }
}
