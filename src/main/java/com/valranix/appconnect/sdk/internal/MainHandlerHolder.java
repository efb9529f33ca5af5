/*
 * Holds one static Handler shared by all users of the class, null until something assigns it.
 */
package com.valranix.appconnect.sdk.internal;

import android.os.Handler;

public final class MainHandlerHolder implements HandlerHolder {

    public static Handler mainHandler;

}
