/*
 * Declares the single callback that fills a SplashActivity with its dependencies;
 * HiltSplashActivity.inject calls it.
 */
package app.startup2;

import com.lorberix.mea.pegasus.ui.splash.SplashActivity;

public interface SplashInjector {
    void injectSplashActivity(SplashActivity activity);
}
