package com.valranix.appconnect.sdk.apm;

import com.squareup.moshi.Json;

import java.util.Date;

/**
 * A measured network request: what was called, how it ended and how long it took.
 */
public final class APMRecord {

    @Json(name = "url")
    private final String url;

    @Json(name = "method")
    private final String method;

    @Json(name = "statusCode")
    private final Integer statusCode;

    @Json(name = "duration")
    private final Long duration;

    @Json(name = "requestSize")
    private final Long requestPayloadSize;

    @Json(name = "responseSize")
    private final Long responsePayloadSize;

    @Json(name = "error")
    private final String error;

    @Json(name = "ts")
    private final Date time;

    /** Row id in the APM table; set when the record is read back from the database. */
    private transient Long databaseId;

    public APMRecord(final String url, final String method, final Integer statusCode, final Long duration,
                     final Long requestPayloadSize, final Long responsePayloadSize, final String error,
                     final Date time) {
        this.url = url;
        this.method = method;
        this.statusCode = statusCode;
        this.duration = duration;
        this.requestPayloadSize = requestPayloadSize;
        this.responsePayloadSize = responsePayloadSize;
        this.error = error;
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getRequestPayloadSize() {
        return requestPayloadSize;
    }

    public Long getResponsePayloadSize() {
        return responsePayloadSize;
    }

    public String getError() {
        return error;
    }

    public Date getTime() {
        return time;
    }

    public Long getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(final Long databaseId) {
        this.databaseId = databaseId;
    }
}
