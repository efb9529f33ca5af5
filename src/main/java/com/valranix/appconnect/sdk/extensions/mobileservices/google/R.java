package com.valranix.appconnect.sdk.extensions.mobileservices.google;

public final class R {
    private R() {
    }
}
