/*
 * Response holder with a public meta field and a nested Response that carries the flex offer
 * model.
 */
package com.renbefen.pegasus.models.flex;

import com.renbefen.pegasus.models.PGSMeta;

public class PGSFlexSelectionListResponseModel {
	public PGSMeta meta;
	public Response response;

	public class Response {
		public PGSFlexSelectionListModel flex;
	}
}
