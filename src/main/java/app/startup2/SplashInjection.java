/*
 * Static setters that write dependencies directly into a SplashActivity's fields.
 */
package app.startup2;

import com.lorberix.mea.pegasus.ui.splash.SplashActivity;

import app.flow2.SearchFormView;

public final class SplashInjection {

    public static void injectPresenter(SplashActivity activity, SplashPresenter splashPresenter) {
        activity.injectedPresenter = splashPresenter;
    }

    /**
     * Despite its name, this assigns the SearchFormView to the activity's locationPermissionHelper
     * field.
     */
    public static void injectRouter(SplashActivity activity, SearchFormView locationPermissionHelper) {
        activity.locationPermissionHelper = locationPermissionHelper;
    }
}
