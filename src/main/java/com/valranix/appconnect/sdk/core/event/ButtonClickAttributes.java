/*
 * Button-click builder that adds a label, stored under the component tracking label name, on top
 * of the inherited component attributes.
 */
package com.valranix.appconnect.sdk.core.event;

public final class ButtonClickAttributes extends ComponentTrackingAttributes {


	@Override
	public ButtonClickAttributes self() {
		return this;
	}

	public ButtonClickAttributes setLabel(final String label) {
		putCustomAttribute(ComponentTrackingAttributeNames.LABEL.getAttributeName(), label);
		return self();
	}
}
