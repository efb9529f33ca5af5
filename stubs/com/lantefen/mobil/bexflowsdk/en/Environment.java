// Stands in for the BKM Express payment SDK's environment choice (not served by any registry).
package com.lantefen.mobil.bexflowsdk.en;

public enum Environment {
    TEST,
    PROD,
    PREPROD
}
