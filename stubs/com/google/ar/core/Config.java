// Stands in for ARCore's Config (com.google.ar.core 1.56.0 is served, but its constructor and settings live in
// the device's native ARCore library, which only an Android device can load): the AR session's settings,
// which the Session stand-in reads.
package com.google.ar.core;

public class Config {
    public enum PlaneFindingMode { DISABLED, HORIZONTAL, VERTICAL, HORIZONTAL_AND_VERTICAL }

    public enum LightEstimationMode { DISABLED, AMBIENT_INTENSITY, ENVIRONMENTAL_HDR }

    public enum UpdateMode { BLOCKING, LATEST_CAMERA_IMAGE }

    public enum FocusMode { FIXED, AUTO }

    public enum FlashMode { OFF, TORCH }

    private PlaneFindingMode planeFindingMode = PlaneFindingMode.HORIZONTAL;
    private LightEstimationMode lightEstimationMode = LightEstimationMode.AMBIENT_INTENSITY;
    private UpdateMode updateMode = UpdateMode.BLOCKING;
    private FocusMode focusMode = FocusMode.FIXED;
    private FlashMode flashMode = FlashMode.OFF;

    public Config(Session session) {
    }

    public PlaneFindingMode getPlaneFindingMode() {
        return planeFindingMode;
    }

    public Config setPlaneFindingMode(PlaneFindingMode mode) {
        planeFindingMode = mode;
        return this;
    }

    public LightEstimationMode getLightEstimationMode() {
        return lightEstimationMode;
    }

    public Config setLightEstimationMode(LightEstimationMode mode) {
        lightEstimationMode = mode;
        return this;
    }

    public UpdateMode getUpdateMode() {
        return updateMode;
    }

    public Config setUpdateMode(UpdateMode mode) {
        updateMode = mode;
        return this;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public Config setFocusMode(FocusMode mode) {
        focusMode = mode;
        return this;
    }

    public FlashMode getFlashMode() {
        return flashMode;
    }

    public Config setFlashMode(FlashMode mode) {
        flashMode = mode;
        return this;
    }
}
