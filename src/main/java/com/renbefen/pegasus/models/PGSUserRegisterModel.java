/*
 * Register-user request fields: name parts, tckn, email, and a phone number split into country
 * code, area code and number.
 */
package com.renbefen.pegasus.models;

/**
 * Model for user register
 */
public class PGSUserRegisterModel {

    public String first_name;
    public String middle_name;
    public String last_name;
    public String tckn;
    public String email;
    public String phone_country_code;
    public String phone_area_code;
    public String phone_number;
}
