/*
 * Deferred action bound to a BaseActivity that can be passed wherever a no-argument callback is
 * expected. When invoked, it either launches a task in the activity's lifecycle scope or opens a
 * store listing through a VIEW intent.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 0 starts LoginLaunchTask. Every other kind opens a store page. invoke() runs openStore for every
 * kind.
 */
public final class ShareAppAction extends Lambda implements Function0 {
    public final BaseActivity activity;
    public final int kind;

    public ShareAppAction(BaseActivity baseActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = baseActivity;
    }

    public final void openStore() {
        int i = kind;
        BaseActivity activity = this.activity;
        switch (i) {
            case 0:
                // getClass only forces a null check on activity before it is used.
                activity.getClass();
                // The task runs in the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginLaunchTask(activity, null));
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "<this>");
                Intent action = new Intent("android.intent.action.VIEW");
                // The listing is built for a fixed app id, not for one passed in.
                String str = "https://play.google.com/store/apps/details?id=".concat("us.zoom.videomeetings");
                action.setData(Uri.parse(str));
                // setPackage limits the intent to the store app; if that app is missing,
                // startActivity throws and the catch retries the same link with no package, so any
                // handler such as a browser can open it.
                action.setPackage("com.android.vending");
                action.addFlags(268435456);
                try {
                    activity.startActivity(action);
                    return;
                } catch (Exception unused) {
                    Intrinsics.checkNotNullParameter(str, "link");
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                        intent.setFlags(268435456);
                        activity.startActivity(intent);
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches call openStore, which switches on kind itself.
        switch (this.kind) {
            case 0:
                openStore();
                return unit;
            default:
                openStore();
                return unit;
        }
    }
}
