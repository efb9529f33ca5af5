package com.valranix.appconnect.sdk.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP-compresses UTF-8 text and encodes it as Base64 without line breaks; the reverse of
 * {@link Base64GZIPToStringConverter}. Returns null when the input is null or cannot be compressed.
 */
public final class StringToBase64GZIPConverter implements Converter<String, String> {

    @Override
    public String convert(final String source) {
        if (source == null) {
            return null;
        }
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(source.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
