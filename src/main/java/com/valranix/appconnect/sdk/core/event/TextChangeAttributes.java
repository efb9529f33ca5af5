package com.valranix.appconnect.sdk.core.event;

/**
 * Represents custom attributes of a text change.
 */
public final class TextChangeAttributes extends ComponentTrackingAttributes {

    @Override
    public TextChangeAttributes self() {
        return this;
    }

    /**
     * Set the text value of the component to the attributes.
     */
    public TextChangeAttributes setTextValue(String textValue) {
        // The text is stored as given, with no length limit applied here.
        putCustomAttribute(
                ComponentTrackingAttributeNames.TEXT_VALUE.getAttributeName(), textValue);
        return self();
    }

    /**
     * Set the placeholder of the component to the attributes.
     */
    public TextChangeAttributes setPlaceholder(String placeholder) {
        // The placeholder goes under its own PLACEHOLDER key, separate from the text value.
        putCustomAttribute(
                ComponentTrackingAttributeNames.PLACEHOLDER.getAttributeName(), placeholder);
        return self();
    }

}
