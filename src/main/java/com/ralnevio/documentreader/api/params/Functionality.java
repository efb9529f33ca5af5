/*
 * Holds the settings for the camera screen, its buttons, the zoom, the exposure and the scanning
 * behaviour, each initialised with a default in its field declaration. Callers change values
 * either straight through the setters or through FunctionalityEditor. The editor copies every
 * setter-backed value into a private scratch instance, collects chained changes there and writes
 * them back in one pass on apply(). The authenticator flag is the only setting that can fail to
 * change: it depends on a class being loadable at runtime, which is checked by reflection.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.DocumentReader;

import java.util.ArrayList;
import java.util.List;

public class Functionality {
    private String mCameraFrame;
    private boolean mShowTorchButton = true;
    private String mBtDeviceName = "Regula 0000";
    private boolean mUseAuthenticator;
    private boolean mStartDocReaderForResult;
    private boolean mDatabaseAutoupdate;
    private String mDatabaseIdentifier;
    private boolean mShowCaptureButton;
    private boolean mShowChangeFrameButton;
    private boolean mShowSkipNextPageButton = true;
    private boolean mSkipFocusingFrames = true;
    private boolean mVideoCaptureMotionControl;
    private boolean mShowCloseButton = true;
    private boolean mShowCameraSwitchButton;
    private boolean mPictureOnBoundsReady;
    private long mShowCaptureButtonDelayFromDetect = 5;
    private long mShowCaptureButtonDelayFromStart = 10;
    private boolean mDisplayMetaData = false;
    private int mOrientation;
    private int mCaptureMode = 0;
    private boolean mIsZoomEnabled;
    private float mZoomFactor = 1.f;
    /**
     * Both stay null until setCameraSize is called, and that method always assigns the pair
     * together, so null means no size was requested.
     */
    private Integer previewWidth = null, previewHeight = null;
    private int mCameraMode = 1;

    /**
     * Starts as an empty, non-null list, but the setter stores whatever reference it is given,
     * including null.
     */
    private List<String> excludedCamera2Models = new ArrayList<>();
    private float exposure = 0.f;
    /**
     * Boxed so that "never set" (null) can be told apart from a timeout value; the copy step
     * relies on this to skip unset timeouts.
     */
    private Integer mRfidTimeout;
    private boolean mIsCameraTorchCheckDisabled;
    private boolean mDoRecordProcessingVideo;
    private boolean isManualMultipageMode;
    /**
     * Primitive, so the default is 0, and the getter always returns a boxed non-null value.
     */
    private int mForcePagesCount;

    private OnlineProcessingConfig onlineProcessingConfiguration;

    public Functionality() {
    }

    public boolean doRecordProcessingVideo() {
        return mDoRecordProcessingVideo;
    }

    /**
     * Each call snapshots the current values into a fresh editor. If two editors are open at once,
     * the one applied last overwrites every field with its own snapshot. For example, editor A
     * changes zoom and editor B changes exposure; if A applies first and then B, the zoom falls
     * back to the value B captured.
     */
    public FunctionalityEditor edit() {
        return new FunctionalityEditor(this);
    }

    public String getBtDeviceName() {
        return mBtDeviceName;
    }

    public String getCameraFrame() {
        return mCameraFrame;
    }

    public Integer getCameraHeight() {
        return previewHeight;
    }

    public int getCameraMode() {
        return mCameraMode;
    }

    public Integer getCameraWidth() {
        return previewWidth;
    }

    public int getCaptureMode() {
        return mCaptureMode;
    }

    public List<String> getExcludedCamera2Models() {
        return excludedCamera2Models;
    }

    public float getExposure() {
        return exposure;
    }

    /**
     * The int field is autoboxed here, so the result is never null; an unset count reads as 0.
     */
    public Integer getForcePagesCount() {
        return mForcePagesCount;
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Null until setRfidTimeout has been called.
     */
    public Integer getRfidTimeout() {
        return mRfidTimeout;
    }

    public long getShowCaptureButtonDelayFromDetect() {
        return mShowCaptureButtonDelayFromDetect;
    }

    public long getShowCaptureButtonDelayFromStart() {
        return mShowCaptureButtonDelayFromStart;
    }

    public boolean getStartDocReaderForResult() {
        return mStartDocReaderForResult;
    }

    public float getZoomFactor() {
        return mZoomFactor;
    }

    /**
     * Reports whether the Bluetooth manager class can be loaded. It uses the same reflective
     * lookup as setUseAuthenticator, so callers can test this first and avoid that setter's
     * exception.
     */
    public boolean isBTDeviceApiPresent() {
        try {
            Class.forName("com.ralnevio.btdevice.RegulaBleManager");
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    public boolean isCameraTorchCheckDisabled() {
        return mIsCameraTorchCheckDisabled;
    }

    public boolean isDatabaseAutoupdate() {
        return mDatabaseAutoupdate;
    }

    public boolean isDisplayMetaData() {
        return mDisplayMetaData;
    }

    public boolean isManualMultipageMode() {
        return isManualMultipageMode;
    }

    public boolean isPictureOnBoundsReady() {
        return mPictureOnBoundsReady;
    }

    public boolean isShowCameraSwitchButton() {
        return mShowCameraSwitchButton;
    }

    public boolean isShowCaptureButton() {
        return mShowCaptureButton;
    }

    public boolean isShowChangeFrameButton() {
        return mShowChangeFrameButton;
    }

    public boolean isShowCloseButton() {
        return mShowCloseButton;
    }

    public boolean isShowSkipNextPageButton() {
        return mShowSkipNextPageButton;
    }

    public boolean isShowTorchButton() {
        return mShowTorchButton;
    }

    public boolean isSkipFocusingFrames() {
        return mSkipFocusingFrames;
    }

    public boolean isUseAuthenticator() {
        return mUseAuthenticator;
    }

    public boolean isVideoCaptureMotionControl() {
        return mVideoCaptureMotionControl;
    }

    public boolean isZoomEnabled() {
        return mIsZoomEnabled;
    }

    public void setBtDeviceName(String btDeviceName) {
        mBtDeviceName = btDeviceName;
    }

    public void setCameraFrame(String cameraFrame) {
        mCameraFrame = cameraFrame;
    }

    public void setCameraMode(int cameraMode) {
        mCameraMode = cameraMode;
    }

    public void setCameraSize(Integer width, Integer height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setCaptureMode(int captureMode) {
        mCaptureMode = captureMode;
    }

    public void setDatabaseAutoupdate(boolean databaseAutoupdate) {
        mDatabaseAutoupdate = databaseAutoupdate;
    }

    public void setDisplayMetaData(boolean displayMetaData) {
        mDisplayMetaData = displayMetaData;
    }

    public void setDoRecordProcessingVideo(boolean doRecordProcessingVideo) {
        mDoRecordProcessingVideo = doRecordProcessingVideo;
    }

    /**
     * Stores the given reference as is; later changes to that list by the caller show through this
     * object.
     */
    public void setExcludedCamera2Models(List<String> excludedCamera2Models) {
        this.excludedCamera2Models = excludedCamera2Models;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    /**
     * The Integer is unboxed into an int field, so passing null throws NullPointerException.
     */
    public void setForcePagesCount(Integer i) {
        mForcePagesCount = i;
    }

    public void setIsCameraTorchCheckDisabled(boolean isCameraTorchCheckDisabled) {
        mIsCameraTorchCheckDisabled = isCameraTorchCheckDisabled;
    }

    public void setManualMultipageMode(boolean manualMultipageMode) {
        this.isManualMultipageMode = manualMultipageMode;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setPictureOnBoundsReady(boolean pictureOnBoundsReady) {
        mPictureOnBoundsReady = pictureOnBoundsReady;
    }

    /**
     * Takes a primitive, so once a timeout is set, nothing here can return the field to null.
     */
    public void setRfidTimeout(int timeout) {
        mRfidTimeout = timeout;
    }

    public void setShowCameraSwitchButton(boolean showCameraSwitchButton) {
        mShowCameraSwitchButton = showCameraSwitchButton;
    }

    public void setShowCaptureButton(boolean showCaptureButton) {
        mShowCaptureButton = showCaptureButton;
    }

    public void setShowCaptureButtonDelayFromDetect(long showCaptureButtonDelayFromDetect) {
        mShowCaptureButtonDelayFromDetect = showCaptureButtonDelayFromDetect;
    }

    public void setShowCaptureButtonDelayFromStart(long showCaptureButtonDelayFromStart) {
        mShowCaptureButtonDelayFromStart = showCaptureButtonDelayFromStart;
    }

    public void setShowChangeFrameButton(boolean showChangeFrameButton) {
        mShowChangeFrameButton = showChangeFrameButton;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        mShowCloseButton = showCloseButton;
    }

    public void setShowSkipNextPageButton(boolean showSkipNextPageButton) {
        mShowSkipNextPageButton = showSkipNextPageButton;
    }

    public void setShowTorchButton(boolean showTorchButton) {
        mShowTorchButton = showTorchButton;
    }

    public void setSkipFocusingFrames(boolean skipFocusingFrames) {
        mSkipFocusingFrames = skipFocusingFrames;
    }

    public void setStartDocReaderForResult(boolean startDocReaderForResult) {
        mStartDocReaderForResult = startDocReaderForResult;
    }

    /**
     * Turning the flag off always succeeds without any check. Turning it on first loads the
     * Bluetooth manager class by name. If that class is absent, the call throws
     * NullPointerException and leaves the previous value in place.
     */
    public void setUseAuthenticator(boolean useAuthenticator) {
        if (!useAuthenticator) {
            mUseAuthenticator = false;
            return;
        }
        try {
            Class.forName("com.ralnevio.btdevice.RegulaBleManager");
            mUseAuthenticator = true;
        } catch (ClassNotFoundException e) {
            throw new NullPointerException("BTDevice API is absent. You should include BTDevice API to your project for working with Mobile Authenticator functionality in your project.");
        }
    }

    public void setVideoCaptureMotionControl(boolean videoCaptureMotionControl) {
        mVideoCaptureMotionControl = videoCaptureMotionControl;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        mIsZoomEnabled = zoomEnabled;
    }

    public void setZoomFactor(float zoomFactor) {
        mZoomFactor = zoomFactor;
    }

    /**
     * Works as a staging area: all setters write to tempFunctionality and return this for
     * chaining, and the target stays untouched until apply().
     */
    public static class FunctionalityEditor {
        private final Functionality functionalityInstance;
        private final Functionality tempFunctionality;

        /**
         * The scratch copy is taken at construction, so changes made directly to the target
         * afterwards are lost when apply() copies the snapshot back.
         */
        public FunctionalityEditor(Functionality functionalityInstance) {
            this.functionalityInstance = functionalityInstance;
            tempFunctionality = new Functionality();
            copy(tempFunctionality, functionalityInstance);
        }

        /**
         * Transfers each setter-backed value from source to target through the public setters, so
         * the same rules hold as for a direct call. Three settings are copied only under a
         * condition: the RFID timeout, the forced page count and the authenticator flag.
         */
        private void copy(Functionality target, Functionality source) {
            target.setShowChangeFrameButton(source.isShowChangeFrameButton());
            target.setBtDeviceName(source.getBtDeviceName());
            target.setCameraFrame(source.getCameraFrame());
            target.setDatabaseAutoupdate(source.isDatabaseAutoupdate());
            target.setOrientation(source.getOrientation());
            target.setPictureOnBoundsReady(source.isPictureOnBoundsReady());
            target.setShowCameraSwitchButton(source.isShowCameraSwitchButton());
            target.setShowCaptureButton(source.isShowCaptureButton());
            target.setShowCaptureButtonDelayFromDetect(source.getShowCaptureButtonDelayFromDetect());
            target.setShowCaptureButtonDelayFromStart(source.getShowCaptureButtonDelayFromStart());
            target.setShowCloseButton(source.isShowCloseButton());
            target.setShowSkipNextPageButton(source.isShowSkipNextPageButton());
            target.setShowTorchButton(source.isShowTorchButton());
            target.setSkipFocusingFrames(source.isSkipFocusingFrames());
            target.setStartDocReaderForResult(source.getStartDocReaderForResult());
            // Wrapped so that a missing Bluetooth class only logs the error and the remaining
            // settings are still copied; the target keeps its old authenticator value.
            try {
                target.setUseAuthenticator(source.isUseAuthenticator());
            } catch (Exception e) {
                DocumentReader.Instance().LOG.e(e);
            }
            target.setVideoCaptureMotionControl(source.isVideoCaptureMotionControl());
            target.setCaptureMode(source.getCaptureMode());
            target.setDisplayMetaData(source.isDisplayMetaData());
            // Nulls pass through unchanged, so an unset camera size in the source also clears the
            // size in the target.
            target.setCameraSize(source.getCameraWidth(), source.getCameraHeight());
            target.setZoomEnabled(source.isZoomEnabled());
            target.setZoomFactor(source.getZoomFactor());
            // An unset (null) source timeout leaves the target's timeout as it was instead of
            // clearing it.
            if (source.getRfidTimeout() != null)
                target.setRfidTimeout(source.getRfidTimeout());
            target.setExposure(source.getExposure());
            target.setCameraMode(source.getCameraMode());
            // Copies the reference, not the contents, so the scratch instance and the edited
            // instance share one list object.
            target.setExcludedCamera2Models(source.getExcludedCamera2Models());
            target.setIsCameraTorchCheckDisabled(source.isCameraTorchCheckDisabled());
            target.setDoRecordProcessingVideo(source.doRecordProcessingVideo());
            target.setManualMultipageMode(source.isManualMultipageMode());
            // Only positive counts are copied. For example, if the scratch copy holds 0 and the
            // target holds 3, apply() leaves 3 in place, so an editor cannot reset the count to
            // zero.
            if (source.getForcePagesCount() != null && source.getForcePagesCount() > 0)
                target.setForcePagesCount(source.getForcePagesCount());
        }

        /**
         * Pushes every staged value into the edited instance. It can be called more than once, and
         * each call copies the current scratch state again.
         */
        public void apply() {
            copy(functionalityInstance, tempFunctionality);
        }

        public FunctionalityEditor setBtDeviceName(String btDeviceName) {
            tempFunctionality.setBtDeviceName(btDeviceName);
            return this;
        }

        public FunctionalityEditor setCameraFrame(String cameraFrame) {
            tempFunctionality.setCameraFrame(cameraFrame);
            return this;
        }

        public FunctionalityEditor setCameraMode(int cameraMode) {
            tempFunctionality.setCameraMode(cameraMode);
            return this;
        }

        public FunctionalityEditor setCameraSize(Integer width, Integer height) {
            tempFunctionality.setCameraSize(width, height);
            return this;
        }

        public FunctionalityEditor setCaptureMode(int captureMode) {
            tempFunctionality.setCaptureMode(captureMode);
            return this;
        }

        public FunctionalityEditor setDatabaseAutoupdate(boolean databaseAutoupdate) {
            tempFunctionality.setDatabaseAutoupdate(databaseAutoupdate);
            return this;
        }

        public FunctionalityEditor setDisplayMetadata(boolean displayMetaData) {
            tempFunctionality.setDisplayMetaData(displayMetaData);
            return this;
        }

        public FunctionalityEditor setDoRecordProcessingVideo(boolean doRecordProcessingVideo) {
            tempFunctionality.setDoRecordProcessingVideo(doRecordProcessingVideo);
            return this;
        }

        public FunctionalityEditor setExcludedCamera2Models(List<String> models) {
            tempFunctionality.setExcludedCamera2Models(models);
            return this;
        }

        public FunctionalityEditor setExposure(float exposure) {
            tempFunctionality.setExposure(exposure);
            return this;
        }

        /**
         * The int is boxed to match the instance setter; as noted in copy, a value of zero or
         * below is not carried over by apply().
         */
        public FunctionalityEditor setForcePagesCount(int forcePagesCount) {
            tempFunctionality.setForcePagesCount(forcePagesCount);
            return this;
        }

        public FunctionalityEditor setIsCameraTorchCheckDisabled(boolean isCameraTorchCheckDisabled) {
            tempFunctionality.setIsCameraTorchCheckDisabled(isCameraTorchCheckDisabled);
            return this;
        }

        public FunctionalityEditor setManualMultipageMode(boolean manualMultipageMode) {
            tempFunctionality.setManualMultipageMode(manualMultipageMode);
            return this;
        }

        public FunctionalityEditor setOrientation(int orientation) {
            tempFunctionality.setOrientation(orientation);
            return this;
        }

        public FunctionalityEditor setPictureOnBoundsReady(boolean pictureOnBoundsReady) {
            tempFunctionality.setPictureOnBoundsReady(pictureOnBoundsReady);
            return this;
        }

        /**
         * Once a timeout is staged here, apply() always copies it, because the scratch field is
         * then non-null.
         */
        public FunctionalityEditor setRfidTimeout(int timeout) {
            tempFunctionality.setRfidTimeout(timeout);
            return this;
        }

        public FunctionalityEditor setShowCameraSwitchButton(boolean showCameraSwitchButton) {
            tempFunctionality.setShowCameraSwitchButton(showCameraSwitchButton);
            return this;
        }

        public FunctionalityEditor setShowCaptureButton(boolean showCaptureButton) {
            tempFunctionality.setShowCaptureButton(showCaptureButton);
            return this;
        }

        public FunctionalityEditor setShowCaptureButtonDelayFromDetect(long showCaptureButtonDelayFromDetect) {
            tempFunctionality.setShowCaptureButtonDelayFromDetect(showCaptureButtonDelayFromDetect);
            return this;
        }

        public FunctionalityEditor setShowCaptureButtonDelayFromStart(long showCaptureButtonDelayFromStart) {
            tempFunctionality.setShowCaptureButtonDelayFromStart(showCaptureButtonDelayFromStart);
            return this;
        }

        public FunctionalityEditor setShowChangeFrameButton(boolean showChangeFrameButton) {
            tempFunctionality.setShowChangeFrameButton(showChangeFrameButton);
            return this;
        }

        public FunctionalityEditor setShowCloseButton(boolean showCloseButton) {
            tempFunctionality.setShowCloseButton(showCloseButton);
            return this;
        }

        public FunctionalityEditor setShowSkipNextPageButton(boolean showSkipNextPageButton) {
            tempFunctionality.setShowSkipNextPageButton(showSkipNextPageButton);
            return this;
        }

        public FunctionalityEditor setShowTorchButton(boolean showTorchButton) {
            tempFunctionality.setShowTorchButton(showTorchButton);
            return this;
        }

        public FunctionalityEditor setSkipFocusingFrames(boolean skipFocusingFrames) {
            tempFunctionality.setSkipFocusingFrames(skipFocusingFrames);
            return this;
        }

        public FunctionalityEditor setStartDocReaderForResult(boolean startDocReaderForResult) {
            tempFunctionality.setStartDocReaderForResult(startDocReaderForResult);
            return this;
        }

        /**
         * Fails at once, not on apply(): the scratch instance runs the class check and throws
         * NullPointerException when the Bluetooth class is missing.
         */
        public FunctionalityEditor setUseAuthenticator(boolean useAuthenticator) {
            tempFunctionality.setUseAuthenticator(useAuthenticator);
            return this;
        }

        /**
         * if set to true enables motion control on  video frames processing.
         */
        public FunctionalityEditor setVideoCaptureMotionControl(boolean videoCaptureMotionControl) {
            tempFunctionality.setVideoCaptureMotionControl(videoCaptureMotionControl);
            return this;
        }

        public FunctionalityEditor setZoomEnabled(boolean zoomEnabled) {
            tempFunctionality.setZoomEnabled(zoomEnabled);
            return this;
        }

        public FunctionalityEditor setZoomFactor(float zoomFactor) {
            tempFunctionality.setZoomFactor(zoomFactor);
            return this;
        }
    }
}
