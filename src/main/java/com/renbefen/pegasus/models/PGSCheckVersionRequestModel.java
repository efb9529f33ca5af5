/*
 * Plain holder of two public strings: a device type and an app version.
 */
package com.renbefen.pegasus.models;

public class PGSCheckVersionRequestModel {

    public String device_type;

    public String app_version;
}
