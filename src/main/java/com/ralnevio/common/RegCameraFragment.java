/*
 * Shared base for the camera API implementations: it holds camera state and the camera-independent
 * logic, and leaves hardware work such as opening, zoom, focus, exposure and capture to
 * subclasses. The camera opens in onResume and is released in onPause. takePicture can first focus
 * on the preview centre, retrying a failed focus up to twice, before it calls makePhoto. The
 * subclass then hands the result to onPictureTaken, which clears the capture state. Frames reach
 * the host activity, taken as CameraCallbacks in onAttach, only while the preview is ready and no
 * picture is in progress.
 */
package com.ralnevio.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralnevio.common.enums.RegCameraType;
import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.CameraZoomUtil;
import com.ralnevio.common.utils.RegCommonLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base camera fragment for the camera API implementations
 *
 */
public abstract class RegCameraFragment extends Fragment {
    /**
     * Region built by getFocusAreas and passed to tryAutoFocus or tryAutoExposure; the constructor
     * stores the rectangle and weight exactly as given.
     */
    public static class Area {
        /**
         * Focus area in the camera coordinates
         */
        public final Rect rect;
        /**
         * Region weight
         */
        @SuppressWarnings("unused")
        public final int weight;

        public Area(Rect r, int w) {
            rect = r;
            weight = w;
        }
    }

    /**
     * One-shot listener: notifyAutoFocusCallback calls it once and then drops it.
     */
    public interface AutoFocusCallback {
        /**
         * Called when the camera auto focus completes.
         *
         * @param success true if auto focus is successful
         */
        void onAutoFocus(boolean success);
    }

    /**
     * Stored by the two-argument takePicture and called once by onPictureTaken, which then clears
     * it.
     */
    public interface PictureCallback {
        /**
         * Called when picture is taken.
         *
         * @param bitmap Bitmap of taken picture.
         */
        void onPictureTaken(Bitmap bitmap);
    }

    public interface ShutterCallback {
        /**
         * Called when shutter is opened.
         */
        void onShutter();
    }

    /**
     * Set only through setFixedFps; the subclasses read it.
     */
    protected boolean mFixedFps;

    /**
     * The old camera is released before the id changes, so releaseCamera still acts on the camera
     * that is open. The focus and exposure flags are then reset because they describe the previous
     * camera.
     */
    public final void switchCamera(int id) {
        releaseCameraAndPreview();
        mCameraId = id;
        openCameraAndPreview();
        isExposureStable = false;
        isFocusMoving = false;
        isAutoFocusReady = true;
    }

    public void setFixedFps(boolean fixedFps) {
        this.mFixedFps = fixedFps;
    }

    public abstract int getViewResourceId();

    public abstract int getFrameWidth();

    public abstract int getFrameHeight();

    public final boolean isFullScreenPreview() {
        return isFullScreenPreview;
    }

    public abstract int getFrameFormat();

    /**
     * Creates framebuffer for the given image size, in the frame format.
     */
    public ByteBuffer getFrameBuffer(int imageWidth, int imageHeight) {
        // The buffer holds width times height times bits per pixel, divided by 8. For example, a
        // 12-bit-per-pixel format such as NV21 at 1920x1080 needs 1920*1080*12/8 = 3,110,400
        // bytes.
        byte[] buffer = new byte[imageWidth * imageHeight * ImageFormat.getBitsPerPixel(getFrameFormat()) / 8];
        return ByteBuffer.wrap(buffer);
    }

    public Size chooseOutputSize(Size[] mSupportedPreviewSizes) {
        return chooseOutputSize(mSupportedPreviewSizes, false);
    }

