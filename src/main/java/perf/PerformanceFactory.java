package perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import na0.d_2;

import sj.u_2;

import te.i_2;

import vi.h_2;

/**
 * Factory backed by seven providers. Each get() resolves every provider again and builds a new
 * e_2, so this class caches nothing.
 */
public final class PerformanceFactory implements d_2 {
  public final pb0.a_2<ph.f_2> appProvider;
  public final pb0.a_2<ui.b_2<u_2>> transportProvider;

  public final pb0.a_2<h_2> configProvider;

  public final pb0.a_2<ui.b_2<i_2>> logProvider;

  public final pb0.a_2<RemoteConfigManager> remoteConfigManagerProvider;

  public final pb0.a_2<fj.a_2> configResolverProvider;

  public final pb0.a_2<SessionManager> sessionManagerProvider;

  public PerformanceFactory(pb0.a_2<ph.f_2> appProvider, pb0.a_2<ui.b_2<u_2>> transportProvider, pb0.a_2<h_2> configProvider, pb0.a_2<ui.b_2<i_2>> logProvider, pb0.a_2<RemoteConfigManager> remoteConfigManagerProvider, pb0.a_2<fj.a_2> configResolverProvider, pb0.a_2<SessionManager> sessionManagerProvider) {
    this.appProvider = appProvider;
    this.transportProvider = transportProvider;
    this.configProvider = configProvider;
    this.logProvider = logProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.configResolverProvider = configResolverProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static PerformanceFactory create(pb0.a_2<ph.f_2> appProvider, pb0.a_2<ui.b_2<u_2>> transportProvider, pb0.a_2<h_2> configProvider, pb0.a_2<ui.b_2<i_2>> logProvider, pb0.a_2<RemoteConfigManager> remoteConfigManagerProvider, pb0.a_2<fj.a_2> configResolverProvider, pb0.a_2<SessionManager> sessionManagerProvider) {
    return new PerformanceFactory(appProvider, transportProvider, configProvider, logProvider, remoteConfigManagerProvider, configResolverProvider, sessionManagerProvider);
  }

  /**
   * Arguments pass straight through in constructor order, so this signature must stay aligned with
   * e_2's constructor.
   */
  public static e_2 newInstance(ph.f_2 app, ui.b_2<u_2> transport, h_2 configManager, ui.b_2<i_2> logEventBuilderFactory, RemoteConfigManager remoteConfigManager, fj.a_2 configResolver, SessionManager sessionManager) {
    return new e_2(app, transport, configManager, logEventBuilderFactory, remoteConfigManager, configResolver, sessionManager);
  }

  @Override
  public e_2 get() {
    // Providers are read in parameter order. If any one throws, no instance is built.
    return newInstance(appProvider.get(), transportProvider.get(), configProvider.get(), logProvider.get(), remoteConfigManagerProvider.get(), configResolverProvider.get(), sessionManagerProvider.get());
  }
}
