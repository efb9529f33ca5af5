/*
 * Wraps one segment sequence string for a service fee request list.
 */
package com.renbefen.pegasus.models;

public class PGSServiceFeeSegmentSequence {
    public String segment_sequence;
}
