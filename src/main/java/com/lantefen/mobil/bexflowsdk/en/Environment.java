package com.lantefen.mobil.bexflowsdk.en;

/** The payment service the SDK talks to: test, pre-production or production. */
public enum Environment {
    TEST,
    PROD,
    PREPROD
}
