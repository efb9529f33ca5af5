/*
 * Defines the five one-letter gender codes used on passengers and maps each code to a localized
 * label through the given Context. isDefined tells whether a string is one of the five codes.
 */
package com.renbefen.pegasus.models;

import android.content.Context;

import com.renbefen.pegasus.R;

public class PGSPassengerGender {
    public final static String MALE = "M";
    public final static String FEMALE = "F";
    public final static String CHILD = "C";
    public final static String INFANT = "I";
    public final static String UNDEFINED = "U";

    /**
     * Returns null for any code outside the five, such as "X". gender must be non-null, because
     * equals is called on it.
     */
    public static String getStringValueOfGender(String gender, Context context) {
        return gender.equals(PGSPassengerGender.MALE) ? context.getString(R.string.man) :
                gender.equals(PGSPassengerGender.FEMALE) ? context.getString(R.string.woman) :
                        gender.equals(PGSPassengerGender.CHILD) ? context.getString(R.string.child) :
                                gender.equals(PGSPassengerGender.INFANT) ? context.getString(R.string.infant) :
                                        gender.equals(PGSPassengerGender.UNDEFINED) ? context.getString(R.string.check_in_apis_person_gender_undefined) : null;
    }

    /**
     * The comparison is case-sensitive, so "m" is not defined and only "M" is.
     */
    public static boolean isDefined(String gender) {
        return gender.equals(PGSPassengerGender.MALE) || gender.equals(PGSPassengerGender.FEMALE) ||
                gender.equals(PGSPassengerGender.CHILD) || gender.equals(PGSPassengerGender.INFANT) || gender.equals(PGSPassengerGender.UNDEFINED);
    }
}
