package com.ralnoro.mkt.mobile.sdk;

import android.app.Application;
import android.content.res.Configuration;

import com.dynatrace.android.callback.Callback;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

/**
 * Use this class, or extend it, to get a Dynatrace integration.
 *
 * Please note that if you include this file and Dynatrace is not also included
 * in your project, you will break compilation.
 */
public class MonitoredApplication extends Application {

    /** Log tag. */
    private final String TAG = MonitoredApplication.class.getSimpleName();

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The framework handler runs first, then the collector is told of the change.
        super.onConfigurationChanged(configuration);

        // forward the configuration change to the collector
        SASCollector.getInstance().onConfigurationChanged(configuration);
    }

    /**
     * The Dynatrace callback runs first, ahead of super.onCreate() and the collector's
     * initialize().
     */
    @Override
    public void onCreate() {
        // telemetry provided by Dynatrace
        Callback.onCreate(this);

        super.onCreate();
        
        // Logs the concrete class name, so a subclass shows under its own name.
        SLog.d(TAG, "Created " + MonitoredApplication.class.getSimpleName()
                + " " + getClass().getName());

        // initialize the framework
        SASCollector.getInstance().initialize(this);
    }
}
