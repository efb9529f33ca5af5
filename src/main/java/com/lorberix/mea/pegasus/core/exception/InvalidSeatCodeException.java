/*
 * Builds a not-found exception for a seat. The message embeds the seat's row, its column and the
 * segment ID.
 */
package com.lorberix.mea.pegasus.core.exception;

import app.model3.SeatInfo;

import dl.BaseServiceException;

public final class InvalidSeatCodeException extends BaseServiceException {

    public InvalidSeatCodeException(final SeatInfo seatInfo, final String segmentId) {
        // A null seatInfo prints as null for both row and column. A null segmentId prints as an
        // empty string instead.
        super(null, "Could not find seat at row: " + (seatInfo != null ? seatInfo.getRow() : null) + ",column : " + (seatInfo != null ? seatInfo.getColumn() : null) + ", Segment ID: " + (segmentId != null ? segmentId : ""), null);
    }
}
