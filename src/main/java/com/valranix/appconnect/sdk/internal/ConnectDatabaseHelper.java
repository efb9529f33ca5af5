/*
 * PropertyFileBase subclass that passes its context and name straight through, adding nothing.
 */
package com.valranix.appconnect.sdk.internal;

import android.content.Context;

public final class ConnectDatabaseHelper extends PropertyFileBase {

    public ConnectDatabaseHelper(Context ctx, String name) {
        super(ctx, name);
    }

}
