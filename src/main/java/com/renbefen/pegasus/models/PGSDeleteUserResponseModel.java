/*
 * Its one field is a PGSMeta block, with no further payload.
 */
package com.renbefen.pegasus.models;

public class PGSDeleteUserResponseModel {

    public PGSMeta meta;
}
