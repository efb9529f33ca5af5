/*
 * Request body with a single pnr_sequence string field.
 */
package com.renbefen.pegasus.models;

public class PGSGetAvailableCampaignRequestModel {

    public String pnr_sequence;
}
