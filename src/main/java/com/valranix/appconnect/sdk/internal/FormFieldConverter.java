/*
 * Adds one named field to the output's form builder, after the Retrofit converter turns the value
 * into a String. A null value or a null conversion result adds nothing. The encoded flag chooses
 * addEncoded over add, and a null name fails at construction with NullPointerException.
 */
package com.valranix.appconnect.sdk.internal;

import java.io.IOException;
import java.util.Objects;

/** Converter for form field parameters. */
public final class FormFieldConverter extends ObjectWriter {

    public final String name;
    public final retrofit2.Converter valueConverter;
    public final boolean encoded;

    public FormFieldConverter(String name, retrofit2.Converter valueConverter, boolean encoded) {
        this.name = Objects.requireNonNull(name, "name == null");
        this.valueConverter = valueConverter;
        this.encoded = encoded;
    }

    @Override
    public final void write(JsonOutput output, Object value) throws IOException {
        if (value == null) return;
        String converted = (String) valueConverter.convert(value);
        if (converted == null) return;

        if (encoded) {
            output.formBuilder.addEncoded(name, converted);
        } else {
            output.formBuilder.add(name, converted);
        }
    }
}
