/*
 * Pairs a PGSMeta with a nested Response that wraps an ArrayList of PGSOptionInfo entries; every
 * field is public and may be reassigned.
 */
package com.renbefen.pegasus.models.optionalsell;

import com.renbefen.pegasus.models.PGSMeta;

import java.util.ArrayList;

import unnamed.ov;

public class PGSOptionAvailabilityResponseModel {

    @ov(a = "meta")
    public PGSMeta meta;

    @ov(a = "response")
    public Response response;

    public static class Response {

        @ov(a = "options")
        public ArrayList<PGSOptionInfo> optionInfoList;
    }
}
