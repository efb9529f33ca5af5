package com.valranix.appconnect.sdk.analytics.screentracking;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;

/**
 * Keeps the screen tracking attributes of the app's fragments.
 */
public interface AppConnectFragmentTracker {

    ScreenTrackingAttributes getScreenTrackingAttributes(Fragment fragment);

    void onRecordFragmentViewLabel(Fragment fragment, String viewLabel);

    void onViewCreated(Fragment fragment, View view);
}
