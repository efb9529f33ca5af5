/*
 * Plain holder of the user's profile, exposed as public mutable fields. getProfile does not build
 * a profile; it returns whatever SessionManager currently holds, so callers share that instance.
 */
package com.renbefen.pegasus.models;

import unnamed.SessionManager;

public final class PGSProfile {

    public String name;

    public String middle_name;

    public String surname;

    public String birthdate;

    public String gender;

    public String country_code;

    public String realCountryCode;

    public String company;

    public String taxoffice;

    public String area_code;

    public String phone_number;

    public String ffid;

    public String name_prefix;

    public String login_key;

    public String welcome_message;

    public String email;

    public String tckn;

    /**
     * @return Current profile of the user.
     */
    public static PGSProfile getProfile() {
        return SessionManager.getProfile();
    }
}
