package com.lantefen.mobil.bexflowsdk.en;

/**
 * The payment service the flow talks to: test, pre-production or production
 * (QuaneLixApiClient picks the base address by it).
 */
public enum Environment {
    TEST,
    PREPROD,
    PROD
}
