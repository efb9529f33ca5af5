/*
 * Moshi-mapped schedule of an action based push. It covers delivery time and window, daily
 * interval, repeat end, scheduled date, immediate or manual options, the send limit and the
 * minimum wait between displays.
 */
package com.valranix.appconnect.sdk.actionbased;

public final class ActionBasedScheduleModel {

    @com.squareup.moshi.Json(name = "deliveryTime")
    private String deliveryTime;

    /**
     * Boxed so that an absent value stays null. getDeliveryWindow turns that null into 0.
     */
    @com.squareup.moshi.Json(name = "deliveryWindow")
    private Long deliveryWindow;

    @com.squareup.moshi.Json(name = "deliveryWindowEnd")
    private Long deliveryWindowEnd;

    @com.squareup.moshi.Json(name = "displayAfterAvailableHours")
    private boolean displayAfterAvailableHours;

    @com.squareup.moshi.Json(name = "manualStop")
    private boolean manualStop;

    /**
     * The daily interval bounds are kept as raw strings. Any parsing happens in the caller.
     */
    @com.squareup.moshi.Json(name = "dailyIntervalStart")
    private String dailyIntervalStart;

    @com.squareup.moshi.Json(name = "dailyIntervalEnd")
    private String dailyIntervalEnd;

    @com.squareup.moshi.Json(name = "repeatEndDate")
    private String repeatEndDate;

    @com.squareup.moshi.Json(name = "immediateDelivery")
    private boolean immediateDelivery;

    /**
     * Boxed so that null can mean "no limit". ActionBasedMaxSendCountCallback reports the limit as
     * not reached when this is null.
     */
    @com.squareup.moshi.Json(name = "maxSendCount")
    private Integer maxSendCount;

    /**
     * Compared in milliseconds against job display times in ActionBasedClashCheckCallback. A value
     * of 0 turns off that window check.
     */
    @com.squareup.moshi.Json(name = "minWaitDuration")
    private long minWaitDuration;

    @com.squareup.moshi.Json(name = "scheduledDate")
    private String scheduledDate;

    public String getDailyIntervalEnd() {
        return dailyIntervalEnd;
    }

    public String getDailyIntervalStart() {
        return dailyIntervalStart;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public long getDeliveryWindow() {
        return deliveryWindow == null ? 0L : deliveryWindow;
    }

    /**
     * Returned boxed, unlike getDeliveryWindow, so callers must handle null themselves.
     */
    public Long getDeliveryWindowEnd() {
        return deliveryWindowEnd;
    }

    public boolean isDisplayAfterAvailableHours() {
        return displayAfterAvailableHours;
    }

    public Integer getMaxSendCount() {
        return maxSendCount;
    }

    public long getMinWaitDuration() {
        return minWaitDuration;
    }

    public String getRepeatEndDate() {
        return repeatEndDate;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public boolean isImmediateDelivery() {
        return immediateDelivery;
    }

    public boolean isManualStop() {
        return manualStop;
    }

}
