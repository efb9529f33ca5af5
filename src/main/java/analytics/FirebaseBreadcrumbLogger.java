/*
 * Turns analytics events into breadcrumb strings and hands them to a breadcrumb writer. The writer
 * arrives later through registerWriter; until then onBreadcrumbEvent drops events without logging
 * anything. Each event is serialized by serializeEvent into a JSON object with the event name and
 * its parameters, prefixed with "$A$:" and written. A serialization error is logged and the event
 * is skipped rather than thrown to the caller.
 */
package analytics;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import breadcrumbs.BreadcrumbWriter;
import breadcrumbs.BreadcrumbWriterRegistrar;
import logging.Logger;

/**
 * Writes analytics events as breadcrumbs.
 */
public class FirebaseBreadcrumbLogger implements
        BreadcrumbEventListener, BreadcrumbWriterRegistrar {

    /**
     * Stays null until registerWriter is called; a later call replaces the earlier writer.
     */
    public BreadcrumbWriter breadcrumbWriter;

    /**
     * Builds JSON such as {"name":"purchase","parameters":{"value":5}} for name "purchase" and a
     * bundle holding value=5. A null bundle fails at keySet() with a NullPointerException, not a
     * JSONException. JSONObject.put throws JSONException for a null key or a non-finite number
     * such as NaN, which onBreadcrumbEvent catches.
     */
    public static String serializeEvent(String name, Bundle parameters)
            throws JSONException {
        JSONObject breadcrumbJson = new JSONObject();

        JSONObject parametersJson = new JSONObject();
        for (String key : parameters.keySet()) {
            parametersJson.put(key, parameters.get(key));
        }

        breadcrumbJson.put("name", name);
        breadcrumbJson.put("parameters", parametersJson);

        return breadcrumbJson.toString();
    }

    @Override
    public void registerWriter(BreadcrumbWriter writer) {
        this.breadcrumbWriter = writer;
        Logger.getLogger().d("Registered Firebase Analytics event receiver for breadcrumbs");

    }

    @Override
    public void onBreadcrumbEvent(String name, Bundle parameters) {
        // Reading the field once into a local means the null check and the write use the same
        // writer even if registerWriter runs on another thread in between.
        BreadcrumbWriter writer = breadcrumbWriter;
        if (writer != null) {
            try {
                String serialized = serializeEvent(name, parameters);
                // The "$A$:" prefix is written in front of the JSON text, so any reader of the
                // breadcrumb must strip it before parsing.
                writer.write("$A$:" + serialized);
            } catch (JSONException e) {
                // The event is dropped here; nothing is rethrown, so one bad value loses the whole
                // event.
                Logger.getLogger().e("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }
}
