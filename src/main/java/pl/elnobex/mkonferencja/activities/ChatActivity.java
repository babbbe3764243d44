/*
 * Opens a chat screen. onCreate reads the "hideTitle", "roomId", "receiverId" and "name" extras
 * and hides the action bar when asked. It then shows a fragment that ItemFactory2.newInstance
 * creates from those values. finish sets a result code first whenever resultPending is true.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import android.os.Bundle;
import android.view.MenuItem;

import app.ui2.BaseActivity;

import app.screens.ItemFactory2;
import app.screens.ChatFragment;
import androidx.appcompat.app.ActionBar;

public final class ChatActivity extends BaseActivity {
    /**
     * When true at finish time, the caller receives a result code before the screen closes.
     */
    public boolean resultPending;

    @Override
    public final void finish() {
        if (this.resultPending) {
            setResult(-1);
        }
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558436);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setHomeButtonEnabled(true);
        }
        boolean booleanExtra = getIntent().getBooleanExtra("hideTitle", false);
        // Both IDs default to -1 when the extra is missing and are passed to the fragment
        // unchanged.
        int intExtra = getIntent().getIntExtra("roomId", -1);
        int intExtra2 = getIntent().getIntExtra("receiverId", -1);
        setTitle(getIntent().getStringExtra("name"));
        // The title is still set above, but with hideTitle the whole action bar is hidden, so the
        // title is not shown.
        if (booleanExtra) {
            ActionBar supportActionBar3 = getSupportActionBar();
            if (supportActionBar3 != null) {
                supportActionBar3.hide();
            }
        }
        showFragment(ItemFactory2.newInstance(null, intExtra, intExtra2, booleanExtra, 4), false, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
