/*
 * Runs a camera capture screen that feeds preview frames to document recognition and reacts to
 * each result. Frames arrive in onFrame, pass the filters in isSkipCurrentFrame, are wrapped as
 * ImageData and sent on background executors to DocumentReader. The answers come back through
 * onCompleted, whose status chooses the next step: keep scanning, a torch-lit liveness tilt, a UV,
 * white and infrared serial capture driven by BLE or LED callbacks, a next-page pause, or
 * finishing. The shared FrameProcessor holds the processing status and the flag that lets only one
 * recognition run at a time. Sensor and orientation events gate frames and rebuild the overlay
 * fragment.
 */
package com.ralnevio.documentreader.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.ralnevio.common.Camera2Fragment;
import com.ralnevio.common.CameraCallbacks;
import com.ralnevio.common.CameraFragment;
import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.common.enums.LayoutOrientation;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.CameraZoomUtil;
import com.ralnevio.common.utils.DeviceMetadataUtil;
import com.ralnevio.common.utils.FileUtil;
import com.ralnevio.common.video.VideoEncoder;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.completions.IDocumentReaderBackendProcessing;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.completions.IVideoEncoderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderHelper;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderValidator;
import com.ralnevio.documentreader.api.internal.ledlights.LedUtil;
import com.ralnevio.documentreader.api.internal.params.CoreProcessParamsUtil;
import com.ralnevio.documentreader.api.internal.params.FaceMetaData;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.params.RecognizeParams;
import com.ralnevio.documentreader.api.internal.service.NetworkService;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.internal.utils.ImageInputParamHelper;
import com.ralnevio.documentreader.api.internal.utils.RegFaceDetector;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;
import com.ralnevio.documentreader.api.results.DocumentReaderTextField;
import com.ralnevio.documentreader.api.results.DocumentReaderTextResult;
import com.ralnevio.documentreader.api.results.DocumentReaderValue;
import com.ralnevio.documentreader.api.results.ElementPosition;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as camera fragment callback, overlay UI callback, sensor listener and recognition
 * completion at once, so the camera, the overlay and the recognition engine all report back into
 * this one object and its FrameProcessor state.
 */
