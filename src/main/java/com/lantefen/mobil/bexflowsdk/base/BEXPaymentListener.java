package com.lantefen.mobil.bexflowsdk.base;

/** How a payment flow started with BEXStarter.startQuaneLix ends. */
public interface BEXPaymentListener {
    void onSuccess();

    void onFailure(String errorCode, String errorMessage);

    void onCanceled();
}
