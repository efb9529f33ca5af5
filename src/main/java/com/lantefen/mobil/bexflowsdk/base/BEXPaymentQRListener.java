package com.lantefen.mobil.bexflowsdk.base;

/**
 * How a QR payment flow started with BEXStarter.startQuaneLixForQR ends; a success carries the
 * payment's code, the card used and the payment reference.
 */
public interface BEXPaymentQRListener {
    void onSuccess(String bexCode, String cardId, String reference);

    void onFailure(String errorCode, String errorMessage);

    void onCanceled();
}
