package com.valranix.appconnect.sdk.actionbased;

public final class ActionBasedScheduleModel {

    @aa.g_2(name = "deliveryTime")
    private String deliveryTime;

    @aa.g_2(name = "deliveryWindow")
    private Long deliveryWindow;

    /**
     * This field is boxed and returned as Long, so callers must handle null.
     */
    @aa.g_2(name = "deliveryWindowEnd")
    private Long deliveryWindowEnd;

    @aa.g_2(name = "displayAfterAvailableHours")
    private boolean displayAfterAvailableHours;

    @aa.g_2(name = "manualStop")
    private boolean manualStop;

    @aa.g_2(name = "dailyIntervalStart")
    private String dailyIntervalStart;

    @aa.g_2(name = "dailyIntervalEnd")
    private String dailyIntervalEnd;

    @aa.g_2(name = "repeatEndDate")
    private String repeatEndDate;

    @aa.g_2(name = "immediateDelivery")
    private boolean immediateDelivery;

    /**
     * This is boxed because null means no send limit, as ActionBasedMaxSendCountCallback checks.
     */
    @aa.g_2(name = "maxSendCount")
    private Integer maxSendCount;

    /**
     * The value is in milliseconds. The clash check adds it to scheduled display times held in
     * millis.
     */
    @aa.g_2(name = "minWaitDuration")
    private long minWaitDuration;

    @aa.g_2(name = "scheduledDate")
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
        return deliveryWindow;
    }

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