    /**
     * Only sizes whose width/height ratio exactly equals the target ratio are kept. The kept sizes
     * are sorted by width, largest first, and then chosen by previewSizeType. If no size matches
     * the ratio, the first supported size is returned, so an empty array throws. An unknown
     * previewSizeType leaves the largest matching size.
     */
    public Size chooseOutputSize(Size[] mSupportedPreviewSizes, boolean useSuitableTarget) {
        RegCommonLog.D("Getting best suitable size for video frames");
        RegCommonLog.D("Looking for: " + previewWidth + "x" + previewHeight + " previewSizeType=" + previewSizeType + " " +
                "" +
                "isMax=" + useSuitableTarget);
        List<Size> sizeList = new ArrayList<>();
        Size bestSize = null;
        // Uses exact float equality. For example, 1280x720 matches a 1920x1080 target because both
        // ratios round to the same float, but 1440x1080 does not match.
        float ratio = ((float) previewWidth) / previewHeight;
        RegCommonLog.D("List of available sizes: ");
        for (Size size : mSupportedPreviewSizes) {
            RegCommonLog.D(size.getWidth() + "*" + size.getHeight());
            if (ratio == ((float) size.getWidth()) / size.getHeight()) {
                sizeList.add(size);

                // find size which is equal to the required one
                if (!useSuitableTarget) {

                    // An exact match returns at once and skips the previewSizeType rules. With
                    // useSuitableTarget set, even an exact match goes through those rules.
                    if (size.getWidth() == previewWidth &&
                            size.getHeight() == previewHeight) {
                        return size;
                    }
                }
            }
        }

        // sort the size list before enumeration
        Collections.sort(sizeList, (o1, o2) -> Integer.compare(o2.getWidth(), o1.getWidth()));

        // here analyze the list and choose the most suitable resolution
        for (Size s : sizeList) {
            // we need any item to update all sizes
            if (bestSize == null) {
                // Seeds bestSize with the widest matching size, so each case below compares
                // against a real entry.
                bestSize = s;
            }

            // use the size from configurator
            switch (previewSizeType) {
                // The list runs from widest to narrowest, so the seed is usually kept. It is
                // replaced only by a size that is no smaller in either dimension, such as an
                // equally wide but taller size.
                case 1: {
                    // max
                    if (s.getHeight() >= bestSize.getHeight() && s.getWidth() >= bestSize.getWidth()) {
                        bestSize = s;
                    }
                    break;
                }
                // Keeps stepping down to sizes no larger in both dimensions. For example,
                // 1920x1080, 1280x720 and 640x360 end at 640x360.
                case 2: {
                    // min
                    if (s.getHeight() <= bestSize.getHeight() && s.getWidth() <= bestSize.getWidth()) {
                        bestSize = s;
                    }
                    break;
                }
                // Takes each size while it still covers the target, so the result is the smallest
                // size that covers it. For example, a 1280x720 target with 1920x1080, 1280x720 and
                // 640x360 returns 1280x720.
                case 3: {
                    // more or equal to the previewWidth x previewHeight
                    // that size doesn't mean the biggest among all
                    // and doesn't mean the smallest among all
                    // example, size list: 1920х1080, 1280x720, 640x480, 320x240
                    // will select 1920x1080
                    if (s.getWidth() < previewWidth || s.getHeight() < previewHeight) {
                        // The first size that falls below the target stops the search; the
                        // previous size is the answer.
                        return bestSize;
                    }
                    bestSize = s;
                    break;
                }
                // Returns the widest size that fits inside the target. If none fits, the loop ends
                // and the widest matching size is returned.
                case 4: {
                    // less or equal
                    // the best suit size
                    if (s.getWidth() <= previewWidth && s.getHeight() <= previewHeight) {
                        return s;
                    }
                    break;
                }
            }
        }

        // if no suitable size was found returns the first one from all available
        return bestSize == null ? mSupportedPreviewSizes[0] : bestSize;
    }

    public final int getCamId() {
        return mCameraId;
    }

