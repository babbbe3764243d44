// Stand-in for com.google.firebase.crashlytics.CrashlyticsRegistrar (firebase-crashlytics): registers the FirebaseCrashlytics component that FirebaseApp.get(FirebaseCrashlytics.class) returns.
package com.google.firebase.crashlytics;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class CrashlyticsRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        // Unlike the real registrar, this declares no dependencies, and its factory ignores the
        // container.
        return Collections.singletonList(
                Component.builder(FirebaseCrashlytics.class)
                        .name("fire-cls")
                        .factory(container -> new FirebaseCrashlytics())
                        .build());
    }
}
