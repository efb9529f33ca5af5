/*
 * PropertyFileBase subclass that forwards its context and name unchanged and adds no behavior.
 */
package com.valranix.appconnect.sdk.internal;

import android.content.Context;

public final class ConnectDatabaseHelperAlt extends PropertyFileBase {

    public ConnectDatabaseHelperAlt(Context ctx, String name) {
        super(ctx, name);
    }

}
