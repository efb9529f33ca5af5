/*
 * Request body carrying a campaign pin number, the selected campaign and a PNR sequence, all as
 * strings.
 */
package com.renbefen.pegasus.models;

public class PostValidateCampaignRequestModel {

    public String campaign_pin_number;
    public String selected_campaign;
    public String pnr_sequence;
}
