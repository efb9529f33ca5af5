// Stands in for firebase-perf's FirebasePerformance (no registry serves firebase-perf), renamed
// perf.e_2 by the original build: the instance PerformanceFactory builds for an app from its parts,
// and c() (getInstance), which fails while FirebaseApp is uninitialized or no instance was built for it.
package perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.android.datatransport.TransportFactory;

public final class e_2 {
    private static volatile e_2 instance;

    private final FirebaseApp app;

    public e_2(FirebaseApp app, Provider<sj.u_2> remoteConfig, FirebaseInstallationsApi installations,
            Provider<TransportFactory> transportFactory, RemoteConfigManager remoteConfigManager,
            fj.a_2 configResolver, SessionManager sessionManager) {
        this.app = app;
        instance = this;
    }

    /** getInstance: the default app's instance */
    public static e_2 c() {
        FirebaseApp app = FirebaseApp.getInstance();
        e_2 current = instance;
        if (current == null || current.app != app) {
            throw new IllegalStateException("Firebase Performance is not registered for " + app.getName());
        }
        return current;
    }
}
