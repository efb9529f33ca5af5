/*
 * Reports missing baggage for a segment id. A null id prints as null.
 */
package com.lorberix.mea.pegasus.core.exception

class InvalidBaggageException(segmentId: String?) : CoreException(message = "Could not find baggage at segment with id: $segmentId")
