package com.valranix.appconnect.sdk.internal;

/**
 * Holds the shared state instance.
 */
public abstract class SharedHolder {

    /**
     * Created once when the class is initialized and shared by every caller.
     */
    public static final SharedState shared = new SharedState();

}
