/*
 * Picks a base API URL string for a ServerConfiguration.Selection. The URL set chooses between the
 * payments API hosts and the client paymentapi hosts. The Environment2 value then chooses the
 * staging or non-staging host in that group. Each call also rewrites the shared static counter and
 * flag fields, so their values carry over from earlier calls.
 */
package com.solretix.asn1;

import app.threeds.Environment2;
import app.threeds.UrlSet;

public final class ApiEndpoints extends LookupStrings {
    public static int counter;
    public static int flag = 1;

    public static String urlFor(ServerConfiguration.Selection selection) {
        // (a & b) + (a | b) equals a + b, so flag becomes (counter + 29) % 128; with counter 0
        // that is 29.
        int sum = (counter & 29) + (counter | 29);
        flag = sum % 128;
        Environment2 environment = selection.getEnvironment();
        if (selection.getUrlSet() == UrlSet.CCAURLS) {
            int ccaSum = (counter & 57) + (counter | 57);
            flag = ccaSum % 128;
            if (ccaSum % 2 != 0) {
                switch (environment) {
                    case STAGING:
                        break;
                    default:
                        // -2 - ~x equals x - 1, so this stores (counter + 21) % 128.
                        flag = (-2 - ~(counter + 22)) % 128;
                        return "https://api.payments.example/V1/";
                }
            } else {
                // division by zero: this branch always throws
                switch (environment) {
                    case STAGING:
                        int stagingTrap = 9 / 0;
                        break;
                    default:
                        int defaultTrap = 9 / 0;
                        flag = (-2 - ~(counter + 22)) % 128;
                        return "https://api.payments.example/V1/";
                }
            }
            int mixed = (~(flag & 7)) & (flag | 7);
            // The expression reduces to flag + 7, so with flag 29 counter becomes 36.
            counter = (mixed + ((flag & 7) << 1)) % 128;
            return "https://api-staging.payments.example/V1/";
        }
        switch (environment) {
            case STAGING:
                break;
            default:
                // Reduces to counter + 15.
                int clientSum = ((counter | 15) << 1) - (counter ^ 15);
                flag = clientSum % 128;
                if (clientSum % 2 == 0) {
                    int trap = 61 / 0;
                }
                return "https://client.trusted.example/paymentapi/V1/";
        }
        // Reduces to flag + 19.
        int stagingSum = (flag ^ 20) + ((flag & 20) << 1) - 1;
        counter = stagingSum % 128;
        if (stagingSum % 2 != 0) {
            int trap = 81 / 0;
        }
        return "https://staging.client.trusted.example/paymentapi/V1/";
    }

    public static final class Indexes {
        public static int base;
        public static int cursor = 1;

        static {
            // Reduces to base + 113, so with base left at 0 cursor starts at 113.
            cursor = (((base | 114) << 1) - (base ^ 114) - 1) % 128;
        }
    }
}
