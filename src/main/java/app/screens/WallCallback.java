package app.screens;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.PickedMedia;
import app.picker.ImagePickerCallback;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The wall's callbacks: a pull-to-refresh and the return from a post's screen fetch the wall
 * again; an image the keyboard inserts is saved as the post's attachment and shown in the
 * composer.
 */
public final class WallCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, ImagePickerCallback {
    public final WallFragment fragment;

    public WallCallback(WallFragment wallFragment) {
        this.fragment = wallFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshWall();
    }

    @Override
    public final void onActivityResult(Object result) {
        this.fragment.refreshWall();
    }

    @Override
    public final void onImagePicked(PickedMedia media) {
        WallFragment fragment = this.fragment;
        // The wall's thumbnail loader saves the image off the main thread and then shows it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ThumbnailLoader(fragment, media).invoke(scope, continuation));
    }
}
