/*
 * Zero-argument function objects chosen by kind. Kind 0 returns local() of the running MKApp and
 * throws NullPointerException if MKApp.instance is null. Any other kind returns Unit, which makes
 * unitProvider a do-nothing callback.
 */
package app.meeting.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.MKApp;

public final class AppProviderFunction extends Lambda implements Function0 {

    public static final AppProviderFunction appProvider = new AppProviderFunction(0);
    public static final AppProviderFunction unitProvider = new AppProviderFunction(1);
    public final int kind;

    public AppProviderFunction(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                return app.local();
            default:
                return Unit.INSTANCE;
        }
    }
}
