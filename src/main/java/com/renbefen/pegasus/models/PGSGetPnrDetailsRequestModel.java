package com.renbefen.pegasus.models;

import unnamed.FieldName;

/**
 * Fields are private with no getters; both are set only in the constructor.
 */
public class PGSGetPnrDetailsRequestModel {

    @FieldName(name = "pnr")
    private String pnr;

    @FieldName(name = "surname")
    private String surname;

    public PGSGetPnrDetailsRequestModel(String pnr, String surname)
    {
        this.pnr = pnr;
        this.surname = surname;
    }

}
