package com.renbefen.pegasus.models;

/**
 * Model for update contact data
 */
public class PGSUpdateContact {

    /**
     * Only meta is mapped; there are no response payload fields.
     */
    public PGSMeta meta;
}
