/*
 * Carries a phone number split into country code, area code and number, each sent under the JSON
 * key in its JsonKey annotation.
 */
package com.renbefen.pegasus.models;

import unnamed.JsonKey;

public class PGSPasswordResetRequestModel {

    @JsonKey("phone_country_code")
    public String phoneCountryCode;

    @JsonKey("phone_area_code")
    public String phoneAreaCode;

    @JsonKey("phone_number")
    public String phoneNumber;

}
