package com.ralnevio.documentreader.api.enums;

import android.content.Context;

/**
 * Readable names of the eVisualFieldType codes: the string resource named "ft_<code>" when the app has
 * one, else the code itself.
 */
public class eVisualFieldType {
    private eVisualFieldType() {
    }

    public static String getTranslation(Context context, int value) {
        if (context != null) {
            int id = context.getResources().getIdentifier("ft_" + (value < 0 ? "m" + (-value) : value), "string", context.getPackageName());
            if (id != 0)
                return context.getString(id);
        }
        return String.valueOf(value);
    }
}
