package layout;

import androidx.compose.ui.node.LayoutNode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.MutableState;

import y7.FavoritesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutStateHolder implements AboutCompanion {
    public final MutableState state;

    public LayoutStateHolder(int value, DefaultConstructorMarker marker) {
        this.state = FavoritesFragment.create(new Product(value));
    }

    /**
     * The node is only checked by the call below and never stored; state starts from null.
     */
    public LayoutStateHolder(LayoutNode layoutNode) {
        Intrinsics.checkNotNullParameter(layoutNode, "layoutNode");
        this.state = FavoritesFragment.create(null);
    }
}
