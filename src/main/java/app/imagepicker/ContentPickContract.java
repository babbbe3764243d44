package app.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Picks one item of the given MIME type ("image/*", "video/*") from the device's gallery and
 * returns its address, or null when nothing was picked.
 */
public final class ContentPickContract extends ActivityResultContract<String, Uri> {

    @Override
    public Intent createIntent(Context context, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(mimeType);
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}
