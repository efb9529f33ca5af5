/*
 * Seat update request: booking reference, segment sequence and the chosen seats.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSPutSeatsModel {

    public String pnr;

    public String segment_sequence;

    public List<PGSSeatModel> seat_list;
}
