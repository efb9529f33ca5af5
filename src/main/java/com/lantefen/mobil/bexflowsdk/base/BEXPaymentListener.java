package com.lantefen.mobil.bexflowsdk.base;

/**
 * How a payment flow started with BEXStarter.startQuaneLix ends: paid, failed with the service's
 * code and message, or left by the user.
 */
public interface BEXPaymentListener {
    void onSuccess();

    void onFailure(String errorCode, String errorMessage);

    void onCanceled();
}
