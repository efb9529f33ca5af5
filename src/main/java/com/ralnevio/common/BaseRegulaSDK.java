package com.ralnevio.common;

import android.content.Context;

import com.ralnevio.common.utils.RegulaLog;

import java.lang.ref.WeakReference;

public abstract class BaseRegulaSDK {
    protected WeakReference<LocalizationCallbacks> localizationCallback;

    public RegulaLog LOG = new RegulaLog();

    /**
     * Holds null until setLocalizationCallback is first given a non-null callback. Callers must
     * also check the reference's get() for null.
     */
    public WeakReference<LocalizationCallbacks> getLocalizationCallback() {
        return localizationCallback;
    }

    /**
     * Returns a non-localized string if {@link #localizationCallback} not set
     * @param context activity context in which we are trying to get a string resource
     * @param callback localization callback that was set, or NULL if no callback set
     * @param resourceID resource id of the string
     * @return localized string (if localization callback was set) or system text for the {@code resourceID}
     */
    public String getRegString(Context context, LocalizationCallbacks callback, int resourceID) {
        // just in case we need to fall back to default system text
        String defaultValue = context.getString(resourceID);
        if (callback != null) {
            // get key string for the given resource id
            String key = context.getResources().getResourceEntryName(resourceID);
            // ask host app for the localized variant
            String localizedMessage = callback.onLocalize(key);
            // A null answer from the host falls back to the system text for the resource.
            if (localizedMessage != null) {
                return localizedMessage;
            }
        }
        // return fallback value
        return defaultValue;
    }

    public void setLocalizationCallback(LocalizationCallbacks localizationCallback) {
        // A null callback is ignored, so the earlier callback stays in place.
        if (localizationCallback == null) {
            return;
        }
        // A weak reference does not keep the host's callback alive. Once the host drops it, get()
        // returns null.
        this.localizationCallback = new WeakReference<>(localizationCallback);
    }
}
