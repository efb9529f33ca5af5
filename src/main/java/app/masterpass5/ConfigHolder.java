package app.masterpass5;

/**
 * Terminal settings the reader sends to the card; DEFAULT is the currency (ISO 4217 numeric code)
 * of the reader's transactions.
 */
public enum ConfigHolder {
    DEFAULT(978);

    public final int code;

    ConfigHolder(int code) {
        this.code = code;
    }
}
