/*
 * Reacts to the device boot broadcast by asking each AppConnect instance stored in
 * AppConnectHolder to run a heuristic dispatch check on its core client.
 */
package com.valranix.appconnect.sdk.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectHolder;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * BroadcastReceiver that handles {@link Intent#ACTION_BOOT_COMPLETED}
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    private static final ConnectLog log =
            new ConnectLog("BootCompleteReceiver");

    @Override
    public void onReceive(Context context,
                          Intent intent) {

        // Broadcasts with any other action are ignored.
        if (TextUtils.equals(intent.getAction(),
                Intent.ACTION_BOOT_COMPLETED)) {
            log.debug("Device has been booted, AppConnect will initialize again automatically. Will do " +
                    "heuristic check for dispatch any event stored before boot");

            // Loops over a copy of the holder's map, so instances stored during the loop are not
            // visited; with nothing stored the loop does nothing.
            for (AppConnect instance : AppConnectHolder.getInstances().values()) {
                instance.getCoreClient()
                        .heuristicCheckForDispatch();
            }
        }
    }

}
