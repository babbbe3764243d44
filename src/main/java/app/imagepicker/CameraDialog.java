package app.imagepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import pl.elnobex.mkonferencja.R;

/**
 * The chooser a MediaCaptureHelper shows: take a photo, choose an image, remove the current one,
 * record a video, choose a video. Each button goes through ClickHandler to pickerActions, which
 * runs the action and closes the dialog. The photo buttons show only with withPhoto and the video
 * buttons only with withVideo.
 */
public final class CameraDialog extends BottomSheetDialogFragment {
    public static final DialogFactory Companion = new DialogFactory();

    public PickerActions pickerActions;
    public boolean withPhoto;
    public boolean withVideo;

    /**
     * The picker actions under the name MediaCaptureHelper sets.
     */
    public final PickerActions getCallback() {
        return pickerActions;
    }

    public final void setCallback(PickerActions callback) {
        pickerActions = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_media_picker, container, false);
        // The index of each button is the one ClickHandler maps to its request code.
        int[] buttons = {R.id.pickerTakePhoto, R.id.pickerChooseImage, R.id.pickerRemove, R.id.pickerRecordVideo, R.id.pickerChooseVideo};
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).setOnClickListener(new ClickHandler(this, i));
        }
        int photoVisibility = withPhoto ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.pickerTakePhoto).setVisibility(photoVisibility);
        view.findViewById(R.id.pickerChooseImage).setVisibility(photoVisibility);
        int videoVisibility = withVideo ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.pickerRecordVideo).setVisibility(videoVisibility);
        view.findViewById(R.id.pickerChooseVideo).setVisibility(videoVisibility);
        return view;
    }
}
