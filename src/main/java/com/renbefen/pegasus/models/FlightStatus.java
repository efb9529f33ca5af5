/*
 * Maps each flight status to its display text, icon and color resources, and turns a status
 * message back into a constant by matching it against that text.
 */
package com.renbefen.pegasus.models;

import android.text.TextUtils;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.core.Pegasus;

public enum FlightStatus {
    LANDED(R.string.flight_status_landed, R.drawable.ic_indi, R.color.indi),
    DELAYED(R.string.flight_status_delayed, R.drawable.ic_rotar, R.color.rotar),
    CANCELLED(R.string.flight_status_cancelled, R.drawable.ic_iptal, R.color.iptal),
    DIVERTED(R.string.flight_status_diverted, R.drawable.ic_istikamet, R.color.istikamet),
    DEPARTED(R.string.flight_status_departed, R.drawable.ic_kalkti, R.color.kalkti);

    FlightStatus(int statusTextResId, int statusIconResId, int statusColorResId) {
        this.statusTextResId = statusTextResId;
        this.statusIconResId = statusIconResId;
        this.statusColorResId = statusColorResId;
    }

    private int statusTextResId;
    private int statusIconResId;
    private int statusColorResId;

    public int getStatusTextResId() {
        return statusTextResId;
    }

    public int getStatusIconResId() {
        return statusIconResId;
    }

    public int getStatusColorResId() {
        return statusColorResId;
    }

    /**
     * Compares the message with each constant's text in the current app locale, in declaration
     * order, and returns the first match. A null, unknown or other-language message falls through
     * to LANDED. It needs Pegasus.onCreate to have run, since it reads resources through
     * Pegasus.getInstance().
     */
    public static FlightStatus getFlightStatus(String message) {
        FlightStatus[] flightStatuses = FlightStatus.values();
        for (FlightStatus flightStatus : flightStatuses) {
            if (TextUtils.equals(message, Pegasus.getInstance().getResources().getString(flightStatus.getStatusTextResId()))) {
                return flightStatus;
            }
        }
        return LANDED;
    }

}
