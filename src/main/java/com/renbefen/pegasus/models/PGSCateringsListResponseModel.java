/*
 * Maps a catering list reply into meta data and a response that holds the current catering items.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSCateringsListResponseModel {

    public PGSMeta meta;

    public Response response;

    public static class Response {
        public List<PGSCatering> current_catering_list;

    }

}