    // Returns the rotation of the screen from its "natural" orientation in degree.
    private int getDeviceOrientation() {

        // Returns 0 while the fragment is not attached to an activity.
        Activity activity = getActivity();
        if (activity == null)
            return 0;

        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break; // Natural orientation
            case Surface.ROTATION_90:
                degrees = 90;
                break; // Landscape left
            case Surface.ROTATION_180:
                degrees = 180;
                break; // Upside down
            case Surface.ROTATION_270:
                degrees = 270;
                break; // Landscape right
        }
        return degrees;
    }

    /**
     * Main-looper handler. releaseCameraAndPreview drops every callback and message posted to it.
     */
    protected Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Stays -1 until onCreate reads the "cameraID" argument or switchCamera sets it.
     */
    protected int mCameraId = -1;

    /**
     * Written by setupPreviewLayoutParams and read by getFocusAreas to map touch points.
     */
    protected int deviceOrientation;
    protected int cameraOrientation;
    private boolean isTorchManuallyEnabled;
    private PictureCallback mPictureCallback;
    protected CameraCallbacks mCallbacks;
    protected AutoFocusCallback mAutoFocusCallback;

    protected boolean isCameraOpened;
    protected boolean isFocusMoving;
    protected boolean isExposureStable;
    /**
     * Starts true. cancelAutoFocus sets it true, and setupFocusFlags sets it to the focus result.
     */
    protected boolean isAutoFocusReady = true;
    /**
     * Guards against overlapping captures and blocks frame delivery in notifyWithFrame.
     * onPictureTaken, onAttach and the focus-retry path clear it.
     */
    protected boolean takingPicture;
    protected boolean isFullScreenPreview;
    protected boolean isPreviewReady;
    /**
     * Counts failed focus attempts for the current capture; onPictureTaken resets it to 0.
     */
    protected int autoFocusCounter = 0;

    //sizes required from configurator
    protected int previewSizeType = 1;
    /**
     * Target frame size for chooseOutputSize; setPreviewSize ignores values that are not positive.
     */
    protected int previewWidth = CameraSettings.DEFAULT_PREVIEW_WIDTH;
    protected int previewHeight = CameraSettings.DEFAULT_PREVIEW_HEIGHT;

    /**
     * Guards the assignment of mCallbacks in onAttach.
     */
    protected final Object lock = new Object();

    protected View previewParent;

    /**
     * Filled by setupPreviewLayoutParams. The getters report 0 while previewParent is null.
     */
    protected int previewParentWidth;
    protected int previewParentHeight;

    protected float mFocalLength;
    protected float mHorizontalViewAngle;
    protected float mVerticalViewAngle;
    protected float mExposureStep;
    protected int mMinExposure, mMaxExposure;

    /**
     * Index into mZoomRatios, returned by getZoom and used by getZoomRatio.
     */
    protected int mCurrentZoomValue = 0;

    protected int mMaxZoom = 0;

    protected boolean isZoomSupported;

    /**
     * setZoomRation keeps this between 1 and MAX_ZOOM_RATIO; getDefaultZoom turns it into an
     * index.
     */
    protected float mCurrentZoomFactor = 1.0f; // default: no zoom

    /**
     * Entries are ratios times 100, so 150 means 1.5x, as getZoomRatio shows.
     */
    protected List<Integer> mZoomRatios = new ArrayList<>();

    protected boolean isTorchAvailable;

    protected final Handler mResetContinuousFocusHandler = new Handler(Looper.getMainLooper());

    /**
     * Non-null only while a reset is pending; the runnable clears it when it runs.
     */
    protected Runnable mResetContinuousFocusRunnable;

    /* API for camera */

    public abstract RegCameraType getCameraType(Context context, int cameraID);

    /**
     * Passes a null Context, so the subclass implementation runs here without one.
     */
    public final RegCameraType getCameraType() {
        return getCameraType(null, mCameraId);
    }

    /**
     * The result depends on the declaration order of RegCameraType.
     */
    public final int getCameraFacing() {
        return getCameraType().ordinal();
    }

    public final boolean isZoomSupported() {
        return isZoomSupported;
    }

    /**
     * Returns best zoom param
     * @return default zoom value
     */
    public int getDefaultZoom() {
        // A factor of 1 or less means no zoom, index 0. Otherwise the factor is converted through
        // CameraZoomUtil and capped at getMaxZoom. A result of 1 or less, or an empty ratio table,
        // also gives 0.
        if (mCurrentZoomFactor <= 1) {
            return 0;
        }
        int zoomFactor = CameraZoomUtil.getZoomFactor(this, mCurrentZoomFactor);
        if (zoomFactor <= 1 || mZoomRatios == null || mZoomRatios.size() == 0) return 0;
        return Math.min(zoomFactor, getMaxZoom());
    }

    /**
     * Clients can compute the zooming factor at the index by: {@link #mZoomRatios}[index]/100.
     */
    public final List<Integer> getZoomRatios() {
        return mZoomRatios;
    }

    public final float getZoomRatio() {
        if (getZoomRatios() == null || getZoomRatios().size() == 0) {
            return 1.0F;
        }
        int zoom = getZoom();
        // For example, index 2 with ratios [100, 125, 150] gives 150/100 = 1.5.
        return ((float) getZoomRatios().get(zoom)) / 100;
    }

    /**
     * The default zoom level is 0, which means no zoom. This method allows clients
     * to set the zoom level.
     *
     * @param zoomRatio is a floating-point scale presenting current scale.
     */
    public void setZoomRation(float zoomRatio) {
        // For example, 15 is stored as 10 and 0.5 as 1. While the camera is closed the factor is
        // only stored, and getDefaultZoom reads it later.
        if (zoomRatio >= 1) {
            mCurrentZoomFactor = Math.min(zoomRatio, CameraSettings.MAX_ZOOM_RATIO);
        } else {
            mCurrentZoomFactor = 1;
        }
        if (isCameraOpened) {
            setZoom(getDefaultZoom());
        }
    }

    /**
     * Applies the zoom value over various camera APIs.
     */
    public abstract void setZoom(int value);

    /**
     * Returns the maximum zoom value.
     */
    public final int getMaxZoom() {
        return mMaxZoom;
    }

    public final int getZoom() {
        return mCurrentZoomValue;
    }

    /**
     * Marks user needs to use a torch light.
     *
     * @param manuallyEnabled {@code true} if user wants a torch light.
     */
    public void makeTorchAvailableManually(boolean manuallyEnabled) {
        this.isTorchManuallyEnabled = manuallyEnabled;
    }

    /**
     * Checks if torch light could be potentially enabled.
     */
    public final boolean checkIfTorchAvailable() {
        // True if the hardware reports a torch or the user asked for one through
        // makeTorchAvailableManually.
        return isTorchAvailable || isTorchManuallyEnabled;
    }

    /**
     * Turns camera torch light on or off.
     */
    public abstract void flashLight(boolean on);

    /**
     * A call during a capture returns before storing its callback, so the first capture's callback
     * stays.
     */
    public final void takePicture(ShutterCallback shutter, PictureCallback mPictureCallback) {
        if (takingPicture) {
            return;
        }
        this.mPictureCallback = mPictureCallback;
        takePicture(shutter);
    }

    public void takePicture(final ShutterCallback shutter) {
        if (takingPicture) {
            return;
        }
        takingPicture = true;
        // Checks is it should do auto focus before taking picture
        if (isAutoFocusAvailable) {
            // Focuses on the point built from half the preview height and half the preview width.
            autoFocus(new Point(getPreviewHeight() / 2, getPreviewWidth() / 2), success -> {
                // The counter rises only on failure, so there are at most three focus attempts.
                // After failures at counts 1 and 2 the capture retries; the third failure makes
                // the count 3, and makePhoto runs without focus.
                if (!success && ++autoFocusCounter <= 2) {
                    // The retry is posted to the next loop pass and clears takingPicture first.
                    // Without that, the guard at the top of takePicture would return at once.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            takingPicture = false;
                            takePicture(shutter);
                        }
                    });
                } else {
                    makePhoto(shutter);
                }
            });
        } else {
            makePhoto(shutter);
        }
    }

    public abstract void makePhoto(ShutterCallback shutter);

    /**
     * cancelAutoFocus runs first. It removes any pending focus reset and the old callback, so only
     * the new callback gets this result.
     */
    public final void autoFocus(final Point touchPoint, AutoFocusCallback callback) {
        cancelAutoFocus();
        mAutoFocusCallback = callback;
        tryAutoFocus(getFocusAreas(touchPoint));
    }

    public final void autoExposure(final Point touchPoint) {
        tryAutoExposure(getFocusAreas(touchPoint));
    }

    /**
     * Maps the touch point using the preview size, camera facing, the camera API type and the
     * orientations stored by setupPreviewLayoutParams.
     */
    public List<Area> getFocusAreas(final Point touchPoint) {
        return CameraUtil.getFocusAreas(touchPoint.x, touchPoint.y, getPreviewHeight(), getPreviewWidth(),
                isFacingCamera(), this instanceof Camera2Fragment, deviceOrientation, cameraOrientation);
    }

    public void cancelAutoFocus() {
        removePendingContinuousFocusReset();
        mAutoFocusCallback = null;
        isAutoFocusReady = true;
    }

    public void closeCamera() {
        releaseCameraAndPreview();
    }

    public void notifyAutoFocusCallback(boolean success) {
        if (mAutoFocusCallback != null) {
            mAutoFocusCallback.onAutoFocus(success);
        }
        mAutoFocusCallback = null;
    }

    public float getHorizontalViewAngle() {
        return mHorizontalViewAngle;
    }

    public float getVerticalViewAngle() {
        return mVerticalViewAngle;
    }

    public float getFocalLength() {
        return mFocalLength;
    }

    public abstract int getCurrentExposure();

    public abstract Float getAperture();

    public abstract Float getSensorExposureTime();

    public abstract Integer getSensorSensitivity();

    public abstract Float getSensorFrameDuration();

    public abstract void setExposureTime(long time);

    public boolean isExposureStable() {
        return isExposureStable;
    }

    public boolean isFocusMoving() {
        return isFocusMoving;
    }

    /**
     * CAMERA_FACING_FRONT is 1, so this is true when the camera id is 1.
     */
    public boolean isFacingCamera() {
        return getCamId() == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public abstract void tryAutoExposure(List<Area> focusAreas);

    public abstract void tryAutoFocus(List<Area> focusAreas);

    public abstract void releaseCamera();

    protected boolean isAutoFocusAvailable;
    protected boolean isAutoExposureAvailable;

    public final boolean checkIsAutoFocusAvailable() {
        return isAutoFocusAvailable;
    }

    public abstract boolean isMaxPreviewSize();

    public abstract void lockFocus();

    public abstract void unlockFocus();

    public abstract void setExposureCompensation(int value);

    public abstract void setIso(int value);

    public abstract void setAutoMode();

    public abstract boolean isFlashLightOn();

    public abstract void cameraConfigLocker(boolean lock, boolean flashLock);

    public abstract float changeFocus(int value);

    public abstract void continuousFocusReset();

    /**
     * After a successful focus, the lens is treated as still and ready for a new focus. After a
     * failed one, it is treated as moving and not ready.
     */
    public void setupFocusFlags(boolean autofocusResult) {
        isFocusMoving = !autofocusResult;
        isAutoFocusReady = autofocusResult;
    }

    /**
     * Marks focus as ready whatever the result and notifies the one-shot callback. It then
     * schedules continuousFocusReset on the main looper 2000 ms later. cancelAutoFocus and
     * releaseCameraAndPreview can cancel that reset.
     */
    public void autoFocusCompleted(boolean success) {
        setupFocusFlags(true);       
        notifyAutoFocusCallback(success);
        mResetContinuousFocusRunnable = new Runnable() {
            @Override
            public void run() {
                RegCommonLog.D("Reset continuous focus");
                mResetContinuousFocusRunnable = null;
                continuousFocusReset();
            }
        };
        mResetContinuousFocusHandler.postDelayed(mResetContinuousFocusRunnable, 2000);
    }

    public abstract int getNumberOfCameras(Context context);

    /**
     * 0 until a preview parent view is set, even if a width was computed.
     */
    public final int getPreviewWidth() {
        if (previewParent == null)
            return 0;
        return previewParentWidth;
    }

    public final int getPreviewHeight() {
        if (previewParent == null)
            return 0;
        return previewParentHeight;
    }

    public int getMinExposure() {
        return mMinExposure;
    }

    public int getMaxExposure() {
        return mMaxExposure;
    }

    public float getExposureStep() {
        return mExposureStep;
    }

    public abstract boolean isUpdateSettingsCompleted();

    public abstract boolean isUpdateResolutionCompleted();

    public final void setPreviewSize(int previewWidth, int previewHeight) {
        if (previewWidth > 0)
            this.previewWidth = previewWidth;
        if (previewHeight > 0)
            this.previewHeight = previewHeight;
    }

    public void setPreviewSizeType(int type) {
        this.previewSizeType = type;
    }

    public final int getCameraOrientation() {
        return cameraOrientation;
    }

    public abstract int getPictureHeight();

    public abstract int getPictureWidth();

    public abstract void updateFrameResolutionSize(boolean calledFromClient);

    public abstract void openCameraAndPreview();

    /**
     * setRetainInstance keeps this fragment, and so its camera fields, when the activity is
     * recreated on a configuration change.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        RegCommonLog.D("Common version: 7.4.1818");
        if (getArguments() != null) {
            mCameraId = getArguments().getInt("cameraID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getViewResourceId(), container, false);

    }

    /**
     * The host activity must implement CameraCallbacks, or the cast throws ClassCastException. A
     * capture interrupted by reattachment is cleared.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        synchronized (lock) {
            mCallbacks = (CameraCallbacks) getActivity();
            takingPicture = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        openCameraAndPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCameraAndPreview();
    }

    /**
     * Clears the capture state so that the next takePicture is accepted.
     */
    public void onPictureTaken(Bitmap bitmap) {
        if (mPictureCallback != null) {
            mPictureCallback.onPictureTaken(bitmap);
        }
        mPictureCallback = null;
        autoFocusCounter = 0;
        takingPicture = false;
    }

    /**
     * Posted work is dropped and isPreviewReady is cleared first, so notifyWithFrame stops at
     * once. The torch is switched off before releaseCamera, while the camera is still held. The
     * pending focus reset is removed last, so continuousFocusReset does not run against a released
     * camera.
     */
    public void releaseCameraAndPreview() {
        HANDLER.removeCallbacksAndMessages(null);
        isPreviewReady = false;
        flashLight(false);
        releaseCamera();
        removePendingContinuousFocusReset();
    }

    public void removePendingContinuousFocusReset() {
        if (mResetContinuousFocusRunnable == null) {
            return;
        }
        mResetContinuousFocusHandler.removeCallbacks(mResetContinuousFocusRunnable);
        mResetContinuousFocusRunnable = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCallbacks = null;
    }

    /**
     * Frames are dropped while no callbacks are attached, the preview is not ready, or a picture
     * is being taken.
     */
    public void notifyWithFrame(byte[] frame) {
        if (mCallbacks != null && isPreviewReady && !takingPicture) {
            mCallbacks.onFrame(frame);
        }
    }

    public final ByteBuffer getByteBuffer(byte[] frame) {
        return ByteBuffer.wrap(frame);
    }

    /**
     * The second and third parameters are the container size; width and height are the frame size.
     * Portrait example: a 1080x2340 container and a 1920x1080 frame give ratios 2.17 and 1.78. The
     * gap is over 0.1, and 1080*1.78 = 1920 fits within 2340, so the preview becomes 1080x1920.
     * When the ratios differ by 0.1 or less, the preview fills the container and
     * isFullScreenPreview is set.
     */
    public void setupPreviewLayoutParams(View preview, int previewWidth, int previewHeight, int width, int height) {

        deviceOrientation = getDeviceOrientation();
        int configOrientation = getResources().getConfiguration().orientation;
        double screenRelation = configOrientation == Configuration.ORIENTATION_PORTRAIT ?
                (double) previewHeight / previewWidth : (double) previewWidth / previewHeight;
        double previewRelation = (double) width / height;
        int maxWidth = configOrientation == Configuration.ORIENTATION_PORTRAIT ? previewHeight : previewWidth;
        int minWidth = configOrientation == Configuration.ORIENTATION_PORTRAIT ? previewWidth : previewHeight;

        // fullScreen relation between axis for saving frame 
        if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (Math.abs(previewRelation - screenRelation) > 0.1) {
                // check if need resize by width
                double needWidth = previewWidth * previewRelation;
                if (maxWidth >= needWidth) {
                    maxWidth = (int) needWidth;
                } else {
                    // The container is too short for the full-width height, so the short side
                    // shrinks instead: container height divided by the frame ratio.
                    minWidth = (int) (previewHeight / previewRelation);
                }
            } else {
                isFullScreenPreview = true;
            }
        } else {
            // The same fitting as in portrait, with the container's long side being its width.
            if (Math.abs(previewRelation - screenRelation) > 0.1) {
                // check if need resize by width
                double needWidth = previewHeight * previewRelation;
                if (maxWidth >= needWidth) {
                    maxWidth = (int) needWidth;
                } else {
                    minWidth = (int) (previewWidth / previewRelation);
                }
            } else {
                isFullScreenPreview = true;
            }
        }

        ViewGroup.LayoutParams layoutParams = preview.getLayoutParams();
        // In portrait the short side becomes the width and the long side the height; landscape is
        // the reverse.
        if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = minWidth;
            previewParentWidth = minWidth;
        } else {
            layoutParams.width = maxWidth;
            previewParentWidth = maxWidth;
        }

        if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = maxWidth;
            previewParentHeight = maxWidth;
        } else {
            layoutParams.height = minWidth;
            previewParentHeight = minWidth;
        }
        RegCommonLog.D("previewParentWidth " + previewParentWidth);
        RegCommonLog.D("previewParentHeight " + previewParentHeight);
        preview.setLayoutParams(layoutParams);
    }

}
