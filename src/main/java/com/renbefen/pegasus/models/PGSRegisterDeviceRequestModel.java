/*
 * Device registration request; JsonField binds each of its three string fields to a JSON key.
 */
package com.renbefen.pegasus.models;

import unnamed.JsonField;

public class PGSRegisterDeviceRequestModel {

    @JsonField("device_id")
    public String deviceId;

    @JsonField("device_type")
    public String deviceType;

    @JsonField("push_id")
    public String pushId;

}
