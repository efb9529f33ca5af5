/*
 * Converter that copies the button id, text, action and action URI of a geofence notification
 * button into a new PushNotificationButton built through its Builder.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.network.models.GeofenceNotificationButtonContent;
import com.valranix.appconnect.sdk.network.models.PushNotificationButton;
import com.valranix.appconnect.sdk.util.Converter;

/**
 * Geofence Button converter to convert {@link GeofenceNotificationButtonContent}
 * to {@link PushNotificationButton}
 *
 * <strong>For internal and framework use only.</strong>
 *
 */
public final class GeofenceButtonConverter implements Converter {

    @Override
    public Object convert(final Object input) {
        // Input must be a non-null GeofenceNotificationButtonContent: any other type fails this
        // cast with ClassCastException, and null fails at the first getter.
        final GeofenceNotificationButtonContent geofenceNotificationButtonContent = (GeofenceNotificationButtonContent) input;
        return new PushNotificationButton.Builder()
                .setButtonId(geofenceNotificationButtonContent.getButtonId())
                .setText(geofenceNotificationButtonContent.getText())
                .setAction(geofenceNotificationButtonContent.getAction())
                .setActionURI(geofenceNotificationButtonContent.getActionURI())
                .build();
    }

}
