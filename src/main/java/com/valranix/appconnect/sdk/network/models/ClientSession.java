/*
 * A record of one client session (id, start and stop times as strings, and a duration) that Moshi
 * can serialise and that MapProperty names for conversion to a map. Instances come only from the
 * nested Builder. The Builder takes the session id up front and the other values through chained
 * with-calls, and build then copies them into the private constructor. There are no setters, so a
 * built session keeps its values.
 */
package com.valranix.appconnect.sdk.network.models;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.valranix.appconnect.sdk.network.NullSafe;

@NullSafe
public final class ClientSession
{
    @Json(name = "duration")
    @MapProperty("duration")
    private Long duration;

    @Json(name = "sessionId")
    @MapProperty("sessionId")
    private String sessionId;

    @Json(name = "startDateTime")
    @MapProperty("startDateTime")
    private String startDateTime;

    @Json(name = "stopDateTime")
    @MapProperty("stopDateTime")
    private String stopDateTime;
    /**
     * A mutable holder for the values. Each with-method returns the same builder so calls can
     * chain, and build can be called again to make a separate session from the current values.
     */
    public static final class Builder
    {
        private final String sessionId;

        private Long duration;
        private String startDateTime;
        private String stopDateTime;

        public Builder(final String sessionId)
        {
            this.sessionId = sessionId;
        }

        public ClientSession build()
        {
            return new ClientSession(this);
        }

        public Builder withDuration(final Long duration)
        {
            this.duration = duration;
            return this;
        }

        public Builder withStartDateTime(final String startDateTime)
        {
            this.startDateTime = startDateTime;
            return this;
        }

        public Builder withStopDateTime(final String stopDateTime)
        {
            this.stopDateTime = stopDateTime;
            return this;
        }
    }
    /**
     * Copies each builder field, so later changes to the builder do not reach this session.
     */
    private ClientSession(final Builder builder)
    {
        sessionId = builder.sessionId;
        startDateTime = builder.startDateTime;
        stopDateTime = builder.stopDateTime;
        duration = builder.duration;
    }

    /**
     * Unboxes the duration and treats an unset value as zero, so a session built without
     * withDuration reports 0 instead of throwing.
     */
    public long getDuration()
    {
        return duration != null ? duration : 0L;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public String getStartDateTime()
    {
        return startDateTime;
    }

    public String getStopDateTime()
    {
        return stopDateTime;
    }

    /**
     * Prints the raw duration field, so an unset duration shows as "null" here even though
     * getDuration returns 0.
     */
    @Override
    public String toString()
    {
        return "ClientSession{" +
                "sessionId='" + sessionId + '\'' +
                ", startDateTime='" + startDateTime + '\'' +
                ", stopDateTime='" + stopDateTime + '\'' +
                ", duration=" + duration +
                '}';
    }
}
