/*
 * Converts the value to a String and adds it under the given name to the output's header builder,
 * skipping nulls before or after conversion. A name equal to Content-Type, ignoring case, is
 * parsed into the output's content type instead of becoming a header.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;
import java.util.Objects;

/** Converter for header parameters. */
public final class HeaderRequestBodyConverter extends ObjectWriter {
    public final String name;
    public final retrofit2.Converter valueConverter;

    public HeaderRequestBodyConverter(String name, retrofit2.Converter valueConverter) {
        this.name = Objects.requireNonNull(name, "name == null");
        this.valueConverter = valueConverter;
    }

    @Override
    public final void write(JsonOutput output, Object value) throws IOException {
        if (value == null) return; // Skip null values.
        String headerValue = (String) valueConverter.convert(value);
        if (headerValue == null) return; // Skip converted but null values.

        if ("Content-Type".equalsIgnoreCase(name)) {
            try {
                output.contentType = okhttp3.MediaType.get(headerValue);
            } catch (IllegalArgumentException e) {
                // Rethrows with the offending value in the message and keeps the parser's
                // exception as the cause.
                throw new IllegalArgumentException("Malformed content type: " + headerValue, e);
            }
        } else {
            output.headersBuilder.add(name, headerValue);
        }
    }
}
