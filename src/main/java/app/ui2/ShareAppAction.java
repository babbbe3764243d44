package app.ui2;

import android.content.Intent;
import android.net.Uri;

/**
 * Kind 0 starts LoginLaunchTask. Every other kind opens a store page. d() runs openStore for every
 * kind.
 */
public final class ShareAppAction extends o7.j_2 implements n7.a_2 {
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
                activity.getClass();
                v8.d_2.W(n4.a_2.E(activity), null, 0, new LoginLaunchTask(activity, null), 3);
                return;
            default:
                l5.b_2.k(activity, "<this>");
                Intent action = new Intent("android.intent.action.VIEW");
                String str = "https://play.google.com/store/apps/details?id=".concat("us.zoom.videomeetings");
                action.setData(Uri.parse(str));
                // The first attempt is limited to the store app package.
                action.setPackage("com.android.vending");
                action.addFlags(268435456);
                try {
                    activity.startActivity(action);
                    return;
                } catch (Exception unused) {
                    l5.b_2.k(str, "link");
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
    public final Object d() {
        b7.u_2 unit = b7.u_2.a;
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
