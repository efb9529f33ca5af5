/*
 * Request body carrying a PNR, a segment sequence string and the catering items to set.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSUpdateCateringsRequestModel {

    public String                  pnr;
    public String                  segment_sequence;
    public List<PGSCateringInfo>   catering_list;
}
