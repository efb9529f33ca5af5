/*
 * Immutable record of one view's display period: view id, impression id, duration, and enter and
 * exit times. Moshi's Json names and MapProperty map each field to the same short key.
 */
package com.valranix.appconnect.sdk.core.event;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.valranix.appconnect.sdk.network.NullSafe;

@NullSafe
public class StoppedViewInfo {

    @Json(name = "vId")
    @MapProperty(value = "vId")
    private final String viewId;

    @Json(name = "mpId")
    @MapProperty(value = "mpId")
    private final String impressionId;

    /**
     * Holds the duration in milliseconds exactly as passed in. It is not checked against the enter
     * and exit times.
     */
    @Json(name = "drt")
    @MapProperty(value = "drt")
    private final long duration;

    /**
     * Enter and exit times are kept as already-formatted strings, so any formatting happens before
     * construction.
     */
    @Json(name = "nt")
    @MapProperty(value = "nt")
    private final String enterTime;

    @Json(name = "xt")
    @MapProperty(value = "xt")
    private final String exitTime;

    /**
     * @param viewId view id of screen
     * @param impressionId identifier of tracking record
     * @param durationInMillis duration of view show time
     * @param enterTime enter time of view
     * @param exitTime exit time of view
     */
    public StoppedViewInfo(String viewId, String impressionId, long durationInMillis, String enterTime, String exitTime) {
        this.viewId = viewId;
        this.impressionId = impressionId;
        this.duration = durationInMillis;
        this.enterTime = enterTime;
        this.exitTime = exitTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public String getExitTime() {
        return exitTime;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public String getViewId() {
        return viewId;
    }

    @Override
    public String toString() {
        // Only viewId and impressionId are quoted in the output. The other fields are printed
        // bare.
        return "StoppedViewInfo{" +
                "viewId='" + viewId + '\'' +
                ", impressionId='" + impressionId + '\'' +
                ", duration=" + duration +
                ", enterTime=" + enterTime +
                ", exitTime=" + exitTime +
                '}';
    }
}
