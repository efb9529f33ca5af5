/*
 * Holds a payment outcome: the amount breakdown, a list of ticket number strings and the legs.
 */
package com.renbefen.pegasus.models;

import java.util.List;

public class PGSPaymentResult {
    public PGSPaymentList payment_amount_list;
    public List<String> ticket_number_list;
    public List<PGSLegInfo> leg_list;
}
