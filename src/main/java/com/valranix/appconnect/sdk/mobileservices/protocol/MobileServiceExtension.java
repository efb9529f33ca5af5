package com.valranix.appconnect.sdk.mobileservices.protocol;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Holds the application {@link Context} that will be used to communicate with mobile service.
 */
public class MobileServiceExtension {

    @NonNull
    private final WeakReference<Context> contextReference;

    public MobileServiceExtension(@NonNull Context context) {
        // A weak reference keeps this holder from keeping the context alive.
        this.contextReference = new WeakReference<>(context);
    }

    /**
     * Get application {@link Context}.
     * Must be used to communicate with mobile service.
     *
     * @return context
     */
    @Nullable
    public Context getApplicationContext() {
        // Returns null once the context has been garbage collected.
        return contextReference.get();
    }
}
