/*
 * Passenger counts by adult, child and infant, a currency, and fare basis and segment lists.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSServiceFeeRequestModel {
    public int adult;
    public int child;
    public int infant;
    public String currency;
    public List<PGSServiceFeeFareBase> fare_basis_list;
    public List<PGSServiceFeeSegmentSequence> segment_sequence_list;
}
