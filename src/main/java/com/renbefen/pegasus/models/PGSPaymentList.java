/*
 * Breaks a payment down into fare, surcharge, taxes and fees, along with currency and total, all
 * held as strings.
 */
package com.renbefen.pegasus.models;

public class PGSPaymentList {
    public String fare;
    public String surcharge;
    public String carbon_emission_tax;
    public String service;
    public String tax;
    public String check_in;
    public String seat_and_catering;
    public String currency;
    public String total;
}
