/*
 * One click listener class serves several photo-booth buttons, and index selects the action.
 * Indexes 0 and 1 both ask the fragment's view model to check camera permission. Index 2 exports
 * the photo with true, and every other index exports it with false.
 */
package app.screens;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final PhotoBoothFragment fragment;
    public final int index;

    public ButtonClickListener(PhotoBoothFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0: {
                PhotoBoothFragment flag = this.fragment;
                FragmentCompanion2 companion = PhotoBoothFragment.Companion;
                // Throws if the fragment reference is null, before it is used.
                Intrinsics.checkNotNullParameter(flag, "this$0");
                flag.viewModel.getValue().checkCameraPermission();
                break;
            }

            case 1: {
                PhotoBoothFragment flag = this.fragment;
                FragmentCompanion2 companion = PhotoBoothFragment.Companion;
                Intrinsics.checkNotNullParameter(flag, "this$0");
                flag.viewModel.getValue().checkCameraPermission();
                break;
            }

            case 2: {
                PhotoBoothFragment flag = this.fragment;
                FragmentCompanion2 companion = PhotoBoothFragment.Companion;
                Intrinsics.checkNotNullParameter(flag, "this$0");
                flag.exportPhoto(true);
                break;
            }

            // Any index other than 0, 1 or 2, including a negative one, lands here and exports
            // with false.
            default: {
                PhotoBoothFragment flag = this.fragment;
                FragmentCompanion2 companion = PhotoBoothFragment.Companion;
                Intrinsics.checkNotNullParameter(flag, "this$0");
                flag.exportPhoto(false);
                break;
            }
        }
    }
}
