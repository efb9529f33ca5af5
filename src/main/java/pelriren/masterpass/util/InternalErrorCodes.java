package pelriren.masterpass.util;

/**
 * Errors the SDK raises on the device. getName gives the code reported as
 * InternalError.errorCode, getValue its description.
 */
public enum InternalErrorCodes {
    E000("An unexpected error occurred"),
    E001("The service could not be reached"),
    E002("Card number is empty"),
    E003("Card number is not valid"),
    E004("CVV is required"),
    E005("CVV is not valid"),
    E006("A required reference is missing"),
    E007("Validation code is empty"),
    E008("Validation code is not valid"),
    E009("Page address is empty"),
    E010("3-D Secure validation failed"),
    E011("This operation is not permitted"),
    E012("Expiry date is not valid"),
    E013("Agreement check box is missing"),
    E014("Validation is required first"),
    E015("NFC is not available on this device"),
    E016("NFC is turned off"),
    E017("The tag is not a card"),
    E018("Sender number is empty"),
    E019("Recipient number is empty"),
    E020("Amount is not valid"),
    E021("Values do not match"),
    E022("Iframe signature is empty"),
    E023("Merchant address is empty"),
    E024("Loan page address is empty");

    private final String value;

    InternalErrorCodes(String value) {
        this.value = value;
    }

    public String getName() {
        return name();
    }

    public String getValue() {
        return value;
    }
}
