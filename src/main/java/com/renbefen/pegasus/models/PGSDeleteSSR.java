/*
 * Carries a single PGSMeta field and nothing else.
 */
package com.renbefen.pegasus.models;

public class PGSDeleteSSR {

    public PGSMeta meta;

}
