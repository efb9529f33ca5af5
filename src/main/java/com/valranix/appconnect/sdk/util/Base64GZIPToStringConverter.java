package com.valranix.appconnect.sdk.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Decodes Base64 text holding GZIP-compressed UTF-8 text. Returns null when the input cannot be
 * decoded.
 */
public final class Base64GZIPToStringConverter implements Converter<String, String> {

    @Override
    public String convert(final String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        try {
            final byte[] compressed = Base64.decode(source, Base64.DEFAULT);
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressed));
                 ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                final byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }
}
