/*
 * Response model that carries only meta, with no response payload.
 */
package com.renbefen.pegasus.models;

public class PostValidateCampaignResponseModel {
    public PGSMeta meta;
}
