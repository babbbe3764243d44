/*
 * Holds one ChatFragment reference, fixed when the object is constructed.
 */
package app.screens;

public final class FragmentHolder2 {
    public final ChatFragment fragment;

    public FragmentHolder2(ChatFragment fragment) {
        this.fragment = fragment;
    }
}
