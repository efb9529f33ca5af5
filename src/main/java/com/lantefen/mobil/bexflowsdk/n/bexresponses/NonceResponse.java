package com.lantefen.mobil.bexflowsdk.n.bexresponses;

/**
 * The nonce's status (NonceStatus values).
 */
public class NonceResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
