/*
 * Request payload for adding a flex selection: a pnr, its pnr sequence and the segment sequences,
 * each under its JsonName key; the list reference is stored as passed.
 */
package com.renbefen.pegasus.models.flex;

import java.util.List;

import unnamed.JsonName;

public class PGSAddFlexSelectionRequestModel {
	@JsonName(name = "pnr")
	private String pnr;
	@JsonName(name = "pnr_sequence")
	private String pnrSequence;
	@JsonName(name = "segment_sequence_list")
	private List<String> segmentSequenceList;

	public PGSAddFlexSelectionRequestModel(String pnr, String pnrSequence, List<String> segmentSequenceList) {
		this.pnr = pnr;
		this.pnrSequence = pnrSequence;
		this.segmentSequenceList = segmentSequenceList;
	}
}
