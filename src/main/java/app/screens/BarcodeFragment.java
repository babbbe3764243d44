/*
 * Shows the logged-in user's registration id as a barcode image, or asks the hosting activity to
 * show its login-required prompt when no user is logged in. The barcode type comes from AppConfig:
 * qrCodeType 1 gives CODE_128, anything else gives a QR code. The id is read from the stored user
 * JSON under "user" and "registrationId", and falls back to "empty". If encoding or drawing fails,
 * the image view is hidden.
 */
package app.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.barcode.BarcodeEncoder;
import app.network.callbacks.UserService;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import java.util.Hashtable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

public final class BarcodeFragment extends BaseFragment<String> {

    public static final BarcodeFragmentCompanion Companion = new BarcodeFragmentCompanion();


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.barcode_fragment, viewGroup, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context activity = getActivity();
        new Handler(Looper.getMainLooper());
        activity.getApplicationContext();
        Objects.requireNonNull(MKApp.instance);
        // When the host is not a BaseActivity, the method returns without showing anything.
        if (!UserService.isLoggedIn()) {
            FragmentActivity activity2 = getActivity();
            BaseActivity baseActivity = activity2 instanceof BaseActivity ? (BaseActivity) activity2 : null;
            if (baseActivity != null) {
                baseActivity.showLoginRequired();
                return;
            }
            return;
        }
        try {
            Hashtable hintMap = new Hashtable<>();
            // Asks the ZXing encoder to encode the id text as UTF-8.
            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            AppConfig userManager = getUserManager();
            // Only the value 1 selects CODE_128. A null config or any other value, such as 0 or 2,
            // selects QR_CODE.
            BarcodeFormat format = userManager != null && userManager.qrCodeType == 1 ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE;
            // The fallback "empty" is kept when there is no "user" object, no "registrationId"
            // field, or the JSON fails to parse, so a barcode is still drawn.
            String registrationId = "empty";
            String jsonUser = UserService.getUserString();
            try {
                JSONObject jSONObject = new JSONObject(jsonUser).optJSONObject("user");
                if (jSONObject != null) {
                    registrationId = jSONObject.optString("registrationId", "empty");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BarcodeEncoder.createBitmap(registrationId, format, hintMap);
            ((ImageView) view.findViewById(R.id.qr_barcode_imageview)).setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            view.findViewById(R.id.qr_barcode_imageview).setVisibility(View.GONE);
        }
    }
}
