package com.ralnevio.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * Base of the SDK's screens: listens, while the screen exists, for the in-app broadcasts named by
 * getBroadcastActions and hands each to performBroadcast. The "finishActivity" broadcast closes
 * the screen.
 */
public abstract class CommonBaseActivity extends AppCompatActivity {
    protected LocalizationCallbacks localizationCallback;

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            performBroadcast(intent);
        }
    };

    public Set<String> getBroadcastActions() {
        Set<String> actions = new HashSet<>();
        actions.add("finishActivity");
        return actions;
    }

    public void performBroadcast(Intent intent) {
        if (intent != null && "finishActivity".equals(intent.getAction())) {
            finish();
        }
    }

    /** Whether the user lets the screen turn with the device. */
    public boolean isDeviceRotationEnabled() {
        return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /** Full screen: the status and navigation bars hide until the user swipes them in. */
    public void hideNavBarAndStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        for (String action : getBroadcastActions()) {
            filter.addAction(action);
        }
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
}
