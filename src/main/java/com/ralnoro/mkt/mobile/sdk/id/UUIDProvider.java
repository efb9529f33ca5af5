package com.ralnoro.mkt.mobile.sdk.id;

import java.util.UUID;

/**
 * Device IDs as random UUIDs.
 */
public class UUIDProvider implements IDProvider {

    @Override
    public String generateID() {
        return UUID.randomUUID().toString();
    }
}
