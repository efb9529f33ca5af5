/*
 * Holds only a PGSMeta block and has no other fields.
 */
package com.renbefen.pegasus.models;

public class PGSDeleteContact {

    public PGSMeta meta;
}
