package app.base;

import androidx.fragment.app.Fragment;

/**
 * The base of the scanner module: its layout holds the camera scanner (fragments.QrScannerFragment),
 * which hands every code it reads to onCodeScanned. loading is set while a scanned code is being
 * handled.
 */
public abstract class BaseFragment extends Fragment {
    public boolean loading;

    /**
     * A code was read by the camera.
     */
    public abstract void onCodeScanned(String code);

    /**
     * The camera stopped because the screen went to the background.
     */
    public abstract void onCameraStopped();

    @Override
    public void onPause() {
        super.onPause();
        onCameraStopped();
    }
}
