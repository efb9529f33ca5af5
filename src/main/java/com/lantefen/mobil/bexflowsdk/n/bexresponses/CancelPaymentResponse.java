package com.lantefen.mobil.bexflowsdk.n.bexresponses;

public class CancelPaymentResponse extends BaseResponse {
}
