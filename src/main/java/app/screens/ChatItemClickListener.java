/*
 * Handles taps on list rows for two screens, with `kind` deciding which. Kind 0 serves an
 * ActivitiesFragment and any other kind serves a ProductListFragment. When hasHeader is set, row 0
 * is ignored and other positions are shifted by one to index the backing list. Each screen has two
 * modes, chosen by a selection index or filter flag. One mode opens a detail activity for the
 * tapped item and logs the tap. The other wraps the item in an ActionHandler that prepares an
 * intent for ActivitiesActivity. Navigation happens only while the fragment is attached, and each
 * launch uses the push-up transition.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.model.Attendance;
import data.Registration;
import app.handlers.ActionHandler;
import app.ui2.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ActivitiesActivity;
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import pl.elnobex.mkonferencja.activities.ProductDetailActivity;
import pl.elnobex.mkonferencja.manager.product.ProductOption;
import pl.elnobex.mkonferencja.manager.product.ProductRecord;

public final class ChatItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 casts the owner to ActivitiesFragment and any other value casts it to ProductListFragment.
     * A mismatched owner throws ClassCastException on the first tap.
     */
    public final int kind;
    /**
     * True when adapter row 0 is a header rather than a data item.
     */
    public final boolean hasHeader;
    public final BaseFragment owner;

    public ChatItemClickListener(boolean hasHeader, BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.hasHeader = hasHeader;
        this.owner = baseFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int kind = this.kind;
        // Converts adapter positions to list indexes. With a header, tapping position 3 reads
        // index 2.
        int headerOffset = this.hasHeader ? 1 : 0;
        BaseFragment baseFragment = this.owner;
        switch (kind) {
            case 0:
                ActivitiesFragment activitiesFragment = (ActivitiesFragment) baseFragment;
                ActivitiesFragment.Companion companion = ActivitiesFragment.Companion;
                // Throws if the tapped row's view is null.
                Intrinsics.checkNotNullParameter(activitiesFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // A tap on the header row does nothing.
                if (headerOffset != 0 && position == 0) {
                    return;
                }
                // In this mode the row object comes from the adapter itself, not from extraItems.
                if (activitiesFragment.selectedIndex >= 0 || activitiesFragment.filterActive) {
                    Object itemAtPosition = parent != null ? parent.getItemAtPosition(position) : null;
                    // A row that is not an Attendance yields null. Logging is skipped, but the
                    // detail screen still starts with a null "activity" extra.
                    Attendance attendance = itemAtPosition instanceof Attendance ? (Attendance) itemAtPosition : null;
                    if (attendance != null) {
                        MKApp.Companion.getClass();
                        MKApp app = MKApp.instance;
                        Intrinsics.checkNotNull(app);
                        // Logs the tap together with the attendance id through the
                        // application-wide logger.
                        app.getLogger().log(21, 3, 2, attendance.id);
                    }
                    // A detached fragment has no activity, so no screen is started.
                    if (activitiesFragment.getActivity() != null) {
                        FragmentActivity activity = activitiesFragment.getActivity();
                        Intrinsics.checkNotNull(activity);
                        Intent intent = new Intent(activity, ActivityDetailActivity.class);
                        intent.putExtra("activity", attendance);
                        activitiesFragment.startActivity(intent, null);
                        Activity activity2 = activitiesFragment.getActivity();
                        if (activity2 != null) {
                            // The transition is set right after startActivity so it applies to
                            // this launch.
                            activity2.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // extraItems must be non-null, and position minus the offset must be in range.
                // Otherwise this throws.
                ArrayList arrayList = activitiesFragment.extraItems;
                Intrinsics.checkNotNull(arrayList);
                Object obj = arrayList.get(position - headerOffset);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                Registration registration = (Registration) obj;
                // The handler is applied to the intent before startActivity, so whatever it adds
                // is in place when the screen opens.
                ActionHandler actionHandler = new ActionHandler(8, registration);
                if (activitiesFragment.getActivity() != null) {
                    FragmentActivity activity3 = activitiesFragment.getActivity();
                    Intrinsics.checkNotNull(activity3);
                    Intent intent2 = new Intent(activity3, ActivitiesActivity.class);
                    actionHandler.invoke(intent2);
                    activitiesFragment.startActivity(intent2, null);
                    Activity activity4 = activitiesFragment.getActivity();
                    if (activity4 != null) {
                        activity4.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Product screen. Any kind other than 0 reaches here.
                ProductListFragment productListFragment = (ProductListFragment) baseFragment;
                CompanionHelper companionHelper = ProductListFragment.Companion;
                Intrinsics.checkNotNullParameter(productListFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                if (headerOffset != 0 && position == 0) {
                    return;
                }
                // A non-negative selectedPosition reads from products and opens the product detail
                // screen. Otherwise the row comes from searchResults.
                if (productListFragment.selectedPosition >= 0) {
                    ArrayList arrayList2 = productListFragment.products;
                    Intrinsics.checkNotNull(arrayList2);
                    Object obj2 = arrayList2.get(position - headerOffset);
                    Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                    ProductRecord productRecord = (ProductRecord) obj2;
                    MKApp.Companion.getClass();
                    MKApp app2 = MKApp.instance;
                    Intrinsics.checkNotNull(app2);
                    // Logs the tap with the product's id.
                    app2.getLogger().log(22, 3, 2, productRecord.productId);
                    // Wraps the record so the handler can prepare the intent for
                    // ProductDetailActivity.
                    ActionHandler actionHandler2 = new ActionHandler(24, productRecord);
                    if (productListFragment.getActivity() != null) {
                        FragmentActivity activity5 = productListFragment.getActivity();
                        Intrinsics.checkNotNull(activity5);
                        Intent intent3 = new Intent(activity5, ProductDetailActivity.class);
                        actionHandler2.invoke(intent3);
                        productListFragment.startActivity(intent3, null);
                        Activity activity6 = productListFragment.getActivity();
                        if (activity6 != null) {
                            activity6.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // searchResults must be non-null and indexable at position minus the offset.
                ArrayList arrayList3 = productListFragment.searchResults;
                Intrinsics.checkNotNull(arrayList3);
                Object obj3 = arrayList3.get(position - headerOffset);
                Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                ProductOption productOption = (ProductOption) obj3;
                // Options go to ActivitiesActivity, the same target the registration path uses,
                // with the handler preparing the intent.
                ActionHandler actionHandler3 = new ActionHandler(23, productOption);
                if (productListFragment.getActivity() != null) {
                    FragmentActivity activity7 = productListFragment.getActivity();
                    Intrinsics.checkNotNull(activity7);
                    Intent intent4 = new Intent(activity7, ActivitiesActivity.class);
                    actionHandler3.invoke(intent4);
                    productListFragment.startActivity(intent4, null);
                    Activity activity8 = productListFragment.getActivity();
                    if (activity8 != null) {
                        activity8.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
