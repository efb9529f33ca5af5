package com.valranix.appconnect.sdk.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date utility class.
 *
 */
public final class DateTimeUtil {

    /**
     * Z writes the offset without a colon, such as "+0300". parse expects that same form.
     */
    public static final String APPCONNECT_DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * Compares dates.
     *
     * @param firstDate  First date.
     * @param secondDate Second date.
     * @return Compare result.
     */
    public static int compareDates(final Date firstDate, final Date secondDate) {

        if (firstDate != null && secondDate != null) {
            // The order is reversed: the result is positive when secondDate is later than
            // firstDate. A null on either side returns 0, the same as equal dates.
            return secondDate.compareTo(firstDate);
        }

        return 0;
    }

    /**
     * Compare string dates.
     *
     * @param firstDate  first date
     * @param secondDate second date
     * @return comparison
     */
    public static int compareStringDates(final String firstDate, final String secondDate) {
        // Null or unparseable strings return 0, which cannot be told apart from equal dates.
        try {
            final Date first = parse(firstDate);
            final Date second = parse(secondDate);

            if (first != null && second != null) {
                return second.compareTo(first);
            }
        } catch (final Exception exception) {
            // Do nothing.
        }

        return 0;
    }

    /**
     * Converts epoch to date string.
     *
     * @param timestamp epoch time.
     * @return converted date.
     */
    public static String convertEpochToDate(final long timestamp) {
        // The result is formatted in the device's default time zone.
        final Date date = new Date();
        date.setTime(timestamp);

        return format(date);
    }

    /**
     * Return {@link Date} timestamp floored to the hour.
     *
     * @param timestamp Timestamp to floor time.
     * @return Time with zeroed minute, second and milliseconds.
     */
    public static long floorDateToHour(final long timestamp) {
        // Works in the device's default zone, so for example local 10:47:12.345 becomes
        // 10:00:00.000 local. In zones with a half-hour offset, this is not a whole UTC hour.
        final Calendar date = new GregorianCalendar();
        date.setTimeInMillis(timestamp);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        date.set(Calendar.MINUTE, 0);

        return date.getTimeInMillis();
    }

    /**
     * Formats give Java Date object to compatible String date literal.
     *
     * @return String representation of given Date object
     */
    public static String format(final Date date) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps digits and symbols fixed whatever the device locale.
        return new SimpleDateFormat(APPCONNECT_DATE_FORMAT_PATTERN, Locale.US).format(date);
    }

    /**
     * Formats the date of birth.
     *
     * @param date the date of birth.
     * @return the date of birth string
     */
    public static String formatDateOfBirth(final Date date) {
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // A null date gives null.
        return date == null ? null : dateFormat.format(date);
    }

    /**
     * Gets the calendar instance for time and GMT time zone.
     *
     * @param time                       the time for the calendar.
     * @param timeZoneOoffsetFromGmtHour the time zone offset.
     * @return the calendar.
     */
    public static Calendar getCalendarInstance(final long time,
        final String timeZoneOoffsetFromGmtHour) {

        final Calendar day = Calendar.getInstance();
        final long millis;

        // Shifts by the difference of raw offsets, and daylight saving is ignored. With the device
        // at GMT+1 and "+03:00", millis = time + 10800000 - 3600000 = time + 7200000.
        if (timeZoneOoffsetFromGmtHour != null) {

            final TimeZone currentTimeZone = day.getTimeZone();
            final long currentTimeZoneRawOffset = currentTimeZone.getRawOffset();

            final String timeZoneString = "GMT".concat(timeZoneOoffsetFromGmtHour);
            // TimeZone.getTimeZone returns GMT for an unrecognised ID, so bad input shifts by
            // minus the device's own offset.
            final TimeZone timeZone = TimeZone.getTimeZone(timeZoneString);
            final int timeZoneRawOffset = timeZone.getRawOffset();

            millis = timeZoneRawOffset - currentTimeZoneRawOffset + time;
        } else {
            millis = time;
        }

        day.setTimeInMillis(millis);

        return day;
    }

    /**
     * Parses given string to Java Date object according to AppConnect date format.
     *
     * @return Parsed {@link Date} object if given string is a valid, {@code null} otherwise
     */
    public static Date parse(final String dateStringLiteral) {

        // DateFormat.parse(String) reads from the start and ignores trailing text after a valid
        // date. Null or unparseable input gives null.
        final DateFormat format = new SimpleDateFormat(APPCONNECT_DATE_FORMAT_PATTERN, Locale.US);

        if (dateStringLiteral == null) {
            return null;
        }

        Date date;
        try {
            date = format.parse(dateStringLiteral);
        } catch (final ParseException e) {
            date = null;
        }

        return date;
    }

    /**
     * Sets Hour, Minute and second of {@link Calendar} instance.
     * It uses {@link SimpleDateFormat#parse(String)} so database format should be used.
     *
     * @param dateObject   the date object
     * @param dateFormated formated date
     * @return the date object with Hour Minute and Second, null if unparseable
     */
    public static Calendar setHourMinSecFormatted(final Calendar dateObject,
        final String dateFormated) {

        // Only hour, minute and second are taken from the parsed value, and its date part is
        // discarded.
        final DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        try {
            final Date date = format.parse(dateFormated);

            if (date == null) {
                return null;
            }

            final Calendar parsed = Calendar.getInstance();
            parsed.setTime(date);

            // dateObject is changed in place and returned as the same instance. If parsing fails,
            // it is left unchanged and null is returned.
            dateObject.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            dateObject.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            dateObject.set(Calendar.SECOND, parsed.get(Calendar.SECOND));
            // Milliseconds are zeroed so the result falls on a whole second.
            dateObject.set(Calendar.MILLISECOND, 0);

            return dateObject;
        } catch (final ParseException exception) {
            return null;
        }
    }
}
