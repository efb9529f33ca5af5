/*
 * Request payload asking for flex options for the given segment sequences of a pnr sequence in one
 * currency, each under its JsonName key; the list is kept by reference.
 */
package com.renbefen.pegasus.models.flex;

import java.util.List;

import unnamed.JsonName;

public class PGSFlexSelectionListRequestModel {
	@JsonName(name = "segment_sequence_list")
	private List<String> segmentSequenceList;
	@JsonName(name = "pnr_sequence")
	private String pnrSequence;
	@JsonName(name = "currency")
	private String currency;

	public PGSFlexSelectionListRequestModel(List<String> segmentSequenceList, String pnrSequence, String currency) {
		this.segmentSequenceList = segmentSequenceList;
		this.pnrSequence = pnrSequence;
		this.currency = currency;
	}
}
