/*
 * Sets up a default FirebaseApp in a Robolectric process so the messaging component can be built
 * there. start adds the component discovery service to the shadow package manager, with metadata
 * that names three registrars: messaging, the nested Registrar and Crashlytics. It then
 * initializes the app, which discovers those registrars. Registrar supplies Installations as the
 * FirebaseInstallationsApi. Installations returns a random id, fails every token request, and does
 * nothing on delete or listener registration.
 */
package jobs;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.internal.FidListenerHandle;

import java.util.Collections;
import java.util.List;

import org.robolectric.Shadows;

/**
 * The push service as the program reaches it in a test process: a default FirebaseApp with the messaging component
 * (the build's google-services configuration is not part of the project) and a local installation id in place of the
 * installations service, which is not among the served libraries.
 */
public final class PushStandIn {
    private PushStandIn() {
    }

    /** Makes FirebaseMessaging.getInstance() work in this process. */
    public static void start(Context context) {
        // Returns early once any app exists, so a second call (for example from each test's setup)
        // does not initialize the default app again.
        if (!FirebaseApp.getApps(context).isEmpty()) return;
        ServiceInfo service = new ServiceInfo();
        service.name = ComponentDiscoveryService.class.getName();
        service.packageName = context.getPackageName();
        service.applicationInfo = context.getApplicationInfo();
        service.metaData = new Bundle();
        // Component discovery reads metadata keys made of this prefix plus a registrar's class
        // name, and the value must name ComponentRegistrar. Each putString makes one registrar
        // discoverable.
        service.metaData.putString("com.google.firebase.components:com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.components.ComponentRegistrar");
        service.metaData.putString("com.google.firebase.components:" + Registrar.class.getName(),
                "com.google.firebase.components.ComponentRegistrar");
        service.metaData.putString("com.google.firebase.components:com.google.firebase.crashlytics.CrashlyticsRegistrar",
                "com.google.firebase.components.ComponentRegistrar");
        // The discovery service has to be known to the package manager before initializeApp runs,
        // or the metadata above is never read.
        Shadows.shadowOf(context.getPackageManager()).addOrUpdateService(service);
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("standin").setApiKey("standin").setGcmSenderId("1").build());
    }

    /** Registers the local installation id with the FirebaseApp's components. */
    public static final class Registrar implements ComponentRegistrar {
        @Override
        public List<Component<?>> getComponents() {
            return Collections.singletonList(Component.builder(FirebaseInstallationsApi.class)
                    .factory(container -> new Installations()).build());
        }
    }

    static final class Installations implements FirebaseInstallationsApi {
        /**
         * The id is made once per instance, so every getId call on the same instance returns the
         * same value.
         */
        private final String id = java.util.UUID.randomUUID().toString();

        @Override
        public Task<String> getId() {
            return Tasks.forResult(id);
        }

        @Override
        public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
            // Any caller that needs an installations token gets this exception through the failed
            // task.
            return Tasks.forException(new IllegalStateException("no installations service in the test process"));
        }

        @Override
        public Task<Void> delete() {
            return Tasks.forResult(null);
        }

        @Override
        public FidListenerHandle registerFidListener(FidListener listener) {
            // The returned handle's unregister does nothing, because the listener is never kept.
            return () -> { };
        }
    }
}
