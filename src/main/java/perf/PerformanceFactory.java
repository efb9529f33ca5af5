/*
 * Injection factory that holds seven javax.inject providers and builds an e_2 from their values.
 * get() resolves every provider and passes the results to newInstance, which calls the e_2
 * constructor in the same argument order. Two of the providers yield Provider wrappers rather than
 * values, so e_2 receives a handle to u_2 and to TransportFactory instead of ready instances. No
 * instance is cached here, so each get() returns a new object.
 */
package perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import na0.d_2;

import sj.u_2;

import com.google.android.datatransport.TransportFactory;

import com.google.firebase.installations.FirebaseInstallationsApi;

public final class PerformanceFactory implements d_2 {
  public final javax.inject.Provider<FirebaseApp> appProvider;
  /**
   * Yields a Provider<u_2> rather than a u_2, so the built object gets a handle it can resolve
   * later.
   */
  public final javax.inject.Provider<Provider<u_2>> transportProvider;

  /**
   * Despite the field name, this supplies the FirebaseInstallationsApi argument.
   */
  public final javax.inject.Provider<FirebaseInstallationsApi> configProvider;

  /**
   * Despite the field name, this supplies a Provider<TransportFactory>.
   */
  public final javax.inject.Provider<Provider<TransportFactory>> logProvider;

  public final javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final javax.inject.Provider<fj.a_2> configResolverProvider;

  public final javax.inject.Provider<SessionManager> sessionManagerProvider;

  public PerformanceFactory(javax.inject.Provider<FirebaseApp> appProvider, javax.inject.Provider<Provider<u_2>> transportProvider, javax.inject.Provider<FirebaseInstallationsApi> configProvider, javax.inject.Provider<Provider<TransportFactory>> logProvider, javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider, javax.inject.Provider<fj.a_2> configResolverProvider, javax.inject.Provider<SessionManager> sessionManagerProvider) {
    this.appProvider = appProvider;
    this.transportProvider = transportProvider;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.configResolverProvider = configResolverProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Static counterpart of the constructor, taking the seven providers in the same order.
   */
  public static PerformanceFactory create(javax.inject.Provider<FirebaseApp> appProvider, javax.inject.Provider<Provider<u_2>> transportProvider, javax.inject.Provider<FirebaseInstallationsApi> configProvider, javax.inject.Provider<Provider<TransportFactory>> logProvider, javax.inject.Provider<RemoteConfigManager> remoteConfigManagerProvider, javax.inject.Provider<fj.a_2> configResolverProvider, javax.inject.Provider<SessionManager> sessionManagerProvider) {
    return new PerformanceFactory(appProvider, transportProvider, configProvider, logProvider, remoteConfigManagerProvider, configResolverProvider, sessionManagerProvider);
  }

  /**
   * Builds e_2 from values that are already resolved, without touching any provider; get() goes
   * through this method.
   */
  public static e_2 newInstance(FirebaseApp app, Provider<u_2> transport, FirebaseInstallationsApi configManager, Provider<TransportFactory> logEventBuilderFactory, RemoteConfigManager remoteConfigManager, fj.a_2 configResolver, SessionManager sessionManager) {
    return new e_2(app, transport, configManager, logEventBuilderFactory, remoteConfigManager, configResolver, sessionManager);
  }

  @Override
  public e_2 get() {
    // Reads every provider afresh on each call and builds a new e_2, so any sharing or scoping
    // depends on the providers themselves.
    return newInstance(appProvider.get(), transportProvider.get(), configProvider.get(), logProvider.get(), remoteConfigManagerProvider.get(), configResolverProvider.get(), sessionManagerProvider.get());
  }
}
