/*
 * Plain request body holding departure and arrival port codes and a departure date, all as
 * strings.
 */
package com.renbefen.pegasus.models;

public class PGSFlightsInfoRequestModel {

    public String departure_port_code;

    public String arrival_port_code;

    public String departure_date;
}
