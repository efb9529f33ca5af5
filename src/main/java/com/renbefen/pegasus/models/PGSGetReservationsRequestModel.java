package com.renbefen.pegasus.models;

import unnamed.FieldName;

public class PGSGetReservationsRequestModel
{

    @FieldName(name = "start_date")
    private String startDate;

    @FieldName(name = "end_date")
    private String endDate;

    public PGSGetReservationsRequestModel(String startDate, String endDate)
    {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * endDate stays null when this constructor is used.
     */
    public PGSGetReservationsRequestModel(String startDate)
    {
        this.startDate = startDate;
    }
}
