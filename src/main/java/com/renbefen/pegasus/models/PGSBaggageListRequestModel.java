/*
 * Request body for a baggage list. It holds a PNR sequence, a currency, one segment sequence and a
 * list of passenger sequences, each sent under its @JsonName key.
 */
package com.renbefen.pegasus.models;

import java.util.List;

import unnamed.JsonName;

public class PGSBaggageListRequestModel {

	@JsonName(value = "pnr_sequence")
	public String pnrSequence;

	@JsonName(value = "currency")
	public String currency;

	@JsonName(value = "passenger_sequence_list")
	public List<String> passengerSequence;

	@JsonName(value = "segment_sequence")
	public String segmentSequence;

}
