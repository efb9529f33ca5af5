package com.ralnoro.mkt.mobile.sdk.tasks;

/**
 * A unit of SDK work run on the SDK's executor.
 */
public abstract class BaseSASCollectorTask implements Runnable {

    @Override
    public abstract void run();
}
