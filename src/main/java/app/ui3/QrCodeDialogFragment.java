/*
 * Shows a dialog with a barcode image of the current user's registrationId. The format is QR_CODE
 * unless the app settings' qrCodeType is 1, which selects CODE_128. The id is read from the "user"
 * object in UserService's JSON, falling back to "empty". Any exception while building the image
 * hides the image view and shows a text message instead.
 */
package app.ui3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.callbacks.UserService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import app.barcode.BarcodeEncoder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class QrCodeDialogFragment extends DialogFragment {
    public static final QrCodeDialogCompanion Companion = new QrCodeDialogCompanion();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = this.requireActivity();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        View view = View.inflate(this.getActivity(), 2131558506, null);
        ImageView imageView = (ImageView) view.findViewById(2131362374);
        try {
            // Hints for the encoder: the text is encoded as UTF-8.
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BarcodeFormat codeType = BarcodeFormat.QR_CODE;
            // A null MKApp.instance throws NullPointerException here, which the outer catch turns
            // into the text fallback.
            MKApp instance = MKApp.instance;
            Intrinsics.checkNotNull(instance);
            AppConfig settings = instance.getSettings();
            // Null settings or any qrCodeType other than 1 keeps QR_CODE.
            if (settings != null) {
                int type = settings.qrCodeType;
                if (type == 1) {
                    codeType = BarcodeFormat.CODE_128;
                }
            }

            Context context = this.getActivity();
            Handler handler = new Handler(Looper.getMainLooper());
            context.getApplicationContext();
            Intrinsics.checkNotNull(MKApp.instance);
            // Stays "empty" when the JSON has no "user" object or no registrationId, or when it
            // fails to parse.
            String registrationId = "empty";
            String userJson = UserService.getUserJson();

            try {
                // A parse failure is caught and logged here, so a code is still drawn with
                // "empty". For example, {"user":{"registrationId":"R1"}} encodes "R1", while
                // {"user":{}} encodes "empty".
                JSONObject json = new JSONObject(userJson);
                JSONObject userObj = json.optJSONObject("user");
                if (userObj != null) {
                    registrationId = userObj.optString("registrationId", "empty");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intrinsics.checkNotNullExpressionValue(registrationId, "getRegistrationId(...)");
            imageView.setImageBitmap(BarcodeEncoder.createBitmap(registrationId, codeType, hints));
        } catch (Exception e) {
            e.printStackTrace();
            imageView.setVisibility(View.GONE);
            builder.setMessage("The code could not be generated.");
        }

        builder.setView(view);
        return builder.create();
    }

    /**
     * Shows the dialog in the given fragment manager under tag.
     */
    public final void l(androidx.fragment.app.FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }
}
