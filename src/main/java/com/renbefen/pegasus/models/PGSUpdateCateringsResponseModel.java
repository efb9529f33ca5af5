/*
 * Response carrying meta and, under response, the catering list returned after the update.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSUpdateCateringsResponseModel {

    public PGSMeta  meta;
    public Response response;

    public class Response {
        public List<PGSCateringInfo> catering_list;
    }
}
