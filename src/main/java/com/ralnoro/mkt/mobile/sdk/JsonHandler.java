package com.ralnoro.mkt.mobile.sdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Handle JSON string to object, object to JSON, object to JSON string and JSON string to object.
 *
 */
public class JsonHandler {

    private GsonBuilder builder = null;
    private Gson gson = null;

    public JsonHandler() {
        // Instantiates Gson
        builder = new GsonBuilder();
        // Every Date in and out of JSON goes through the adapter below, not Gson's default date
        // handling.
        builder.registerTypeAdapter(Date.class, new GmtDateTypeAdapter());
        gson = builder.create();
    }

    /**
     * This method converts JSON string to typed object
     *
     * @param json JSON string to be converted to object
     * @param typeOfT Type of the object
     * @return T object
     */
    public <T> T fromJson(String json, Type typeOfT) {
        // A malformed date value surfaces here as JsonSyntaxException, the same kind of exception
        // Gson throws for malformed JSON.
        return gson.fromJson(json, typeOfT);
    }

    /**
     * This method converts JSON from a reader to typed object
     *
     * @param jsonReader JSON reader to be converted to object
     * @param typeOfT Type of the object
     * @return T object
     */
    public <T> T fromJson(Reader jsonReader, Type typeOfT) {
        return gson.fromJson(jsonReader, typeOfT);
    }

    /**
     * This method converts Object to JSON String
     *
     * @param object holding object
     * @return JSON string
     */
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * This method converts Object to JSON Writer
     *
     * @param object holding object
     */
    public void toJson(Object object, Writer writer) {
        gson.toJson(object, writer);
    }

    /**
     * This method deserialize and serialize {@link Date} into GMT timezone.
     *
     */
    public static class GmtDateTypeAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

        private final DateFormat dateFormat;

        /**
         * The constructor is private, so only JsonHandler can create the adapter.
         */
        private GmtDateTypeAdapter() {
            // Pattern with milliseconds and a literal Z. Text without milliseconds does not match
            // this pattern.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // Dates are always written and read as UTC, whatever the device time zone.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
            try {
                // SimpleDateFormat is not thread-safe, so every use of the shared instance is
                // serialized.
                synchronized (dateFormat) {
                    return dateFormat.parse(jsonElement.getAsString());
                }

            } catch (ParseException e) {
                // Carries the raw text as the message and keeps the ParseException as the cause.
                throw new JsonSyntaxException(jsonElement.getAsString(), e);
            }
        }

        @Override
        public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
            synchronized (dateFormat) {
                String dateFormatAsString = dateFormat.format(date);
                return new JsonPrimitive(dateFormatAsString);
            }
        }
    }
}
