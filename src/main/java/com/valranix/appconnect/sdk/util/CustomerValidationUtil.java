package com.valranix.appconnect.sdk.util;

/**
 * Contains helper methods related to Customer ID validation.
 *
 */
public final class CustomerValidationUtil {

    /**
     * Checks if customer id is valid. Customer Id is valid when given customerId is not blank, does
     * not contain related static values (check {@link #isCustomerIdSet(String)}), etc and also
     * given customerId is not null and not equal to "null", "undefined" and "NaN" (check {@link
     * #shouldRemoveCustomer(String)}).
     *
     * @param customerId Target customerId to check.
     * @return True if given customerId is valid, false otherwise.
     */
    public static boolean isCustomerIdValid(String customerId) {
        // Valid means not null, not "NaN" or "undefined", and not one of the placeholder values
        // rejected by isCustomerIdSet. null is caught first by shouldRemoveCustomer.
        return !(shouldRemoveCustomer(customerId) || !isCustomerIdSet(customerId));
    }

    /**
     * Checks if given customerId has a valid value.
     *
     * @param customerId Target customerId to check.
     * @return True if given customerId has a valid value, false otherwise.
     */
    private static boolean isCustomerIdSet(String customerId) {
        // Matches are exact and case-sensitive: "null" and "0" are rejected, but "NULL", " null"
        // and "00" pass.
        return !TextUtils.isEmpty(customerId) && !(customerId.equals("''")
            || customerId.equals("\"\"") || customerId.equals("``") || customerId.equals("NaN")
            || customerId.equals("undefined") || customerId.equals("null")
            || customerId.equals("-") || customerId.equals("0"));
    }

    /**
     * Checks if given customerId is null or a value equals to "undefined", "NaN".
     *
     * @param customerId Target customerId.
     * @return True if customer is null or has "undefined" or "NaN" value.
     */
    private static boolean shouldRemoveCustomer(String customerId) {
        return customerId == null || customerId.equals("NaN") || customerId.equals("undefined");
    }
}
