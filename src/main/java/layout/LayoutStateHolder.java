/*
 * Wraps one Compose snapshot MutableState using structural equality, so writing a value equal to
 * the current one is not treated as a change; the int constructor seeds it with a Product of that
 * int.
 */
package layout;

import androidx.compose.ui.node.LayoutNode;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutStateHolder implements AboutCompanion {
    public final MutableState state;

    public LayoutStateHolder(int value, DefaultConstructorMarker marker) {
        this.state = SnapshotStateKt.mutableStateOf(new Product(value), SnapshotStateKt.structuralEqualityPolicy());
    }

    public LayoutStateHolder(LayoutNode layoutNode) {
        // The node is only null-checked and never stored, so this constructor starts the state at
        // null.
        Intrinsics.checkNotNullParameter(layoutNode, "layoutNode");
        this.state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }
}
