/*
 * Routes a chat fragment's swipe-to-refresh and image-picker results back into that fragment. A
 * refresh calls the fragment's refresh. A picked image starts an ImageLoader coroutine in the
 * fragment's lifecycle scope, so the load is cancelled when that lifecycle is destroyed.
 */
package app.screens;

import app.media.PickedMedia;
import app.picker.ImagePickerCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PostFragmentCallbacks implements SwipeRefreshLayout.OnRefreshListener, ImagePickerCallback {
    public final ChatFragment fragment;

    public PostFragmentCallbacks(ChatFragment messagesFragment) {
        this.fragment = messagesFragment;
    }

    @Override // SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ChatFragment.Companion companion = ChatFragment.Companion;
        ChatFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refresh();
    }

    @Override // app.picker.ImagePickerCallback
    public final void onImagePicked(PickedMedia pickedMedia) {
        ChatFragment.Companion companion = ChatFragment.Companion;
        ChatFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null pick throws here instead of launching the loader.
        Intrinsics.checkNotNull(pickedMedia);
        // Default start schedules the loader at once, with no added context elements.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageLoader(this$0, pickedMedia, null));
    }
}
