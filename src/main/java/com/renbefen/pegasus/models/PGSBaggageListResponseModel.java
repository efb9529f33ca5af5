/*
 * Maps a baggage list reply into meta data and a response. The response holds one option container
 * per entry under baggage_selection_list.
 */
package com.renbefen.pegasus.models;

import java.util.ArrayList;

import unnamed.JsonName;

public class PGSBaggageListResponseModel {

	@JsonName(value = "meta")
	public PGSMeta meta;

	@JsonName(value = "response")
	public Response response;

	public static class Response {

		@JsonName(value = "baggage_selection_list")
		public ArrayList<PGSBaggageOptionContainer> baggageList;

	}
}
