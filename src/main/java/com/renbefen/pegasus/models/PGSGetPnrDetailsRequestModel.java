/*
 * Request body holding a pnr and surname, set once through the constructor and mapped to keys by
 * JsonName.
 */
package com.renbefen.pegasus.models;

import unnamed.JsonName;

public class PGSGetPnrDetailsRequestModel {

    @JsonName(name = "pnr")
    private String pnr;

    @JsonName(name = "surname")
    private String surname;

    public PGSGetPnrDetailsRequestModel(String pnr, String surname)
    {
        this.pnr = pnr;
        this.surname = surname;
    }

}
