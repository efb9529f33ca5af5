// Stands in for the BKM Express payment SDK's result callback (not served by any registry).
package com.lantefen.mobil.bexflowsdk.base;

public interface BEXPaymentListener {
    void onSuccess();

    void onFailure(String errorCode, String errorMessage);

    void onCanceled();
}
