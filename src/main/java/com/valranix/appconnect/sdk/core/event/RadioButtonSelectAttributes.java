package com.valranix.appconnect.sdk.core.event;

public final class RadioButtonSelectAttributes extends ComponentTrackingAttributes {

    @Override
    public RadioButtonSelectAttributes self() {
        return this;
    }

    /**
     * This uses the same LABEL key as ToggleChangeAttributes.setLabel, so both report their label
     * under one name.
     */
    public RadioButtonSelectAttributes setSelectedButtonLabel(String selectedButtonLabel) {
        putCustomAttribute(ComponentTrackingAttributeNames.LABEL.getAttributeName(),
                selectedButtonLabel);
        return self();
    }

}
