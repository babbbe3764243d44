package fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.screens.ScannerFragment;

import kotlin.jvm.functions.Function1;

/**
 * The camera code scanner: a zxing barcode view that reads one code at a time. The code read goes
 * to callback (the QR screen's ActionHandler) or, inside the scanner module, to the parent
 * ScannerFragment; scanning then waits until resumeScanning. Without the camera permission it is
 * asked for first.
 */
public final class QrScannerFragment extends Fragment implements BarcodeCallback {
    public static final Companion Companion = new Companion();

    public Function1 callback;
    public DecoratedBarcodeView barcodeView;

    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (Boolean.TRUE.equals(granted)) {
                    resumeScanning();
                }
            });

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        barcodeView = new DecoratedBarcodeView(requireContext());
        barcodeView.setStatusText("");
        return barcodeView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            resumeScanning();
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (barcodeView != null) {
            barcodeView.pause();
        }
    }

    /**
     * Starts the camera and waits for the next code.
     */
    public final void resumeScanning() {
        if (barcodeView == null || !isResumed()) {
            return;
        }
        barcodeView.resume();
        barcodeView.decodeSingle(this);
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        String text = result != null ? result.getText() : null;
        if (text == null) {
            resumeScanning();
            return;
        }
        if (callback != null) {
            callback.invoke(text);
        } else if (getParentFragment() instanceof ScannerFragment) {
            ((ScannerFragment) getParentFragment()).onCodeScanned(text);
        }
    }

    /**
     * Type of QrScannerFragment.Companion; it declares no members.
     */
    public static final class Companion {
    }
}
