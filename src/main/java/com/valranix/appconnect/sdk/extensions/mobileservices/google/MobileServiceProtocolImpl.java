/*
 * Supplies the Google Play services implementations behind MobileServiceProtocol, registered
 * through AutoService so the service loader can find it: location goes to GoogleLocationExtension,
 * push to FcmPushExtension, and availability is checked against Play services.
 */
package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import android.content.Context;

import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.mobileservices.protocol.MobileServiceProtocol;
import com.valranix.appconnect.sdk.mobileservices.protocol.PushNotificationExtension;
import com.valranix.appconnect.sdk.util.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.auto.service.AutoService;

@AutoService(MobileServiceProtocol.class)
public class MobileServiceProtocolImpl implements MobileServiceProtocol {

    @Override
    public LocationExtension getLocationExtension(final Context context, final Logger logger) {
        return new GoogleLocationExtension(context, logger);
    }

    @Override
    public PushNotificationExtension getPushNotificationExtension(final Context context) {
        return new FcmPushExtension(context);
    }

    /**
     * Counts Play services as present not only on SUCCESS but also when it is updating, needs a
     * version update or is disabled, so only other result codes give false.
     */
    @Override
    public boolean isMobileServicesAvailable(final Context context) {

        // The catch makes an app built without the Play services library report false instead of
        // failing with the error.
        try {

            final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            return resultCode == ConnectionResult.SUCCESS
                    || resultCode == ConnectionResult.SERVICE_UPDATING
                    || resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                    || resultCode == ConnectionResult.SERVICE_DISABLED;

        } catch (final NoClassDefFoundError ignored) {
            // com.google.android.gms.common.GoogleApiAvailability is not found
            return false;
        }
    }
}
