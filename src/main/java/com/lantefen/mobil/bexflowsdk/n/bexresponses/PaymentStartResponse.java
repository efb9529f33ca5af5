package com.lantefen.mobil.bexflowsdk.n.bexresponses;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.payment.PaymentStartData;

public class PaymentStartResponse extends BaseResponse {
    private PaymentStartData data;

    public PaymentStartData getData() {
        return data;
    }
}
