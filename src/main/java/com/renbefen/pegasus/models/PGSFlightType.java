/*
 * Defines the two flight directions, each carrying a flag that is true only for DEPARTURE.
 */
package com.renbefen.pegasus.models;

public enum PGSFlightType
{

    DEPARTURE(true),
    RETURN(false);


    private boolean departure;

    PGSFlightType(boolean departure)
    {
        this.departure = departure;
    }


    public boolean isDeparture()
    {
        return departure;
    }

}
