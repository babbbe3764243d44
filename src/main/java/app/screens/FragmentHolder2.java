package app.screens;

/**
 * Holds a MessagesFragment reference and nothing else.
 */
public final class FragmentHolder2 {
    public final MessagesFragment fragment;

    public FragmentHolder2(MessagesFragment fragment) {
        this.fragment = fragment;
    }
}
