/*
 * Price breakdown in which every component and the total are kept as strings, along with their
 * currency.
 */
package com.renbefen.pegasus.models;

public final class PGSAmount {

    public String fare;

    public String check_in;

    public String service;

    public String seat_and_catering;

    public String surcharge;

    public String carbon_emission_tax;

    public String tax;

    public String total;

    public String currency;
}
