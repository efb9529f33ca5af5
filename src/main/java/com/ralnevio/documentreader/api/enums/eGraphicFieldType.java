package com.ralnevio.documentreader.api.enums;

import android.content.Context;

/**
 * Readable names of the eGraphicFieldType codes: the string resource named "gf_<code>" when the app has
 * one, else the code itself.
 */
public class eGraphicFieldType {
    private eGraphicFieldType() {
    }

    public static String getTranslation(Context context, int value) {
        if (context != null) {
            int id = context.getResources().getIdentifier("gf_" + (value < 0 ? "m" + (-value) : value), "string", context.getPackageName());
            if (id != 0)
                return context.getString(id);
        }
        return String.valueOf(value);
    }
}
