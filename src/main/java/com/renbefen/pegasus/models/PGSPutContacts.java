/*
 * Response to a contact update, carrying only the meta block.
 */
package com.renbefen.pegasus.models;

public class PGSPutContacts {

    public PGSMeta meta;
}
