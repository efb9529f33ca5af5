/*
 * Response to device registration, holding only the meta block.
 */
package com.renbefen.pegasus.models;

public class PGSRegisterDeviceResponseModel {

    public PGSMeta meta;

}
