/*
 * Keeps a growable vector of focus node holders and, on request, searches each holder's subtree
 * for a DeviceInfo node that accepts focus. requestFocus throws IllegalStateException for the two
 * shared sentinels and for an empty vector. Otherwise it visits holders in order, walking each
 * attached node's descendants depth-first with an explicit stack. It returns true if the request
 * succeeded under any holder. The constructor only sets the vector up empty.
 */
package app.ui;

import collection.MutableVector;
import androidx.compose.ui.focus.FocusTransactionsKt;
import modifier.NodeTraversal;
import node.ModifierNode;

/** Reference that allows to promote focus to a focusEntity. */
public final class FocusRequester {

    /**
     * These are shared sentinels compared by identity, and requestFocus refuses to run on either
     * one.
     */
    public static final FocusRequester DEFAULT = new FocusRequester();
    public static final FocusRequester CANCEL = new FocusRequester();

    public FocusRequester(){
        // The vector starts empty with room for 16 holders, and this class never adds to it.
        FocusNodeHolder[] holders = new FocusNodeHolder[16];
        MutableVector vector = new MutableVector();
        vector.content = holders;
        vector.size = 0;
        this.nodes = vector;
    }

    public final boolean requestFocus() {
        if (this == DEFAULT) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n".toString());
        }
        if (this == CANCEL) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n".toString());
        }
        MutableVector vector = this.nodes;
        // With no holders registered, the call throws instead of returning false.
        if (!vector.isNotEmpty()) {
            throw new IllegalStateException("\n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n".toString());
        }
        int count = vector.size;
        if (count <= 0) {
            return false;
        }
        Object[] holders = vector.content;
        int index = 0;

        boolean focused = false;
        do {
            // Each holder is cast to ModifierNode, so every registered holder must also be one,
            // and it must be attached.
            FocusNodeHolder focusNodeHolder = (FocusNodeHolder) holders[index];
            ModifierNode node = ((ModifierNode) focusNodeHolder).node;
            if (!node.isAttached) {
                throw new IllegalStateException("visitChildren called on an unattached node".toString());
            }
            // This is an explicit stack popped from its end, which gives a depth-first walk
            // without recursion.
            MutableVector mutableVector = new MutableVector();
            mutableVector.content = new ModifierNode[16];
            mutableVector.size = 0;
            // The walk starts from the node's direct child when there is one; otherwise
            // addChildren supplies the starting nodes.
            ModifierNode child = node.child;

            if (child == null) {
                NodeTraversal.addChildren(mutableVector, node);
            } else {
                mutableVector.add(child);
            }
            loop1: while (mutableVector.isNotEmpty()) {
                ModifierNode node2 = (ModifierNode) mutableVector.removeAt(mutableVector.size - 1);

                // Without bit 0x400 in childKinds, the popped node's children are pushed for
                // later. With it, the child chain below is scanned for the first node whose kinds
                // has that bit, and that node's children are not pushed.
                if ((node2.childKinds & 0x400) == 0) {
                    NodeTraversal.addChildren(mutableVector, node2);
                } else {
                    while (true) {
                        if (node2 == null) {
                            break;
                        }
                        if ((node2.kinds & 0x400) != 0) {
                            while (node2 != null) {
                                if (node2 instanceof DeviceInfo) {
                                    ((DeviceInfo) node2).refresh();
                                    if (FocusTransactionsKt.requestFocus((DeviceInfo) node2)) {
                                        focused = true;
                                        // This ends only this holder's search; the outer loop
                                        // still visits the remaining holders.
                                        break loop1;
                                    }
                                }
                                // Only the first matching node in the chain is tried, and after a
                                // failed request the walk resumes from the stack.
                                node2 = null;
                            }
                            break;
                        }
                        node2 = node2.child;
                    }
                }
            }
            index++;
            if (index >= count) {
                return focused;
            }
        } while (true);
    }

    public final MutableVector nodes;
}
