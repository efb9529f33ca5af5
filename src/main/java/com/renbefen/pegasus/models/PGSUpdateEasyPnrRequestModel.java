/*
 * Builds the request body for updating a PNR from a PGSTicketInfo and the user's PGSProfile. The
 * constructor copies the PNR sequence, login key and marketing flags. It then calls
 * lookForLoggedInUser to set the first passenger's ffid on the ticket itself. Next it converts
 * each PGSPassenger into a PGSReservationPassenger with string fields. Finally it builds the
 * contact person from the check-in contact and any billing information. JsonName gives the JSON
 * key for each field.
 */
package com.renbefen.pegasus.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtil;
import unnamed.JsonName;
import unnamed.SessionManager;
import unnamed.TextNormalizer;

public class PGSUpdateEasyPnrRequestModel {

    @JsonName(value = "pnr_sequence")
    public String                         pnrSequence;

    @JsonName(value = "login_key")
    public String                         loginKey;

    @JsonName(value = "phone_info_allowed_for_marketing")
    public boolean                        infoAllowedForSMSMarketing;

    @JsonName(value = "email_info_allowed_for_marketing")
    public boolean                        infoAllowedForEmailMarketing;

    @JsonName(value = "passenger_list")
    public List<PGSReservationPassenger> passengerList;

    @JsonName(value = "contact_person")
    public PGSContactPerson               contactPerson;

    /**
     * Fields are filled in order. The ffid adjustment must run before the passenger loop, because
     * the loop copies ffid from the same passenger objects.
     */
    public PGSUpdateEasyPnrRequestModel(PGSTicketInfo ticketInfo, PGSProfile profile, boolean allowContactViaSMS, boolean allowContactViaEmail) {

        pnrSequence = ticketInfo.getPnrSequence();

        // A missing login key is sent as an empty string rather than null.
        if (profile.login_key != null) {
            loginKey = profile.login_key;
        } else {
            loginKey = "";
        }

        infoAllowedForSMSMarketing = allowContactViaSMS;
        infoAllowedForEmailMarketing = allowContactViaEmail;

        // This mutates the first passenger inside ticketInfo. The change stays on the caller's
        // ticket after this constructor returns.
        lookForLoggedInUser(ticketInfo);

        passengerList = new ArrayList<>();
        // Passengers keep the ticket's list order. seq becomes its decimal string, e.g. 1 becomes
        // "1".
        for (PGSPassenger passengerInfo : ticketInfo.getPgsPassengerList()) {
            PGSReservationPassenger pgsPassenger = new PGSReservationPassenger();
            pgsPassenger.seq = String.valueOf(passengerInfo.getSeq());
            pgsPassenger.name = passengerInfo.getName();
            pgsPassenger.surname = passengerInfo.getSurname();
            pgsPassenger.gender = passengerInfo.getGender();
            pgsPassenger.tckn = passengerInfo.getTckn();
            // Optional fields (birthdate, ffid, parent_seq) are sent as an empty string when
            // absent. A present birthdate goes through DateUtil.formatDate.
            if (passengerInfo.getDateBirth() != null)
                pgsPassenger.birthdate = DateUtil.formatDate(passengerInfo.getDateBirth());
            else
                pgsPassenger.birthdate = "";
            if (passengerInfo.getFfid() != null)
                pgsPassenger.ffid = passengerInfo.getFfid();
            else
                pgsPassenger.ffid = "";
            if (passengerInfo.getParent_seq() != null)
                pgsPassenger.parent_seq = String.valueOf(passengerInfo.getParent_seq());
            else
                pgsPassenger.parent_seq = "";

            passengerList.add(pgsPassenger);
        }

        // name_surname joins the contact's name and surname with one space, e.g. "Jane" and "Doe"
        // give "Jane Doe".
        PGSContactInformation contactInfo = ticketInfo.getCheckinContactInformation();
        PGSContactPerson contactPerson = new PGSContactPerson();
        contactPerson.name_surname = contactInfo.getName() + " " + contactInfo.getSurname();
        contactPerson.email = contactInfo.getEmail();
        contactPerson.phone_country_code = contactInfo.getPhoneCountryCode();
        contactPerson.phone_area_code = contactInfo.getPhoneAreaCode();
        contactPerson.phone_number = contactInfo.getPhoneNumber();
        contactPerson.country_code = contactInfo.getCountryCode();
        PGSBillingInformation billingInfo = ticketInfo.getBillingInformation();
        // Without billing information, company, tax number, tax office and invoice address are
        // left at their defaults.
        if (billingInfo != null) {
            contactPerson.company = billingInfo.getCompany();
            contactPerson.tax_number = billingInfo.getTaxNumber();
            contactPerson.tax_office = billingInfo.getTaxOffice();
            contactPerson.invoice_address = billingInfo.getInvoiceAddress();
        }
        // A null city is sent as an empty string.
        if (contactInfo.getCity() == null)
            contactPerson.city = "";
        else
            contactPerson.city = contactInfo.getCity();
        this.contactPerson = contactPerson;
    }

    /**
     * Sets the ffid of the first passenger only. With no passengers it does nothing.
     */
    private void lookForLoggedInUser(PGSTicketInfo ticketInfo) {

        PGSPassenger firstPassenger = ticketInfo.getPgsPassengerList().isEmpty() ? null : ticketInfo.getPgsPassengerList().get(0);

        if (firstPassenger == null) {
            return;
        }

        // For a guest, the ffid becomes the first passenger's country code, area code and phone
        // number concatenated with no separators.
        if (!SessionManager.isLoggedIn()) {
            firstPassenger.setFfid(firstPassenger.getCountryCode() + firstPassenger.getAreaCode() + firstPassenger.getPhoneNumber());
            return;
        }

        PGSProfile userInfo = SessionManager.getProfile();

        // A logged-in user's ffid is used only when the first passenger's name and surname loosely
        // match the profile and the passenger has a phone number. Otherwise the phone
        // concatenation is used, as for a guest.
        if (checkIfAcceptablyEqual(firstPassenger.getName(), userInfo.name)
                && checkIfAcceptablyEqual(firstPassenger.getSurname(), userInfo.surname)
                && !TextUtils.isEmpty(firstPassenger.getPhoneNumber())) {

            firstPassenger.setFfid(userInfo.ffid);

        } else {
            firstPassenger.setFfid(firstPassenger.getCountryCode() + firstPassenger.getAreaCode() + firstPassenger.getPhoneNumber());
        }
    }

    /**
     * Loose name match. It returns false if either string is null. Otherwise both strings are
     * lowercased and passed through TextNormalizer.normalize, then compared on at most their first
     * three characters.
     */
    private boolean checkIfAcceptablyEqual(String str1, String str2) {

        if (str1 == null || str2 == null)
            return false;

        String str1TurkToEngConverted = TextNormalizer.normalize(str1.toLowerCase());
        String str2TurkToEngConverted = TextNormalizer.normalize(str2.toLowerCase());

        // The loop stops at the shorter string's length, so a prefix matches, e.g. "sample" and
        // "samuel" agree on "sam" and return true. An empty string matches anything.
        for (int i = 0; i < str1TurkToEngConverted.length() && i < str2TurkToEngConverted.length() && i < 3; i++) {
            if (str1TurkToEngConverted.charAt(i) != str2TurkToEngConverted.charAt(i))
                return false;
        }

        return true;
    }
}
