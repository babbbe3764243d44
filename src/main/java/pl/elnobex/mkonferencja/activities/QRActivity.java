/*
 * Hosts a QR scanner screen with a black status bar and action bar, and an up button. It hands an
 * ActionHandler to the scanner fragment as its callback and closes with the shared close
 * animation.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.ui2.BaseActivity;

import fragments.QrScannerFragment;

import app.handlers.ActionHandler;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import androidx.appcompat.app.ActionBar;


public final class QRActivity extends BaseActivity {
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558457);

        Window window = getWindow();
        // getWindow is checked for null before the status bar is painted.
        if (window != null) {
            window.setStatusBarColor(Color.BLACK);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }

        setTitle(getString(2131951885));

        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setHomeButtonEnabled(true);
        }

        QrScannerFragment.Companion.getClass();
        // ActionHandler variant 5 is bound to this activity and set on the fragment before
        // showFragment displays it.
        ActionHandler callback = new ActionHandler(5, this);
        QrScannerFragment fragment = new QrScannerFragment();
        fragment.callback = callback;
        showFragment(fragment, false, false);
    }
}
