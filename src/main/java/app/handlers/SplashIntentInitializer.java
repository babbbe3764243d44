/*
 * Fills the Intent for the screen launched after SplashActivity by copying what the splash screen
 * itself received. Type 0 copies all of the splash intent's extras and requires them to exist. Any
 * other type first passes on an incoming agenda link as the "AGENDA_GUID" extra, then copies the
 * extras only when they are present.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import kotlin.text.StringsKt;

public final class SplashIntentInitializer extends Lambda implements Function1 {
    public final int type;
    public final SplashActivity activity;

    public SplashIntentInitializer(SplashActivity splashActivity, int i) {
        super(1);
        this.type = i;
        this.activity = splashActivity;
    }

    public final void applyExtras(Intent intent) {
        int i = this.type;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivityWithClear");
                Intent intent2 = splashActivity.getIntent();
                // In type 0 both the splash intent and its extras must be non-null, or
                // NullPointerException is thrown.
                Intrinsics.checkNotNull(intent2);
                Bundle extras = intent2.getExtras();
                Intrinsics.checkNotNull(extras);
                intent.putExtras(extras);
                return;
            default:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivityWithClear");
                Intent intent3 = splashActivity.getIntent();
                if (intent3 != null) {
                    Uri data = intent3.getData();
                    if (data != null) {
                        String uri = data.toString();
                        // Agenda links are passed on so the next screen can open the item.
                        if (uri != null && StringsKt.contains(uri, "links.example/x", false)) {
                            intent.putExtra("AGENDA_GUID", uri);
                        }
                    }
                }
                // Extras are copied after AGENDA_GUID is set, so an incoming extra with that same
                // key replaces the link value.
                Intent intent4 = splashActivity.getIntent();
                if (intent4 != null) {
                    Bundle extras2 = intent4.getExtras();
                    if (extras2 != null) {
                        intent.putExtras(extras2);
                        return;
                    }
                    // A missing intent or missing extras leave the new intent with only what was
                    // added above.
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        switch (this.type) {
            case 0:
                applyExtras(intent);
                return Unit.INSTANCE;
            default:
                applyExtras(intent);
                return Unit.INSTANCE;
        }
    }
}
