// Stand-in for the SDK's camera device wrapper (android.hardware.Camera): no camera device here,
// so nothing opens, no frames arrive and every control is a no-op.
package com.ralnevio.common;

import android.content.Context;

import com.ralnevio.common.enums.RegCameraType;

import java.util.List;

public class CameraFragment extends RegCameraFragment {
    @Override public int getViewResourceId() { return 0; }
    @Override public int getFrameWidth() { return 0; }
    @Override public int getFrameHeight() { return 0; }
    @Override public int getFrameFormat() { return 0; }
    @Override public RegCameraType getCameraType(Context context, int cameraID) { return RegCameraType.BACK; }
    @Override public void setZoom(int value) { }
    @Override public void flashLight(boolean on) { }
    @Override public void makePhoto(ShutterCallback shutter) { }
    @Override public int getCurrentExposure() { return 0; }
    @Override public Float getAperture() { return null; }
    @Override public Float getSensorExposureTime() { return null; }
    @Override public Integer getSensorSensitivity() { return null; }
    @Override public Float getSensorFrameDuration() { return null; }
    @Override public void setExposureTime(long time) { }
    @Override public void tryAutoExposure(List<Area> focusAreas) { }
    @Override public void tryAutoFocus(List<Area> focusAreas) { }
    @Override public void releaseCamera() { }
    @Override public boolean isMaxPreviewSize() { return false; }
    @Override public void lockFocus() { }
    @Override public void unlockFocus() { }
    @Override public void setExposureCompensation(int value) { }
    @Override public void setIso(int value) { }
    @Override public void setAutoMode() { }
    @Override public boolean isFlashLightOn() { return false; }
    @Override public void cameraConfigLocker(boolean lock, boolean flashLock) { }
    @Override public float changeFocus(int value) { return 0f; }
    @Override public void continuousFocusReset() { }
    @Override public int getNumberOfCameras(Context context) { return 0; }
    @Override public boolean isUpdateSettingsCompleted() { return true; }
    @Override public boolean isUpdateResolutionCompleted() { return true; }
    @Override public int getPictureHeight() { return 0; }
    @Override public int getPictureWidth() { return 0; }
    @Override public void updateFrameResolutionSize(boolean calledFromClient) { }
    @Override public void openCameraAndPreview() { }
}
