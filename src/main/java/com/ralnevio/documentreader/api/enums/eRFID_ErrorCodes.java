package com.ralnevio.documentreader.api.enums;

import android.content.Context;

/**
 * Readable names of the eRFID_ErrorCodes codes: the string resource named "rfid_error_<code>" when the app has
 * one, else the code itself.
 */
public class eRFID_ErrorCodes {
    private eRFID_ErrorCodes() {
    }

    public static String getTranslation(Context context, int value) {
        if (context != null) {
            int id = context.getResources().getIdentifier("rfid_error_" + (value < 0 ? "m" + (-value) : value), "string", context.getPackageName());
            if (id != 0)
                return context.getString(id);
        }
        return String.valueOf(value);
    }
}
