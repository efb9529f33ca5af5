/*
 * One flight entry for reissue requests, holding four string codes and two boolean flags, each
 * mapped to its JSON key.
 */
package com.renbefen.pegasus.models.reissue;

import unnamed.JsonField;

public final class PGSReissueFlightInfo {

    @JsonField(value = "fare_basis_code")
    private String fareBasisCode;

    @JsonField(value = "reservation_class")
    private String reservationClass;

    @JsonField(value = "segment_sequence")
    private String segmentSequence;

    @JsonField(value = "tariff_fare_sequence")
    private String tariffFareSequence;

    /**
     * The Java names differ from the keys: addOn is sent as is_add_on and depFlt as is_dep_flt.
     */
    @JsonField(value = "is_add_on")
    private boolean addOn;

    @JsonField(value = "is_dep_flt")
    private boolean depFlt;

    /**
     * The two flags are positional booleans: isAddon fills addOn and isDepFlight fills depFlt, so
     * swapping the arguments still compiles but sends the wrong values.
     */
    public PGSReissueFlightInfo(String fareBasisCode, String reservationClass, String segmentSequence,
                                String tariffFareSequence, boolean isAddon, boolean isDepFlight) {
        this.fareBasisCode = fareBasisCode;
        this.reservationClass = reservationClass;
        this.segmentSequence = segmentSequence;
        this.tariffFareSequence = tariffFareSequence;
        this.addOn = isAddon;
        this.depFlt = isDepFlight;
    }
}
