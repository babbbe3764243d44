package app.screens;

import app.media.PickedMedia;
import app.picker.ImagePickerCallback;

/**
 * Routes two unrelated callbacks back to the same messages fragment.
 */
public final class PostFragmentCallbacks implements p2.i_2, ImagePickerCallback {
    public final MessagesFragment fragment;

    public PostFragmentCallbacks(MessagesFragment messagesFragment) {
        this.fragment = messagesFragment;
    }

    @Override // p2.i_2
    public final void f() {
        MessagesFragmentCompanion companion = MessagesFragment.Companion;
        MessagesFragment this$0 = this.fragment;
        l5.b_2.k(this$0, "this$0");
        this$0.refresh();
    }

    @Override // app.picker.ImagePickerCallback
    public final void onImagePicked(PickedMedia pickedMedia) {
        MessagesFragmentCompanion companion = MessagesFragment.Companion;
        MessagesFragment this$0 = this.fragment;
        l5.b_2.k(this$0, "this$0");
        l5.b_2.h(pickedMedia);
        // Each picked item gets a fresh ImageLoader bound to this fragment and that media.
        v8.d_2.W(n4.a_2.E(this$0), null, 0, new ImageLoader(this$0, pickedMedia, null), 3);
    }
}
