package com.ralnevio.documentreader.api.enums;

import android.content.Context;

/**
 * Readable names of the LCID codes: the string resource named "lcid_<code>" when the app has
 * one, else the code itself.
 */
public class LCID {
    private LCID() {
    }

    public static String getTranslation(Context context, int value) {
        if (context != null) {
            int id = context.getResources().getIdentifier("lcid_" + (value < 0 ? "m" + (-value) : value), "string", context.getPackageName());
            if (id != 0)
                return context.getString(id);
        }
        return String.valueOf(value);
    }
}
