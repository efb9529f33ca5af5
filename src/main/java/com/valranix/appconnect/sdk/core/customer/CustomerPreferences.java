/*
 * Stores the customer id in a preferences file with a fixed name and exposes get, set and remove
 * for it. Writes use apply, which updates the in-memory preferences at once and saves them to disk
 * in the background.
 */
package com.valranix.appconnect.sdk.core.customer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

/**
 * A preferences class for customer values.
 */
public final class CustomerPreferences extends AppConnectPreferences implements UserDataContainer {

    /**
     * The file name and key are fixed strings; changing either would orphan ids already stored
     * under the old ones.
     */
    public static final String PREFERENCES_FILENAME = "5d56987ce45da086d03e1c67da21ab7afa4776ca";

    public static final String KEY_CUSTOMER_ID = "eabbb209e71ef6e4eb07836ee7e9fd614be62313";

    public CustomerPreferences(
            @NonNull final AppConnectSharedPreferencesProvider appConnectSharedPreferencesProvider,
            @NonNull final String prefix) {
        super(appConnectSharedPreferencesProvider, prefix);
    }

    @Override
    @NonNull
    public String getFileName() {
        return PREFERENCES_FILENAME;
    }

    @Override
    public void removeCustomerId() {

        getPreferences().edit().remove(KEY_CUSTOMER_ID).apply();
    }

    @Override
    @Nullable
    public String getCustomerId() {

        // Returns null when no id was ever set or after it was removed.
        return getPreferences().getString(KEY_CUSTOMER_ID, null);
    }

    @Override
    public void setCustomerId(@NonNull final String customerId) {

        getPreferences().edit().putString(KEY_CUSTOMER_ID, customerId).apply();
    }


}
