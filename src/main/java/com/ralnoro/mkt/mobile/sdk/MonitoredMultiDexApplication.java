package com.ralnoro.mkt.mobile.sdk;

import android.app.Application;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.dynatrace.android.callback.Callback;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

/**
 * Use this class, or extend it, to get a Dynatrace integration.
 *
 * Please note that if you include this file and Dynatrace is not also included
 * in your project, you will break compilation.
 */
public class MonitoredMultiDexApplication extends MultiDexApplication {

    /** Log tag. */
    private final String TAG = MonitoredMultiDexApplication.class.getSimpleName();

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The framework handler runs first, then the collector is told of the change.
        super.onConfigurationChanged(configuration);

        // forward the configuration change to the collector
        SASCollector.getInstance().onConfigurationChanged(configuration);
    }

    /**
     * Same order as MonitoredApplication: the Dynatrace callback, then super.onCreate(), then the
     * collector's initialize().
     */
    @Override
    public void onCreate() {
        // telemetry provided by Dynatrace
        Callback.onCreate(this);

        super.onCreate();

        SLog.d(TAG, "Created " + Application.class.getSimpleName()
                + " " + getClass().getName());

        // initialize the framework
        SASCollector.getInstance().initialize(this);
    }
}
