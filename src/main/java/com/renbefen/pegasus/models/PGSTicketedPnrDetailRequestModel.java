/*
 * Plain public request fields: PNR, passenger surname and an SSR purchase flag.
 */
package com.renbefen.pegasus.models;

public class PGSTicketedPnrDetailRequestModel {

    public String pnr;

    public String passenger_surname;

    public boolean toBuySSR;

}
