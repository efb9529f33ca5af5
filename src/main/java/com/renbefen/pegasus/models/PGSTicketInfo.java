/*
 * Holds the state of one booking flow as a mutable bean: passenger counts, dates, chosen flights,
 * ports, passengers, PNR details, payment, seat, baggage and catering choices, and campaign and
 * flex data. Screens fill it through plain setters. It travels between Android components as a
 * Parcelable, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. contacts, selectedBaggages and mainMenuState are never written to the parcel, so a
 * restored copy has the first two null and mainMenuState back at BUY_TICKET. A few helpers derive
 * data: filtering legList by segment sequence, building the passenger list from passenger infos,
 * and reading or lazily creating the PNR sequence.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbefen.pegasus.models.optionalsell.PGSOptionInfo;
import com.renbefen.pegasus.models.optionalsell.PGSOptionalAmount;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.amd;

public final class PGSTicketInfo implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel hands the parcel
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<PGSTicketInfo> CREATOR = new Creator<PGSTicketInfo>() {
        public final PGSTicketInfo createFromParcel(Parcel in) {
            return new PGSTicketInfo(in);
        }

        public final PGSTicketInfo[] newArray(int size) {
            return new PGSTicketInfo[size];
        }
    };
    /**
     * Not parceled, so a restored instance has contacts null.
     */
    private List<PGSContact> contacts;
    /**
     * Baggage choices in nested maps keyed twice by strings; neither writeToParcel nor the Parcel
     * constructor touches it, so it is lost in any parcel round trip.
     */
    private Map<String, Map<String, PGSBaggage>> selectedBaggages;
    /**
     * A fresh instance starts with one adult and zero children and infants; the Parcel constructor
     * overwrites all three with the stored counts.
     */
    private int adultCount = 1;
    private int childCount;
    private int infantCount;
    /**
     * Both dates are parceled as epoch milliseconds, with -1 marking null.
     */
    private Date departureDate;
    private Date returnDate;
    private PGSFlight departureFlight;
    private PGSFlight returnFlight;
    private boolean tekyon;
    private boolean buyOptionalTicket;
    private ArrayList<PGSPassenger> pgsPassengerList;
    private PGSContactInformation checkinContactInformation;
    private String currency;
    private String pnr;
    /**
     * Seat choices grouped by string key; this map and selectedCatering are passed to amd.a on
     * both sides of the parcel instead of going through writeTypedList.
     */
    private Map<String, List<PGSSeat>> selectedSeats;
    private PGSPnrInfo pnrInfo;
    private PGSPaymentAmountModel paymentAmount;
    private PGSBillingInformation billingInformation;
    private PGPort departurePort;
    private PGPort arrivalPort;
    private PGSContactInformation flightContactInformation;
    private PGSOptionInfo optionInfo;
    private PGSOptionalAmount optionalAmount;
    /**
     * removeUnrevantLegs filters this list in place, so it must be non-null and mutable before
     * that call.
     */
    private List<PGSLegInfo> legList;
    private List<PGSLegInfo> baggageLegList;
    private List<PGSBaggageInfo> baggageList;
    private List<PGSSeatInfo> seatInfo;
    private List<PGSCateringInfo> cateringInfo;
    private List<PGSPassengerInfo> passengerInfos;
    private List<PGSPaymentType> paymentTypes;
    private List<PGSCountry> countries;
    /**
     * Parceled on its own after the paymentTypes list, so after a round trip it is a separate
     * object and not the same instance as any element of paymentTypes.
     */
    private PGSPaymentType selectedPaymentType;
    private boolean selectedLegForFoodSelection = false;

    /**
     * this field keeps if this flight is international
     */
    private boolean international;

    /**
     * this field keeps where the user is at the main menu
     */
    private MainMenuState mainMenuState = MainMenuState.BUY_TICKET;
    /**
     * selected catering, a list of catering info per key
     */
    private Map<String, List<PGSCateringInfo>> selectedCatering;
    private PGSCampaign campaign;
    private String campaignPin;
    private boolean flexAdded;
    /**
     * Written as a double, the last value in the parcel.
     */
    private double flexAmount;

    public PGSTicketInfo() {
    }

    // Read order must match writeToParcel; empty typed lists are restored as null.
    public PGSTicketInfo(Parcel in) {
        // Nested parcelables are read with their own class loaders; each readParcelable returns
        // null where writeParcelable was given null.
        optionInfo = in.readParcelable(PGSOptionInfo.class.getClassLoader());
        optionalAmount = in.readParcelable(PGSOptionalAmount.class.getClassLoader());
        checkinContactInformation = in.readParcelable(PGSContactInformation.class.getClassLoader());
        flightContactInformation = in.readParcelable(PGSContactInformation.class.getClassLoader());
        departurePort = in.readParcelable(PGPort.class.getClassLoader());
        arrivalPort = in.readParcelable(PGPort.class.getClassLoader());
        adultCount = in.readInt();
        childCount = in.readInt();
        infantCount = in.readInt();
        // A stored -1 comes back as null, which also means a Date whose time is exactly -1 ms is
        // restored as null.
        long departureDateLong = in.readLong();
        departureDate = (departureDateLong != -1 ? new Date(departureDateLong) : null);
        long returnDateLong = in.readLong();
        returnDate = (returnDateLong != -1 ? new Date(returnDateLong) : null);
        departureFlight = in.readParcelable(PGSFlight.class.getClassLoader());
        returnFlight = in.readParcelable(PGSFlight.class.getClassLoader());
        // Booleans are stored as single bytes 1 or 0; here only a byte equal to 1 counts as true,
        // while the flags at the end use != 0, and both agree for the 0/1 bytes writeToParcel
        // emits.
        tekyon = in.readByte() == 1;
        buyOptionalTicket = in.readByte() == 1;
        // Each typed list is read into a fresh ArrayList with its element type's CREATOR, so code
        // that reads these getters after a round trip must handle null rather than an empty list.
        pgsPassengerList = new ArrayList<PGSPassenger>();
        in.readTypedList(pgsPassengerList, PGSPassenger.CREATOR);
        if (pgsPassengerList.isEmpty()) {
            pgsPassengerList = null;
        }
        currency = in.readString();
        pnr = in.readString();
        pnrInfo = in.readParcelable(PGSPnrInfo.class.getClassLoader());
        paymentAmount = in.readParcelable(PGSPaymentAmountModel.class.getClassLoader());
        legList = new ArrayList<PGSLegInfo>();
        in.readTypedList(legList, PGSLegInfo.CREATOR);
        if (legList.isEmpty()) {
            legList = null;
        }
        baggageLegList = new ArrayList<PGSLegInfo>();
        in.readTypedList(baggageLegList, PGSLegInfo.CREATOR);
        if (baggageLegList.isEmpty()) {
            baggageLegList = null;
        }
        baggageList = new ArrayList<PGSBaggageInfo>();
        in.readTypedList(baggageList, PGSBaggageInfo.CREATOR);
        if (baggageList.isEmpty()) {
            baggageList = null;
        }

        seatInfo = new ArrayList<PGSSeatInfo>();
        in.readTypedList(seatInfo, PGSSeatInfo.CREATOR);
        if (seatInfo.isEmpty()) {
            seatInfo = null;
        }

        cateringInfo = new ArrayList<PGSCateringInfo>();
        in.readTypedList(cateringInfo, PGSCateringInfo.CREATOR);
        if (cateringInfo.isEmpty()) {
            cateringInfo = null;
        }

        passengerInfos = new ArrayList<PGSPassengerInfo>();
        in.readTypedList(passengerInfos, PGSPassengerInfo.CREATOR);
        if (passengerInfos.isEmpty()) {
            passengerInfos = null;
        }

        paymentTypes = new ArrayList<PGSPaymentType>();
        in.readTypedList(paymentTypes, PGSPaymentType.CREATOR);
        if (paymentTypes.isEmpty()) {
            paymentTypes = null;
        }

        // billingInformation sits between paymentTypes and countries here and in writeToParcel;
        // moving it on only one side shifts every later read.
        billingInformation = in.readParcelable(PGSBillingInformation.class.getClassLoader());
        countries = new ArrayList<PGSCountry>();
        in.readTypedList(countries, PGSCountry.CREATOR);
        if (countries.isEmpty()) {
            countries = null;
        }
        selectedPaymentType = in.readParcelable(PGSPaymentType.class.getClassLoader());
        selectedLegForFoodSelection = in.readByte() == 1;

        // The two maps are read with key and value class loaders, seats first and catering second,
        // matching the write order.
        selectedSeats = amd.a(in, String.class.getClassLoader(), PGSSeat.class.getClassLoader());

        selectedCatering = amd.a(in, String.class.getClassLoader(), PGSCateringInfo.class.getClassLoader());

        campaign = in.readParcelable(PGSCampaign.class.getClassLoader());
        campaignPin = in.readString();
        // international and flexAdded treat any non-zero byte as true.
        international = in.readByte() != 0;
        flexAdded = in.readByte() != 0;
        flexAmount = in.readDouble();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; a field added here
     * must be read at the same position there, or every later value is misread. flags is passed
     * only to the nested writeParcelable calls.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(optionInfo, flags);
        dest.writeParcelable(optionalAmount, flags);
        dest.writeParcelable(checkinContactInformation, flags);
        dest.writeParcelable(flightContactInformation, flags);
        dest.writeParcelable(departurePort, flags);
        dest.writeParcelable(arrivalPort, flags);
        dest.writeInt(adultCount);
        dest.writeInt(childCount);
        dest.writeInt(infantCount);
        // Null dates are written as -1.
        dest.writeLong(departureDate != null ? departureDate.getTime() : -1);
        dest.writeLong(returnDate != null ? returnDate.getTime() : -1);
        dest.writeParcelable(departureFlight, flags);
        dest.writeParcelable(returnFlight, flags);
        dest.writeByte((byte) (tekyon ? 1 : 0));
        dest.writeByte((byte) (buyOptionalTicket ? 1 : 0));
        // writeTypedList writes each element through its own writeToParcel without a class name,
        // so the reader must supply the matching element CREATOR.
        dest.writeTypedList(pgsPassengerList);
        dest.writeString(currency);
        dest.writeString(pnr);
        dest.writeParcelable(pnrInfo, flags);
        dest.writeParcelable(paymentAmount, flags);
        dest.writeTypedList(legList);
        dest.writeTypedList(baggageLegList);
        dest.writeTypedList(baggageList);
        dest.writeTypedList(seatInfo);
        dest.writeTypedList(cateringInfo);
        dest.writeTypedList(passengerInfos);
        dest.writeTypedList(paymentTypes);
        dest.writeParcelable(billingInformation, flags);
        dest.writeTypedList(countries);
        dest.writeParcelable(selectedPaymentType, flags);
        dest.writeByte((byte) (selectedLegForFoodSelection ? 1 : 0));
        amd.a(dest, selectedSeats);
        amd.a(dest, selectedCatering);
        dest.writeParcelable(campaign, flags);
        dest.writeString(campaignPin);
        dest.writeByte((byte) (international ? 1 : 0));
        dest.writeByte((byte) (flexAdded ? 1 : 0));
        dest.writeDouble(flexAmount);
    }

    /**
     * Keeps only the legs whose getSegmentSequence() equals the argument, which is named pnr, and
     * removes the rest in place through the iterator, avoiding ConcurrentModificationException.
     * legList must be non-null and mutable, and each leg's segment sequence must be non-null, or
     * the call throws; legList is null after unparceling an empty list. Example: legs with
     * sequences "1", "2", "1" and argument "1" leave the two "1" legs.
     */
    public final void removeUnrevantLegs(String pnr) {
        Iterator<PGSLegInfo> it = legList.iterator();
        while (it.hasNext()) {
            if (!it.next().getSegmentSequence().equals(pnr)) {
                it.remove();
            }
        }
    }

    public final PGSBillingInformation getBillingInformation() {
        return billingInformation;
    }

    public final void setBillingInformation(PGSBillingInformation billingInformation) {
        this.billingInformation = billingInformation;
    }

    public final PGSOptionalAmount getOptionalAmount() {
        return optionalAmount;
    }

    public final void setOptionalAmount(PGSOptionalAmount optionalAmount) {
        this.optionalAmount = optionalAmount;
    }

    public final PGSOptionInfo getOptionInfo() {
        return optionInfo;
    }

    public final void setOptionInfo(PGSOptionInfo optionInfo) {
        this.optionInfo = optionInfo;
    }

    /**
     * Getters return the stored references, not copies, so changing a returned list or map changes
     * this object.
     */
    public final List<PGSContact> getContacts() {
        return this.contacts;
    }

    public final void setContacts(List<PGSContact> contacts) {
        this.contacts = contacts;
    }

    public final PGSPaymentType getSelectedPaymentType() {
        return this.selectedPaymentType;
    }

    public final void setSelectedPaymentType(PGSPaymentType selectedPaymentType) {
        this.selectedPaymentType = selectedPaymentType;
    }

    /**
     * Reads flightContactInformation; the holder name in this getter and its setter refers to that
     * field, not to checkinContactInformation.
     */
    public final PGSContactInformation getPgsContactInformationHolder() {
        return this.flightContactInformation;
    }

    public final void setPgsContactInformationHolder(PGSContactInformation contactInformationHolder) {
        this.flightContactInformation = contactInformationHolder;
    }

    public final List<PGSPaymentType> getPaymentTypes() {
        return this.paymentTypes;
    }

    public final void setPaymentTypes(List<PGSPaymentType> paymentTypeList) {
        this.paymentTypes = paymentTypeList;
    }

    public final List<PGSPassengerInfo> getPassengerInfos() {
        return passengerInfos;
    }

    public final void setPassengerInfos(List<PGSPassengerInfo> passengerInfos) {
        this.passengerInfos = passengerInfos;
    }

    /**
     * Replaces pgsPassengerList with a new list holding one PGSPassenger per entry, in input
     * order, copying birth date, gender, ffid, name, surname and passenger sequence. An empty
     * input yields an empty list, not null; a null input throws.
     */
    public final void setPassengerListFromPassengerInfo(List<PGSPassengerInfo> passengerInfos) {
        pgsPassengerList = new ArrayList<PGSPassenger>();
        for (PGSPassengerInfo passengerInfo : passengerInfos) {
            PGSPassenger passenger = new PGSPassenger();
            passenger.setDateBirth(passengerInfo.dateBirth);
            passenger.setGender(passengerInfo.gender);
            passenger.setFfid(passengerInfo.ffid);
            passenger.setName(passengerInfo.name);
            passenger.setPassenger_sequence(passengerInfo.passenger_sequence);
            // A null parent sequence leaves the passenger's parent sequence at the PGSPassenger
            // default; otherwise the string is parsed as an int, so "3" becomes 3 and a
            // non-numeric value throws NumberFormatException.
            if (passengerInfo.parent_passenger_sequence != null) {
                passenger.setParent_seq(Integer.parseInt(passengerInfo.parent_passenger_sequence));
            }
            passenger.setSurname(passengerInfo.surname);
            pgsPassengerList.add(passenger);
        }
    }

    public final List<PGSSeatInfo> getSeatInfo() {
        return seatInfo;
    }

    public final void setSeatInfo(List<PGSSeatInfo> seatList) {
        this.seatInfo = seatList;
    }

    public final PGSPaymentAmountModel getPaymentAmount() {
        return this.paymentAmount;
    }

    public final void setPaymentAmount(PGSPaymentAmountModel amountModel) {
        this.paymentAmount = amountModel;
    }

    public final PGSPnrInfo getPnrInfo() {
        return this.pnrInfo;
    }

    /**
     * Returns the live list, so removeUnrevantLegs also changes what earlier callers hold.
     */
    public final List<PGSLegInfo> getLegList() {
        return (this.legList);
    }

    public final void setLegList(List<PGSLegInfo> legList) {
        this.legList = legList;
    }

    public final List<PGSBaggageInfo> getBaggageList() {
        return baggageList;
    }

    public final void setBaggageList(List<PGSBaggageInfo> baggageList) {
        this.baggageList = baggageList;
    }

    public final List<PGSLegInfo> getBaggageLegList() {
        return this.baggageLegList;
    }

    public final void setBaggageLegList(List<PGSLegInfo> baggageLegList) {
        this.baggageLegList = baggageLegList;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final boolean isTekyon() {
        return tekyon;
    }

    public final void setTekyon(boolean tekyon) {
        this.tekyon = tekyon;
    }

    public final boolean isBuyOptionalTicket() {
        return buyOptionalTicket;
    }

    public final void setBuyOptionalTicket(boolean buyOptionalTicket) {
        this.buyOptionalTicket = buyOptionalTicket;
    }

    public final PGPort getDeparturePort() {
        return departurePort;
    }

    public final void setDeparturePort(PGPort departurePort) {
        this.departurePort = departurePort;
    }

    public final PGPort getArrivalPort() {
        return arrivalPort;
    }

    public final void setArrivalPort(PGPort arrivalPort) {
        this.arrivalPort = arrivalPort;
    }

    public final int getAdultCount() {
        return adultCount;
    }

    public final void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public final int getChildCount() {
        return childCount;
    }

    public final void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public final int getInfantCount() {
        return infantCount;
    }

    public final void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public final Date getDepartureDate() {
        return departureDate;
    }

    public final void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public final Date getReturnDate() {
        return returnDate;
    }

    public final void setReturnDate(Date returnDate) {
        this.returnDate = returnDate;
    }

    public final PGSFlight getDepartureFlight() {
        return departureFlight;
    }

    public final void setDepartureFlight(PGSFlight departureFlight) {
        this.departureFlight = departureFlight;
    }

    public final PGSFlight getReturnFlight() {
        return returnFlight;
    }

    public final void setReturnFlight(PGSFlight returnFlight) {
        this.returnFlight = returnFlight;
    }

    public final ArrayList<PGSPassenger> getPgsPassengerList() {
        return this.pgsPassengerList;
    }

    public final void setPgsPassengerList(ArrayList<PGSPassenger> passengerList) {
        this.pgsPassengerList = passengerList;
    }

    public final PGSContactInformation getCheckinContactInformation() {
        return checkinContactInformation;
    }

    public final void setCheckinContactInformation(PGSContactInformation receiptInformation) {
        this.checkinContactInformation = receiptInformation;
    }

    public final void setPnrInfo(PGSPnrInfo pnrInfo) {
        this.pnrInfo = pnrInfo;
    }

    public final String getPnr() {
        return this.pnr;
    }

    public final void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public final boolean isSelectedLegForFoodSelection() {
        return selectedLegForFoodSelection;
    }

    public final void setSelectedLegForFoodSelection(boolean selectedLegForFoodSelection) {
        this.selectedLegForFoodSelection = selectedLegForFoodSelection;
    }

    public final MainMenuState getMainMenuState() {
        return mainMenuState;
    }

    public final void setMainMenuState(MainMenuState mainMenuState) {
        this.mainMenuState = mainMenuState;
    }

    public final List<PGSCountry> getCountries() {
        return countries;
    }

    public final void setCountries(List<PGSCountry> countries) {
        this.countries = countries;
    }

    public final Map<String, Map<String, PGSBaggage>> getSelectedBaggages() {
        return selectedBaggages;
    }

    public final void setSelectedBaggages(Map<String, Map<String, PGSBaggage>> selectedBaggages) {
        this.selectedBaggages = selectedBaggages;
    }

    public final Map<String, List<PGSSeat>> getSelectedSeats() {
        return selectedSeats;
    }

    public final void setSelectedSeats(Map<String, List<PGSSeat>> selectedSeats) {
        this.selectedSeats = selectedSeats;
    }

    public final Map<String, List<PGSCateringInfo>> getSelectedCatering() {
        return selectedCatering;
    }

    public final void setSelectedCatering(Map<String, List<PGSCateringInfo>> selectedCatering) {
        this.selectedCatering = selectedCatering;
    }

    public final List<PGSCateringInfo> getCateringInfo() {
        return cateringInfo;
    }

    public final void setCateringInfo(List<PGSCateringInfo> cateringInfo) {
        this.cateringInfo = cateringInfo;
    }

    /**
     * Returns the sequence stored in pnrInfo, or null when pnrInfo is null; it never creates
     * pnrInfo.
     */
    public final String getPnrSequence() {
        return pnrInfo != null && pnrInfo.getPnrSequence() != null ? pnrInfo.getPnrSequence() : null;
    }

    /**
     * Creates an empty PGSPnrInfo on first use so the sequence can be set before any PNR info
     * exists; an existing pnrInfo keeps its other fields and only its sequence changes.
     */
    public final void setPnrSequence(String pnrSequence) {
        if (pnrInfo == null) {
            pnrInfo = new PGSPnrInfo();
        }
        pnrInfo.setPnrSequence(pnrSequence);
    }

    public final void setCampaign(PGSCampaign campaign) {
        this.campaign = campaign;
    }

    public final PGSCampaign getCampaign() {
        return campaign;
    }

    public final String getCampaignPin() {
        return campaignPin;
    }

    public final void setCampaignPin(String campaignPin) {
        this.campaignPin = campaignPin;
    }

    public final boolean isInternational() {
        return international;
    }

    public final void setInternational(boolean international) {
        this.international = international;
    }

    public final boolean isFlexAdded() {
        return flexAdded;
    }

    public final void setFlexAdded(boolean flexAdded) {
        this.flexAdded = flexAdded;
    }

    public final double getFlexAmount() {
        return flexAmount;
    }

    public final void setFlexAmount(double flexAmount) {
        this.flexAmount = flexAmount;
    }

    /**
     * Main menu sections the flow can be in; the current value lives in mainMenuState, which
     * defaults to BUY_TICKET and is not parceled.
     */
    public enum MainMenuState {
        /**
         * Buy ticket state in the main menu
         */
        BUY_TICKET,
        CHECK_IN,
        ARRIVAL_DEPARTURE,
        BUY_SEAT,
        BUY_FOOD,
        MEMBERSHIP_ACTIONS
    }
}
