/*
 * Turns a click on one of the picker dialog's buttons into a request code for
 * PickerActions.dispatchRequest, chosen by the index the handler was built with: 0 gives 1101, 1
 * gives 2101, 2 gives 111101, 3 gives 3101, and any other index gives 4101. The owner's
 * pickerActions field is read at click time, not at construction, so it may be set after the
 * handlers are attached.
 */
package app.imagepicker;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Dialog whose pickerActions receives the request and which dispatchRequest later dismisses.
     */
    public final CameraDialog owner;
    /**
     * Button index fixed at construction; it is not the code sent, only the key that picks one in
     * onClick.
     */
    public final int requestCode;

    public ClickHandler(CameraDialog cameraDialog, int i) {
        this.requestCode = i;
        this.owner = cameraDialog;
    }

    // Each dialog button forwards its own request code to the picker actions.
    @Override
    public final void onClick(View view) {
        int i = this.requestCode;
        CameraDialog cameraDialog = this.owner;
        switch (i) {
            case 0:
                DialogFactory companion = CameraDialog.Companion;
                Intrinsics.checkNotNullParameter(cameraDialog, "this$0");
                PickerActions pickerActions = cameraDialog.pickerActions;
                // With no pickerActions the click does nothing at all. dispatchRequest is what
                // calls dialog.dismiss(), so the dialog stays as it is.
                if (pickerActions != null) {
                    pickerActions.dispatchRequest(cameraDialog, 1101);
                    break;
                }
                break;
            case 1:
                DialogFactory companion2 = CameraDialog.Companion;
                Intrinsics.checkNotNullParameter(cameraDialog, "this$0");
                PickerActions pickerActions2 = cameraDialog.pickerActions;
                if (pickerActions2 != null) {
                    pickerActions2.dispatchRequest(cameraDialog, 2101);
                    break;
                }
                break;
            case 2:
                DialogFactory companion3 = CameraDialog.Companion;
                Intrinsics.checkNotNullParameter(cameraDialog, "this$0");
                PickerActions pickerActions3 = cameraDialog.pickerActions;
                if (pickerActions3 != null) {
                    pickerActions3.dispatchRequest(cameraDialog, 111101);
                    break;
                }
                break;
            case 3:
                DialogFactory companion4 = CameraDialog.Companion;
                Intrinsics.checkNotNullParameter(cameraDialog, "this$0");
                PickerActions pickerActions4 = cameraDialog.pickerActions;
                if (pickerActions4 != null) {
                    pickerActions4.dispatchRequest(cameraDialog, 3101);
                    break;
                }
                break;
            // Every index outside 0 to 3, negatives included, lands here and sends 4101, so
            // another button needs its own case above this one.
            default:
                DialogFactory companion5 = CameraDialog.Companion;
                Intrinsics.checkNotNullParameter(cameraDialog, "this$0");
                PickerActions pickerActions5 = cameraDialog.pickerActions;
                if (pickerActions5 != null) {
                    pickerActions5.dispatchRequest(cameraDialog, 4101);
                    break;
                }
                break;
        }
    }
}
