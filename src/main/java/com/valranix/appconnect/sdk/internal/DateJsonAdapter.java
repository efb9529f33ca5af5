/*
 * Moshi adapter that maps dates to and from JSON strings, delegating both parsing and formatting
 * to DateTimeUtil so the same text format is used each way.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.util.DateTimeUtil;

import java.io.IOException;
import java.util.Date;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class DateJsonAdapter extends JsonAdapter<Date> {

    @Override
    public Date fromJson(JsonReader reader) throws IOException {
        return DateTimeUtil.parse(reader.nextString());
    }

    @Override
    public void toJson(JsonWriter writer,
                       Date value) throws IOException {
        writer.value(DateTimeUtil.format(value));
    }
}
