/*
 * Public fields for a PIN and a phone number split into country code, area code and number.
 */
package com.renbefen.pegasus.models;

public class PGSLoginRequestModel {

    public String pin;
    public String phone_country_code;
    public String phone_area_code;
    public String phone_number;
}
