/*
 * Maps a campaign availability reply into meta data and a response that carries the campaign list.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSCampainAvailabilityResponseModel {

    public PGSMeta meta;
    public Response response;

    public static class Response {
        public List<PGSCampaign> campaign_list;
    }

}
