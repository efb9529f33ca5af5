/*
 * Thrown when no fare matches a flight segment; the message names its flight number and segment
 * ID.
 */
package com.lorberix.mea.pegasus.core.exception

import dl.BaseServiceException
import zw.SegmentInfo

class FlightFareNotFoundException(flight: SegmentInfo) : BaseServiceException(
        null,
        "Flight fare was not found for flight with flightNo: ${flight.flightNo}, Segment ID: ${flight.segmentId}",
        null
)
