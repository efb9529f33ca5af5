package com.ralnevio.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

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
