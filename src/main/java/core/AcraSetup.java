package core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.acra.config.CoreConfigurationBuilder;
import org.acra.data.StringFormat;

/**
 * The app's crash-reporting configuration block, applied by MKApp.attachBaseContext to a fresh
 * CoreConfigurationBuilder before ACRA is initialised. Reports are kept as JSON.
 */
public final class AcraSetup extends Lambda<Unit> implements Function1<CoreConfigurationBuilder, Unit> {
    public static final Function1<CoreConfigurationBuilder, Unit> configurer = new AcraSetup();

    public AcraSetup() {
        super(1);
    }

    @Override
    public final Unit invoke(CoreConfigurationBuilder builder) {
        builder.setReportFormat(StringFormat.JSON);
        return Unit.INSTANCE;
    }
}