public class CaptureActivity3 extends BTDeviceActivity
        implements CameraCallbacks, RglFragmentUi.UICallbacks, SensorEventListener, IDocumentReaderCompletion {

    /**
     * A detected document whose objArea is below 50 gets the too-small hint in onCompleted, or the
     * tilt hint while liveness is being checked.
     */
    private static final int OBJ_AREA_MIN = 50;
    /**
     * Largest objIntAngleDev tolerated with the torch off: 7 > 5 shows the hold-straight hint, 5
     * does not. With the torch on the angle is not checked.
     */
    private static final int OBJ_ANGLE_MAX = 5;
    /**
     * Frames dropped right after each camera open. onCameraOpened resets mSkippedFrames to 0 and
     * isSkipCurrentFrame treats counts 0, 1 and 2 as skipped, so the fourth frame is the first one
     * considered.
     */
    private static final int SKIP_FRAMES_THRESHOLD = 3;
    private static final String UI_FRAGMENT_TAG = "uiFragmentTag";
    private static final String FRAGMENT_TAG = "cameraFragmentTag";
    /**
     * Milliseconds before the metadata text and the active frame colour are cleared, and how long
     * the keep-still hint stays on screen.
     */
    private static final int SCREEN_CLEAR_DELAY = 1000;

    /**
     * Compared with the speed value computed from linear acceleration in onSensorChanged. Above it
     * the device counts as moving, and frames are dropped while validation is on.
     */
    private static final int SHAKE_THRESHOLD = 150;
    
    /**
     * Static, so one lock is shared by every instance of the activity. It guards the UI fragment
     * swap, the skipped-frame counter, the moving flag, the animation flag and the page index.
     */
    private static final Object mutex = new Object();
    /**
     * Layout orientation index 0, 1 or 2, and -1 until isTrackRotation or orientationChanged sets
     * it. It is used for focus mapping, frame rect axes, face rotation and the UI fragment
     * arguments.
     */
    private int mCurrentOrientation = -1;
    /**
     * Raw angle of the last accepted orientation change. -1 marks that no reading has been seen,
     * which makes the next reading count as the first change.
     */
    private int mPrevRotationAngle = -1;
    private boolean mIsDeviceMoving;
    private RelativeLayout mOverlayUIRoot;
    private RelativeLayout mCameraUi;
    private View cameraPreviewHolder;
    private RglFragmentUi uiFragment;
    private DocumentReaderResults lastPageResults;
    private String mCropFrame;
    private OrientationEventListener orientationEventListener;
    /**
     * Base64 page images collected for online processing. Both the adding thread and the
     * skip-button send synchronize on lockSkip.
     */
    protected ArrayList<String> onlineProcessingImages;
    private NetworkService networkService;
    private boolean mIsCaptureBtnVisible;
    /**
     * Set for a fixed landscape reader orientation, so that the first orientationChanged call
     * rebuilds the UI even when the orientation index is already 2.
     */
    private boolean mForceUpdateWhenLandscape;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Capture mode from ProxyFunctionality. Only 0 allows video recording, 1 turns into 0 on the
     * first capture-button press, and 2 disables backend processing when manual multipage mode is
     * on.
     */
    private int captureMode;
    private DocumentReaderScenario selectedScenario;
    private RegFaceDetector faceDetector;
    private boolean mIsShowNextPageAnimation;
    private boolean mIsHelpAnimationShowed;
    private boolean showSkipBtn;
    private boolean animationShowing;
    /**
     * Index of the page being captured. It selects the documentPosition entry and the quality
     * result in onCompleted, and showNextPageAnimation increases it by one.
     */
    private int mCurrentDocPageIdx = 0;
    /**
     * Scenario to restore after the Locate pass used for picture-on-bounds. It is put back in
     * onCompleted before the picture and again in notifyClientAndFinishActivity.
     */
    private String savedScenario;
    /**
     * Visibilities applied by every setMessageText call; performCustomization sets them from the
     * customization flags.
     */
    private int mMessageTextStatusVisibility;
    private int mMainTextStatusVisibility;
    /**
     * While set, the matching text view keeps the customer-supplied text: setMessageText returns
     * early for the main view (isCustomStatus) or for the result view (isCustomResultStatus).
     */
    private boolean isCustomStatus;
    private boolean isCustomResultStatus;

    /**
     * Time and axis values of the last linear-acceleration sample, used for the shake speed.
     * lastUpdate starts at 0, so the first sample sees a huge interval and a speed near zero.
     */
    private long lastUpdate = 0;
    private float last_x;
    private float last_y;
    private float last_z;
    private SensorManager mSensorManager;
    private Sensor mRawAccelerometer;
    private Sensor mLightSensor;
    private Sensor mSensorAccelerometer;

    /**
     * Processing state shared by the camera frame callbacks, the recognition executors and the UI
     * thread. It holds the current status, the captured UV, white and IR frames, the skip flags
     * and the recognition-idle flag.
     */
    private final FrameProcessor frameProcessor = new FrameProcessor();

    /**
     * ISO and exposure in seconds, saved before liveness turns the torch on and written back by
     * applyCameraState afterwards. A null value leaves that setting untouched.
     */
    private Integer currentIso;
    private Float currentExposureTime;
    /**
     * True while a flash sequence holds cameraConfigLocker in the locked state, so a BLE
     * disconnect knows it must unlock.
     */
    private boolean isCameraSettingsLocked = false;

    private boolean mIsCameraOpened;
    private boolean isUiReady;
    private boolean isActivityDestroyed = false;
    private boolean isCancelProcessing = false;
    private boolean isRequestInProcess;

    /**
     * Start of the last camera switch. onCameraOpened and the first IR frame log the time elapsed
     * since then.
     */
    private long startCameraSwitchTime = System.currentTimeMillis();
    /**
     * Set when a UV flash sequence begins; the IR and test branches of onFrame measure their
     * elapsed time from here.
     */
    private long startFullAuthTime;
    /**
     * Time from the start of full authentication to the second IR frame. It is copied into
     * results.irElapsedTime when a status 103 result completes.
     */
    private long irElapsedTime = 0;
    /**
     * Camera id of the infrared camera, or -1 when ProxyFunctionality reports none. It is compared
     * with the current camera id throughout the class.
     */
    private int infraredCameraId = -1;
    /**
     * Set by switchToIrCamera so that the next onCameraOpened keeps the running video encoder
     * instead of resetting it. It is cleared right after that check.
     */
    private boolean isContinueToRecordVideo;
    /**
     * Set when a flash sequence is requested and cleared in onStopFlashingWithDelay, so that
     * startUVWhiteImageProcess does not start a second sequence meanwhile.
     */
    private boolean isRequestBleFlashing;

    /**
     * After a capture-button picture, this executor polls every 100 ms until live recognition is
     * idle. The task shuts it down itself, and onDestroy shuts it down too.
     */
    private ScheduledExecutorService takePictureExecutorService;
    /**
     * Single thread, so live-frame recognitions from recognizeImageProcessing run one after
     * another in the order they were submitted.
     */
    private final ExecutorService recognitionExecutor = Executors.newSingleThreadExecutor();
    private final Object lockSkip = new Object();

    /**
     * Sets up the layout, sensors, orientation listener and camera fragment before the first frame
     * arrives. The camera fragment is looked up by tag first, so a recreated activity reuses the
     * one the fragment manager restored. Only a newly created fragment gets the camera id argument
     * and the fragment parameters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class sets this flag when it decides to finish during its own onCreate; nothing
        // below may run in that case.
        if (isFinishCreationActivity) {
            return;
        }

        // For picture-on-bounds the live frames run the Locate scenario. The requested scenario is
        // kept in savedScenario and put back before a picture is taken or the activity finishes.
        if (ProxyFunctionality.isPictureOnBoundsReady()) {
            savedScenario = DocumentReader.Instance().processParams().getScenario();
            DocumentReader.Instance().processParams().setScenario("Locate");
        }

        long startTime = System.currentTimeMillis();
        selectedScenario = CoreScenarioUtil.getDefaultScenario(
                ProxyFunctionality.getOnlineProcessingConfiguration());
        // A network client exists only in online mode, and sendRecognizeRequestToService depends
        // on it.
        if (ProxyFunctionality.isOnlineProcessing())
            networkService = new NetworkService.Builder(ProxyFunctionality.getOnlineProcessingConfiguration()).build();
        setContentView(R.layout.reg_activity_capture_new);
        mOverlayUIRoot = findViewById(R.id.overlayUi);
        mCameraUi = findViewById(R.id.cameraUi);
        cameraPreviewHolder = findViewById(R.id.cameraPreviewHolder);

        // Redraws the frame only when the overlay's bottom edge moves, because the frame geometry
        // depends on the overlay size.
        mOverlayUIRoot.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop,
                                                  oldRight, oldBottom) -> {
            if (uiFragment != null && bottom != oldBottom) {
                uiFragment.drawFrame(mCropFrame, ProxyParamsCustomization.getCameraFrameDefaultColor());
            }
        });

        // The default camera id is needed first, because both the crop frame and the zoom factor
        // below depend on it.
        int camId = ProxyFunctionality.getDefaultCamId(this, selectedScenario);

        infraredCameraId = ProxyFunctionality.getInfraredCameraId();

        // Crop frame style string. The value none disables frame-based cropping in
        // updateImageInputParamsWithFramePosition and hides the change-frame button, and max is
        // the expanded style that the change-frame button toggles.
        mCropFrame = ProxyFunctionality.getCameraFrame(
                selectedScenario,
                DocumentReader.Instance().processParams().isManualCropAvailable(), camId, infraredCameraId);

        captureMode = ProxyFunctionality.getCaptureMode(selectedScenario);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        if (mSensorManager != null) {
            mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            mRawAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // The linear accelerometer drives the device-moving check and is requested only when
            // motion control is enabled. Without it mIsDeviceMoving stays false.
            if (ProxyFunctionality.isVideoCaptureMotionControl()) {
                mSensorAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            }
        }
        // The listener starts disabled. isTrackRotation enables it, and it forwards raw degrees to
        // orientationChanged.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                orientationChanged(orientation);
            }
        };

        FragmentManager fm = getSupportFragmentManager();
        cameraFragment = (RegCameraFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (cameraFragment == null) {
            cameraFragment = getNewCameraFragment();
            Bundle args = new Bundle();
            args.putInt("cameraID", camId);
            cameraFragment.setArguments(args);
            // Records the chosen camera id for the device metadata gathered a few lines below.
            DeviceMetadataUtil.CURRENT_CAMERA = String.valueOf(camId);
            fm.beginTransaction().add(R.id.cameraUi, cameraFragment, FRAGMENT_TAG).commit();
            setCameraFragmentParameters();
        }

        // Number of cameras usable in the current camera mode; it decides whether the swap button
        // is shown and which camera comes next.
        camCount = CameraUtil.getNumberOfCameras(this,
                        ProxyFunctionality.getCameraMode(
                        ProxyFunctionality.getPreviewWidth(selectedScenario),
                        ProxyFunctionality.getPreviewHeight(selectedScenario)));

        // Preview size, zoom and preview size type are applied on every creation, including to a
        // fragment restored from the fragment manager.
        cameraFragment.setPreviewSize(ProxyFunctionality.getPreviewWidth(selectedScenario),
                ProxyFunctionality.getPreviewHeight(selectedScenario));
        cameraFragment.setZoomRation(ProxyFunctionality.getZoomFactor(camId));
        cameraFragment.setPreviewSizeType(3);

        gestureDetector = new GestureDetector(this, onGestureListener);
        scaleGestureDetector = new ScaleGestureDetector(this, onScaleGestureListener);
        // The logged onCreate time ends here, so metadata gathering and the session start are not
        // counted in it.
        long step2 = System.currentTimeMillis();
        DeviceMetadataUtil.getMetadataInfo(getApplicationContext(), false);
        // Starts a backend session only when isBackendProcessing holds. On success the session
        // callback clears isSkipFrames; on error it finishes with status 4.
        startNewSession(callback);

        DocumentReader.Instance().LOG.d("API version: 7.4.10090");
        DocumentReader.Instance().LOG.d("OnCreate finished, ms: " + (step2 - startTime));
    }

    /**
     * A confirmed single tap focuses at the tap point; a double tap falls through to the default
     * handling.
     */
    private final GestureDetector.SimpleOnGestureListener onGestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onTapToFocus(e.getX(), e.getY());
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return super.onDoubleTap(e);
                }
            };

    /**
     * Maps the pinch scale factor to a zoom level through CameraZoomUtil and shows the resulting
     * ratio as metadata text.
     */
    private final ScaleGestureDetector.SimpleOnScaleGestureListener onScaleGestureListener
            = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            cameraFragment.setZoom(CameraZoomUtil.getZoomLevelByScaleFactor(cameraFragment, detector.getScaleFactor()));
            updateMetadataTextView("Zoom: " + cameraFragment.getZoomRatio() + "x");
            return true;
        }
    };

    /**
     * Turns a tap in overlay coordinates into a focus point for the camera. Orientation 1 mirrors
     * the tap against the frame's right and bottom edges: right 1000 and tap x 200 give focusX
     * 800. Orientations 0 and 2 offset the tap by the frame's left and top, and 0 also converts it
     * into preview coordinates. Any other value keeps the raw tap.
     */
    private void onTapToFocus(float x, float y) {
        // Returns without drawing anything when the camera has no autofocus or the overlay has no
        // frame rect yet.
        if (!cameraFragment.checkIsAutoFocusAvailable()) {
            return;
        }
        Rect frameRect = uiFragment.getClippedFrameRect();
        if (frameRect == null) {
            return;
        }
        int focusX;
        int focusY;
        if (mCurrentOrientation == 1) {
            focusX = frameRect.right - (int) x;
            focusY = frameRect.bottom - (int) y;
        } else {
            focusX = frameRect.left + (int) x;
            focusY = frameRect.top + (int) y;
        }
        Point point = new Point((int) x, (int) y);
        if (mCurrentOrientation == 2 || mCurrentOrientation == 1) {
            point = new Point(focusX, focusY);
        } else if (mCurrentOrientation == 0) {
            point = CameraUtil.getFocusPointOnPreview(new Point(focusX, focusY), cameraFragment.getCameraOrientation(),
                    cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());
        }
        // yellow square while focusing
        uiFragment.drawAutoFocusRect(-256,
                (int) getResources().getDimension(com.ralnevio.common.R.dimen.reg_auto_focus_square_size), false);
        // The callback redraws the square green on success or red on failure, passing true where
        // the pending square passed false.
        cameraFragment.autoFocus(point, success -> {
            if (success) {
                uiFragment.drawAutoFocusRect(getResources().getColor(com.ralnevio.common.R.color.reg_green_ok),
                        (int) getResources().getDimension(com.ralnevio.common.R.dimen.reg_auto_focus_square_size), true);
            } else {
                uiFragment.drawAutoFocusRect(getResources().getColor(com.ralnevio.common.R.color.reg_red_fail),
                        (int) getResources().getDimension(com.ralnevio.common.R.dimen.reg_auto_focus_square_size), true);
            }
        });
    }

    /**
     * Creates and starts the processing video encoder, at most once per encoder reset. It needs
     * recording enabled, a known start orientation and capture mode 0, and does nothing while an
     * encoder exists; resetEncoder clears the field so a new one can be built.
     */
    @Override
    public void setupVideoEncoderSettings() {
        if (ProxyFunctionality.doRecordProcessingVideo() && startVideoOrientation != -1) {
            if (captureMode != 0)
                return;

            if (videoEncoder == null) {
                videoEncoder = new VideoEncoder(this,false, DocumentReader.Instance().processingVideoPath);
                super.setupVideoEncoderSettings();
                // Runs when encoding ends. With backend processing, the file is added to the
                // session package on a new thread, and only then is the client notified with the
                // status stored by handleCompletion. This is how the deferred finish from
                // completeVideoProcessing completes.
                videoEncoder.startEncode((eventResult, videoPath) -> {
                    DocumentReader.Instance().LOG.d("Video finish with state = " + eventResult);

                    // Event result 2 and a missing file both end here without calling the client's
                    // video completion.
                    if (eventResult == 2) return;

                    File videoFile = new File(videoPath);
                    if (!videoFile.exists()) return;

                    if (isBackendProcessing()) {
                        Executors.newSingleThreadExecutor().execute(() -> {
                            byte[] videoFileB = FileUtil.readFile(videoFile);
                            JSONObject videoMetadata = DeviceMetadataUtil.getVideoFileMetadata(videoFile);
                            DocumentReader.Instance().addDataToPackage(videoFileB, videoMetadata, "processingVideo", (action, error) -> {
                                videoCallback(videoFile);
                                notifyClientAndFinishActivity(frameProcessor.finishProcessingStatus, error);
                            });
                        });
                    } else {
                        videoCallback(videoFile);
                    }
                });
                // Marks recording as started, so orientationChanged does not reset the encoder
                // again.
                isStartRecording = true;
            }
        }
    }

    /**
     * Camera mode 2 selects the Camera2-based fragment; every other mode uses the older camera
     * fragment.
     */
    private RegCameraFragment getNewCameraFragment() {
        if (ProxyFunctionality.getCameraMode(
                ProxyFunctionality.getPreviewWidth(selectedScenario),
                ProxyFunctionality.getPreviewHeight(selectedScenario)) == 2) {
            return new Camera2Fragment();
        } else {
            return new CameraFragment();
        }
    }

    /**
     * Camera count from onCreate, read by the swap-button visibility check and by getNextCameraId.
     */
    private int camCount;

    /**
     * Handles the backend session start. An error stops the encoder and finishes with status 4;
     * success hides the loading indicator and lets frames through by clearing isSkipFrames.
     */
    IDocumentReaderBackendProcessing callback = new IDocumentReaderBackendProcessing() {
        @Override
        public void onStartProcessing(DocumentReaderException error) {
            if (error != null) {
                if (videoEncoder != null) {
                    videoEncoder.interruptEncode();
                }
                notifyClientAndFinishActivity(4, error);
            } else {
                if (uiFragment != null) {
                    uiFragment.toggleLoadingInd(false);
                }
                frameProcessor.isSkipFrames = false;
            }
        }
    };

    /**
     * Rebuilds the overlay fragment with the current orientation and overlay bounds. isUiReady is
     * cleared at once, so frames and messages wait until the new fragment calls onUiReady. The
     * work is posted so the overlay has been measured, and commitAllowingStateLoss lets it run
     * even after the state has been saved.
     */
    private void replaceUiFragment() {
        isUiReady = false;
        mOverlayUIRoot.post(() -> {
            synchronized (mutex) {
                uiFragment = new RglFragmentUi();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("Orientation", mCurrentOrientation);
            bundle.putInt("Width", mOverlayUIRoot.getMeasuredWidth());
            bundle.putInt("Height", mOverlayUIRoot.getMeasuredHeight());
            bundle.putInt("Top", mOverlayUIRoot.getTop());
            bundle.putInt("Bottom", mOverlayUIRoot.getBottom());
            bundle.putInt("Left", mOverlayUIRoot.getLeft());
            bundle.putInt("Right", mOverlayUIRoot.getRight());

            uiFragment.setArguments(bundle);
            this.getSupportFragmentManager().beginTransaction().replace(R.id.overlayUi, uiFragment).commitAllowingStateLoss();
        });
    }

    /**
     * Decides whether a preview frame is left out of recognition; the checks run in this order and
     * the first match wins. A frame passes only after the three warm-up frames and outside focus
     * movement while validating. It also needs the skip flag off, the UI ready, a status other
     * than 0 (and other than 1 when fitting into the frame), no motion, animation or cancel, and a
     * passed brightness check.
     */
    private boolean isSkipCurrentFrame() {
        if (frameProcessor.mSkippedFrames < SKIP_FRAMES_THRESHOLD) {
            DocumentReader.Instance().LOG.d("Skipping frame " + frameProcessor.mSkippedFrames + " of " + SKIP_FRAMES_THRESHOLD);
            synchronized (mutex) {
                frameProcessor.mSkippedFrames++;
            }
            return true;
        }

        // Focus pauses count only when focusing frames are to be skipped and frames are being
        // validated; the liveness and flash steps turn validation off.
        if (frameProcessor.isSkipFocusingFrames && cameraFragment.isFocusMoving() && frameProcessor.isFramesValidation) {
            DocumentReader.Instance().LOG.d("Focusing pause, ignoring");
            return true;
        }

        if ((frameProcessor.isSkipFrames) || !isUiReady) {
            return true;
        }

        if (ProxyFunctionality.isFitDocumentIntoFrame(captureMode)) {
            if (frameProcessor.currentProcessingStatus == 1) {
                return true;
            }
        }

        // Status 0 is stored by onCompleted once recognition has completed, so any later frames
        // are ignored.
        if (frameProcessor.currentProcessingStatus == 0) {
            DocumentReader.Instance().LOG.d("onFrame: Preview frame when completed already, ignoring");
            return true;
        }

        if (mIsDeviceMoving && frameProcessor.isFramesValidation) {
            DocumentReader.Instance().LOG.d("onFrame: Device is moving, ignoring");
            return true;
        }

        if (animationShowing) {
            DocumentReader.Instance().LOG.d("onFrame: Animation pause, ignoring");
            return true;
        }

        if (isCancelProcessing) {
            DocumentReader.Instance().LOG.d("onFrame: Processing canceled");
            return true;
        }

        // Only the first brightness entry (9) in expectedPass is evaluated, and it decides the
        // result; with no such entry the frame passes. Example: brightness 3.2 against threshold 5
        // skips the frame and shows the add-illumination hint, while 6.0 passes.
        int[] expectedPass = DocumentReader.Instance().processParams().imageQA.expectedPass;
        if (expectedPass != null) {
            for (int pass : expectedPass) {
                // 9: brightness check
                if (pass == 9) {
                    Integer iso = cameraFragment.getSensorSensitivity();
                    Float exposure = cameraFragment.getSensorExposureTime();

                    Float brightnessValue = CameraUtil.getBrightnessValue(exposure, iso, cameraFragment.getAperture());
                    Double brightnessThreshold =
                            DocumentReader.Instance().processParams().imageQA.brightnessThreshold;

                    // When the brightness could not be computed (null) or no threshold is set, the
                    // check is only logged and the frame passes.
                    if (brightnessValue != null && brightnessThreshold != null) {
                        if (brightnessValue < brightnessThreshold) {
                            DocumentReader.Instance().LOG.d("Skip frame by brightness, "
                                    + "current brightnessValue: " + brightnessValue + ", brightnessThreshold: "
                                    + brightnessThreshold);
                            updateMetadataTextView(DocumentReader.Instance().getRegString(this,
                                    localizationCallback,
                                    R.string.strIqBrightness) + ": " + brightnessValue);
                            setMessageText(false, DocumentReader.Instance().getRegString(this,
                                    localizationCallback,
                                    R.string.hint_addIllumination));
                            return true;
                        } else {
                            return false;
                        }
                    }
                    DocumentReader.Instance().LOG.d("Skip brightness check, brightnessValue="
                            + brightnessValue + ", brightnessThreshold=" + brightnessThreshold);
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Returns face metadata only for scenarios with faceExt. The detector is created on first need
     * and released in onPause, on a failed camera open and in onDestroy.
     */
    private FaceMetaData[] getFaceMetadata(ByteBuffer buf, int width, int height, int format, int faceRotation) {
        if (!selectedScenario.faceExt) {
            return null;
        }

        if (faceDetector == null) {
            faceDetector = new RegFaceDetector(getApplicationContext());
        }

        return faceDetector.getFaceMetadata(buf, width, height, format, faceRotation, 0);
    }

    /**
     * Packages one preview frame with its input parameters. It returns null when the UI or the
     * camera view is not ready, or when a full-size frame cannot be decoded. Callers store the
     * result as the last received frame or as one of the UV and white auth frames, so null leaves
     * that slot empty.
     */
    private ImageData generateImageData(byte[] data, int lightType, int pageIndex, int exposure) {
        if (!isUiReady || cameraFragment == null || uiFragment == null) {
            return null;
        }

        if ((cameraFragment != null) && (cameraFragment.getView() == null)) {
            return null;
        }

        ImageInputParam params;
        // At maximum preview size the data is decoded as a bitmap to learn its width and height;
        // otherwise the fragment's frame dimensions are used.
        if (cameraFragment.isMaxPreviewSize()) {
            Bitmap bmp = CameraUtil.decodeSampledBitmapFromByteArray(data, cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());
            if (bmp == null) {
                return null;
            }
            params = getImageInputParams(bmp.getWidth(), bmp.getHeight(), 254);
        } else {
            params = getImageInputParams(cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight(), cameraFragment.getFrameFormat());
        }

        // A light type of 0 keeps the one chosen in getImageInputParams; the auth-frame capture
        // passes 128 or 6 to override it.
        if (lightType != 0)
            params.lightType = lightType;
        // resolutionType 1 makes recognizeImageProcessing decode the frame as a bitmap instead of
        // sending raw frame bytes.
        params.resolutionType = cameraFragment.isMaxPreviewSize() ? 1 : 0;
        params.uvTorchEnabled = isUVTorchReady();
        params.format = cameraFragment.getFrameFormat();

        updateImageInputParamsWithFramePosition(params);

        // Face rotation in quarter turns between the layout and the sensor orientation, taken as
        // an absolute value. Layout 0 with sensor 270 gives -270, then -3, then 3. A full turn of
        // 360 gives 4, which is folded to 0.
        int rotation = LayoutOrientation.getDegreeValue(mCurrentOrientation) - cameraFragment.getCameraOrientation();
        int faceRotation = rotation / 90;

        if (faceRotation < 0) {
            faceRotation *= (-1);
        }

        if (faceRotation == 4) {
            faceRotation = 0;
        }

        ImageData imageData = new ImageData();

        // The data is copied first, so later changes to the caller's array do not alter the stored
        // frame.
        imageData.setFrame(cameraFragment.getByteBuffer(Arrays.copyOf(data, data.length)));
        imageData.setImageParams(params);
        imageData.setPageIndex(pageIndex);
        imageData.setExposure(exposure);
        imageData.setFaceRotation(faceRotation);

        return imageData;
    }

    /**
     * Chooses the light type, then delegates to ImageInputParamHelper. It uses 24 for the infrared
     * camera with a connected torch, 67108870 when the flashlight is on during liveness, and 6
     * otherwise. A torch counts as connected when isChameleonDevice is true or the BLE manager is
     * connected.
     */
    private ImageInputParam getImageInputParams(int width, int height, int format) {
        boolean isTorchConnected = CameraUtil.isChameleonDevice() || (bleManager != null && bleManager.isConnected());
        int lightType = ProxyFunctionality.isInfraredCamera(cameraFragment.getCamId(), infraredCameraId) && isTorchConnected ? 24
                : cameraFragment.isFlashLightOn() && frameProcessor.isCheckingLiveness ? 67108870 : 6;
        return ImageInputParamHelper.getParams(cameraFragment, width, height, format, mCurrentOrientation, lightType);
    }

    /**
     * Attaches the crop frame position to the parameters whenever a frame is drawn. The overlay
     * frame rect is copied in orientation 0 and has its axes swapped otherwise. It is then
     * converted from overlay to camera-view coordinates, with a flag set when the sensor
     * orientation is 270, and passed with the frame and view sizes to
     * setFrameSizeBaseOnCameraRect.
     */
    private void updateImageInputParamsWithFramePosition(ImageInputParam params) {
        View cameraView = cameraFragment.getView();
        if (!mCropFrame.equals("none") && cameraView != null && uiFragment != null) {
            Rect clippedFrameRect = uiFragment.getClippedFrameRect();
            Rect frameRect;
            if (mCurrentOrientation == 0) {
                frameRect = clippedFrameRect != null ? new Rect(clippedFrameRect) : null;
            } else if (clippedFrameRect != null) {
                // landscape: swap axes
                frameRect = new Rect(clippedFrameRect.top, clippedFrameRect.left, clippedFrameRect.bottom, clippedFrameRect.right);
            } else {
                frameRect = null;
            }
            // Without a frame rect the parameters keep whatever position getImageInputParams gave
            // them.
            if (frameRect == null) {
                return;
            }
            int cameraOrientation = cameraFragment.getCameraOrientation();
            ImageInputParamHelper.setFrameSizeBaseOnCameraRect(params,
                    Common.convertRect(frameRect, mOverlayUIRoot, mCameraUi, cameraOrientation == 270),
                    cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight(), cameraView.getWidth(), cameraView.getHeight());
        }
    }

    /**
     * Entry point for each preview frame. Once the start orientation is known, every frame goes to
     * the video encoder first, even frames skipped for recognition. A frame that passes the skip
     * checks replaces the last received frame. BLE state and the processing status then decide
     * whether it starts a UV/white flash, completes an auth frame set, feeds live recognition or
     * is stored as an infrared image.
     */
    @Override
    public void onFrame(byte[] data) {
        if (startVideoOrientation != -1) {
            addFrameToEncoder(data);
        }

        if (isSkipCurrentFrame()) {
            DocumentReader.Instance().LOG.d("Skip frame");
            return;
        }

        if (cameraFragment.isExposureStable()) {
            DocumentReader.Instance().LOG.d("exposure stable");
        }

        frameProcessor.mLastReceivedFrame = generateImageData(data, 0, 0, 0);
        DocumentReader.Instance().LOG.d("onFrame: last frame saved to memory");

        // Full authentication is active when the capture button asked for it and no recognition is
        // running, or when the core returned status 102.
        boolean isFullAuth = (frameProcessor.isCapturingInFullAuth && frameProcessor.recognitionTaskFinishedWithoutFrame) || (frameProcessor.currentProcessingStatus == 102);

        // With a UV torch in use, frames pause while a BLE device is being searched for or its
        // connection state is 0 or 1. In state 2, a full-auth frame that lacks either UV image
        // starts the flash sequence, and the frame is consumed when the sequence starts.
        if (shouldUseBleDevice()) {
            if (CameraUtil.isChameleonDevice()) {
                if (isFullAuth) {
                    if (frameProcessor.mUvL1Image == null || frameProcessor.mUvL2Image == null) {
                        if (startUVWhiteImageProcess()) {
                            return;
                        }
                    }
                }
            } else {
                if (bleManager == null) {
                    return;
                }

                if (isSearchBTDevice()) {
                    DocumentReader.Instance().LOG.d("Searching BLE device, pausing");
                    return;
                }

                if (bleManager.getConnectionState() == 1 || bleManager.getConnectionState() == 0) {
                    DocumentReader.Instance().LOG.d("BLE device is connecting, pausing");
                    return;
                }

                if (isFullAuth && bleManager.getConnectionState() == 2) {
                    if (frameProcessor.mUvL1Image == null || frameProcessor.mUvL2Image == null) {
                        if (startUVWhiteImageProcess()) {
                            return;
                        }
                    }
                }
            }
        }

        // Nothing is processed while the fragment is still applying a resolution or settings
        // change.
        if (cameraFragment.isUpdateResolutionCompleted() && cameraFragment.isUpdateSettingsCompleted()) {
            if (isFullAuth) {
                // Waits for the running recognition to finish before collecting the auth frame
                // set.
                if (!frameProcessor.recognitionTaskFinishedWithoutFrame) {
                    return;
                }

                // Returns early until the UV and white frames are all collected; the in-process
                // frame then serves as the first white image.
                if (!processFindingCoupleImages(data)) return;
                frameProcessor.mWhiteL1Image = frameProcessor.mInProcessFrame;

                // For these devices the set continues with infrared. Status 103 is entered, left
                // or full IR flashing is requested (isChameleonDevice skips the BLE request, and
                // onCameraOpened starts its LEDs), and the camera switches to the infrared one.
                // Other devices recognize the UV and white set at once.
                if (CameraUtil.isWP7Device() || CameraUtil.isChameleonDevice()) {
                    frameProcessor.currentProcessingStatus = 103;

                    // Scenario Test3 uses the newest frame as the white image and requests full IR
                    // instead of the left side.
                    if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {
                        frameProcessor.mWhiteL1Image = frameProcessor.mLastReceivedFrame;
                        if (!CameraUtil.isChameleonDevice())
                            bleManager.requestFlashingFullIR();
                    } else {
                        if (!CameraUtil.isChameleonDevice())
                            bleManager.requestFlashingLeftIR();
                    }

                    frameProcessor.isCapturingInFullAuth = false;
                    frameProcessor.isImgCapture = false;

                    switchToIrCamera();
                } else {
                    uiFragment.toggleLoadingInd(true);
                    recognizeSerialImages(frameProcessor.mInProcessFrame, frameProcessor.mUvL1Image, frameProcessor.mUvL2Image, frameProcessor.mWhiteL2Image);
                }

                // Frame validation resumes once the auth set has been handed off.
                frameProcessor.isFramesValidation = true;
            } else if (frameProcessor.currentProcessingStatus == 1) {
                // On the infrared camera in scenarios Test and Test2, the first processed frame
                // ends the session. A text field with the time since full authentication began
                // becomes the text result, and the activity finishes with status 0.
                if (ProxyFunctionality.isInfraredCamera(cameraFragment.getCamId(), infraredCameraId)
                        && (DocumentReader.Instance().processParams().scenario.equals("Test")
                        || DocumentReader.Instance().processParams().scenario.equals("Test2"))) {

                    frameProcessor.currentProcessingStatus = 0;

                    if (DocumentReader.Instance().documentReaderResults == null) {
                        DocumentReader.Instance().documentReaderResults = new DocumentReaderResults();
                    }

                    long endTiming = System.currentTimeMillis();
                    DocumentReader.Instance().documentReaderResults.textResult = new DocumentReaderTextResult();

                    DocumentReaderTextField textField = new DocumentReaderTextField();
                    textField.fieldType = 25;
                    DocumentReaderValue value = new DocumentReaderValue();

                    value.sourceType = 3;
                    value.value = "Time: " + (endTiming - startFullAuthTime) + " ms";

                    textField.values.add(value);

                    if (DocumentReader.Instance().documentReaderResults.textResult == null) {
                        DocumentReader.Instance().documentReaderResults.textResult = new DocumentReaderTextResult();
                    }

                    DocumentReader.Instance().documentReaderResults.textResult.fields.add(textField);
                    notifyClientAndFinishActivity(0, null);
                    return;
                }

                // Starts live recognition only when none is running. Otherwise the frame waits in
                // mLastReceivedFrame, and onCompleted picks it up.
                if (frameProcessor.recognitionTaskFinishedWithoutFrame) {
                    DocumentReader.Instance().LOG.d("onFrame: starting frame processing from camera");
                    recognizeImageProcessing(frameProcessor.mLastReceivedFrame);
                }
            } else if (ProxyFunctionality.isInfraredCamera(cameraFragment.getCamId(), infraredCameraId) && frameProcessor.currentProcessingStatus == 103) {
                if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {
                    frameProcessor.currentProcessingStatus = 0;

                    long endTiming = System.currentTimeMillis();
                    DocumentReader.Instance().documentReaderResults.textResult = new DocumentReaderTextResult();
                    DocumentReaderTextField textField = new DocumentReaderTextField();
                    textField.fieldType = 25;
                    DocumentReaderValue value = new DocumentReaderValue();
                    value.sourceType = 3;
                    value.value = "Time: " + (endTiming - startFullAuthTime) + " ms";
                    textField.values.add(value);
                    DocumentReader.Instance().documentReaderResults.textResult.fields.add(textField);

                    bleManager.requestTurnOffAll();
                    cameraFragment.closeCamera();

                    notifyClientAndFinishActivity(0, null);
                    return;
                }

                if (frameProcessor.mIrLImage == null) {
                    long time = System.currentTimeMillis();
                    DocumentReader.Instance().LOG.d("first IR frame, ms: " + (time - startCameraSwitchTime));

                    cameraFragment.cameraConfigLocker(false, true);

                    frameProcessor.mIrLImage = frameProcessor.mLastReceivedFrame;
                    frameProcessor.mIrLImage.getImageParams().lightType = 8;

                    if (!CameraUtil.isChameleonDevice())
                        bleManager.requestFlashingRightIR();

                    // Frames are dropped for 100 ms, so the frame stored next arrives at least
                    // that long after the right-side request.
                    frameProcessor.isSkipFrames = true;

                    HANDLER.postDelayed(() -> frameProcessor.isSkipFrames = false, 100);
                } else if (frameProcessor.mIrRImage == null) {
                    irElapsedTime = System.currentTimeMillis() - startFullAuthTime;
                    String s = "Time: " + irElapsedTime + " ms";
                    DocumentReader.Instance().LOG.d("FullAuth time: " + s);

                    frameProcessor.mIrRImage = frameProcessor.mLastReceivedFrame;
                    frameProcessor.mIrRImage.getImageParams().lightType = 16;
                    frameProcessor.isSkipFrames = true;
                    uiFragment.toggleLoadingInd(true);

                    if (cameraFragment != null) {
                        cameraFragment.cameraConfigLocker(false, false);
                        isCameraSettingsLocked = false;

                        if (CameraUtil.isChameleonDevice()) {
                            LedUtil.stopIrFlashing();
                        } else {
                            bleManager.requestTurnOffAll();
                        }

                        cameraFragment.closeCamera();
                    }

                    completeVideoEncoder();
                    recognizeSerialImages(frameProcessor.mWhiteL1Image, frameProcessor.mUvL1Image, frameProcessor.mUvL2Image, frameProcessor.mWhiteL2Image, frameProcessor.mIrLImage, frameProcessor.mIrRImage);
                }
            }
        }
    }

    /**
     * Stores one auth frame per flash phase and reports whether the whole set is ready. By Java
     * precedence the condition reads (isChameleonDevice && isUvFlashing) ||
     * bleManager.isFlashing(). While flashing, the first UV frame (page 0) unlocks camera
     * settings, and the second UV frame (page 1) clears the white page-1 image so a fresh one must
     * follow. When not flashing, the white page-1 frame is stored with light type 6.
     */
    private boolean processFindingCoupleImages(byte[] data) {
        if (CameraUtil.isChameleonDevice() && LedUtil.isUvFlashing || bleManager.isFlashing()) {
            if (frameProcessor.isDetectUvL1Frame()) {
                DocumentReader.Instance().LOG.d("processFindingCoupleImages: Stored UV Image with pageIndex: 0");
                frameProcessor.mUvL1Image = generateImageData(data, 128, 0, 0);
                DocumentReader.Instance().LOG.d("Unlock camera settings");
                cameraFragment.cameraConfigLocker(false, false);
                isCameraSettingsLocked = false;
            } else if (frameProcessor.isDetectUvL2Frame()) {
                DocumentReader.Instance().LOG.d("processFindingCoupleImages: Stored UV Image with pageIndex: 1");
                frameProcessor.mUvL2Image = generateImageData(data, 128, 0, 1);
                frameProcessor.mWhiteL2Image = null;
            }
        } else if (frameProcessor.isDetectWhiteL2Frame()) {
            DocumentReader.Instance().LOG.d("processFindingCoupleImages: Stored White with pageIndex: 1");
            frameProcessor.mWhiteL2Image = generateImageData(data, 6, 0, 1);
        }
        return frameProcessor.isAuthFramesReady();
    }

    /**
     * Shows the capture button after a delay given in seconds, so 3 becomes 3000 ms. It is called
     * from onUiReady with the from-start delay and on each detection with the from-detect delay.
     * Every call while the button is hidden posts another runnable, and the first one to run shows
     * the button.
     */
    private void setUpHandlerForShowCaptureButton(long delay) {
        if (!mIsCaptureBtnVisible) {
            if (ProxyFunctionality.isShowCaptureButton(selectedScenario.seriesProcessMode)) {
                HANDLER.postDelayed(() -> {
                    if (uiFragment == null) {
                        return;
                    }

                    uiFragment.setCaptureBtnVisible(true);
                    mIsCaptureBtnVisible = true;
                }, delay * 1000);
            }
        }
    }

    /**
     * Hides the result text view; scheduled by setMessageText with a delay and run directly when
     * liveness stops.
     */
    private final Runnable clearCurrentTextRunnable = new Runnable() {
        @Override
        public void run() {
            uiFragment.setMessageVisibility(false, View.INVISIBLE);
        }
    };

    /**
     * Each call restarts the one-second hide timer, so the text stays visible while updates keep
     * coming and hides one second after the last.
     */
    private void updateMetadataTextView(String text) {
        if (!ProxyFunctionality.isDisplayMetaData()) {
            return;
        }

        uiFragment.setMetaDataText(text);
        HANDLER.removeCallbacks(clearMetaDataTextRunnable);
        HANDLER.postDelayed(clearMetaDataTextRunnable, SCREEN_CLEAR_DELAY);
    }
    private final Runnable clearMetaDataTextRunnable = new Runnable() {
        @Override
        public void run() {
            uiFragment.setMetaDataVisibility(false);
        }
    };
    /**
     * Shows a message in the main or result text view. Nothing happens before onUiReady or while
     * that view holds a custom status. A positive delay schedules a clear: the result view is
     * hidden, while the main view falls back to the looking-for-document text.
     */
    private void setMessageText(boolean isMainTextView, String message) {
        setMessageText(isMainTextView, message, 0);
    }
    private void setMessageText(boolean isMainTextView, String message, int delay) {
        if (!isUiReady) {
            return;
        }
        if ((isCustomStatus && isMainTextView) || (isCustomResultStatus && !isMainTextView)) {
            return;
        }
        if (isMainTextView) {
            uiFragment.setStatusText(message);
        } else {
            uiFragment.setResultStatusText(message);
        }
        int visibility = isMainTextView ? mMainTextStatusVisibility : mMessageTextStatusVisibility;
        uiFragment.setMessageVisibility(isMainTextView, visibility);
        if (delay > 0) {
            if (isMainTextView) {
                HANDLER.removeCallbacks(clearMainTextRunnable);
                HANDLER.postDelayed(clearMainTextRunnable, delay);
            } else {
                HANDLER.removeCallbacks(clearCurrentTextRunnable);
                HANDLER.postDelayed(clearCurrentTextRunnable, delay);
            }
        }
    }
    /**
     * Posts the main-text update through HANDLER; the BLE callbacks use it.
     */
    private void setMessageTextOnUIThread(String message) {
        HANDLER.post(() -> setMessageText(true, message));
    }

    /**
     * Resets the main text to the looking-for-document prompt rather than hiding it.
     */
    private final Runnable clearMainTextRunnable = () ->
            setMessageText(true, DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strLookingDocument));

    /**
     * Back is ignored while a serial image set is being recognized. Otherwise cancel is flagged
     * first, so isSkipCurrentFrame and onCompleted drop any work that still arrives.
     */
    @Override
    public void onBackPressed() {
        if (frameProcessor.isProcessingSerialImages) return;
        isCancelProcessing = true;
        super.onBackPressed();
    }

    /**
     * Fixes the orientation for a locked reader orientation or enables sensor tracking. It returns
     * true only when the orientation listener was enabled; onResume then also registers the raw
     * accelerometer, and otherwise rebuilds the UI at once. Reader orientation 3 gives index 1 and
     * returns false. Orientation 2 presets index 2 with a forced first update and still tries
     * tracking.
     */
    private boolean isTrackRotation() {
        int docReaderOrientation = ProxyProcessParams.getDocReaderOrientation(selectedScenario);
        switch (docReaderOrientation) {
            case 1: {
                mCurrentOrientation = 0;
                startVideoOrientation = mCurrentOrientation;
                break;
            }
            case 3: {
                mCurrentOrientation = 1;
                startVideoOrientation = mCurrentOrientation;
                break;
            }
            case 4: {
                mCurrentOrientation = 2;
                startVideoOrientation = mCurrentOrientation;
                break;
            }
            default: {
                if (docReaderOrientation == 2) {
                    mCurrentOrientation = 2;
                    startVideoOrientation = mCurrentOrientation;
                    mForceUpdateWhenLandscape = true;
                }
                // Without an accelerometer, with rotation disabled or with no orientation
                // detection, portrait index 0 is used.
                if (mRawAccelerometer != null) {
                    if (orientationEventListener.canDetectOrientation() && isDeviceRotationEnabled()) {
                        orientationEventListener.enable();
                        return true;
                    } else {
                        mCurrentOrientation = 0;
                        startVideoOrientation = mCurrentOrientation;
                        return false;
                    }
                } else {
                    mCurrentOrientation = 0;
                    startVideoOrientation = mCurrentOrientation;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Backend processing needs a backend config and no online processing. It is also off for
     * manual multipage mode combined with capture mode 2.
     */
    private boolean isBackendProcessing() {
        return DocumentReader.Instance().processParams().backendProcessingConfig != null
                && !ProxyFunctionality.isOnlineProcessing()
                && (!DocumentReader.Instance().functionality().isManualMultipageMode() || captureMode != 2);
    }

    /**
     * Finishes at once unless a backend session is recording with an encoder that has not reached
     * state 4. In that case the UI is frozen, a processing message is shown and the camera is
     * closed. The finish is left to the encoder completion set up in setupVideoEncoderSettings,
     * which reads finishProcessingStatus.
     */
    private void completeVideoProcessing(int status) {
        if (videoEncoder == null || videoEncoder.getCurrentState() == 4 || !isBackendProcessing() || !ProxyFunctionality.doRecordProcessingVideo()) {
            notifyClientAndFinishActivity(status, null);
            return;
        }

        uiFragment.setCaptureBtnEnable(false);
        uiFragment.setSwapButtonEnable(false);
        uiFragment.setLightButtonEnable(false);
        uiFragment.toggleLoadingInd(true);
        setMessageText(false, DocumentReader.Instance().getRegString(this, localizationCallback,
                R.string.livenessProcessing_title_processing));

        if (cameraFragment != null) {
            cameraFragment.closeCamera();
        }
    }

    /**
     * Resets the frame to its default colour once recognition is idle, and checks again every
     * second while it is still running.
     */
    private final Runnable clearFrameColor = new Runnable() {
        @Override
        public void run() {
            if(frameProcessor.recognitionTaskFinishedWithoutFrame) {
                uiFragment.drawFrame(mCropFrame, ProxyParamsCustomization.getCameraFrameDefaultColor());
            } else {
                HANDLER.postDelayed(clearFrameColor, 1000);
            }
        }
    };

    /**
     * Shows ISO, exposure and brightness as metadata. Exposure in seconds is turned into
     * nanoseconds, so 0.01 s becomes 10,000,000 ns. Brightness is added only when both it and a
     * threshold exist.
     */
    private void setIsoAndExposureTime() {
        final Integer iso = cameraFragment.getSensorSensitivity();
        final Float exposure = cameraFragment.getSensorExposureTime();
        StringBuilder sb = new StringBuilder();
        if (iso != null) {
            sb.append("iso: ").append(iso);
        }
        if (exposure != null) {
            sb.append(" exp time: ").append(CameraUtil.getExposureTimeString((long) (exposure * 1000000000f)));
        }
        if (frameProcessor.mInProcessFrame != null && frameProcessor.mInProcessFrame.getImageParams() != null
                && frameProcessor.mInProcessFrame.getImageParams().brightnessValue != null
                && DocumentReader.Instance().processParams().imageQA.brightnessThreshold != null) {
            sb.append("\n").append(DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strIqBrightness))
                    .append(": ").append(frameProcessor.mInProcessFrame.getImageParams().brightnessValue);
        }
        updateMetadataTextView(sb.toString());
    }

    /**
     * Handles the result for a captured picture. It restores the scenario that processPictureTaken
     * replaced, but only when a capture-button scenario is set, and completes with status 0;
     * action and error are only logged.
     */
    private void processPictureTakenResult(String scenario, int action, DocumentReaderResults results, DocumentReaderException error) {
        DocumentReader.Instance().LOG.d("Recognize bitmap result: action=" + action + " error=" + error);
            if (DocumentReader.Instance().processParams().captureButtonScenario != null) {
                DocumentReader.Instance().processParams().setScenario(scenario);
            }
            handleCompletion(results, 0);
    }
    /**
     * Either pauses for the next page or ends the session. A result with more pages available
     * keeps the activity open when multipage processing is on, the scenario allows multiple pages
     * and the result is not from a captured picture. The finishing path first tries automatic
     * online processing, then stores the status and hands over to video completion and manual
     * crop.
     */
    private void handleCompletion(DocumentReaderResults results, int status) {
        if (frameProcessor.isCheckingLiveness) {
            stopCheckingLivenessProcess();
        }

        if (results != null) {
            Boolean isMultipageProcessing = DocumentReader.Instance().processParams().multipageProcessing;
            // force pages count override
            if (ProxyFunctionality.getForcePagesCount() > 0L
                    && results.status.getDetailsOptical().getPagesCount() >= ProxyFunctionality.getForcePagesCount()) {
                isMultipageProcessing = false;
            }
            if (!selectedScenario.multiPageOff && !frameProcessor.isImgCapture && isMultipageProcessing != null
                    && isMultipageProcessing && 0 != results.morePagesAvailable) {
                DocumentReader.Instance().LOG.d("Visual Processing finished: More pages available for document");
                lastPageResults = results;

                DocumentReader.Instance().notifyClient(2, null);
                DocumentReader.Instance().startNewPage();
                uiFragment.toggleLoadingInd(false);
                if (orientationEventListener != null && orientationEventListener.canDetectOrientation()) {
                    orientationEventListener.disable();
                }
                uiFragment.setCaptureBtnEnable(true);
                uiFragment.setLightButtonEnable(true);
                uiFragment.setSwapButtonEnable(false);
                mIsShowNextPageAnimation = true;

                // When coming from the infrared camera in FullAuth, the default camera is reopened
                // first. The next-page flag stays set, so the animation appears once
                // onCameraOpened re-runs onUiReady.
                if (CameraUtil.isWP7Device()) {

                    if (ProxyFunctionality.isInfraredCamera(cameraFragment.getCamId(), infraredCameraId)
                            && selectedScenario.name.equals("FullAuth")) {
                        int nextCamId = ProxyFunctionality.getDefaultCamId(this, selectedScenario);
                        switchToCamera(nextCamId);
                        return;
                    }
                }

                showNextPageAnimation();
                return;
            }
        }
        // From here the session ends, so the encoder is completed before any online request or
        // client notification.
        completeVideoEncoder();
        if(ProxyFunctionality.getOnlineProcessingMode() == 1 && this.performAutoOnlineProcessing()) {
            return;
        }
        IDocumentReaderCompletion completion = DocumentReader.Instance().documentReaderCompletion;
        DocumentReader.Instance().LOG.d("Processing finished: closing CaptureActivity");
        frameProcessor.finishProcessingStatus = status;
        completeVideoProcessing(status);
        startManualCropFeature(results, completion);
    }

    /**
     * Sends the document images of the current results to the online service on a new thread. It
     * returns false when there are no graphic results or no images, so the caller finishes
     * normally.
     */
    private boolean performAutoOnlineProcessing() {
        if (DocumentReader.Instance().documentReaderResults != null
                && DocumentReader.Instance().documentReaderResults.graphicResult != null) {
            List<String> documentImages = DocumentReaderHelper.getDocumentImagesBase64(DocumentReader.Instance().documentReaderResults);
            if (documentImages.size() > 0) {
                Executors.newSingleThreadExecutor().execute(() -> sendRecognizeRequestToService(documentImages));
                return true;
            }
        }
        return false;
    }

    /**
     * Runs once per setting of mIsShowNextPageAnimation. It locks focus, shows the next-page
     * prompt for three half flip times, blocks frames through animationShowing, and re-arms live
     * recognition with status 1 and the next page index. Without the flip animation the delayed
     * callback clears animationShowing. With it the callback unlocks focus instead, and
     * onAnimationShowing or onUiReady clears the flag.
     */
    private void showNextPageAnimation() {
        if (!mIsShowNextPageAnimation) {
            return;
        }
        cameraFragment.lockFocus();
        mIsShowNextPageAnimation = false;
        synchronized (mutex) {
            setMessageText(false, DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strPresentNextPage), this.getResources().getInteger(R.integer.reg_card_flip_time_half) * 3);
            animationShowing = true;
        }
        Runnable callback = () -> {
            synchronized (mutex) {
                animationShowing = false;
            }
        };
        if (ProxyParamsCustomization.isShowNextPageAnimation()) {
            int[] multipageAnimationImage = null;
            if (DocumentReader.Instance().documentReaderResults != null) {
                multipageAnimationImage = DocumentReader.Instance().documentReaderResults.multipageAnimationImage;
            }
            uiFragment.showFlipAnimation(
                    ProxyParamsCustomization.getMultipageAnimationFrontImage(this, multipageAnimationImage),
                    ProxyParamsCustomization.getMultipageAnimationFrontImageScaleType(),
                    ProxyParamsCustomization.getMultipageAnimationFrontImageMatrix(),
                    ProxyParamsCustomization.getMultipageAnimationBackImage(this, multipageAnimationImage),
                    ProxyParamsCustomization.getMultipageAnimationBackImageScaleType(),
                    ProxyParamsCustomization.getMultipageAnimationBackImageMatrix()
            );
            callback = () -> {
                if (cameraFragment != null) {
                    cameraFragment.unlockFocus();
                }
            };
        }
        HANDLER.postDelayed(callback, this.getResources().getInteger(R.integer.reg_card_flip_time_half) * 3L);
        if (ProxyFunctionality.isShowSkipNextPageButton()) {
            showSkipBtn = true;
            uiFragment.showSkipPageBtn();
        }

        synchronized (mutex) {
            // The status and page index change together under the mutex, so frame handling sees
            // both or neither.
            frameProcessor.currentProcessingStatus = 1;
            mCurrentDocPageIdx++;
        }
        uiFragment.drawFrame(mCropFrame, ProxyParamsCustomization.getCameraFrameDefaultColor());
        // Marks recognition idle, so the first frame of the new page starts processing in onFrame.
        frameProcessor.recognitionTaskFinishedWithoutFrame = true;
    }

    /**
     * Manual crop starts only when it is available and results exist; it receives the client
     * completion.
     */
    private void startManualCropFeature(DocumentReaderResults documentReaderResults, IDocumentReaderCompletion completion) {
        if (!DocumentReader.Instance().processParams().isManualCropAvailable() || documentReaderResults == null) {
            DocumentReader.Instance().LOG.d("Processing finished: skip manual crop, results is null: " + (documentReaderResults == null));
            return;
        }
        DocumentReader.Instance().LOG.d("Processing finished: start Manual Crop process");
        DocumentReader.Instance().startManualCrop(this, completion);
    }

    /**
     * Resumes orientation tracking once liveness stops; stopOrientationEventListener pauses it
     * when status 5 starts the tilt check.
     */
    private void startOrientationEventListener() {
        if (orientationEventListener == null) {
            return;
        }
        orientationEventListener.enable();
    }

    private void stopOrientationEventListener() {
        if (orientationEventListener == null) {
            return;
        }
        orientationEventListener.disable();
    }
    
    /**
     * Writes back the ISO and exposure saved by saveCameraState, converting seconds to
     * nanoseconds, and returns the camera to auto mode 1200 ms later.
     */
    private void applyCameraState(){
        DocumentReader.Instance().LOG.d("applyCameraState iso = " + currentIso + " exposureTime = " + currentExposureTime);
        if(currentIso != null) {
            cameraFragment.setIso(currentIso);
        }

        if(currentExposureTime != null) {
            long exposureTime = (long) (currentExposureTime * 1000000000f);
            cameraFragment.setExposureTime(exposureTime);
        }

        HANDLER.postDelayed(() -> cameraFragment.setAutoMode(), 1200);
    }

    private void saveCameraState() {
        currentIso = cameraFragment.getSensorSensitivity();
        currentExposureTime = cameraFragment.getSensorExposureTime();
        DocumentReader.Instance().LOG.d("saveCameraState iso = " + currentIso + " exposureTime = " + currentExposureTime);
    }

    /**
     * Shutter feedback for takePicture: the processing text, the loading indicator and a blink.
     */
    private void blinkOnShutter() {
        setMessageText(true, DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strPhotoProcessing));
        uiFragment.toggleLoadingInd(true);
        uiFragment.showBlinkAnimation();
    }

    //Sensors

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The raw accelerometer is a one-shot probe: onResume registers it when tracking, and it
        // is unregistered after its first reading. x -9 with y 1 classifies as 90, and x 0 with y
        // 9 as 0; only a 0 reading is passed on. Linear acceleration estimates shake speed from
        // the change of the axis sum between samples more than 30 ms apart.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER: {
                float[] gravity = event.values;
                float xVal = gravity[0];
                float yVal = gravity[1];
                int newRotationAngle = 0;

                if ((xVal < -5) && (yVal < 5) && (yVal > -5)) {
                    newRotationAngle = 90;
                } else if ((xVal > 5) && (yVal < 5) && (yVal > -5)) {
                    newRotationAngle = -90;
                }
                if (newRotationAngle == 0) {
                    orientationChanged(newRotationAngle);
                }

                mSensorManager.unregisterListener(this, mRawAccelerometer);
                break;
            }
            case Sensor.TYPE_LINEAR_ACCELERATION: {
                float[] coordinates = event.values;
                float x = coordinates[0];
                float y = coordinates[1];
                float z = coordinates[2];

                long currentTime = System.currentTimeMillis();
                long previousUpdate = lastUpdate;

                if ((currentTime - previousUpdate) > 30) {
                    lastUpdate = currentTime;

                    // A sum change of 0.9 over 40 ms gives 0.9 / 40 × 10000 = 225, above 150, so
                    // the device counts as moving. A change of 0.5 over 40 ms gives 125, which
                    // does not.
                    float difference = Math.abs(x + y + z - last_x - last_y - last_z);
                    float speed = difference / (currentTime - previousUpdate) * 10000;

                    if (speed > SHAKE_THRESHOLD) {
                        synchronized (mutex) {
                            mIsDeviceMoving = true;
                        }
                        setMessageText(false, DocumentReader.Instance().getRegString(this, localizationCallback,
                                R.string.strKeepDeviceStill), SCREEN_CLEAR_DELAY);
                    } else {
                        synchronized (mutex) {
                            mIsDeviceMoving = false;
                        }
                    }

                    last_x = x;
                    last_y = y;
                    last_z = z;
                } else {
                    synchronized (mutex) {
                        mIsDeviceMoving = false;
                    }
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Maps raw degrees to an orientation index and rebuilds the UI on a real change. Degrees
     * 46–135 give 1, 226–315 or -134 to -46 give 2, and anything else 0. When landscape is
     * required, 0 keeps the current index. Apart from the first reading, an index change within 15
     * degrees of the last accepted angle is ignored: 130 then 140 moves to index 0 but only 10
     * degrees, so it is dropped.
     */
    private void orientationChanged(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        boolean isFirstChange = false;
        if (mPrevRotationAngle == -1) {
            mPrevRotationAngle = orientation;
            isFirstChange = true;
        }
        int newOrientation;
        if (orientation > 45 && orientation <= 135) {
            newOrientation = 1;
        } else if ((orientation > 225 && orientation <= 315) || (orientation < -45 && orientation > -135)) {
            newOrientation = 2;
        } else {
            newOrientation = 0;
        }
        if ((ProxyFunctionality.getOrientation() == 2 || selectedScenario.frameOrientation == 2) && newOrientation == 0) {
            newOrientation = mCurrentOrientation;
        }
        if (mCurrentOrientation == newOrientation && !mForceUpdateWhenLandscape) {
            return;
        }
        mForceUpdateWhenLandscape = false;
        if (Math.abs(mPrevRotationAngle - orientation) <= 15 && !isFirstChange) {
            return;
        }
        mCurrentOrientation = newOrientation;
        if (startVideoOrientation == -1) {
            startVideoOrientation = newOrientation;
        }
        // An open camera that is not recording gets a fresh encoder for the new orientation.
        if (!isStartRecording && mIsCameraOpened) {
            resetEncoder();
            isStartRecording = ProxyFunctionality.doRecordProcessingVideo();
        }
        HANDLER.post(() -> replaceUiFragment());
        mPrevRotationAngle = orientation;
        // The stored frame was built with the old orientation's parameters, so it is dropped.
        frameProcessor.mLastReceivedFrame = null;
        interruptAndRestartVideo();
        // Later changes restart the engine session on a new thread, in capture mode 0 only and not
        // in manual multipage mode.
        if (!isFirstChange && !DocumentReader.Instance().functionality().isManualMultipageMode() && captureMode == 0) {
            Executors.newSingleThreadExecutor().execute(() -> DocumentReader.Instance().startNewSessionInternal());
        }
    }

    /**
     * Re-arms live recognition by setting the recognition-idle flag and returning the status to 1.
     */
    private void resetRecognitionFrameToProcess() {
        recognitionTaskFrame(true);
        frameProcessor.currentProcessingStatus = 1;
    }

    /**
     * Clears the last received frame and sets whether recognition may start. false, from onPause
     * and controlWhiteLight, blocks onFrame and the recognitions that check the flag; true allows
     * them.
     */
    private void recognitionTaskFrame(boolean finishedWithoutFrame) {
        DocumentReader.Instance().LOG.d("Recognition task frame finished without frame: " + finishedWithoutFrame);
        synchronized (mutex) {
            frameProcessor.mLastReceivedFrame = null;
            frameProcessor.recognitionTaskFinishedWithoutFrame = finishedWithoutFrame;
        }
    }

    /**
     * Dropping the encoder lets setupVideoEncoderSettings build a new one right away.
     */
    private void resetEncoder() {
        videoEncoder = null;
        setupVideoEncoderSettings();
    }

    /**
     * Disables orientation tracking and the motion and light sensors; the raw accelerometer
     * unregisters itself after its first reading.
     */
    private void unregisterAllListeners() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        if (mSensorAccelerometer != null) {
            mSensorManager.unregisterListener(this, mSensorAccelerometer);
        }
        if (mLightSensor != null) {
            mSensorManager.unregisterListener(this, mLightSensor);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Called by the overlay fragment, and again from onCameraOpened once the UI exists. It marks
     * the UI ready, applies customization and the first prompt, and draws camera-dependent parts
     * only after the camera has opened. It then sets button and BLE visibility and shows any
     * pending next-page animation. A null scenario or a missing fragment leaves isUiReady false.
     */
    @Override
    public void onUiReady() {
        if (selectedScenario == null) {
            return;
        }
        if (uiFragment == null) {
            return;
        }

        setupVideoEncoderSettings();

        RglFragmentUi currentFragment = this.uiFragment;
        isUiReady = true;
        animationShowing = false;

        performCustomization();

        // A backend session that is still starting keeps frames skipped, so the loading indicator
        // stays on.
        if (isBackendProcessing() && frameProcessor.isSkipFrames) {
            uiFragment.toggleLoadingInd(true);
        }

        // There is no prompt on the infrared camera; with a BLE torch the prompt waits until the
        // torch is connected.
        if (!ProxyFunctionality.isInfraredCamera(cameraFragment.getCamId(), infraredCameraId)) {
            if (ProxyFunctionality.isFitDocumentIntoFrame(captureMode)) {
                setMessageText(true, DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strPlaceDocumentInFrame));
            }else if (shouldUseBleDevice()) {
                if (bleManager != null && bleManager.isConnected()) {
                    setMessageText(true,
                            DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strLookingDocument));
                }
            } else {
                setMessageText(true,DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strLookingDocument));
            }
        }

        currentFragment.setSelectedScenario(selectedScenario);
        currentFragment.setDoublePageSpread(DocumentReader.Instance().processParams().doublePageSpread);

        if (mIsCameraOpened) {
            currentFragment.setCameraPreviewSize(cameraFragment.getCameraOrientation(),
                    cameraFragment.getPreviewHeight(),
                    cameraFragment.getPreviewWidth());
            currentFragment.setIsFullScreenPreview(cameraFragment.isFullScreenPreview());
            currentFragment.drawFrame(mCropFrame, ProxyParamsCustomization.getCameraFrameDefaultColor());
            if (ProxyParamsCustomization.isShowHelpAnimation() && !mIsHelpAnimationShowed) {
                mIsHelpAnimationShowed = currentFragment.showAssistAnimation(
                        ProxyParamsCustomization.getHelpAnimationImage(this, selectedScenario),
                        ProxyParamsCustomization.getHelpAnimationImageScaleType(),
                        ProxyParamsCustomization.getHelpAnimationImageMatrix()
                );
            }
        }

        if (showSkipBtn) {
            currentFragment.showSkipPageBtn();
        }

        setUpHandlerForShowCaptureButton(ProxyFunctionality.getShowCaptureButtonDelayFromStart(selectedScenario.seriesProcessMode));

        currentFragment.setCameraSwapBtnVisible(ProxyFunctionality.isShowCameraSwitchButton(this, selectedScenario, camCount, cameraFragment));
        currentFragment.setLightBtnVisible(cameraFragment.checkIfTorchAvailable() && ProxyFunctionality.isShowTorchButton());
        currentFragment.setCloseBtnVisible(ProxyFunctionality.isShowCloseButton());
        currentFragment.setChangeFrameBtnVisible(ProxyFunctionality.isShowChangeFrameButton() && !mCropFrame.equals("none"));
        currentFragment.setCaptureBtnVisible(mIsCaptureBtnVisible);

        if (shouldUseBleDevice()) {
            if (!CameraUtil.isChameleonDevice()) {
                currentFragment.setBleUiVisible(true);
            }
            if (bleManager != null && bleManager.isConnected()) {
                currentFragment.setBleUiConnected(true);
                if (!CameraUtil.isWP7Device() && ProxyFunctionality.isBleDeviceWithBattery(bleManager)) {
                    updateBatteryLevel(bleManager.getBatteryValue(), currentFragment.getBleDeviceImageView());
                }
            } else {
                currentFragment.setBleUiConnected(false);
            }
        } else {
            currentFragment.setBleUiVisible(false);
        }

        showNextPageAnimation();
    }

    /**
     * Applies customization values to the current overlay fragment. A custom status is written by
     * clearing its flag for that one call and then setting it, so automatic messages leave it
     * alone. The first time, any pending clear runnable is removed so it cannot overwrite the
     * custom text.
     */
    @Override
    public void performCustomization() {
        RglFragmentUi currentFragment = this.uiFragment;
        if (currentFragment == null) {
            return;
        }
        String status = ProxyParamsCustomization.getStatus();
        if (status != null) {
            if (!isCustomStatus) {
                HANDLER.removeCallbacks(clearMainTextRunnable);
            }
            isCustomStatus = false;
            setMessageText(true, status);
            isCustomStatus = true;
        } else {
            isCustomStatus = false;
        }
        String resultStatus = ProxyParamsCustomization.getResultStatus();
        if (resultStatus != null) {
            if (!isCustomResultStatus) {
                HANDLER.removeCallbacks(clearCurrentTextRunnable);
            }
            isCustomResultStatus = false;
            setMessageText(false, resultStatus);
            isCustomResultStatus = true;
        } else {
            isCustomResultStatus = false;
        }
        // Main text visibility follows the status-message flag. When the result text is hidden,
        // its pending clear is cancelled.
        if (ProxyParamsCustomization.isShowStatusMessages()) {
            mMainTextStatusVisibility = View.VISIBLE;
        } else {
            mMainTextStatusVisibility = View.INVISIBLE;
        }
        currentFragment.setMessageVisibility(true, mMainTextStatusVisibility);
        if (!ProxyParamsCustomization.isShowResultStatusMessages()) {
            HANDLER.removeCallbacks(clearCurrentTextRunnable);
            mMessageTextStatusVisibility = View.INVISIBLE;
        } else {
            mMessageTextStatusVisibility = View.VISIBLE;
        }
        currentFragment.setUiCustomizationLayer(ProxyParamsCustomization.getUiCustomizationLayer());
        currentFragment.setMessageVisibility(false, mMessageTextStatusVisibility);
        currentFragment.setMessageColor(true, ProxyParamsCustomization.getStatusTextColor());
        currentFragment.setMessageTypeface(true, ProxyParamsCustomization.getStatusTextFont());
        currentFragment.setMessageSize(true, ProxyParamsCustomization.getStatusTextSize());
        currentFragment.setMessageBackColor(true, ProxyParamsCustomization.getStatusBackgroundColor(this));
        currentFragment.setMessageColor(false, ProxyParamsCustomization.getResultStatusTextColor());
        currentFragment.setMessageTypeface(false, ProxyParamsCustomization.getResultStatusTextFont());
        currentFragment.setMessageSize(false, ProxyParamsCustomization.getResultStatusTextSize());
        currentFragment.setMessageBackColor(false, ProxyParamsCustomization.getResultStatusBackgroundColor(this));
        currentFragment.setMultipageButtonBackgroundColor(ProxyParamsCustomization.getMultipageButtonBackgroundColor(this));
        currentFragment.setProgressBarColor(ProxyParamsCustomization.getActivityIndicatorColor(this));
        currentFragment.setProgressBarSize(ProxyParamsCustomization.getActivityIndicatorSize(this));
        currentFragment.setStatusPositionMultiplier(ProxyParamsCustomization.getStatusPositionMultiplier());
        currentFragment.setResultStatusPositionMultiplier(ProxyParamsCustomization.getResultStatusPositionMultiplier());
        currentFragment.setBorderBackgroundImage(ProxyParamsCustomization.getBorderBackgroundImage(this),
                ProxyParamsCustomization.getBorderBackgroundImageScaleType(),
                ProxyParamsCustomization.getBorderBackgroundImageMatrix());
        currentFragment.setCustomStatusText(ProxyParamsCustomization.getCustomLabelStatus());
        currentFragment.setCustomStatusPositionMultiplier(ProxyParamsCustomization.getCustomStatusPositionMultiplier());
        // The background mask alpha is 0 wherever ProxyParamsCustomization says not to show the
        // mask for this scenario and camera.
        currentFragment.setBackgroundMaskAlpha(ProxyParamsCustomization.isShowBackgroundMask(selectedScenario,
                cameraFragment.getCamId(), infraredCameraId) ? ProxyParamsCustomization.getBackgroundMaskAlpha() : 0.0F);
        currentFragment.setCameraFrameCornerRadius(ProxyParamsCustomization.getCameraFrameCornerRadius());
        currentFragment.setCameraFrameLineCap(ProxyParamsCustomization.getCameraFrameLineCap());
        currentFragment.setCameraFrameOffsetWidth(ProxyParamsCustomization.getCameraFrameOffsetWidth());
        currentFragment.setCameraFrameVerticalPositionMultiplier(ProxyParamsCustomization.getCameraFrameVerticalPositionMultiplier());
        currentFragment.setCameraFrameBorderWidth(ProxyParamsCustomization.getCameraFrameBorderWidth(this));
        currentFragment.setCameraFrameShapeType(ProxyParamsCustomization.getCameraFrameShapeType());
        currentFragment.setCameraFrameLineLength(ProxyParamsCustomization.getCameraFrameLineLength(this));
        currentFragment.setCloseBtnImageDrawable(ProxyParamsCustomization.getCloseButtonDrawable(this));
        currentFragment.setCameraSwapBtnImageDrawable(ProxyParamsCustomization.getCameraSwitchButtonDrawable(this));
        if (cameraFragment.isFlashLightOn()) {
            currentFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOnDrawable(this));
        } else {
            currentFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOffDrawable(this));
        }
        currentFragment.setChangeFrameBtnImageDrawable(getFrameButtonImageResource(mCropFrame));
        currentFragment.setCaptureBtnImageDrawable(ProxyParamsCustomization.getCaptureButtonDrawable(this));
        currentFragment.setToolbarHeight((int) ProxyParamsCustomization.getToolbarSize(this));
    }

    /**
     * Camera fragment callback for each open, including after a swap or the switch to infrared.
     * Failure finishes with error 30. Success resets the warm-up frame counter, recomputes the
     * crop frame for this camera and registers the motion and light sensors. It also starts a new
     * encoder unless the infrared switch asked to keep recording, and re-runs onUiReady when the
     * UI exists so the preview size and frame are applied.
     */
    @Override
    public void onCameraOpened(boolean isOpen) {
        final long cameraOpenTiming = System.currentTimeMillis();

        DocumentReader.Instance().LOG.d("switch camera, ms: " + (cameraOpenTiming - startCameraSwitchTime));

        frameProcessor.mSkippedFrames = 0;
        // Frame skipping survives only in backend mode, where it waits for the backend session to
        // start.
        frameProcessor.isSkipFrames = isBackendProcessing()
                && frameProcessor.isSkipFrames;

        if (!isOpen) {
            if (faceDetector != null) {
                faceDetector.release();
            }
            notifyClientAndFinishActivity(4,
                    new DocumentReaderException(30,
                            DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strCameraUnavailable)));

        } else {
            int camId = cameraFragment.getCamId();
            mCropFrame = ProxyFunctionality.getCameraFrame(selectedScenario,
                    DocumentReader.Instance().processParams().isManualCropAvailable(), camId, infraredCameraId);

            // When isChameleonDevice is true, the infrared camera opens with its IR LEDs flashing,
            // and frames are skipped for the first 300 ms.
            if (CameraUtil.isChameleonDevice() && camId == infraredCameraId) {
                LedUtil.startIrFlashing();
                frameProcessor.isSkipFrames = true;
                HANDLER.postDelayed(() -> frameProcessor.isSkipFrames = false, 300);
            }

            mIsCameraOpened = true;

            if (mSensorAccelerometer != null && mSensorManager != null) {
                mSensorManager.registerListener(this, mSensorAccelerometer, SensorManager.SENSOR_DELAY_UI);
            }
            if (mLightSensor != null && mSensorManager != null) {
                mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            if ((startVideoOrientation != -1) && !isContinueToRecordVideo) {
                resetEncoder();
                isStartRecording = ProxyFunctionality.doRecordProcessingVideo();
            }
            isContinueToRecordVideo = false;
            if(isUiReady) {
                onUiReady();
            }
        }
    }

    /**
     * Pinch zoom works only when enabled for a zoom-capable camera; taps always reach the gesture
     * detector.
     */
    @Override
    public void onFragmentTouchEvent(MotionEvent event) {
        if (ProxyFunctionality.isZoomEnabled(cameraFragment.isZoomSupported()) && scaleGestureDetector != null) {
            scaleGestureDetector.onTouchEvent(event);
        }

        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Extra checks before the capture screen may start. Missing intent extras default to true.
     * Missing permission finishes with error 29, and no available camera with error 30. An invalid
     * scenario outside online mode unregisters the receiver and refuses to start.
     */
    @Override
    public boolean isAllowToStartActivity() {
        if (!super.isAllowToStartActivity()) {
            return false;
        }

        Intent intent = getIntent();
        if (intent != null) {
            boolean isPermissionsGranted = intent.getBooleanExtra("PermissionGranted", true);
            boolean isAnyCameraAvailable = intent.getBooleanExtra("AnyCameraAvailable", true);

            if (!isPermissionsGranted) {
                DocumentReader.Instance().LOG.d("Don't have permissions to use camera");
                notifyClientAndFinishActivity(4, new DocumentReaderException(29,
                        DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strApplicationDoNotHavePermission)));
                return false;
            }
            if (!isAnyCameraAvailable) {
                DocumentReader.Instance().LOG.d("Camera is not available");
                notifyClientAndFinishActivity(4, new DocumentReaderException(30,
                        DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strCameraUnavailable)));
                return false;
            }
        }
        if (!ProxyFunctionality.isOnlineProcessing() && !DocumentReaderValidator.performScenarioCheck(DocumentReader.Instance().documentReaderCompletion)) {
            DocumentReader.Instance().LOG.d("Scenario is invalid");
            DocumentReader.Instance().unregisterReceiver();
            return false;
        }

        return true;
    }

    /**
     * When an overlay animation ends, the degree value of the current orientation is passed back
     * through orientationChanged.
     */
    @Override
    public void onAnimationShowing(boolean isAnimationShowing) {
        this.animationShowing = isAnimationShowing;
        if (!isAnimationShowing) {
            this.orientationChanged(LayoutOrientation.getDegreeValue(mCurrentOrientation));
        }
    }

    /**
     * Close stops waiting on any online request, marks the video status 1, publishes the last
     * page's results, flags cancel and finishes with status 3.
     */
    @Override
    public void onButtonClicked(int buttonId) {
        if (buttonId == R.id.skipPageBtn) {
            skipPageBtnClick();
        } else if (buttonId == R.id.swapCameraBtn) {
            cameraSwapBtnClick();
        } else if (buttonId == R.id.captureBtn) {
            captureBtnClick();
        } else if (buttonId == R.id.exitBtn) {
            DocumentReader.Instance().LOG.d("Click on close button");
            isRequestInProcess = false;
            videoStatus = 1;
            completeVideoEncoder();
            DocumentReader.Instance().documentReaderResults = this.lastPageResults;
            isCancelProcessing = true;
            notifyClientAndFinishActivity(3, null);
        } else if (buttonId == R.id.lightBtn) {
            lightBtnClick();
        } else if (buttonId == R.id.changeFrameBtn) {
            changeFrameBtnClick();
        }
    }

    /**
     * Core recognition callback; the action becomes the new processing status. Actions 0 and 6 go
     * on to the finishing code after the switch, and 4 finishes with the error. Every other action
     * ends inside the switch after updating hints and choosing the next step. Actions 1, 5 and 102
     * first pass checks for picture capture, the full-auth flash start and the torch-lit liveness
     * tilt before falling through.
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
        DocumentReader.Instance().LOG.d("onFrameProcessingCompleted: action, " + action + ", error: " + error + ", isActivityDestroyed: " + this.isActivityDestroyed);

        // After destruction or cancel, the result is dropped without touching the UI.
        if (isActivityDestroyed || isCancelProcessing) {
            return;
        }

        frameProcessor.currentProcessingStatus = action;

        // The end of a serial set's recognition shows the close button again, which
        // recognizeSerialImages hid.
        if (frameProcessor.isProcessingSerialImages) {
            frameProcessor.isProcessingSerialImages = false;
            setCloseBtnVisible(ProxyFunctionality.isShowCloseButton());
        }

        setIsoAndExposureTime();

        // Results are tagged with the video session id when recording is on, so they can be
        // matched with the recorded file.
        if (results != null && ProxyFunctionality.doRecordProcessingVideo() && DocumentReader.Instance().videoCaptureSessionGuid != null) {
            results.videoCaptureSessionId = DocumentReader.Instance().videoCaptureSessionGuid.toString();
        }

        int status = frameProcessor.currentProcessingStatus;
        switch (status) {
            case 0:
            case 6:
                break;

            case 4:
                completeVideoEncoder();
                notifyClientAndFinishActivity(4, error);
                return;

            case 1:
            case 5:
            case 102:
                // The result of a capture-button or picture-on-bounds image leaves the live state
                // unchanged; live recognition is simply re-armed.
                if (frameProcessor.isImgCapture) {
                    DocumentReader.Instance().LOG.d("Skip analyzing core results");
                    resetRecognitionFrameToProcess();
                    return;
                }
                if (results != null && cameraFragment != null) {
                    cameraFragment.updateFrameResolutionSize(results.highResolution);
                }
                // Action 102 starts the UV/white flash sequence after disabling the buttons and
                // clearing the auth frames.
                if (action == 102) {
                    uiFragment.setCaptureBtnEnable(false);
                    uiFragment.setLightButtonEnable(false);
                    frameProcessor.clearAuthFrames();
                    frameProcessor.isSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
                    startUVWhiteImageProcess();
                } else if (cameraFragment != null && cameraFragment.checkIfTorchAvailable()) {
                    switch (frameProcessor.currentProcessingStatus) {
                        case 1:
                            // Status 1 while liveness runs with the torch on ends the liveness
                            // check and returns. Live recognition restarts after
                            // controlWhiteLight's delay.
                            if (frameProcessor.isCheckingLiveness && cameraFragment.isFlashLightOn()) {
                                stopCheckingLivenessProcess();
                                return;
                            }
                            break;
                        // The first status 5 starts liveness: focus locked, camera state saved,
                        // torch on, tilt animation and hint, then return. A later status 5, with
                        // liveness already running and the torch on, drops back to status 1 and
                        // only draws the hologram rects.
                        case 5:
                            stopOrientationEventListener();
                            uiFragment.setCaptureBtnEnable(false);
                            uiFragment.setLightButtonEnable(false);
                            DocumentReader.Instance().notifyClient(action, error);
                            uiFragment.setSwapButtonEnable(false);
                            frameProcessor.isFramesValidation = false;
                            frameProcessor.isSkipFocusingFrames = true;

                            if (!frameProcessor.isCheckingLiveness || !cameraFragment.isFlashLightOn()) {
                                frameProcessor.isCheckingLiveness = true;
                                cameraFragment.lockFocus();
                                saveCameraState();
                                controlWhiteLight(true);

                                if (results != null) {
                                    int transitionId = results.hologramTiltType;
                                    int animationId = results.animationImage;
                                    uiFragment.showHologramAnimation(
                                            transitionId,
                                            ProxyParamsCustomization.getLivenessAnimationImage(this, animationId),
                                            ProxyParamsCustomization.getLivenessAnimationPositionMultiplier(),
                                            ProxyParamsCustomization.getLivenessAnimationImageScaleType(),
                                            ProxyParamsCustomization.getLivenessAnimationImageMatrix()
                                    );
                                }
                                setMessageText(false,
                                        DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strTiltDocument));
                                return;
                            }

                            frameProcessor.currentProcessingStatus = 1;
                            if (results != null) {
                                uiFragment.showHologramRect(results.docLivenessRects);
                            }
                            break;
                    }
                } else {
                    frameProcessor.isSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
                    frameProcessor.currentProcessingStatus = 1;
                }
                // fall through
            default:
                // status holds the action captured before the branches above, so 103 here marks
                // the result of an infrared set.
                if (status == 103 && results != null) {
                    results.irElapsedTime = (int) irElapsedTime;
                }

                boolean isDocumentDetected = false;
                if (results != null) {
                    boolean hasIssue = false;
                    // Hints use the position of the current page. With page index 1 and a single
                    // position, no position hints are shown and the frame is not marked as
                    // detected.
                    if (results.documentPosition.size() > mCurrentDocPageIdx) {
                        ElementPosition elementPosition = results.documentPosition.get(mCurrentDocPageIdx);

                        setMessageText(true, DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strProcessingDocument));
                        StringBuilder sb = new StringBuilder();
                        sb.append(DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strPerspectiveAngle)).append(": ").append(elementPosition.objIntAngleDev);

                        if (frameProcessor.mInProcessFrame.getImageParams().brightnessValue != null
                                && DocumentReader.Instance().processParams().imageQA.brightnessThreshold != null) {
                            sb.append("\n").append(DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strIqBrightness))
                                    .append(": ").append(frameProcessor.mInProcessFrame.getImageParams().brightnessValue);
                        }
                        updateMetadataTextView(sb.toString());
                        DocumentReader.Instance().LOG.d("Document tilt angle:" + elementPosition.objIntAngleDev);
                        DocumentReader.Instance().LOG.d("Document occupied area:" + elementPosition.objArea);
                        DocumentReader.Instance().LOG.d("Brightness:" + frameProcessor.mInProcessFrame.getImageParams().brightnessValue);

                        isDocumentDetected = true;
                        if (elementPosition.objArea < OBJ_AREA_MIN) {
                            setMessageText(false, DocumentReader.Instance().getRegString(this, localizationCallback,
                                    frameProcessor.isCheckingLiveness ? R.string.strTiltDocument : R.string.strDocumentTooSmall));
                            hasIssue = true;
                        } else if ((elementPosition.objIntAngleDev > OBJ_ANGLE_MAX) && !cameraFragment.isFlashLightOn()) {
                            setMessageText(false, DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strHoldDocumentStraight));
                            hasIssue = true;
                        }
                    }
                    // The glare hint appears only when no other issue was shown, liveness is off
                    // and the quality result for this page is 0.
                    if (!hasIssue && !frameProcessor.isCheckingLiveness
                            && results.getQualityResult(0, -1, mCurrentDocPageIdx) == 0) {
                        setMessageText(false,
                            DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strGlaresOnDocument));
                    }
                }
                // A detection colours the frame for one second through clearFrameColor and starts
                // the from-detect capture-button delay.
                if (isDocumentDetected) {
                    uiFragment.drawFrame(mCropFrame, ProxyParamsCustomization.getCameraFrameActiveColor());
                    HANDLER.removeCallbacks(clearFrameColor);
                    HANDLER.postDelayed(clearFrameColor, SCREEN_CLEAR_DELAY);

                    setUpHandlerForShowCaptureButton(
                            ProxyFunctionality.getShowCaptureButtonDelayFromDetect(selectedScenario.seriesProcessMode)
                    );
                }

                DocumentReader.Instance().LOG.d("onCompleted: finished with status " + action);

                // For action 1 during a capture-button full auth, the status moves to 5 and both
                // frames are dropped, so onFrame collects the auth set. Otherwise the newest frame
                // stored during recognition is sent right away, so frames that arrived meanwhile
                // are not lost. Other actions just mark recognition idle for the next frame.
                if (action == 1) {
                    if (frameProcessor.isCapturingInFullAuth) {
                        DocumentReader.Instance().LOG.d("onCompleted: changed processing status to PROCESS_WHITE_FLASHLIGHT");
                        frameProcessor.currentProcessingStatus = 5;
                        frameProcessor.recognitionTaskFinishedWithoutFrame = true;
                        frameProcessor.mLastReceivedFrame = null;
                        frameProcessor.mInProcessFrame = null;
                        return;
                    }
                    if (results != null) {
                        DocumentReader.Instance().notifyClient(action, error);
                    }

                    ImageData image = frameProcessor.mLastReceivedFrame;
                    DocumentReader.Instance().LOG.d("onCompleted: starting to process frame from memory");
                    recognizeImageProcessing(image);
                    frameProcessor.mLastReceivedFrame = null;
                } else {
                    if (action != 5) {
                        DocumentReader.Instance().notifyClient(action, error);
                    }

                    DocumentReader.Instance().LOG.d("onCompleted: finished with status " + action);
                    frameProcessor.recognitionTaskFinishedWithoutFrame = true;
                }
                return;
        }

        // Only actions 0 and 6 reach this point. With picture-on-bounds the Locate pass is over:
        // the saved scenario returns, the status goes back to 1, and a full picture is taken and
        // processed. Otherwise the session completes.
        HANDLER.removeCallbacks(clearFrameColor);

        if (ProxyFunctionality.isPictureOnBoundsReady()) {
            if (ProxyFunctionality.isPictureOnBoundsReady()) {
                if (savedScenario != null && !savedScenario.isEmpty()) {
                    DocumentReader.Instance().processParams().scenario = savedScenario;
                    frameProcessor.currentProcessingStatus = 1;
                }
                disableUI();
                frameProcessor.isImgCapture = true;
                cameraFragment.takePicture(() -> blinkOnShutter(), bmp -> {
                    processPictureTaken(bmp, DocumentReader.Instance().processParams().scenario);
                });
            }
        } else {
            handleCompletion(results, frameProcessor.currentProcessingStatus);
        }
    }

    /**
     * Releases the overlay, the BLE and LED lights, the face detector, posted callbacks and the
     * executors. isActivityDestroyed makes late core results get ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isUiReady && uiFragment != null) {
            uiFragment.onDestroy();
        }
        isUiReady = false;
        isActivityDestroyed = true;
        completeUsingBleDevice();
        if (faceDetector != null) {
            faceDetector.onDestroy();
            faceDetector = null;
        }
        HANDLER.removeCallbacksAndMessages(null);
        gestureDetector = null;
        scaleGestureDetector = null;
        orientationEventListener = null;
        if (takePictureExecutorService != null) {
            takePictureExecutorService.shutdown();
            takePictureExecutorService = null;
        }
        recognitionExecutor.shutdown();
    }

    /**
     * While the activity is hidden, this stops the sensors, blocks new recognition and turns the
     * flashlight off.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterAllListeners();
        recognitionTaskFrame(false);
        if (uiFragment != null) {
            uiFragment.toggleLoadingInd(false);
        }

        if (cameraFragment != null) {
            cameraFragment.flashLight(false);
        }
        if (faceDetector != null) {
            faceDetector.release();
        }
    }

    /**
     * Applies the preview background, then either sets up rotation tracking or rebuilds the
     * overlay at once. Recognition is re-armed unless the BLE help dialog is showing.
     */
    @Override
    public void onResume() {
        super.onResume();

        cameraPreviewHolder.setBackgroundColor(ProxyParamsCustomization.getCameraPreviewBackgroundColor());

        if (isTrackRotation()) {
            mSensorManager.registerListener(this, mRawAccelerometer, SensorManager.SENSOR_DELAY_UI);
        } else {
            replaceUiFragment();
        }

        if (btDeviceHelpFragment == null || !btDeviceHelpFragment.isVisible()) {
            recognitionTaskFrame(true);
        }
    }

    @Override
    public void performRequestFromCore(RequestResponseData data, boolean result, String error) {

    }

    /**
     * Applies per-camera settings from ProxyFunctionality; the fixed frame rate follows the
     * authenticator setting. It is called before each new or switched camera.
     */
    public void setCameraFragmentParameters() {
        if (cameraFragment == null) {
            return;
        }

        frameProcessor.isSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
        cameraFragment.setFixedFps(ProxyFunctionality.isUseAuthenticator());
    }

    /**
     * Hands the finish to DocumentReader and puts back any scenario that picture-on-bounds
     * replaced.
     */
    private void notifyClientAndFinishActivity(int action, DocumentReaderException error) {
        DocumentReader.Instance().notifyClientAndFinishActivity(this, action, error);
        if (savedScenario != null) {
            DocumentReader.Instance().processParams().setScenario(savedScenario);
        }
    }

    /**
     * Passes the recorded file and the session id to the client's video completion. It does
     * nothing when no completion is registered or the reference resolves to null.
     */
    private void videoCallback(File videoFile) {
        IVideoEncoderCompletion videoEncoderCompletion = null;
        if (DocumentReader.Instance().videoEncoderCompletion != null) {
            videoEncoderCompletion = DocumentReader.Instance().videoEncoderCompletion.get();
        }

        if (videoEncoderCompletion == null) {
            return;
        }

        videoEncoderCompletion.onVideoRecorded(DocumentReader.Instance().videoCaptureSessionGuid.toString(), videoFile);
    }

    /**
     * In capture mode 1 the first press only switches to mode 0, starts video and prompts for a
     * document. Later presses capture. With a ready UV torch, full auth is flagged and onFrame
     * collects the frame set; otherwise a picture is taken.
     */
    private void captureBtnClick() {
        if (captureMode == 1) {
            captureMode = 0;
            setupVideoEncoderSettings();
            setMessageText(true, DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strLookingDocument));
            return;
        }

        if (!ProxyFunctionality.isOnlineProcessing()) {
            disableUI();
        }

        frameProcessor.isImgCapture = true;
        uiFragment.setCaptureBtnEnable(false);

       if (isManualWhiteUvProcess()) {
           DocumentReader.Instance().LOG.d("captureBtnClick - isManualWhiteUvProcess");
           frameProcessor.isCapturingInFullAuth = true;
           frameProcessor.clearAuthFrames();
           // In capture mode 2 a new engine session starts before the full-auth capture, and the
           // mode then becomes 0.
           if (captureMode == 2) {
               DocumentReader.Instance().startNewSessionInternal();
            }
           captureMode = 0;
           setMessageText(true,
                DocumentReader.Instance().getRegString(this, localizationCallback, R.string.strProcessingDocument));
       } else {
            cameraFragment.takePicture(() -> blinkOnShutter(), bmp -> {
               DocumentReader.Instance().LOG.d("Picture has taken");

               // A failed picture re-enables the capture button, so the user can try again.
               if (bmp == null) {
                  uiFragment.setCaptureBtnEnable(true);
                  return;
               }

                // isSendFramesToCore guards against a second picture callback. Clearing it also
                // stops live-frame recognition, so only the picture is processed.
                if (!frameProcessor.isSendFramesToCore) {
                    DocumentReader.Instance().LOG.d("Skip duplicated take picture");
                    return;
                }

               frameProcessor.isSendFramesToCore = false;
               takePictureExecutorService = Executors.newScheduledThreadPool(1);
               // Polls every 100 ms until the live recognition in flight finishes. It then
               // processes the picture once, using the capture-button scenario if one is set, and
               // stops the poller.
               takePictureExecutorService.scheduleAtFixedRate(() ->  {
                   if (!frameProcessor.recognitionTaskFinishedWithoutFrame) {
                       DocumentReader.Instance().LOG.d("Wait until recognition frame will finish");
                       return;
                   }
                   DocumentReader.Instance().LOG.d("Started recognition bitmap from picture");
                   String scenario = DocumentReader.Instance().processParams().getScenario();
                   DocumentReader.Instance().LOG.d("Picture taken, scenario: " + scenario);
                   if (DocumentReader.Instance().processParams().captureButtonScenario != null)
                   {
                       scenario = DocumentReader.Instance().processParams().captureButtonScenario;
                       DocumentReader.Instance().LOG.d("Updated capture scenario to:" + scenario);
                   }
                   
                   processPictureTaken(bmp, scenario);
                   takePictureExecutorService.shutdown();
               }, 0, 100, TimeUnit.MILLISECONDS);
            });
        }
    }

    /**
     * Switches to the next camera, resets the torch icon, restarts the engine session and restarts
     * video recording.
     */
    private void cameraSwapBtnClick() {
        int nextCameraId = ProxyFunctionality.getNextCameraId(this,
                CoreScenarioUtil.getDefaultScenario(ProxyFunctionality.getOnlineProcessingConfiguration()), camCount,
                cameraFragment);

        switchToCamera(nextCameraId);
        uiFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOffDrawable(this));
        DocumentReader.Instance().startNewSessionInternal();
        interruptAndRestartVideo();
    }

    /**
     * Records the switch start time and reapplies fragment parameters before the fragment reopens
     * the camera; onCameraOpened follows.
     */
    private void switchToCamera(int cameraId) {
        startCameraSwitchTime = System.currentTimeMillis();
        setCameraFragmentParameters();
        cameraFragment.switchCamera(cameraId);
    }

    /**
     * Toggles the flashlight and keeps the button icon in step with the new state.
     */
    private void lightBtnClick() {
        boolean isFlashLightOn = cameraFragment.isFlashLightOn();
        cameraFragment.flashLight(!isFlashLightOn);
        if (!isFlashLightOn) {
            uiFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOnDrawable(this));
        } else {
            uiFragment.setLightBtnImageDrawable(ProxyParamsCustomization.getTorchImageOffDrawable(this));
        }
    }

    /**
     * Toggles the frame between max and the scenario default, updates the button icon and redraws
     * the frame with colour -1.
     */
    private void changeFrameBtnClick(){
        mCropFrame = mCropFrame.equals("max") ? ProxyFunctionality.getDefaultCameraFrame(selectedScenario, DocumentReader.Instance().
                processParams().isManualCropAvailable()) : "max";
        uiFragment.setChangeFrameBtnImageDrawable(getFrameButtonImageResource(mCropFrame));
        uiFragment.drawFrame(mCropFrame, -1);
    }

    private void setCloseBtnVisible(boolean isVisible) {
        if (uiFragment == null) {
            return;
        }
        uiFragment.setCloseBtnVisible(isVisible);
    }

    private Drawable getFrameButtonImageResource(String frameStyle) {
        if (frameStyle.equals("max")) {
            return ProxyParamsCustomization.getChangeFrameCollapseButtonDrawable(this);
        }
        return ProxyParamsCustomization.getChangeFrameExpandButtonDrawable(this);
    }

    /**
     * Ends multipage capture with the previous page's results. Online mode 1 sends them
     * automatically when images exist, and other online modes send the collected pictures on a new
     * thread. Otherwise, or when mode 1 had nothing to send, the activity finishes with status 0.
     */
    private void skipPageBtnClick() {
        uiFragment.setFlipAnimationVisible(false);
        uiFragment.setSkipPageVisible(false);
        uiFragment.toggleLoadingInd(true);
        completeVideoEncoder();
        DocumentReader.Instance().documentReaderResults = lastPageResults;

        if (ProxyFunctionality.isOnlineProcessing()) {
            if (ProxyFunctionality.getOnlineProcessingMode() == 1) {
                if (this.performAutoOnlineProcessing()) {
                    return;
                }
            } else {
                Executors.newSingleThreadExecutor().execute(() -> {
                    synchronized (lockSkip) {
                        if (onlineProcessingImages != null && onlineProcessingImages.size() > 0) {
                            sendRecognizeRequestToService(onlineProcessingImages);
                        }
                    }
                });
                return;
            }
        }

        notifyClientAndFinishActivity(0, null);
    }

    /**
     * Disables the capture, light, close and swap buttons and stops the sensors and orientation
     * tracking.
     */
    private void disableUI() {
        uiFragment.setCaptureBtnEnable(false);
        uiFragment.setLightButtonEnable(false);
        uiFragment.setCloseButtonEnable(false);
        uiFragment.setSwapButtonEnable(false);
        unregisterAllListeners();
    }

    /**
     * Manual white/UV capture is possible whenever the UV torch is ready.
     */
    private boolean isManualWhiteUvProcess() {
        return isUVTorchReady();
    }

    /**
     * Starts one UV/white flash sequence and returns true. It returns false when flashing is
     * already under way or no frame is available to serve as the in-process image. It clears the
     * auth frames, locks camera settings, turns frame validation off and starts LED or BLE
     * flashing; the flash callbacks then mark when each UV and white frame may be taken.
     */
    private boolean startUVWhiteImageProcess() {
        if (CameraUtil.isChameleonDevice()) {
            if (LedUtil.isRequestFlashing || LedUtil.isUvFlashing) {
                DocumentReader.Instance().LOG.d("Already flashing chameleon");
                return false;
            }
        } else {
            if ((bleManager == null) || isRequestBleFlashing || bleManager.isFlashing() || bleManager.isCommandWriting()) {
                DocumentReader.Instance().LOG.d("Already flashing using 1120 or 1110");
                return false;
            }
        }

        DocumentReader.Instance().LOG.d("Start request flashing");

        frameProcessor.clearAuthFrames();

        // The current in-process frame is kept if there is one; otherwise the newest preview frame
        // becomes the white page-0 image of the set.
        if (frameProcessor.mInProcessFrame == null) {
            frameProcessor.mInProcessFrame = frameProcessor.mLastReceivedFrame;
        }
        if (frameProcessor.mInProcessFrame == null) {
            return false;
        }
        isRequestBleFlashing = true;

        startFullAuthTime = System.currentTimeMillis();

        if (cameraFragment != null) {
            cameraFragment.cameraConfigLocker(true, true);
            isCameraSettingsLocked = true;
        }

        frameProcessor.isFramesValidation = false;

        if (CameraUtil.isChameleonDevice()) {
            LedUtil.startFlashing(bleManagerCallbacks);
        } else {
            bleManager.requestFlashing();
        }

        return true;
    }

    /**
     * A UV torch is ready only when shouldUseBleDevice holds and either isChameleonDevice is true
     * or a BLE torch is connected.
     */
    private boolean isUVTorchReady() {
        if (!CameraUtil.isChameleonDevice()) {
            if (bleManager == null || !bleManager.isConnected()) {
                return false;
            }
        }

        if (shouldUseBleDevice()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the authenticator is in use and the scenario requests the UV torch.
     */
    @Override
    public boolean shouldUseBleDevice() {
        return ProxyFunctionality.isUseAuthenticator() && selectedScenario.uvTorch;
    }

    /**
     * Pauses recognition and switches the torch through the UI's light button, so the icon stays
     * in step. Recognition is re-armed after 700 ms when turning on, or 300 ms when turning off.
     */
    private void controlWhiteLight(boolean whiteLight) {
        DocumentReader.Instance().LOG.d("controlWhiteLight: " + whiteLight);
        recognitionTaskFrame(false);

        int delay = whiteLight ? 700 : 300;
        if (whiteLight && !cameraFragment.isFlashLightOn()) {
            uiFragment.lightButtonCallOnClick();
        } else if (!whiteLight && cameraFragment.isFlashLightOn()) {
            uiFragment.lightButtonCallOnClick();
        }

        // resume processing
        HANDLER.postDelayed(() -> resetRecognitionFrameToProcess(), delay);
    }

    /**
     * Undoes the liveness setup. Tracking and validation resume, the buttons come back, the saved
     * camera settings return, the torch goes off, the animation stops and both texts reset.
     */
    private void stopCheckingLivenessProcess() {
        startOrientationEventListener();
        frameProcessor.isSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
        frameProcessor.isFramesValidation = true;
        uiFragment.setCaptureBtnEnable(true);
        uiFragment.setLightButtonEnable(true);
        applyCameraState();
        controlWhiteLight(false);
        uiFragment.stopHologramAnimation();
        clearCurrentTextRunnable.run();
        clearMainTextRunnable.run();
        frameProcessor.isCheckingLiveness = false;
    }

    /**
     * Recognizes a captured picture under the given scenario. Online mode 0 collects pictures for
     * the service instead, and a null bitmap finishes with error 500. The current scenario is
     * remembered and restored in processPictureTakenResult.
     */
    private void processPictureTaken(Bitmap bmp, String scenario) {
        if (!isUiReady) {
            return;
        }
        if (ProxyFunctionality.getOnlineProcessingMode() == 0) {
            processPictureTakenOnlineMode(bmp);
            return;
        }
        if (bmp == null) {
            notifyClientAndFinishActivity(4, new DocumentReaderException(500, "Bitmap taken by the camera is null"));
            return;
        }
        ImageInputParam params = getImageInputParams(bmp.getWidth(), bmp.getHeight(), 254);
        updateImageInputParamsWithFramePosition(params);
        String currentScenario = DocumentReader.Instance().processParams().getScenario();
        DocumentReader.Instance().processParams().setScenario(scenario);
        DocumentReader.Instance().LOG.d("Recognize bitmap");
        DocumentReader.Instance().recognizeImage(bmp,
                new RecognizeParams(params, DocumentReader.Instance().processParams()),
                (action, results, error) -> processPictureTakenResult(currentScenario, action, results, error));
    }

    /**
     * Collects pictures for online processing until the forced page count is reached. With a
     * forced count of 2, the first picture sees 2 > 1, so the next-page animation follows, and
     * with one image stored nothing is sent. The second picture sees 2 > 2 false, so the UI is
     * disabled, and with two images the request goes out. With no forced count, the first picture
     * is sent at once.
     */
    private void processPictureTakenOnlineMode(Bitmap bmp) {
        if (onlineProcessingImages == null) {
            onlineProcessingImages = new ArrayList<>();
        }
        if (ProxyFunctionality.getForcePagesCount() > onlineProcessingImages.size() + 1) {
            mIsShowNextPageAnimation = true;
        }
        Executors.newSingleThreadExecutor().execute(() -> {
            synchronized (lockSkip) {
                onlineProcessingImages.add(Common.toBase64(bmp, ProxyFunctionality.getOnlineProcessingConfiguration()));
            }
            if (ProxyFunctionality.getForcePagesCount() <= onlineProcessingImages.size()) {
                sendRecognizeRequestToService(onlineProcessingImages);
            }
        });
        HANDLER.post(() -> {
            if (mIsShowNextPageAnimation) {
                uiFragment.toggleLoadingInd(false);
                showNextPageAnimation();
            } else {
                disableUI();
            }
        });
    }

    /**
     * Sends images to the online service and finishes with the action it returns. The UI is frozen
     * except the close button. If close is pressed first, isRequestInProcess is false and the
     * response is ignored.
     */
    private void sendRecognizeRequestToService(List<String> images) {
        HANDLER.post(() -> {
            disableUI();
            uiFragment.setSkipPageVisible(false);
            uiFragment.toggleLoadingInd(true);
            uiFragment.setCloseButtonEnable(true);
            DocumentReader.Instance().notifyClient(7, null);
        });
        isRequestInProcess = true;
        String coreProcessParams = CoreProcessParamsUtil.getCoreProcessParams(new RecognizeParams(null,
                        ProxyFunctionality.getOnlineProcessingConfiguration().getProcessParam()),
                DocumentReader.Instance().functionality(), ProxyFunctionality.getOnlineProcessingConfiguration(),
                images.toArray(new String[0]));
        networkService.performRequest(coreProcessParams, (action, results, error) -> {
            if (!isRequestInProcess) {
                return;
            }
            DocumentReader.Instance().documentReaderResults = results;
            HANDLER.post(() -> {
                DocumentReader.Instance().LOG.d("Notify document reader completion with action: " + action);
                notifyClientAndFinishActivity(action, error);
            });
        });
    }

    /**
     * Converts the serial frame set into core frames on a new thread and starts one recognition.
     * It does nothing unless frames may go to the core and no recognition is running. It then
     * marks recognition busy and hides the close button until onCompleted. Null frames stay as
     * null entries.
     */
    private void recognizeSerialImages(ImageData... frames) {
        DocumentReader.Instance().LOG.d("recognizeSerialImages: starting recognizing serial images");
        if (!frameProcessor.isSendFramesToCore) {
            DocumentReader.Instance().LOG.d("Do not send frames to core");
            frameProcessor.recognitionTaskFinishedWithoutFrame = true;
            return;
        }
        if (!frameProcessor.recognitionTaskFinishedWithoutFrame) {
            DocumentReader.Instance().LOG.d("Skip recognize image frames");
            return;
        }
        frameProcessor.isProcessingSerialImages = true;
        frameProcessor.recognitionTaskFinishedWithoutFrame = false;
        setCloseBtnVisible(false);

        Executors.newSingleThreadExecutor().execute(() -> {
            CoreImageData[] coreFrames = new CoreImageData[frames.length];
            for (int i = 0; i < frames.length; i++) {
                ImageData frame = frames[i];
                if (frame != null) {
                    int width = frame.getImageParams().width;
                    int height = frame.getImageParams().height;
                    CoreImageData coreFrame = new CoreImageData();
                    byte[] bytes = frame.getFrame().array();
                    if (CameraUtil.isChameleonDevice()
                            && (frame.getImageParams().lightType == 8 || frame.getImageParams().lightType == 16)) {
                        bytes = CameraUtil.rotateYUV420Degree180(bytes, width, height);
                    }
                    coreFrame.imgBytes = bytes;
                    coreFrame.height = height;
                    coreFrame.width = width;
                    coreFrame.pageIndex = frame.getPageIndex();
                    coreFrame.light = frame.getImageParams().lightType;
                    coreFrame.exposure = frame.getExposure();
                    coreFrame.type = frame.getImageParams().type;
                    coreFrame.iso = frame.getImageParams().sensorSensitivity;
                    coreFrame.exposureTime = frame.getImageParams().exposureTime;
                    coreFrames[i] = coreFrame;
                    ImageInputParam frameParams = frame.getImageParams();
                    // Face metadata is recomputed for each frame, so the result from the last
                    // non-null frame is what stays in processParams.
                    DocumentReader.Instance().processParams().faceMetaData = getFaceMetadata(cameraFragment.getByteBuffer(bytes),
                            width, height, frameParams.format, frame.getFaceRotation());
                }
            }
            ImageInputParam imageParams;
            // Parameters come from the first frame, or from the last received frame when the first
            // is null.
            if (frames[0] == null) {
                imageParams = frameProcessor.mLastReceivedFrame.getImageParams();
            } else {
                imageParams = frames[0].getImageParams();
            }
            if (DocumentReader.Instance().documentReaderResults != null) {
                imageParams.ppmIn = DocumentReader.Instance().documentReaderResults.ppmIn;
            }
            imageParams.uvTorchEnabled = isUVTorchReady();
            // When isChameleonDevice is true, the set is sent with a rotation of -90, IR frame
            // shift disabled and no Y-axis flip.
            if (CameraUtil.isChameleonDevice()) {
                imageParams.rotation = -90;
                imageParams.disableFrameShiftIR = CameraUtil.isChameleonDevice();
                imageParams.doFlipYAxis = !CameraUtil.isChameleonDevice();
            }
            // Manual UV capture in mode 2 or in the Capture scenario uses image recognition; other
            // sets use video-frame recognition.
            if (isManualWhiteUvProcess() && (captureMode == 2 || selectedScenario.name.equals("Capture"))) {
                DocumentReader.Instance().recognizeImageFrame(coreFrames, imageParams, this);
            } else {
                DocumentReader.Instance().recognizeVideoFrame(coreFrames, imageParams, this);
            }
        });
    }

    /**
     * Starts live recognition of one frame on the single-thread executor. It marks recognition
     * idle instead when frames may not go to the core or the frame is empty, meaning no buffer or
     * a zero size. Full-resolution frames are decoded to a bitmap; if recognizeImageFrame accepts
     * it while the status is 1, the fragment returns to normal resolution.
     */
    private void recognizeImageProcessing(ImageData imageFrame) {
        DocumentReader.Instance().LOG.d("recognizeImageProcessing");
        if (!frameProcessor.isSendFramesToCore) {
            frameProcessor.recognitionTaskFinishedWithoutFrame = true;
            DocumentReader.Instance().LOG.d("Do not send frame to core");
            return;
        }
        if (imageFrame != null && imageFrame.getFrame() != null && imageFrame.getImageParams().width != 0
                && imageFrame.getImageParams().height != 0) {
            DocumentReader.Instance().LOG.d("Recognition process has started");
            frameProcessor.recognitionTaskFinishedWithoutFrame = false;
            frameProcessor.mInProcessFrame = imageFrame;
            recognitionExecutor.execute(() -> {
                ImageInputParam imageParams = frameProcessor.mInProcessFrame.getImageParams();
                imageParams.uvTorchEnabled = isUVTorchReady();
                DocumentReader.Instance().processParams().faceMetaData = getFaceMetadata(frameProcessor.mInProcessFrame.getFrame(),
                        imageParams.width, imageParams.height, imageParams.format,
                        frameProcessor.mInProcessFrame.getFaceRotation());
                if (imageParams.resolutionType == 1) {
                    Bitmap bitmap = CameraUtil.decodeSampledBitmapFromByteArray(frameProcessor.mInProcessFrame.getFrame().array(),
                            cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());
                    if (bitmap == null) {
                        return;
                    }
                    if (DocumentReader.Instance().recognizeImageFrame(bitmap, imageParams, this)
                            && frameProcessor.currentProcessingStatus == 1) {
                        cameraFragment.updateFrameResolutionSize(false);
                    }
                } else {
                    DocumentReader.Instance().recognizeVideoFrame(frameProcessor.mInProcessFrame.getFrame().array(), imageParams, this);
                }
            });
            return;
        }
        DocumentReader.Instance().LOG.d("Empty data to recognition frame");
        frameProcessor.recognitionTaskFinishedWithoutFrame = true;
    }

    /**
     * Turns off the BLE lights and the LED flashing before the base class ends its own BLE use.
     */
    @Override
    public void completeUsingBleDevice() {
        if (bleManager != null) {
            bleManager.requestTurnOffAll();
        }

        if (CameraUtil.isChameleonDevice()) {
            LedUtil.stopIrFlashing();
            LedUtil.stopUvFlashing();
        }

        super.completeUsingBleDevice();
    }
    // << BLE callbacks
    private final BleManagerCallback bleManagerCallbacks = new BleWrapperCallback() {

        // On connect this shows the looking prompt, dismisses the help dialog, marks the BLE UI
        // connected and reads the battery level on the UI thread.
        @Override
        public void onDeviceConnected(BluetoothDevice btDevice) {
            DocumentReader.Instance().LOG.d("BLE has connected");
            setMessageTextOnUIThread(DocumentReader.Instance().getRegString(CaptureActivity3.this, localizationCallback, R.string.strLookingDocument));
            HANDLER.post(() -> {
                if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible()) {
                    btDeviceHelpFragment.dismiss();
                }

                if (isUiReady) {
                    uiFragment.setBleUiConnected(true);
                }

                if (bleManager != null && !CameraUtil.isWP7Device()) {
                    onBatteryValueReceived(bleManager.getBatteryValue());
                }
            });
            setMessageTextOnUIThread(DocumentReader.Instance().getRegString(CaptureActivity3.this, localizationCallback, R.string.strLookingDocument));
        }

        // A disconnect shows the help dialog, resets auth frame detection and unlocks camera
        // settings that a flash sequence had locked.
        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            DocumentReader.Instance().LOG.d("BLE has disconnected");
            showBTDeviceHelpDialog();
            frameProcessor.resetDetectAuthFrames();
            if (isCameraSettingsLocked) {
                cameraFragment.cameraConfigLocker(false, false);
            }
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (isUiReady) {
                        uiFragment.setBleUiConnected(false);
                    }
                }
            });
        }

        // Each flash callback opens one detection slot used by processFindingCoupleImages. Start
        // resets detection, and start-with-delay allows the first UV frame. Stop-before-finish
        // locks settings and allows the second UV frame. Stop-with-delay allows the second white
        // frame and ends the request.
        @Override
        public void onStartFlashing() {
            frameProcessor.resetDetectAuthFrames();

        }

        @Override
        public void onStopBeforeFinishFlashing() {
            cameraFragment.cameraConfigLocker(true, false);
            isCameraSettingsLocked = true;
            frameProcessor.isReadyDetectUvL2Image = true;
        }

        @Override
        public void onStopFlashingWithDelay() {
            DocumentReader.Instance().LOG.d("Device has stopped flashing");
            frameProcessor.isReadyDetectWhiteL2Image = true;
            isRequestBleFlashing = false;
        }

        @Override
        public void onStartFlashingWithDelay() {
            frameProcessor.isReadyDetectUvL1Image = true;
        }

        @Override
        public void onDeviceReady() {
            DocumentReader.Instance().LOG.d("BLE is ready");
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            DocumentReader.Instance().LOG.d("onDeviceConnecting");
            setMessageTextOnUIThread("Connecting to torch...");
        }

        // A value of -1 means no reading, and the display is left unchanged.
        @Override
        public void onBatteryValueReceived(int value) {
            DocumentReader.Instance().LOG.d("onCharacteristicNotified battery level: " + value);
            if (value != -1) {
                HANDLER.post(() -> {
                    if (isUiReady) {
                        // update battery info here
                        updateBatteryLevel(value, uiFragment.getBleDeviceImageView());
                    }
                });
            }
        }

        @Override
        public void onDeviceSearching() {
            DocumentReader.Instance().LOG.d("onDeviceSearching");
            setMessageTextOnUIThread("Searching a torch...");
        }

        // When searching ends without a connection, the prompt resets and the help dialog is
        // shown.
        @Override
        public void onDeviceStopSearching() {
            DocumentReader.Instance().LOG.d("onDeviceStopSearching");
            if (!bleManager.isConnected()) {
                setMessageTextOnUIThread(DocumentReader.Instance().getRegString(CaptureActivity3.this, localizationCallback, R.string.strLookingDocument));
                showBTDeviceHelpDialog();
            }
        }

        @Override
        public void onError(BluetoothDevice device, String errorMessage, int errorCode) {
            showBTDeviceHelpDialog();
            DocumentReader.Instance().LOG.d("onError: " + errorMessage);
        }

        // A link loss is handled exactly like a disconnect.
        @Override
        public void onLinkLossOccurred(BluetoothDevice device) {
            DocumentReader.Instance().LOG.d("Connection loss");
            onDeviceDisconnected(device);
        }
    };

    // >> BLE callbacks


    @Override
    public BleManagerCallback getBleManagerCallbacks() {
        // Exposes the same callback instance that LedUtil.startFlashing receives in
        // startUVWhiteImageProcess.
        return bleManagerCallbacks;
    }

    /**
     * Stops the current encoding and starts a new encoder that takes the current orientation as
     * its start orientation.
     */
    private void interruptAndRestartVideo() {
        if (videoEncoder == null) {
            return;
        }
        videoEncoder.interruptEncode();
        startVideoOrientation = mCurrentOrientation;
        resetEncoder();
    }

    /**
     * A backend session is started only when isBackendProcessing holds; otherwise the completion
     * is never called.
     */
    private void startNewSession(IDocumentReaderBackendProcessing completion) {
        if (isBackendProcessing())
            DocumentReader.Instance().startBackendSession(completion);
    }

    /**
     * Replaces the camera fragment with one for the infrared camera while keeping video recording
     * across the reopen. Zoom here is taken without a camera id.
     */
    private void switchToIrCamera() {
        isContinueToRecordVideo = true;
        cameraFragment = getNewCameraFragment();
        Bundle args = new Bundle();
        args.putInt("cameraID", infraredCameraId);
        cameraFragment.setArguments(args);
        this.getSupportFragmentManager().beginTransaction().replace(R.id.cameraUi, cameraFragment, FRAGMENT_TAG).commit();
        setCameraFragmentParameters();
        cameraFragment.setPreviewSize(ProxyFunctionality.getPreviewWidth(selectedScenario), ProxyFunctionality.getPreviewHeight(selectedScenario));
        cameraFragment.setZoomRation(ProxyFunctionality.getZoomFactor());
        cameraFragment.setPreviewSizeType(3);
    }


}
