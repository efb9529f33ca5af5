/*
 * Builds a booking request body from ticket info. fromTicketInfo first lets lookForLoggedInUser
 * set or clear the first passenger's ffid, and then copies every passenger into string fields. It
 * then asks FlightUtils for the flight list and copies the contact details, plus any billing
 * details, into a PGSContactPerson. Optional values that are null become empty strings.
 */
package com.renbefen.pegasus.models;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtil;
import unnamed.FlightUtils;
import unnamed.SessionManager;
import unnamed.TextNormalizer;

public class PGSReservationRequestModel {

    public String login_key;

    public List<PGSReservationPassenger> passenger_list;

    public List<PGSReservationRequestFlightInfo> flight_info_list;

    public PGSContactPerson contact_person;



    public static PGSReservationRequestModel fromTicketInfo(PGSTicketInfo ticketInfo, PGSProfile profile) {
        PGSReservationRequestModel model = new PGSReservationRequestModel();

        // profile must not be null. A missing login_key is sent as an empty string.
        if (profile.login_key != null) {
            model.login_key = profile.login_key;
        } else {
            model.login_key = "";
        }

        // This must run before the passenger loop, because it changes the first passenger's ffid
        // inside ticketInfo and the loop copies that value.
        lookForLoggedInUser(ticketInfo);

        model.passenger_list = new ArrayList<>();

        for (PGSPassenger passenger : ticketInfo.getPgsPassengerList()) {
            PGSReservationPassenger reservationPassenger = new PGSReservationPassenger();

            reservationPassenger.seq = String.valueOf(passenger.getSeq());
            reservationPassenger.name = passenger.getName();
            reservationPassenger.surname = passenger.getSurname();
            reservationPassenger.gender = passenger.getGender();

            // Birthdate, ffid and parent_seq each fall back to an empty string when absent.
            if (passenger.getDateBirth() != null) {
                reservationPassenger.birthdate = DateUtil.formatDate(passenger.getDateBirth());
            } else {
                reservationPassenger.birthdate = "";
            }

            if (passenger.getFfid() != null) {
                reservationPassenger.ffid = passenger.getFfid();
            } else {
                reservationPassenger.ffid = "";
            }
            if (passenger.getParent_seq() != null) {
                reservationPassenger.parent_seq = String.valueOf(passenger.getParent_seq());
            } else {
                reservationPassenger.parent_seq = "";
            }

            model.passenger_list.add(reservationPassenger);
        }

        model.flight_info_list = FlightUtils.createFlightInfoList(ticketInfo.getDepartureFlight(), ticketInfo.getReturnFlight());

        // The check-in contact must be present. Its name and surname are joined with one space, so
        // Anna and Smith give Anna Smith.
        PGSContactInformation checkinContactInformation = ticketInfo.getCheckinContactInformation();
        PGSContactPerson contactPerson = new PGSContactPerson();

        contactPerson.name_surname = checkinContactInformation.getName() + " " + checkinContactInformation.getSurname();
        contactPerson.email = checkinContactInformation.getEmail();
        contactPerson.phone_country_code = checkinContactInformation.getPhoneCountryCode();
        contactPerson.phone_area_code = checkinContactInformation.getPhoneAreaCode();
        contactPerson.phone_number = checkinContactInformation.getPhoneNumber();
        contactPerson.country_code = checkinContactInformation.getCountryCode();
        if (checkinContactInformation.getCity() == null) {
            contactPerson.city = "";
        } else {
            contactPerson.city = checkinContactInformation.getCity();
        }

        // Billing is optional; without it, the four company and tax fields stay null.
        PGSBillingInformation billing = ticketInfo.getBillingInformation();
        if (billing != null) {
            contactPerson.company = billing.getCompany();
            contactPerson.tax_number = billing.getTaxNumber();
            contactPerson.tax_office = billing.getTaxOffice();
            contactPerson.invoice_address = billing.getInvoiceAddress();
        }

        model.contact_person = contactPerson;
        return model;
    }

    /**
     * Acts only when a user is logged in, and then needs at least one passenger. If the first
     * passenger's name and surname both loosely match the profile, that passenger gets the
     * profile's ffid; otherwise the passenger's ffid is set to null.
     */
    private static void lookForLoggedInUser(PGSTicketInfo ticketInfo) {
        if (SessionManager.isLoggedIn()) {
            PGSPassenger firstPassenger = ticketInfo.getPgsPassengerList().get(0);

            PGSProfile myProfile = SessionManager.getProfile();

            if (checkIfAcceptablyEqual(firstPassenger.getName(), myProfile.name) && checkIfAcceptablyEqual(firstPassenger.getSurname(), myProfile.surname)) {
                firstPassenger.setFfid(myProfile.ffid);
            } else {
                firstPassenger.setFfid(null);
            }
        }
    }

    /**
     * A null on either side never matches. Both strings are lowercased and normalized, and then at
     * most the first three characters are compared, fewer when a string is shorter. For example,
     * Annabel and ANNA match on ann, Al and Alan match on two characters, and Anna against Ben
     * fails at once. An empty string matches any non-null string, because the loop compares
     * nothing.
     */
    private static boolean checkIfAcceptablyEqual(String string1, String string2) {
        if (string1 == null || string2 == null) {
            return false;
        }
        string1 = string1.toLowerCase();
        string2 = string2.toLowerCase();

        string1 = TextNormalizer.normalize(string1);
        string2 = TextNormalizer.normalize(string2);

        for (int i = 0; i < string1.length() && i < string2.length() && i < 3; i++) {
            if (string1.charAt(i) != string2.charAt(i)) {
                return false;
            }
        }

        return true;
    }
}
