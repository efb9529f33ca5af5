package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the legacy models: the service sends a day as "yyyy-MM-dd" and a time of day as
 * "HH:mm" in separate fields (departure_date and departure_time, a birthdate read at "00:00").
 */
public final class DateUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME = "HH:mm";

    private DateUtil() {
    }

    /**
     * The day and time joined into one date, or null when the day is missing or can't be read.
     */
    public static Date parseDateTime(String date, String time) {
        if (date == null) {
            return null;
        }
        try {
            if (time == null) {
                return new SimpleDateFormat(DATE, Locale.US).parse(date);
            }
            return new SimpleDateFormat(DATE + " " + TIME, Locale.US).parse(date + " " + time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The day of the date as the service writes it.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE, Locale.US).format(date);
    }
}
