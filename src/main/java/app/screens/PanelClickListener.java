/*
 * Handles clicks that show or hide the header panel of the favorites screen. Id 0 makes the panel
 * visible and animates its translationX back to 0, and every other id animates it to -4000 so it
 * moves off to the left. Each animation is given a PanelSlideCallback tagged 0 or 1 to match the
 * direction.
 */
package app.screens;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ConstraintCalendarBinding;
import app.util.CollectionsUtil;
import kotlin.jvm.internal.Intrinsics;

public final class PanelClickListener implements View.OnClickListener {
    /**
     * Zero slides the panel in and any other value slides it out.
     */
    public final int $r8$classId;
    public final FavoritesFragment this$0;

    public PanelClickListener(FavoritesFragment favoritesFragment, int i) {
        this.$r8$classId = i;
        this.this$0 = favoritesFragment;
    }

    public final void onClick(View view) {
        int i = this.$r8$classId;
        FavoritesFragment favoritesFragment = this.this$0;
        switch (i) {
            case 0:
                FavoritesFragmentCompanion favoritesFragmentCompanion = FavoritesFragment.Companion;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                ConstraintCalendarBinding binding = (ConstraintCalendarBinding) favoritesFragment.binding;
                // A null binding skips both the visibility change and the animation.
                ConstraintLayout constraintLayout = binding != null ? binding.headerLayout : null;
                if (constraintLayout != null) {
                    // Visibility 0 is View.VISIBLE. It is set before the animation starts so the
                    // panel can be seen sliding in.
                    constraintLayout.setVisibility(0);
                }
                ConstraintCalendarBinding binding2 = (ConstraintCalendarBinding) favoritesFragment.binding;
                ConstraintLayout constraintLayout2 = binding2 != null ? binding2.headerLayout : null;
                if (constraintLayout2 != null) {
                    CollectionsUtil.animateTranslationX(constraintLayout2, 0.0f, 600, new PanelSlideCallback(favoritesFragment, 0), 4);
                    return;
                }
                return;
            default:
                FavoritesFragmentCompanion favoritesFragmentCompanion2 = FavoritesFragment.Companion;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                ConstraintCalendarBinding binding3 = (ConstraintCalendarBinding) favoritesFragment.binding;
                ConstraintLayout constraintLayout3 = binding3 != null ? binding3.headerLayout : null;
                if (constraintLayout3 != null) {
                    // On this path the panel is only moved, not hidden.
                    CollectionsUtil.animateTranslationX(constraintLayout3, -4000.0f, 600, new PanelSlideCallback(favoritesFragment, 1), 4);
                    return;
                }
                return;
        }
    }
}
