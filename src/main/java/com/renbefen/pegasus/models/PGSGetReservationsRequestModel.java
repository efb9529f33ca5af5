/*
 * Request body holding a start date and an optional end date, both strings mapped to keys by
 * JsonName, with no setters after construction.
 */
package com.renbefen.pegasus.models;

import unnamed.JsonName;

public class PGSGetReservationsRequestModel
{

    @JsonName(name = "start_date")
    private String startDate;

    @JsonName(name = "end_date")
    private String endDate;

    public PGSGetReservationsRequestModel(String startDate, String endDate)
    {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * This constructor leaves endDate null, so only the start date is set.
     */
    public PGSGetReservationsRequestModel(String startDate)
    {
        this.startDate = startDate;
    }
}
