/*
 * Request payload naming a pnr and the pnr ssr sequence to delete, each under its JsonName key.
 */
package com.renbefen.pegasus.models.flex;

import unnamed.JsonName;

public class PGSDeleteFlexRequestModel {
	@JsonName(name = "pnr")
	private String pnr;
	@JsonName(name = "pnr_ssr_sequence")
	private String pnrSsrSequence;

	public PGSDeleteFlexRequestModel(String pnr, String pnrSsrSequence) {
		this.pnr = pnr;
		this.pnrSsrSequence = pnrSsrSequence;
	}
}
