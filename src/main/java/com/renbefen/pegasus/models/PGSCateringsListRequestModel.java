/*
 * Request body that names a PNR sequence, a currency and a segment sequence for a catering list.
 */
package com.renbefen.pegasus.models;

public class PGSCateringsListRequestModel {

    public String pnr_sequence;

    public String currency;

    public String segment_sequence;

}
