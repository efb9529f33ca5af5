package com.valranix.appconnect.sdk.db;

import androidx.room.TypeConverter;

/**
 * Stores an int array as its values joined by commas, e.g. {1, 2} as "1,2". Null maps to null in
 * both directions and an empty array to "".
 */
public final class IntArrayConverter {

    private IntArrayConverter() {
    }

    @TypeConverter
    public static String fromIntArray(final int[] values) {
        if (values == null) {
            return null;
        }
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(values[i]);
        }
        return builder.toString();
    }

    @TypeConverter
    public static int[] toIntArray(final String value) {
        if (value == null) {
            return null;
        }
        if (value.isEmpty()) {
            return new int[0];
        }
        final String[] parts = value.split(",");
        final int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }
}
