/*
 * Activity base that plays the close animations when it finishes and removes the shadow under the
 * action bar when it is created.
 */
package app.ui2;

import pl.elnobex.mkonferencja.R;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;

public abstract class TransparentActivity extends BaseActivity {
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so this animation pair replaces the default exit transition.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setElevation(0.0F);
    }
}
