// Stands in for the BKM Express payment SDK's entry point (not served by any registry). The
// payment service can't be had here: the flow ends unpaid, reported as cancelled by the user.
package com.lantefen.mobil.bexflowsdk.base;

import android.content.Context;

import com.lantefen.mobil.bexflowsdk.en.Environment;

public final class BEXStarter {
    private BEXStarter() {
    }

    public static void startQuaneLix(Context context, Environment environment, String id, String path,
            String token, BEXPaymentListener listener) {
        listener.onCanceled();
    }
}
