/*
 * Cart tracking builder with no attributes of its own; self returns this instance.
 */
package com.valranix.appconnect.sdk.core.event;

public class ClearCartAttributes extends CartTrackingAttributes {

	@Override
	public ClearCartAttributes self() {
		return this;
	}

}
