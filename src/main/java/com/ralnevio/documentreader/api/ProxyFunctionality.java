package com.ralnevio.documentreader.api;

import android.content.Context;
import android.hardware.Camera;

import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.params.Functionality;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

/**
 * Reads the reader's functionality settings for the screens, adding what follows from the
 * scenario, the camera and the connected device. The online processing configuration is kept
 * here for the session; null means the local core processes.
 */
class ProxyFunctionality {
    private static final int DEFAULT_PREVIEW_WIDTH = 1920;
    private static final int DEFAULT_PREVIEW_HEIGHT = 1080;

    private static OnlineProcessingConfig onlineProcessingConfiguration;

    private ProxyFunctionality() {
    }

    private static Functionality functionality() {
        return DocumentReader.Instance().functionality();
    }

    static OnlineProcessingConfig getOnlineProcessingConfiguration() {
        return onlineProcessingConfiguration;
    }

    static void setOnlineProcessingConfiguration(OnlineProcessingConfig config) {
        onlineProcessingConfiguration = config;
    }

    static boolean isOnlineProcessing() {
        return onlineProcessingConfiguration != null;
    }

    /** The online mode, or -1 when processing is local. */
    static int getOnlineProcessingMode() {
        return onlineProcessingConfiguration == null ? -1 : onlineProcessingConfiguration.getMode();
    }

    static int getOrientation() {
        return functionality().getOrientation();
    }

    static boolean isSkipFocusingFrames() {
        return functionality().isSkipFocusingFrames();
    }

    static boolean isShowCloseButton() {
        return functionality().isShowCloseButton();
    }

    static boolean isUseAuthenticator() {
        return functionality().isUseAuthenticator();
    }

    /** The authenticator reads the chip only when the BT device library is there. */
    static boolean isUseAuthenticatorForReadRfid() {
        return isUseAuthenticator() && isBTDeviceApiPresent();
    }

    static boolean isBTDeviceApiPresent() {
        return functionality().isBTDeviceApiPresent();
    }

    static boolean doRecordProcessingVideo() {
        return functionality().doRecordProcessingVideo();
    }

    static boolean isDisplayMetaData() {
        return functionality().isDisplayMetaData();
    }

    static boolean isPictureOnBoundsReady() {
        return functionality().isPictureOnBoundsReady();
    }

    static boolean isShowTorchButton() {
        return functionality().isShowTorchButton();
    }

    static boolean isShowSkipNextPageButton() {
        return functionality().isShowSkipNextPageButton();
    }

    static boolean isShowChangeFrameButton() {
        return functionality().isShowChangeFrameButton();
    }

    static boolean isShowCameraSwitchButton() {
        return functionality().isShowCameraSwitchButton();
    }

    /** The switch is shown only when there is another camera to switch to. */
    static boolean isShowCameraSwitchButton(Context context, DocumentReaderScenario scenario, int camCount, RegCameraFragment cameraFragment) {
        return isShowCameraSwitchButton() && camCount > 1;
    }

    static boolean isCameraTorchCheckDisabled() {
        return functionality().isCameraTorchCheckDisabled();
    }

    static boolean isVideoCaptureMotionControl() {
        return functionality().isVideoCaptureMotionControl();
    }

    static boolean isZoomEnabled() {
        return functionality().isZoomEnabled();
    }

    static boolean isZoomEnabled(boolean isZoomSupported) {
        return isZoomSupported && isZoomEnabled();
    }

    static float getZoomFactor() {
        return functionality().getZoomFactor();
    }

    /** The infrared camera is never zoomed. */
    static float getZoomFactor(int camId) {
        return isInfraredCamera(camId) ? 1.f : getZoomFactor();
    }

    static int getForcePagesCount() {
        Integer count = functionality().getForcePagesCount();
        return count == null ? 0 : count;
    }

    /** In series mode frames are taken one after another, so there is no capture button. */
    static boolean isShowCaptureButton(boolean seriesProcessMode) {
        return functionality().isShowCaptureButton() && !seriesProcessMode;
    }

    /** A connected BLE device takes the pictures itself. */
    static boolean isShowCaptureButton(boolean useBleDevice, boolean seriesProcessMode) {
        return !useBleDevice && isShowCaptureButton(seriesProcessMode);
    }

