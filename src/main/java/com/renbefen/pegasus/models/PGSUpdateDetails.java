package com.renbefen.pegasus.models;

/**
 * Description : Model includes update details of PGS App
 */

public class PGSUpdateDetails {

    /** update page url */
    public String  update_url;
    /** update cannot be skipped */
    public boolean update_mandatory;
    /** client should care about update */
    public boolean update_required;
    /** update info message to display at update page */
    public String  update_message;
}
