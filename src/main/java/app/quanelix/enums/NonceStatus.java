package app.quanelix.enums;

/** The status texts the service answers a nonce poll with. */
public enum NonceStatus {
    APPROVED("APPROVED"),
    NONCE_SENT("NONCE_SENT");

    private final String value;

    NonceStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
