/*
 * Hosts one list screen chosen by the launching intent. onCreate reads the "type", "categoryId"
 * and "title" extras and builds either an ActivitiesFragment (type 0, also the default) or a
 * ProductListFragment, then shows it. The chosen fragment is kept in contentFragment so that
 * onResume can ask it to reload. hasResumed makes that reload skip the first resume after
 * creation. Closing the screen plays the close animations.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import app.screens.ActivitiesFragment;
import app.screens.ProductListFragment;
import androidx.appcompat.app.ActionBar;
import androidx.viewbinding.ViewBindings;


public final class ActivitiesActivity extends BaseActivity {
    /**
     * False until the end of the first onResume, so only later resumes reload the content
     * fragment.
     */
    public boolean hasResumed;
    /**
     * Either an ActivitiesFragment or a ProductListFragment, set once in onCreate; onResume checks
     * which type it holds before choosing the reload call.
     */
    public BaseFragment contentFragment;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        BaseFragment baseFragment;
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558450, null, false);
        // The child view is only checked for presence, not kept; a layout without it fails here,
        // and the message carries the resource name.
        if (((FrameLayout) ViewBindings.findChildViewById(inflate, 2131362084)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362084)));
        }
        setContentView((RelativeLayout) inflate);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setHomeButtonEnabled(true);
        }
        setTitle(getIntent().getStringExtra("title"));
        // A missing extra gives category 0, and the same value also goes in as the selected index
        // or position below.
        int intExtra = getIntent().getIntExtra("categoryId", 0);
        // Any type other than 0, for example 1, selects the product list.
        if (getIntent().getIntExtra("type", 0) == 0) {
            ActivitiesFragment activitiesFragment = new ActivitiesFragment();
            activitiesFragment.categoryId = intExtra;
            activitiesFragment.selectedIndex = intExtra;
            activitiesFragment.embedded = false;
            activitiesFragment.titleText = null;
            activitiesFragment.messageText = null;
            baseFragment = activitiesFragment;
        } else {
            ProductListFragment productListFragment = new ProductListFragment();
            productListFragment.categoryId = intExtra;
            productListFragment.selectedPosition = intExtra;
            productListFragment.embedded = false;
            productListFragment.titleText = null;
            productListFragment.messageText = null;
            baseFragment = productListFragment;
        }
        this.contentFragment = baseFragment;
        showFragment(baseFragment, false, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only this item ID is handled here, by closing the screen; every other item goes to the
        // base class.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On the first resume after onCreate nothing is reloaded, because hasResumed is still
        // false; from the second resume on, such as after coming back from another screen, the
        // fragment refreshes.
        if (this.hasResumed) {
            ProductListFragment productListFragment = null;
            if (this.contentFragment instanceof ActivitiesFragment) {
                BaseFragment baseFragment = this.contentFragment;
                ActivitiesFragment activitiesFragment = baseFragment instanceof ActivitiesFragment ? (ActivitiesFragment) baseFragment : null;
                if (activitiesFragment != null) {
                    activitiesFragment.reload();
                }
            } else {
                BaseFragment baseFragment2 = this.contentFragment;
                if (baseFragment2 instanceof ProductListFragment) {
                    productListFragment = (ProductListFragment) baseFragment2;
                }
                if (productListFragment != null) {
                    productListFragment.reloadProducts();
                }
            }
        }
        this.hasResumed = true;
    }
}
