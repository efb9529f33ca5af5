package com.ralnevio.documentreader.api.internal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * A result image kept as its encoded bytes, decoded only when asked for.
 */
public abstract class DocReaderBitmap {
    public byte[] data;

    /** The decoded image, or null when there are no bytes or they don't decode. */
    public Bitmap getBitmap() {
        if (data == null || data.length == 0)
            return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** The encoded bytes in Base64, or null when there are none. */
    public String imageBase64() {
        if (data == null)
            return null;
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
