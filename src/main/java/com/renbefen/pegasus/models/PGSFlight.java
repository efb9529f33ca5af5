/*
 * Models one flight itinerary as an ordered list of legs and derives flight-wide values from that
 * list. Departure values come from the first leg, arrival values from the last leg, and fares are
 * summed or merged across all legs. Fare aggregation returns null as soon as a leg has no fare,
 * and descriptive fare fields are copied from the first leg only. The leg list is the only state
 * that is parcelled. The static equality helpers compare two flights by first-leg identity plus
 * per-leg fare fields.
 */
package com.renbefen.pegasus.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateUtil;
import unnamed.FlightUtils;

public final class PGSFlight implements Parcelable
{

    // region Fields
    public List<PGSLeg> legs;

    // endregion Fields

    // region Implemented Methods

    public PGSFlight(Parcel source)
    {
        // readTypedList fills a list that the caller supplies, so an empty list is created first.
        // An empty result is then replaced by null, so a flight parcelled with zero legs comes
        // back with legs == null.
        legs = new ArrayList<>();
        source.readTypedList(legs, PGSLeg.CREATOR);
        if (legs.isEmpty())
            legs = null;
    }

    /**
     * Parcel uses this to rebuild flights. It delegates to the Parcel constructor, which must read
     * exactly what writeToParcel writes.
     */
    public final static Creator<PGSFlight> CREATOR = new Creator<PGSFlight>() {
        @Override
        public PGSFlight createFromParcel(Parcel source)
        {
            return new PGSFlight(source);
        }

        @Override
        public PGSFlight[] newArray(int size)
        {
            return new PGSFlight[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only the legs are written, each through its own Parcelable code, and they are read back
        // with PGSLeg.CREATOR.
        dest.writeTypedList(legs);
    }

    // endregion Implemented Methods

    // region Custom Methods

    public List<String> getSegmentSequenceList()
    {
        // Holds one entry per leg in leg order, so index i matches legs.get(i).
        List<String> segment_sequence_list = new ArrayList<>();
        for (PGSLeg leg : legs)
            segment_sequence_list.add(leg.segment_sequence);
        return segment_sequence_list;
    }

    public boolean isValid()
    {
        // Only the first leg's fare is checked. Later legs may still lack a fare, which
        // getTotalFare reports by returning null.
        return legs.get(0).fare != null;
    }

    public boolean isDirect()
    {
        // One leg means no connection; two legs mean one connecting stop at getConnectedCity.
        return legs.size() == 1;
    }

    /**
     * @return PGSCity object instance for the city.
     */
    public PGSCity getConnectedCity()
    {
        // Returns the first leg's arrival city, which for a two-leg flight is the connection
        // point.
        return legs.get(0).arrival_city;
    }

    /**
     * Sums total_fare over all legs and returns null if any leg has no fare. For example, leg
     * totals of 100.0 and 50.5 give 150.5. Basis, cabin, reservation class and currency come from
     * the first leg only, and details come from getTotalFareDetail, which may itself be null.
     */
    public PGSFare getTotalFare()
    {
        PGSFare fare = new PGSFare();

        double total_fare = 0;
        for (PGSLeg leg : legs)
        {
            if (leg.fare == null)
                return null;
            else
            {
                total_fare += leg.fare.total_fare;
            }

        }

        fare.total_fare = total_fare;
        fare.basis_code = legs.get(0).fare.basis_code;
        fare.basis_name = legs.get(0).fare.basis_name;
        fare.cabin_class = legs.get(0).fare.cabin_class;
        fare.reservation_class = legs.get(0).fare.reservation_class;
        fare.currency = legs.get(0).fare.currency;
        fare.total_fare_details = getTotalFareDetail();
        return fare;
    }


    /**
     * Adds up each leg's getTotalFareWithoutService. Unlike getTotalFare, it does no fare null
     * check here and yields 0 for an empty list.
     */
    public double getToTalFareWithoutService()
    {
        double _result = 0;
        for (PGSLeg leg : legs)
        {
            _result += leg.getTotalFareWithoutService();
        }
        return _result;
    }




    /**
     * Follows the same null rule and first-leg fields as getTotalFare but sums adult_fare.
     * total_fare is filled by calling getTotalFare, which cannot return null at that point because
     * every leg was just found to have a fare.
     */
    public PGSFare getTotalAdultFare()
    {
        PGSFare fare = new PGSFare();

        double adult_fare = 0;
        for (PGSLeg leg : legs)
        {
            if (leg.fare == null)
                return null;
            else
                adult_fare += leg.fare.adult_fare;
        }

        fare.adult_fare = adult_fare;
        fare.basis_code = legs.get(0).fare.basis_code;
        fare.basis_name = legs.get(0).fare.basis_name;
        fare.cabin_class = legs.get(0).fare.cabin_class;
        fare.reservation_class = legs.get(0).fare.reservation_class;
        fare.currency = legs.get(0).fare.currency;

        fare.total_fare = getTotalFare().total_fare;
        fare.total_fare_details = getTotalFareDetail();
        return fare;
    }




    /**
     * Combines the per-leg fare detail lists. It returns null if any leg lacks a fare or its
     * details, and also when there are no legs.
     */
    public List<PGSFareDetail> getTotalFareDetail()
    {
        List<PGSFareDetail> fareDetails = null;
        for (int i = 0; i < legs.size(); i++)
        {
            PGSLeg leg = legs.get(i);
            if (leg.fare != null && leg.fare.total_fare_details != null)
            {
                if (fareDetails == null)
                {
                    // copy first item.
                    fareDetails = new ArrayList<>();
                    // The accumulator starts from deepCopy results of the first leg's details
                    // instead of that leg's own objects. Each later leg is folded in by
                    // FlightUtils.mergeFareDetails, whose result replaces the accumulator.
                    for (PGSFareDetail fareDetail : leg.fare.total_fare_details)
                        fareDetails.add(fareDetail.deepCopy());
                }
                else
                {
                    // merge others
                    fareDetails = FlightUtils.mergeFareDetails(fareDetails, leg.fare.total_fare_details);
                }
            }
            else
            {
                return null;
            }

        }
        return fareDetails;
    }

    public Date getDepartureDate()
    {
        PGSLeg leg = legs.get(0);
        // Parses the first leg's separate date and time strings into one Date through DateUtil.
        return DateUtil.parseDateTime(leg.departure_date, leg.departure_time);
    }

    public String getAbsoluteArrivalTime()
    {
        // Returns the last leg's arrival time string unparsed.
        return legs.get(legs.size() - 1).arrival_time;
    }

    /**
     * The comparison is strict: a flight departing exactly at d gives false from both isAfter and
     * isBefore.
     */
    public boolean isAfter(Date d)
    {
        PGSLeg leg = legs.get(0);
        return DateUtil.parseDateTime(leg.departure_date, leg.departure_time).after(d);
    }

    public boolean isBefore(Date d)
    {
        PGSLeg leg = legs.get(0);
        return DateUtil.parseDateTime(leg.departure_date, leg.departure_time).before(d);
    }

    public Date getAbsoluteArrivalDate()
    {
        String arrival_date = legs.get(legs.size() - 1).arrival_date;
        // Pairs the last leg's arrival date with its arrival time, so an arrival on a later day is
        // dated by that leg rather than the first.
        return DateUtil.parseDateTime(arrival_date, getAbsoluteArrivalTime());
    }

    /**
     * @return PGSCity object instance to Final City
     */
    public PGSCity getFinalCity()
    {
        return legs.get(legs.size() - 1).arrival_city;
    }

    public PGSCity getDepartureCity()
    {
        return legs.get(0).departure_city;
    }

    /**
     * Returns the arrival port of the last leg.
     */
    public PGPort getFinalPort()
    {
        return legs.get(legs.size() - 1).arrival_port;
    }

    public String getFlightAvailability()
    {
        String avail = null;
        for (PGSLeg leg : legs)
        {
            // Returns the first non-empty avail_flight_message in leg order. TextUtils.isEmpty
            // treats null and empty text alike, so null comes back only when no leg has a message.
            if (!TextUtils.isEmpty(leg.avail_flight_message))
            {
                avail = leg.avail_flight_message;
                break;
            }
        }
        return avail;
    }

    public List<PGSServiceFeeFareBase> getFareBasisList()
    {
        List<PGSServiceFeeFareBase> fare_basis_list = new ArrayList<>();
        PGSServiceFeeFareBase fare_basis;
        for (PGSLeg leg : legs)
        {
            fare_basis = new PGSServiceFeeFareBase();
            // leg.fare is read directly, so every leg needs a fare here. The list gets one entry
            // per leg, in leg order.
            fare_basis.fare_basis_code = leg.fare.basis_code;
            fare_basis_list.add(fare_basis);
        }
        return fare_basis_list;
    }

    public List<PGSServiceFeeSegmentSequence> getServiceFeeSegmentSequenceList()
    {
        List<PGSServiceFeeSegmentSequence> segment_sequence_list = new ArrayList<>();
        PGSServiceFeeSegmentSequence segment_sequence;
        for (PGSLeg leg : legs)
        {
            // Wraps each leg's segment_sequence, with the same order and count as
            // getSegmentSequenceList.
            segment_sequence = new PGSServiceFeeSegmentSequence();
            segment_sequence.segment_sequence = leg.segment_sequence;
            segment_sequence_list.add(segment_sequence);
        }
        return segment_sequence_list;
    }

    public boolean isBefore(PGSFlight other)
    {
        return FlightUtils.isBeforeFlight(this, other);
    }

    public boolean isAfter(PGSFlight other)
    {
        // This is the plain negation of isBeforeFlight, so any pair for which isBeforeFlight(this,
        // other) is false counts as after.
        return !FlightUtils.isBeforeFlight(this, other);
    }

    public static boolean areTheseFlightsSame(PGSFlight f1, PGSFlight f2)
    {
        // Flight number and departure date are compared case-insensitively on the first legs only.
        // The remaining leg data is compared through fare fields in areLegsEqual.
        return (f1.legs.get(0).flight_no.equalsIgnoreCase(f2.legs.get(0).flight_no))
                && (f1.legs.get(0).departure_date.equalsIgnoreCase(f2.legs.get(0).departure_date))
                && areLegsEqual(f1, f2);
    }

    /**
     * Returns false when either flight or leg list is null, or when the leg counts differ. At each
     * index, two null fares match, and two non-null fares match when tariff sequence, basis code,
     * basis name, cabin class and reservation class are all equal. Any other pairing stops with
     * false, and two empty lists give true.
     */
    private static boolean areLegsEqual(PGSFlight f1, PGSFlight f2)
    {

        boolean result = false;
        if (f1 != null && f2 != null && f1.legs != null && f2.legs != null)
        {
            if (f1.legs.size() == f2.legs.size())
            {
                result = true;

                for (int i = 0; i < f1.legs.size(); i++)
                {

                    PGSFare fare1 = f1.legs.get(i).fare;
                    PGSFare fare2 = f2.legs.get(i).fare;

                    if (fare1 == null && fare2 == null)
                    {
                        continue;
                    }

                    else if (fare1 != null && fare2 != null &&
                            areEqualAsNull(fare1.tariff_fare_sequence, fare2.tariff_fare_sequence) &&
                            areEqualAsNull(fare1.basis_code, fare2.basis_code) &&
                            areEqualAsNull(fare1.basis_name, fare2.basis_name) &&
                            areEqualAsNull(fare1.cabin_class, fare2.cabin_class) &&
                            areEqualAsNull(fare1.reservation_class, fare2.reservation_class))
                    {
                        continue;
                    }
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean areEqualAsNull(String s1, String s2)
    {
        // Null-aware string equality: two nulls are equal, a single null is unequal, and otherwise
        // String.equals decides, which is case-sensitive.
        boolean result;
        if (s1 == null && s2 == null)
            result = true;
        else if (s1 == null || s2 == null)
            result = false;
        else
            result = s1.equals(s2);
        return result;
    }

    // endregion Custom Methods
}
