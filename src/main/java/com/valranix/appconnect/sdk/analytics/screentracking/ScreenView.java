package com.valranix.appconnect.sdk.analytics.screentracking;

/**
 * One showing of a screen: when it was entered and left. Each showing has its own impression id.
 */
public final class ScreenView {

    private final String viewId;
    private final String impressionId;
    private final long enterTime;
    private long exitTime = -1;

    public ScreenView(final String viewId, final String impressionId, final long enterTime) {
        this.viewId = viewId;
        this.impressionId = impressionId;
        this.enterTime = enterTime;
    }

    public void stop(final long exitTime) {
        this.exitTime = exitTime;
    }

    public String getViewId() {
        return viewId;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public long getEnterTime() {
        return enterTime;
    }

    /**
     * @return the time the screen was left, -1 while it is shown
     */
    public long getExitTime() {
        return exitTime;
    }

    /**
     * @return how long the screen was shown, -1 while it is shown
     */
    public long getDuration() {
        return exitTime == -1 ? -1 : exitTime - enterTime;
    }
}
