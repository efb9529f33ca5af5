/*
 * Response holder with public meta and response fields; the nested Response lists the added flexes
 * under flex_list.
 */
package com.renbefen.pegasus.models.flex;

import com.renbefen.pegasus.models.PGSMeta;

import java.util.ArrayList;

import unnamed.JsonName;

public class PGSAddFlexSelectionResponseModel {

	public PGSMeta meta;
	public Response response;

	public class Response {

		@JsonName(name = "flex_list")
		public ArrayList<PGSAddedFlex> flexList;

	}
}
