package unnamed;

import com.renbefen.pegasus.models.PGSFare;
import com.renbefen.pegasus.models.PGSFareDetail;
import com.renbefen.pegasus.models.PGSFlight;
import com.renbefen.pegasus.models.PGSLeg;
import com.renbefen.pegasus.models.PGSReservationRequestFlightInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over the legacy flight models (PGSFlight and its legs).
 */
public final class FlightUtils {

    private FlightUtils() {
    }

    /**
     * One entry per leg of the chosen flights, with the leg's fare choice: the departure flight's
     * legs first (is_dep_flt), then the return flight's, if any. A leg after the first of a
     * connecting flight is sold as an add-on to it.
     */
    public static List<PGSReservationRequestFlightInfo> createFlightInfoList(PGSFlight departureFlight, PGSFlight returnFlight) {
        List<PGSReservationRequestFlightInfo> list = new ArrayList<>();
        addFlightInfos(list, departureFlight, true);
        addFlightInfos(list, returnFlight, false);
        return list;
    }

    private static void addFlightInfos(List<PGSReservationRequestFlightInfo> list, PGSFlight flight, boolean departure) {
        if (flight == null || flight.legs == null) {
            return;
        }
        for (int i = 0; i < flight.legs.size(); i++) {
            PGSLeg leg = flight.legs.get(i);
            PGSReservationRequestFlightInfo info = new PGSReservationRequestFlightInfo();
            info.segment_sequence = leg.segment_sequence;
            PGSFare fare = leg.fare;
            if (fare != null) {
                info.reservation_class = fare.reservation_class;
                info.fare_basis_code = fare.basis_code;
                info.tariff_fare_sequence = fare.tariff_fare_sequence;
            }
            info.is_add_on = i > 0;
            info.is_dep_flt = departure;
            list.add(info);
        }
    }

    /**
     * Adds the second list's fare details into the first, by code: amounts of a code both lists
     * hold are summed, a code only the second holds is appended as a copy.
     */
    public static List<PGSFareDetail> mergeFareDetails(List<PGSFareDetail> fareDetails, List<PGSFareDetail> others) {
        for (PGSFareDetail other : others) {
            PGSFareDetail same = null;
            for (PGSFareDetail fareDetail : fareDetails) {
                if (fareDetail.code != null && fareDetail.code.equals(other.code)) {
                    same = fareDetail;
                    break;
                }
            }
            if (same != null) {
                same.amount += other.amount;
            } else {
                fareDetails.add(other.deepCopy());
            }
        }
        return fareDetails;
    }

    /**
     * Whether the first flight departs before the second.
     */
    public static boolean isBeforeFlight(PGSFlight flight, PGSFlight other) {
        return flight.getDepartureDate().before(other.getDepartureDate());
    }
}
