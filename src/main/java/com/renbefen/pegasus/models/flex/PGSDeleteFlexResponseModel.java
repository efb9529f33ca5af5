/*
 * Response holder that carries only a public meta field and no other payload.
 */
package com.renbefen.pegasus.models.flex;

import com.renbefen.pegasus.models.PGSMeta;

public class PGSDeleteFlexResponseModel {
	public PGSMeta meta;
}
