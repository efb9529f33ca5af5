/*
 * Builds the flight availability request body from a ticket info object. It copies the ports,
 * dates, currency, passenger counts and the running app version into public fields.
 */
package com.renbefen.pegasus.models;

import com.renbefen.pegasus.core.Pegasus;

import unnamed.AppVersionUtil;
import unnamed.DateUtil;

public class PGSAvailabilityRequestModel {

    public String departure_port_code;
    public String arrival_port_code;
    public String departure_date;
    public String return_date;
    public String currency;
    public int adult;
    public int child;
    public int infant;
    public String app_version;

    public static PGSAvailabilityRequestModel fromTicketInfo(PGSTicketInfo ticketInfo) {
        PGSAvailabilityRequestModel model = new PGSAvailabilityRequestModel();

        model.departure_port_code = ticketInfo.getDeparturePort().getCode();
        model.arrival_port_code = ticketInfo.getArrivalPort().getCode();
        model.departure_date = DateUtil.format(ticketInfo.getDepartureDate());
        // The return date stays null when isTekyon() is true, so in that case only the departure
        // date is sent.
        model.return_date = ticketInfo.isTekyon() ? null : DateUtil.format(ticketInfo.getReturnDate());
        model.currency = ticketInfo.getCurrency();
        model.adult = ticketInfo.getAdultCount();
        model.child = ticketInfo.getChildCount();
        model.infant = ticketInfo.getInfantCount();
        // Reads the version name through the Pegasus singleton instance, so the singleton must
        // exist before this factory runs.
        model.app_version = AppVersionUtil.getVersionName(Pegasus.getInstance());

        return model;
    }
}
