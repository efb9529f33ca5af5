/*
 * Plain string fields: PNR, segment, passenger and coupon sequences, an email, and a phone split
 * into three parts.
 */
package com.renbefen.pegasus.models;

public class PGSSendBarcodeForCheckInRequestModel {
    public String pnr_sequence;
    public String segment_sequence;
    public String passenger_sequence;
    public String coupon_sequence;
    public String email;
    public String phone_area_code;
    public String phone_country_code;
    public String phone_number;
}
