package app.screens;

import app.databinding.ConstraintCalendarBinding;
import app.ui2.BaseFragment;

/**
 * The agenda screen as its header panel's listeners hold it (PanelClickListener,
 * PanelSlideCallback): a screen of ConstraintCalendarBinding whose header panel slides in and out.
 * The agenda fragment extends it.
 */
public abstract class FavoritesFragment extends BaseFragment<ConstraintCalendarBinding> {
    public static final FavoritesFragmentCompanion Companion = new FavoritesFragmentCompanion();
}
