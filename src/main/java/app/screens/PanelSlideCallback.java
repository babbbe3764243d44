package app.screens;

import android.view.View;

import app.databinding.ConstraintCalendarBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * End of the header panel's slide: kind 0 (slid in) leaves it shown, any other kind (slid out to
 * the left) hides it.
 */
public final class PanelSlideCallback extends Lambda implements Function0 {
    public final FavoritesFragment fragment;
    public final int kind;

    public PanelSlideCallback(FavoritesFragment favoritesFragment, int kind) {
        super(0);
        this.fragment = favoritesFragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ConstraintCalendarBinding binding = (ConstraintCalendarBinding) this.fragment.binding;
        if (this.kind != 0 && binding != null && binding.headerLayout != null) {
            binding.headerLayout.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
