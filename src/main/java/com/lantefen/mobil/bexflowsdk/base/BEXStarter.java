/*
 * Static entry points that forward their arguments unchanged to BexPaymentLauncher, one for the
 * standard payment flow and one for the QR flow. The class holds no state. Neither method checks
 * the token API, BEX API or key itself; each only makes its single launcher call.
 */
package com.lantefen.mobil.bexflowsdk.base;

import android.content.Context;

import com.lantefen.mobil.bexflowsdk.en.Environment;

import app.quanelix.ui.BexPaymentLauncher;

public class BEXStarter {

    public static void startQuaneLix(Context context, Environment environment, String getTokenApi, String bexApi, String bexApiKey, BEXPaymentListener listener) {
        BexPaymentLauncher.start(context, environment, getTokenApi, bexApi, bexApiKey, listener);
    }

    /**
     * Same as startQuaneLix, plus the application name and a QR-specific listener.
     */
    public static void startQuaneLixForQR(Context context, Environment environment, String getTokenApi, String bexApi, String bexApiKey, String bexapplicationName, BEXPaymentQRListener listener) {
        BexPaymentLauncher.startQr(context, environment, getTokenApi, bexApi, bexApiKey, bexapplicationName, listener);
    }
}
