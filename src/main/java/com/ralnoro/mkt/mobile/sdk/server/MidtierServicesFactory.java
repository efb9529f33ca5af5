package com.ralnoro.mkt.mobile.sdk.server;

/**
 * Hands each task the services it talks to the server through.
 */
public final class MidtierServicesFactory {

    private MidtierServicesFactory() {
    }

    public static MidtierServices newMidtierServices() {
        return new MidtierServices();
    }
}
