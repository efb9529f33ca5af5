package com.valranix.appconnect.sdk.util;


/**
 * Validates ISO-4217 currency code with given {@code String} currency.
 *
 */
public class CurrencyValidator {

    private final ConnectTaggedLog taggedLog;

    /**
     * Creates an instance using with given {@link Logger}.
     *
     * @param logger Logger to log messages.
     */
    public CurrencyValidator(final Logger logger) {
        taggedLog = new ConnectTaggedLog(logger, "CurrencyValidator");
    }

    /**
     * Validates given ISO-4217 currency code.
     *
     * @param iso4217CurrencyCode Given currency code.
     * @return True if given currency code is valid, false otherwise.
     */
    public boolean validateCurrency(final String iso4217CurrencyCode) {
        // Only the length is checked, so any three characters pass, "12$" included. "USD" passes,
        // while "US" or null fail.
        if (iso4217CurrencyCode == null || iso4217CurrencyCode.length() != 3) {
            final String message = "Given currency is not valid >" + iso4217CurrencyCode + "<";
            // The exception is only handed to the log and never thrown; the caller just gets
            // false.
            taggedLog.error(message, new IllegalArgumentException("currency is not valid"));

            return false;
        }

        return true;
    }
}
