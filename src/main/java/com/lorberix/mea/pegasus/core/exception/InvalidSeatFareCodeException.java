/*
 * Builds an exception for a seat whose fare cannot be found by sell code. The message names the
 * sell code and the segment.
 */
package com.lorberix.mea.pegasus.core.exception;

import app.model3.SeatInfo;

import dl.BaseServiceException;

import zw.SegmentInfo;

public final class InvalidSeatFareCodeException extends BaseServiceException {

    public InvalidSeatFareCodeException(final SeatInfo seatInfo, final SegmentInfo segmentInfo) {
        // Here a null seatInfo and a null segmentInfo both print as the word null. The seat
        // exception, by contrast, blanks a null segment ID.
        super(null, "Could not find seat fare with sell code : " + (seatInfo != null ? seatInfo.getSellCode() : null) + ", Segment ID: " + (segmentInfo != null ? segmentInfo.getSegmentId() : null), null);
    }
}
