package com.valranix.appconnect.sdk.util.logging;

import com.valranix.appconnect.sdk.util.AppConnectLogConfig;
import com.valranix.appconnect.sdk.util.ConnectLog;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * The log shared by SDK parts that run outside any AppConnect instance.
 */
public final class ConnectCommonLog {

    private static Logger instance;

    private ConnectCommonLog() {
    }

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new ConnectLog("Common");
        }
        return instance;
    }
}
