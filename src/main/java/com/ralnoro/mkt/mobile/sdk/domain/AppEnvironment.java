package com.ralnoro.mkt.mobile.sdk.domain;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * What the app offers the SDK, checked once at initialize: the internet permission, the Gson
 * library and Google Play services (needed for geofences).
 */
public class AppEnvironment {

    private final boolean internetPermissions;
    private final boolean gsonAvailable;
    private final boolean playServices;

    private AppEnvironment(boolean internetPermissions, boolean gsonAvailable, boolean playServices) {
        this.internetPermissions = internetPermissions;
        this.gsonAvailable = gsonAvailable;
        this.playServices = playServices;
    }

    public static AppEnvironment initialize(Application application) {
        boolean internet = application.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
        return new AppEnvironment(internet, classPresent("com.google.gson.Gson"), playServicesAvailable(application));
    }

    private static boolean classPresent(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static boolean playServicesAvailable(Application application) {
        if (!classPresent("com.google.android.gms.common.GoogleApiAvailability")) {
            return false;
        }
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application)
                    == ConnectionResult.SUCCESS;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public boolean hasInternetPermissions() {
        return internetPermissions;
    }

    public boolean hasGSONAvailable() {
        return gsonAvailable;
    }

    public boolean hasPlayServices() {
        return playServices;
    }
}
