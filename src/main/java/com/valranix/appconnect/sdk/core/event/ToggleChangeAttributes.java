package com.valranix.appconnect.sdk.core.event;

/**
 * Represents custom attributes of a toggle change.
 */
public final class ToggleChangeAttributes extends ComponentTrackingAttributes {

    @Override
    public ToggleChangeAttributes self() {
        return this;
    }

    /**
     * Set the toggle state to the attributes.
     */
    public ToggleChangeAttributes setIsChecked(boolean isChecked) {
        // The state is stored as a boxed Boolean under the IS_CHECKED key.
        putCustomAttribute(ComponentTrackingAttributeNames.IS_CHECKED.getAttributeName(), isChecked);
        return self();
    }

    /**
     * Set the toggleable component's text label to the attributes.
     */
    public ToggleChangeAttributes setLabel(String label) {
        // This shares the LABEL key with RadioButtonSelectAttributes.setSelectedButtonLabel.
        putCustomAttribute(ComponentTrackingAttributeNames.LABEL.getAttributeName(), label);
        return self();
    }
}
