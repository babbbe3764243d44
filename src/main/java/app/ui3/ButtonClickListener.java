/*
 * One click listener class serves both buttons of ShareFragment, chosen by mode. Mode 0 opens the
 * fragment's shareText as a URL in a Custom Tab. Any other mode sends shareText as plain text
 * through an ACTION_SEND intent. Both paths dismiss the sheet afterwards.
 */
package app.ui3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final ShareFragment fragment;

    public ButtonClickListener(ShareFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly; every other mode value, including the 1 used by
        // ShareFragment, takes the send path.
        switch (this.mode) {
            case 0: {
                // Logică pentru mode 0
                ShareFragmentCompanion companion = ShareFragment.Companion;
                ShareFragment fragment0 = this.fragment;
                // A null fragment throws NullPointerException before any intent is built.
                Intrinsics.checkNotNullParameter(fragment0, "this$0");

                CustomTabsIntent.Builder customTabs = new CustomTabsIntent.Builder();
                CustomTabsIntent browserIntent = customTabs.build();
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so the tab is never launched without a context.
                Context context = fragment0.requireContext();
                Uri uri = Uri.parse(fragment0.shareText);
                browserIntent.launchUrl(context, uri);
                fragment0.dismiss();
                return;
            }
            default: {
                // Logică pentru mode 1
                ShareFragmentCompanion companion = ShareFragment.Companion;
                ShareFragment fragment1 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");

                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", fragment1.shareText);

                // getContext can be null once the fragment is detached; in that case the intent is
                // skipped but the sheet is still dismissed.
                Context context = fragment1.getContext();
                if (context != null) {
                    context.startActivity(intent);
                }
                fragment1.dismiss();
                return;
            }
        }
    }
}
