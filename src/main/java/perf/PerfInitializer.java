/*
 * Does all of its startup work in the constructor. It hands the application context to two helper
 * objects, registers an AppInitCallback with the second, optionally starts app-start tracing, and
 * then starts gauge collection through SessionManager.
 */
package perf;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.StartupTime;

public class PerfInitializer {

	public PerfInitializer(FirebaseApp firebaseApp, StartupTime firebaseInAppMessagingDisplay, Executor backgroundExecutor) {
		Context appContext = firebaseApp.getApplicationContext();

		fj.a_2.g().O(appContext);

		ej.a_2 rcManager = ej.a_2.b();
		rcManager.i(appContext);
		rcManager.j(new AppInitCallback());

		// A null StartupTime skips app-start tracing entirely. Otherwise the trace's runnable is
		// queued on backgroundExecutor instead of running inline.
		if (firebaseInAppMessagingDisplay != null) {
			AppStartTrace appStartTrace = AppStartTrace.l();
			appStartTrace.z(appContext);
			backgroundExecutor.execute(new AppStartTrace.c_2(appStartTrace));
		}

		SessionManager.getInstance().initializeGaugeCollection();
	}
}