    /** The delays are set in seconds; series mode shows the button at once. */
    static long getShowCaptureButtonDelayFromStart(boolean seriesProcessMode) {
        return seriesProcessMode ? 0 : functionality().getShowCaptureButtonDelayFromStart() * 1000;
    }

    static long getShowCaptureButtonDelayFromDetect(boolean seriesProcessMode) {
        return seriesProcessMode ? 0 : functionality().getShowCaptureButtonDelayFromDetect() * 1000;
    }

    static int getCaptureMode(DocumentReaderScenario scenario) {
        return functionality().getCaptureMode();
    }

    /** Capture mode 2 takes a single frame, which is fitted into the frame on screen. */
    static boolean isFitDocumentIntoFrame(int captureMode) {
        return captureMode == 2;
    }

    static int getCameraMode() {
        return functionality().getCameraMode();
    }

    static int getCameraMode(int previewWidth, int previewHeight) {
        return getCameraMode();
    }

    static int getPreviewWidth() {
        Integer width = functionality().getCameraWidth();
        return width == null ? DEFAULT_PREVIEW_WIDTH : width;
    }

    static int getPreviewHeight() {
        Integer height = functionality().getCameraHeight();
        return height == null ? DEFAULT_PREVIEW_HEIGHT : height;
    }

    /** The size set in functionality wins over the scenario's own. */
    static int getPreviewWidth(DocumentReaderScenario scenario) {
        Integer width = functionality().getCameraWidth();
        return width != null ? width : scenario != null ? scenario.width : DEFAULT_PREVIEW_WIDTH;
    }

    static int getPreviewHeight(DocumentReaderScenario scenario) {
        Integer height = functionality().getCameraHeight();
        return height != null ? height : scenario != null ? scenario.height : DEFAULT_PREVIEW_HEIGHT;
    }

    /** The first back-facing camera, else camera 0. */
    static int getDefaultCamId(Context context, DocumentReaderScenario scenario) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                return i;
        }
        return 0;
    }

    static int getNextCameraId(Context context, DocumentReaderScenario scenario, int camCount, RegCameraFragment cameraFragment) {
        if (camCount <= 1)
            return cameraFragment.getCamId();
        return (cameraFragment.getCamId() + 1) % camCount;
    }

    /** A plain device has no infrared camera: -1. */
    static int getInfraredCameraId() {
        return -1;
    }

    static boolean isInfraredCamera(int camId) {
        return isInfraredCamera(camId, getInfraredCameraId());
    }

    static boolean isInfraredCamera(int camId, int infraredCameraId) {
        return infraredCameraId != -1 && camId == infraredCameraId;
    }

    /**
     * The frame set in functionality, else the scenario's default; the infrared camera shows no
     * frame.
     */
    static String getCameraFrame(DocumentReaderScenario scenario, boolean isManualCrop, int camId) {
        return getCameraFrame(scenario, isManualCrop, camId, getInfraredCameraId());
    }

    static String getCameraFrame(DocumentReaderScenario scenario, boolean isManualCrop, int camId, int infraredCameraId) {
        if (isInfraredCamera(camId, infraredCameraId))
            return "none";
        String frame = functionality().getCameraFrame();
        return frame != null ? frame : getDefaultCameraFrame(scenario, isManualCrop);
    }

    /**
     * Manual crop needs the whole picture, so it shows no frame; a scenario with a document
     * aspect shows the document frame, any other the largest one.
     */
    static String getDefaultCameraFrame(DocumentReaderScenario scenario, boolean isManualCrop) {
        if (isManualCrop)
            return "none";
        if (scenario != null && scenario.frameKWHPortrait > 0)
            return "document";
        return "max";
    }

    static boolean isBleDeviceWithBattery(BLEWrapper bleManager) {
        return bleManager != null && bleManager.isConnected() && bleManager.getBatteryValue() > 0;
    }

    static boolean isBleDeviceWithRfid(BLEWrapper bleManager) {
        return bleManager != null && bleManager.isConnected() && bleManager.isDeviceReady();
    }
}
