/*
 * Runs a camera capture screen that feeds preview frames to the document reader and reacts to its
 * results. The camera fragment delivers frames to onFrame, which buffers the newest one in
 * mLastReceivedFrame and drops frames while the device moves, focus shifts, an animation or page
 * flip plays, or a torch link is not ready; otherwise it starts recognition on a new thread. The
 * reader answers through onCompleted with an action code that becomes mCurrentProcessingStatus and
 * picks the next step: feed the buffered frame, take a still picture, collect a series of frames
 * lit by a Bluetooth torch, turn the page, or end in handleCompletion. State shared by these
 * threads is guarded in places by the static mutex, and timed UI work is posted to HANDLER.
 * onCreate builds the views and the fragment, onCameraOpened reads the scenario and wires the
 * controls, sensors and listeners, and onPause and onDestroy undo that work.
 */
package com.ralnevio.documentreader.api;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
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
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.ralnevio.common.Camera2Fragment;
import com.ralnevio.common.CameraCallbacks;
import com.ralnevio.common.CameraFragment;
import com.ralnevio.common.RegCameraFragment;
import com.ralnevio.common.enums.LayoutOrientation;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.utils.CameraUtil;
import com.ralnevio.common.utils.CameraZoomUtil;
import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.completions.IDocumentReaderCompletion;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.core.CoreScenarioUtil;
import com.ralnevio.documentreader.api.internal.params.ImageInputParam;
import com.ralnevio.documentreader.api.internal.params.RecognizeParams;
import com.ralnevio.documentreader.api.internal.utils.Common;
import com.ralnevio.documentreader.api.internal.utils.DrawRectangleView;
import com.ralnevio.documentreader.api.internal.utils.RegFaceDetector;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicField;
import com.ralnevio.documentreader.api.results.DocumentReaderGraphicResult;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;
import com.ralnevio.documentreader.api.results.DocumentReaderTextField;
import com.ralnevio.documentreader.api.results.DocumentReaderTextResult;
import com.ralnevio.documentreader.api.results.DocumentReaderValue;
import com.ralnevio.documentreader.api.results.ElementPosition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import androidx.fragment.app.FragmentManager;

/**
 * Capture activity that hosts a {@link RegCameraFragment}.
 */

@Deprecated
public class CaptureActivity2 extends BTDeviceActivity implements CameraCallbacks,
        SensorEventListener, IDocumentReaderCompletion {
    /**
     * Tag under which the camera fragment is added. onCreate looks it up first, so a fragment that
     * the fragment manager restored is reused rather than a second one being added on top.
     */
    private static final String FRAGMENT_TAG = "cameraFragmentTag";
    /**
     * Milliseconds drawFrame waits before it sets animationDelayPassed and redraws. The help
     * animation can start no earlier than that redraw.
     */
    private static final int ANIMATION_DELAY = 1000;
    /**
     * Milliseconds after which clearFrameColor, the status-text clear runnables and the metadata
     * clear run once posted. It is also the default delay of the two-argument setMessageText.
     */
    private static final int SCREEN_CLEAR_DELAY = 1000;
    /**
     * Sentinel delay. When setMessageText gets it, no clear runnable is posted, so the text stays
     * until another message replaces it.
     */
    private static final int SCREEN_CLEAR_DELAY_FOREVER = -1;
    /**
     * Lower bound on the document's occupied area in onCompleted. A value below it shows the
     * too-small message: 40 does, 50 does not.
     */
    private static final int OBJ_AREA_MIN = 50;
    /**
     * Upper bound on the document's angle deviation in onCompleted: 6 shows the hold-straight
     * message, 5 does not. The angle is checked before the area, so a tilted small document only
     * gets the angle message.
     */
    private static final int OBJ_ANGLE_MAX = 5;
    /**
     * Limit on the speed figure computed in onSensorChanged. Above it the device counts as moving,
     * and onFrame drops frames while validation is on.
     */
    private static final int SHAKE_THRESHOLD = 150;
    /**
     * Number of frames onFrame drops after each camera opening, counted in mSkippedFrames, which
     * onCameraOpened resets to 0. With 3, frames 0, 1 and 2 are dropped and the fourth is the
     * first one handled.
     */
    private static final int SKIP_FRAMES_THRESHOLD = 3;

    /**
     * Static, so one lock is shared by every instance of this activity. It guards many of the
     * writes to the processing status, position status, page index, buffered frame, busy flag,
     * motion flag and page-turn flag, which the worker threads, the camera callback and the UI all
     * touch.
     */
    private static final Object mutex = new Object();

    /**
     * Capture mode taken from the functionality settings.
     */
    private int captureMode = DocumentReader.Instance().functionality().getCaptureMode();

    /**
     * The overlay on which the document frame is drawn.
     */
    private DrawRectangleView mOverlayFrameView;

    /**
     * The surface on which the auto focus square is displayed.
     */
    private DrawRectangleView mOverlayFocusView;

    /**
     * Root layout of the camera.
     */
    private FrameLayout mCameraUi;

    /**
     * Root layout of the buttons.
     */
    private RelativeLayout mButtonLayout;

    /**
     * Camera control buttons.
     */
    private ImageButton mCaptureBtn, mLightBtn, mCloseBtn, mChangeFrameBtn, mCameraSwapBtn;

    /**
     * Skip button to skip back side of document for single page documents.
     */
    private ImageButton mSkipPageBtn;

    /**
     * Views for the help, page flip and hologram animations.
     */
    private ImageView mSlideInAnimationIv, mFliOutpAnimationIv, mFliInpAnimationIv, mHoloAnimationIv, mPortHoloAnimationIv, mLandHoloAnimationIv;

    /**
     * STATUS LABELS
     */
    private TextView mInfoTextViewPort, mInfoTextViewCounter, mInfoTextViewClock, mCurrentStatusTv, mCurrentStatusTvPort, mCurrentStatusTvCounter, mCurrentStatusTvClock;

    /**
     * Floating status views, positioned by updateViewsAfterOverlayFrameView relative to the frame.
     * setUIRotation and performCustomization use them instead of the fixed views when the status
     * position multiplier is zero or more.
     */
    private TextView mFloatingInfoTextView, mFloatingInfoLandscapeClockTextView, mFloatingInfoLandscapeCounterTextView;

    /**
     * Floating counterparts of the result-status views. setUIRotation points mCurrentStatusTv at
     * one of them when the result status multiplier is zero or more.
     */
    private TextView mFloatingCurrentStatusTv, mFloatingCurrentLandscapeClockTextView, mFloatingCurrentLandscapeCounterTextView;

    /**
     * The layout which used to draw border on
     */
    private View frameView;


    /**
     * TEXT VIEW IN UI FRAME
     */


    private RelativeLayout mTopTextGroup, mLeftTextGroup, mRightTextGroup;

    /**
     * Torch status rows for portrait and for the two landscape sides. setUIRotation shows the row
     * for the current orientation when a torch device is in use.
     */
    private LinearLayout torchStatusLl;
    private LinearLayout torchStatusLeftLl, torchStatusRightLl;
    /**
     * Torch link and battery icons. The BLE callbacks tint the link icons white on disconnect and
     * green on connect, and show or hide the battery icons.
     */
    private ImageView mBleStateIv, mBleStateLeftIv, mBleStateRightIv, mBatteryIv, mBatteryLeftIv, mBatteryRightIv;

    /**
     * Container whose height drawFrame compares with the preview height to work out the space
     * above and below the frame.
     */
    private View cameraPreviewHolder;
    private TextView mCustomLabelPortraitTv, mCustomLabelLandscapeLeftTv, mCustomLabelLandscapeRightTv;
    private TextView mMetaDataPortTv, mMetaDataClockTv, mMetaDataCounterTv;
    /**
     * The metadata view that matches the current orientation. setUIRotation repoints it when
     * metadata display is on, and updateMetadataTextView writes to it.
     */
    private TextView mCurrentMetadataTv;

    /**
     * Activity indicator to show processing status
     */
    private ProgressBar mLoadingBar;

    /*
     * Interface with the camera.
     */
    private RegCameraFragment cameraFragment;

    /*
     * Holds page index that now is showing.
     */
    private int mCurrentDocPageIdx = 0;

    /*
     * States for overlay frame view.
     */
    public class OverlayFrameViewState {
        /**
         * Values stored as the overlay frame view's tag. drawFrame, clearFrameColor and
         * performCustomization read the tag back with an int cast, so it must be set before any of
         * them runs, as onCreate does.
         */
        public static final int DEFAULT = 0;
        public static final int ACTIVE = 1;
        public static final int NONE = 2;

        private OverlayFrameViewState() {
        }
    }

    /*
     * Orientation for overlay frame view.
     */
    public static class FrameOrientation {
        /**
         * Layout orientations kept in mLayoutOrientation and passed to drawFrame, setUIRotation
         * and LayoutOrientation.getDegreeValue.
         */
        public static final int PORTRAIT = 0;
        public static final int LANDSCAPE_LEFT = 1;
        public static final int LANDSCAPE_RIGHT = 2;

        private FrameOrientation() {
        }
    }

    /**
     * The layout orientation has been selected for the camera.
     */
    private int mLayoutOrientation = FrameOrientation.PORTRAIT;

    /**
     * The orientation has been selected for the frame view.
     */
    private int mFrameOrientation;

    private int mCurrentFrameImage = -1;

    /**
     * Last action code from onCompleted, which other code also sets directly. It becomes 6 on the
     * Test3 path and on action 6, 9 before the camera switch, 1 when a test scenario ends, and 0
     * after a light toggle or a page turn. onFrame branches on 0, 1, 6 and 9.
     */
    private int mCurrentProcessingStatus = 0;

    /**
     * 1 when the last results held a position for the current page, else 0. drawFrame paints the
     * active frame colour while it is 1.
     */
    private int mCurrentDocPositionStatus;

    /*
     * Number of last frames being skipped
     */
    private int mSkippedFrames = 0;

    /*
     * Use for decide is device moving or not
     */
    private boolean mIsDeviceMoving;
    /**
     * Previous accelerometer reading. onSensorChanged compares the sum of the new values with the
     * sum of these.
     */
    private float last_x;
    private float last_y;
    private float last_z;

    /*
    *  List type of hologram tilt to show need animation
    */
    private int mHologramTiltType = 0;
    /**
     * Replaced with a fresh set on each showHologramAnimation call. isHologramAnimationShowing
     * reports whether it is running, and while it runs result-status messages are blocked.
     */
    private AnimatorSet mHoloAnimationSet = new AnimatorSet();

    /**
     * True while the help animation plays. onFrame drops frames until the final fade ends and
     * clears the flag.
     */
    private boolean animationShowing;
    /**
     * True during a page change. While it is set, onFrame drops frames, setMessageText does
     * nothing and the help animation is skipped, until the flip animation or a timer clears it.
     */
    private boolean mPageTurning;
    /**
     * True while camera settings are locked during the torch sequence, so a disconnect knows it
     * has to unlock them.
     */
    private boolean isCameraSettingsLocked;

    /**
     * Torch state as this activity last set it. getParams uses it to pick the light type, and the
     * light button icon follows it.
     */
    private boolean isLightOn;

    /** Whether focus and motion checks are applied to incoming frames. */
    private boolean isFramesValidation = true;

    private boolean skipTestScenario;

    /** Flags set by the torch callbacks when the next UV or white frame can be stored. */
    private boolean isReadyDetectWhiteL2Image;
    private boolean isReadyDetectUvL2Image;
    private boolean isReadyDetectUvL1Image;

    /**
     * Whether frames are skipped while the camera is focusing.
     */
    private boolean mIsSkipFocusingFrames;

    /**
     * Set just before a still picture is taken. handleCompletion then ends the capture instead of
     * asking for the next page.
     */
    private boolean mIsImgCapture;


    /**
     * Storage for image received from camera on capture.
     */
    private ImageData mWhiteL1Image= null;
    /**
     * Lit-frame slots that processFindingCoupleImages fills while the torch runs.
     * startUVWhiteImageProcess and action 6 clear them together, and they are sent with the first
     * white frame to recognizeSerialImages.
     */
    private ImageData mWhiteL2Image = null;
    private ImageData mUvL1Image = null;
    private ImageData mUvL2Image = null;
    /** Images taken under infrared light.*/
    private ImageData mIrLImage = null;
    /**
     * Filled from the buffered frame when the second frame arrives on the infrared camera; it
     * completes the six-image set.
     */
    private ImageData mIrRImage = null;
    private ImageData mIrFImage = null;

    /** Whether the last recognition task has finished and no frame is being processed. */
    private boolean recognitionTaskFinishedWithoutFrame=true;

    /**
     * Milliseconds from startFullAuthTime to the second infrared frame. For action 9, onCompleted
     * copies it into the results, cast to int.
     */
    private long irElapsedTime = 0;

    /** Start time of the full authenticity capture. */
    private long startFullAuthTime;
    /** Time when the camera switch was requested.*/
    private long startCameraSwitchTime;

    /**
     * {@link DocumentReaderScenario DocumentReaderScenario} instance which is using now.
     * <p>
     * It is useful to check what {@link CoreScenarioUtil#getDefaultScenario() getDefaultScenario} selects after scenario was set.
     */
    private DocumentReaderScenario selectedScenario;

    /**
     * Indicating if camera capture result status has been set manually using {@link DocumentReader#customization() customization}.
     */
    private boolean isCustomResultStatus;

    /**
     * Indicating if camera capture status has been set manually using {@link DocumentReader#customization() customization}.
     */
    private boolean isCustomStatus;

    /**
     * Flag which indicates if the delay before the help animation has passed.
     */
    private boolean animationDelayPassed;
    /**
     * This is the last frame that has been in memory, which was generated.
     */
    private ImageData mLastReceivedFrame = null;

    /**
     * Frame that is processing now.
     */
    private ImageData mInProcessFrame = null;

    /**
     * Frame type that is using now.
     */
    private String cropFrame;

    /** Camera ID that is using now.*/
    private int camId;
    /** Number of cameras that is available on device.*/
    private int camCount;
    /** Whether the current camera is an infrared one.*/
    private boolean infraredCamera;

    /**
     * Time of the last accelerometer update used to detect device shake.
     */
    private long lastUpdate;

    /** Whether incoming frames are skipped for a short time.*/
    private boolean isSkipFrames = false;

    /**
     * Created in onCreate, released in onPause and when the camera fails to open, and destroyed in
     * onDestroy. Worker threads use it to fill faceMetaData when the scenario has faceExt.
     */
    private RegFaceDetector faceDetector;

    /**
     * drawFrame posts this SCREEN_CLEAR_DELAY after it sets the active colour. If no newer
     * detection reposts it, the frame returns to the default colour and tag and is redrawn.
     */
    private final Runnable clearFrameColor = new Runnable() {
        public void run() {
            mOverlayFrameView.setDrawingColor(ProxyParamsCustomization.getCameraFrameDefaultColor());
            mOverlayFrameView.setTag(OverlayFrameViewState.DEFAULT);
            drawFrame(mLayoutOrientation);
        }
    };

    /**
     * Hides all three metadata views, not only the current one, so a rotation in the meantime
     * leaves none of them showing.
     */
    private final Runnable clearMetaDataTextRunnable = new Runnable() {
        public void run() {
            mMetaDataPortTv.setVisibility(View.GONE);
            mMetaDataClockTv.setVisibility(View.GONE);
            mMetaDataCounterTv.setVisibility(View.GONE);
        }
    };

    /**
     * Hides only the view mCurrentStatusTv points to when it runs. performCustomization and
     * setMessageText remove it so that a custom result status or a permanent message stays on
     * screen.
     */
    private final Runnable clearCurrentTextRunnable = new Runnable() {
        public void run() {
            mCurrentStatusTv.setVisibility(View.GONE);
        }
    };


    /**
     * Resets all six main status views to the looking-for-document text. performCustomization
     * cancels it once a custom status is set, so it cannot overwrite that text.
     */
    private final Runnable clearMainTextRunnable = new Runnable() {
        public void run() {
            mInfoTextViewPort.setText(getText(R.string.strLookingDocument));
            mInfoTextViewClock.setText(getText(R.string.strLookingDocument));
            mInfoTextViewCounter.setText(getText(R.string.strLookingDocument));
            mFloatingInfoTextView.setText(getText(R.string.strLookingDocument));
            mFloatingInfoLandscapeClockTextView.setText(getText(R.string.strLookingDocument));
            mFloatingInfoLandscapeCounterTextView.setText(getText(R.string.strLookingDocument));
        }
    };

    /**
     * Callbacks for the torch device. They tint the link and battery icons, show or hide the help
     * dialog, and set the three readiness flags that processFindingCoupleImages uses to decide
     * which frame fills each lit slot.
     */
    private final BleManagerCallback bleManagerCallbacks = new BleWrapperCallback() {
        @Override
        public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {

            RegulaLog.d("BLE has disconnected");
            // The dialog override clears the buffered frame and marks the recognition task busy,
            // so onFrame starts no recognition until that flag is reset.
            showBTDeviceHelpDialog();

            // Clearing the flags stops a later frame from filling a slot left over from a sequence
            // that broke off.
            isReadyDetectUvL1Image = false;
            isReadyDetectUvL2Image = false;
            isReadyDetectWhiteL2Image = false;

            // Undoes the lock set by onStopBeforeFinishFlashing or startUVWhiteImageProcess, so
            // the camera is not left with frozen settings.
            if(isCameraSettingsLocked) {
                cameraFragment.cameraConfigLocker(false, false);
            }

            // Icon changes are posted to HANDLER instead of being made inside the device callback.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    mBleStateRightIv.setColorFilter(getResources().getColor(android.R.color.white));
                    mBatteryRightIv.setVisibility(View.INVISIBLE);
                    mBleStateLeftIv.setColorFilter(getResources().getColor(android.R.color.white));
                    mBatteryLeftIv.setVisibility(View.INVISIBLE);
                    mBleStateIv.setColorFilter(getResources().getColor(android.R.color.white));
                    mBatteryIv.setVisibility(View.INVISIBLE);
                }
            });
        }

        @Override
        public void onDeviceConnecting(BluetoothDevice device) {
            RegulaLog.d("onDeviceConnecting");
            // This text stays until another message replaces it, because the forever delay posts
            // no clear.
            setMessageTextOnUIThread(true, "Connecting to torch...", SCREEN_CLEAR_DELAY_FOREVER);
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            RegulaLog.d("BLE has connected");
            setMessageTextOnUIThread(true, getString(R.string.strLookingDocument));

            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // The help dialog closes once a link exists. onResume and onDismiss decide
                    // whether recognition resumes.
                    if(btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible()) {
                        btDeviceHelpFragment.dismiss();
                    }
                    mBleStateRightIv.setColorFilter(Color.GREEN);
                    mBleStateLeftIv.setColorFilter(Color.GREEN);
                    mBleStateIv.setColorFilter(Color.GREEN);
                    // Pushes the current battery value through onBatteryValueReceived, so the
                    // battery icons appear at once instead of waiting for the next notification.
                    if(bleManager != null) bleManagerCallbacks.onBatteryValueReceived(bleManager.getBatteryValue());
                }
            });

            setMessageTextOnUIThread(true, getString(R.string.strLookingDocument));
        }


        @Override
        public void onDeviceReady() {
            RegulaLog.d("BLE is ready");
        }


        @Override
        public void onBatteryValueReceived(final int value) {
            RegulaLog.d("onCharacteristicNotified battery level: " + value);

            // A value of -1 leaves the battery icons unchanged. Any other value shows all three
            // icons at that level.
            if(value != -1) {
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        mBatteryIv.setVisibility(View.VISIBLE);
                        mBatteryLeftIv.setVisibility(View.VISIBLE);
                        mBatteryRightIv.setVisibility(View.VISIBLE);
                        updateBatteryLevel(value, mBatteryIv);
                        updateBatteryLevel(value, mBatteryLeftIv);
                        updateBatteryLevel(value, mBatteryRightIv);
                    }
                });
            }

        }

        @Override
        public void onStartFlashing() {
            // A new flashing run clears all three flags, so processFindingCoupleImages stores
            // nothing until the later callbacks enable each slot.
            isReadyDetectUvL1Image = false;
            isReadyDetectUvL2Image = false;
            isReadyDetectWhiteL2Image = false;
        }

        @Override
        public void onStartFlashingWithDelay() {
            // Lets the next frame seen while flashing fill mUvL1Image.
            isReadyDetectUvL1Image = true;
        }

        @Override
        public void onStopFlashingWithDelay() {
            // Lets the next frame seen while not flashing fill mWhiteL2Image.
            isReadyDetectWhiteL2Image = true;
        }

        @Override
        public void onStopBeforeFinishFlashing() {
            // Locks the camera settings and lets the next frame seen while flashing fill
            // mUvL2Image. processFindingCoupleImages unlocks the settings when it stores
            // mUvL1Image.
            cameraFragment.cameraConfigLocker(true, false);
            isCameraSettingsLocked = true;

            isReadyDetectUvL2Image = true;
        }

        @Override
        public void onDeviceSearching() {
            RegulaLog.d("onDeviceSearching");
            setMessageTextOnUIThread(true, "Searching a torch...", SCREEN_CLEAR_DELAY_FOREVER);
        }

        @Override
        public void onError(BluetoothDevice bluetoothDevice, String errorMessage, int errorCode) {
            showBTDeviceHelpDialog();
            RegulaLog.d("onError: " + errorMessage);
        }

        @Override
        public void onDeviceStopSearching() {
            RegulaLog.d("onDeviceStopSearching");
            // If searching ends without a link, the status goes back to the looking text and the
            // help dialog is shown again.
            if(!bleManager.isConnected()) {
                setMessageTextOnUIThread(true, getString(R.string.strLookingDocument), SCREEN_CLEAR_DELAY_FOREVER);
                showBTDeviceHelpDialog();
            }
        }

        @Override
        public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {
            RegulaLog.d("Connection loss");
            // A link loss is handled exactly like a disconnect.
            onDeviceDisconnected(bluetoothDevice);
        }

    };

    /**
     * This method loading first as activity will be start it initialize all variables and load all view for it.
     *
     * @param savedInstanceState {@link Bundle} Activity state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Start time for the duration that is logged when onCreate ends.
        long onCreateStart = System.currentTimeMillis();
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent != null) {
            // Both extras default to true, so an error 3 with the matching message, followed by
            // finish, happens only when the intent sets one of them to false.
            if(!intent.getBooleanExtra("PermissionGranted", true)) {
                DocumentReader.Instance().notifyClient(3,
                        new DocumentReaderException(1, getString(R.string.strApplicationDoNotHavePermission)));
                finish();
            }

            if(!intent.getBooleanExtra("AnyCameraAvailable", true)) {
                DocumentReader.Instance().notifyClient(3,
                        new DocumentReaderException(1, getString(R.string.strCameraUnavailable)));
                finish();
            }
        }

        // The scenario the core selects. An empty scenario name or a null selection reports error
        // 2 and ends the activity before any view is built, so the code below can rely on
        // selectedScenario being non-null.
        selectedScenario = CoreScenarioUtil.getDefaultScenario();
        if (DocumentReader.Instance().processParams().getScenario().isEmpty() || selectedScenario == null) {
            DocumentReader.Instance().notifyClient(3,
                    new DocumentReaderException(2, "Incorrect scenario name"));
            finish();
            return;
        }


        setContentView(R.layout.reg_activity_capture);

        mCameraUi = (FrameLayout) findViewById(R.id.cameraUi);
        mOverlayFrameView = (DrawRectangleView) findViewById(R.id.overlayFrameView);
        mOverlayFocusView = (DrawRectangleView) findViewById(R.id.overlayFocusView);
        mButtonLayout = (RelativeLayout) findViewById(R.id.buttonsLayout);
        torchStatusLl  = (LinearLayout) findViewById(R.id.torchStatusLl);
        torchStatusLeftLl  = (LinearLayout) findViewById(R.id.torchStatusLeftLl);
        torchStatusRightLl  = (LinearLayout) findViewById(R.id.torchStatusRightLl);

        mLightBtn = (ImageButton) findViewById(R.id.lightBtn);
        mCloseBtn = (ImageButton) findViewById(R.id.exitBtn);
        mCaptureBtn = (ImageButton) findViewById(R.id.captureBtn);
        mSkipPageBtn = (ImageButton) findViewById(R.id.skipPageBtn);
        mChangeFrameBtn = (ImageButton) findViewById(R.id.changeFrameBtn);
        mCameraSwapBtn = (ImageButton) findViewById(R.id.swapCameraBtn);

        mFliInpAnimationIv = (ImageView) findViewById(R.id.flipInAnimation);
        mFliOutpAnimationIv = (ImageView) findViewById(R.id.flipOutAnimation);
        mSlideInAnimationIv = (ImageView) findViewById(R.id.assistAnimationIv);

        mBleStateRightIv = (ImageView) findViewById(R.id.bleStateRightIv);
        mBatteryRightIv = (ImageView) findViewById(R.id.batteryRightIv);
        mBleStateLeftIv = (ImageView) findViewById(R.id.bleStateLeftIv);
        mBatteryLeftIv = (ImageView) findViewById(R.id.batteryLeftIv);
        mBleStateIv = (ImageView) findViewById(R.id.bleStateIv);
        mBatteryIv = (ImageView) findViewById(R.id.batteryIv);

        mPortHoloAnimationIv = (ImageView) findViewById(R.id.portHoloAnimationIv);
        mLandHoloAnimationIv = (ImageView) findViewById(R.id.landHoloAnimationIv);
        // Starts as the portrait hologram view. setUIRotation swaps in the landscape one, and the
        // hologram animation targets whichever view is current.
        mHoloAnimationIv = mPortHoloAnimationIv;

        frameView = findViewById(R.id.frameView);
        mInfoTextViewPort = (TextView) findViewById(R.id.mainStatusPortTv);
        mInfoTextViewCounter = (TextView) findViewById(R.id.mainStatusCounterTv);
        mInfoTextViewClock = (TextView) findViewById(R.id.mainStatusClockTv);

        mCurrentStatusTvPort = (TextView) findViewById(R.id.currentStatusPortTv);
        mCurrentStatusTvCounter = (TextView) findViewById(R.id.currentStatusCounterTv);
        mCurrentStatusTvClock = (TextView) findViewById(R.id.currentStatusClockTv);

        // Alias for the result-status view of the current orientation. setUIRotation repoints it,
        // and setMessageText writes to it.
        mCurrentStatusTv = mCurrentStatusTvPort;

        mFloatingInfoTextView = (TextView) findViewById(R.id.floatingStatusTv);
        mFloatingInfoLandscapeClockTextView = (TextView) findViewById(R.id.floatingStatusLandscapeClockTv);
        mFloatingInfoLandscapeCounterTextView = (TextView) findViewById(R.id.floatingStatusLandscapeCounterTv);

        mFloatingCurrentStatusTv = (TextView) findViewById(R.id.floatingCurrentStatusPortTv);
        mFloatingCurrentLandscapeClockTextView = (TextView) findViewById(R.id.floatingCurrentStatusClockTv);
        mFloatingCurrentLandscapeCounterTextView = (TextView) findViewById(R.id.floatingCurrentStatusCounterTv);

        mTopTextGroup = (RelativeLayout) findViewById(R.id.topTextViewGroup);
        mLeftTextGroup = (RelativeLayout) findViewById(R.id.leftTextViewGroup);
        mRightTextGroup = (RelativeLayout) findViewById(R.id.rightTextViewGroup);

        mLoadingBar = (ProgressBar) findViewById(R.id.loadingPb);

        cameraPreviewHolder = findViewById(R.id.cameraPreviewHolder);
        mCustomLabelPortraitTv = (TextView) findViewById(R.id.customLabelTv);
        mCustomLabelLandscapeLeftTv = (TextView) findViewById(R.id.customLabelLandscapeLeftTv);
        mCustomLabelLandscapeRightTv = (TextView) findViewById(R.id.customLabelLandscapeRightTv);
        mMetaDataPortTv = (TextView) findViewById(R.id.metadataTv);
        mMetaDataClockTv = (TextView) findViewById(R.id.metadataLandscapeClockTv);
        mMetaDataCounterTv = (TextView) findViewById(R.id.metadataLandscapeCounterTv);

        mCurrentMetadataTv = mMetaDataPortTv;

        // Created here but enabled only in onCameraOpened, and disabled again by
        // unregisterAllListeners.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degrees) {
                orientationChanged(degrees);
            }
        };

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        faceDetector = new RegFaceDetector(getApplicationContext());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment restored after recreation is found by its tag and kept, so only a missing
        // fragment is created and configured below.
        cameraFragment = (RegCameraFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        camId = ProxyFunctionality.getDefaultCamId(this, selectedScenario);
        camCount = Camera.getNumberOfCameras();

        // The camera id is passed as the cameraID argument before the transaction commits.
        // setCameraFragmentParameters applies the skip-focusing and fixed-fps settings here only
        // to a newly created fragment.
        if (cameraFragment == null) {
            cameraFragment = getNewCameraFragment();

            Bundle argumentExtra = new Bundle();
            argumentExtra.putInt("cameraID", camId);
            cameraFragment.setArguments(argumentExtra);

            fragmentManager.beginTransaction().add(R.id.cameraUi, cameraFragment, FRAGMENT_TAG).commit();
            setCameraFragmentParameters();
        }

        // Preview size and zoom are set for new and reused fragments alike.
        cameraFragment.setPreviewSize(ProxyFunctionality.getPreviewWidth(), ProxyFunctionality.getPreviewHeight());
        cameraFragment.setZoomRation(ProxyFunctionality.getZoomFactor());

        // Gives the overlay its default colour and an int tag, which drawFrame and
        // performCustomization later cast without a null check.
        mOverlayFrameView.setDrawingColor(ProxyParamsCustomization.getCameraFrameDefaultColor());
        mOverlayFrameView.setTag(OverlayFrameViewState.DEFAULT);

        // Scenarios without series processing use mode 2, which turns off the motion check in
        // onSensorChanged.
        if (!selectedScenario.seriesProcessMode)
            captureMode = 2;

        torchStatusLl.bringToFront();
        torchStatusLeftLl.bringToFront();
        torchStatusRightLl.bringToFront();

        RegulaLog.d("OnCreate finished, ms: " + (System.currentTimeMillis() - onCreateStart));
    }

    /**
     * Called from onCameraOpened after cropFrame, the orientation and the scenario are set. It
     * shows the fit-document prompt, applies the customisation, binds the button, touch and
     * gesture handlers, and looks up the light and motion sensors that onCameraOpened then
     * registers. Each call replaces the previous listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initElementsBehavior() {

        // In fit-into-frame mode onFrame only buffers frames, so this prompt stays until the user
        // acts.
        if (ProxyFunctionality.isFitDocumentIntoFrame(captureMode)) {
            setMessageText(true, getString(R.string.strPlaceDocumentInFrame), SCREEN_CLEAR_DELAY_FOREVER);
        }

        performCustomization();

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // The ENTER and EXIT calls are paired in try/finally, so each entered click is
                // exited even when the body returns early or throws. Every click handler below
                // follows the same pattern.
                Callback.onClick_ENTER(v);
                try {
                    // Action 2 is reported with no error before the screen closes.
                    DocumentReader.Instance().notifyClient(2, null);
                    finish();
                } finally {
                    Callback.onClick_EXIT();
                }
            }
        });

        mLightBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                Callback.onClick_ENTER(v);
                try {
                    // The stored flag flips first and the camera and icon follow it, so a second
                    // tap turns the torch back off.
                    isLightOn = !isLightOn;
                    cameraFragment.flashLight(isLightOn);
                    mLightBtn.setImageDrawable(getFlashLightButtonImageResource(isLightOn));
                } finally {
                    Callback.onClick_EXIT();
                }
            }
        });

        mCaptureBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                Callback.onClick_ENTER(v);
                try {
                    // Test scenarios start their own capture sequence instead of taking a picture.
                    // In capture mode 1 the tap only switches to mode 0.
                    if (startTestScenario())
                        return;
                    if (captureMode == 1) {
                        captureMode = 0;
                        return;
                    }
                    // The buttons are disabled and the orientation and sensor listeners removed
                    // before the picture, so no rotation or motion message changes the screen
                    // while it is processed.
                    disableUI();
                    mIsImgCapture = true;
                    cameraFragment.takePicture(new RegCameraFragment.ShutterCallback() {
                        @Override
                        public void onShutter() {
                            blinkOnShutter();
                        }
                    }, new RegCameraFragment.PictureCallback() {
                        @Override
                        public void onPictureTaken(Bitmap bitmap) {
                            // When captureButtonScenario is set, it replaces the scenario for this
                            // picture only. processPictureTaken restores the previous scenario
                            // when recognition completes.
                            String scenario = DocumentReader.Instance().processParams().getScenario();
                            if(DocumentReader.Instance().processParams().captureButtonScenario != null) {
                                scenario = DocumentReader.Instance().processParams().captureButtonScenario;
                            }

                            processPictureTaken(bitmap, scenario);
                        }
                    });
                } finally {
                    Callback.onClick_EXIT();
                }
            }
        });

        mSkipPageBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                Callback.onClick_ENTER(v);
                try {
                    // Action 1 is reported, the same code handleCompletion uses, so the pages
                    // already read stand as the result.
                    DocumentReader.Instance().notifyClient(1, null);
                    finish();
                } finally {
                    Callback.onClick_EXIT();
                }
            }
        });

        // The focus square fades 1000 ms after it is drawn.
        mOverlayFocusView.setFadeAfter(1000);
        mOverlayFocusView.setStrokeWidth(4);
        mOverlayFrameView.setCornerRadius(0);

        gestureDetector = new GestureDetector(this, onGestureListener);
        scaleGestureDetector = new ScaleGestureDetector(this, onScaleGestureListener);

        // Zoom support is read once here. After a camera switch this value stays until
        // initElementsBehavior runs again on the next camera opening.
        final boolean isZoomSupported = ProxyFunctionality.isZoomEnabled(cameraFragment.isZoomSupported());

        // Returning true consumes every touch, so both detectors see the whole gesture. Pinches
        // reach the scale detector only when zoom is supported.
        mOverlayFocusView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                if (isZoomSupported && scaleGestureDetector != null)
                    scaleGestureDetector.onTouchEvent(event);
                if (gestureDetector != null)
                    gestureDetector.onTouchEvent(event);

                return true;
            }
        });

        mChangeFrameBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                Callback.onClick_ENTER(v);
                try {
                    // Toggles between "max" and the scenario's default frame: from "max" it goes
                    // to the default, and from any other value, "none" included, it goes to "max".
                    // onCameraOpened sets cropFrame before this listener is bound.
                    cropFrame = cropFrame.equals("max") ? ProxyFunctionality.getDefaultCameraFrame(selectedScenario, DocumentReader.Instance().processParams().isManualCropAvailable()) : "max";
                    mChangeFrameBtn.setImageDrawable(getFrameButtonImageResource(cropFrame));
                    refreshUiViewsDependOnOrientation(mLayoutOrientation);
                } finally {
                    Callback.onClick_EXIT();
                }
            }
        });

        mCameraSwapBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                Callback.onClick_ENTER(v);
                try {
                    // Cycles through camera ids with wrap-around. With two cameras, id 1 becomes
                    // 2, which then wraps to 0.
                    camId++;

                    if (camId >= camCount)
                        camId = 0;
                    // The torch is recorded as off before the switch, and the icon is reset to
                    // match.
                    isLightOn = false;
                    setCameraFragmentParameters();
                    updateStateForCameraActions(false);

                    cameraFragment.switchCamera(camId);
                    mLightBtn.setImageDrawable(getFlashLightButtonImageResource(isLightOn));
                } finally {
                    Callback.onClick_EXIT();
                }
            }
        });

        // The light sensor is looked up whenever a sensor manager exists; the linear accelerometer
        // only when motion control is on. onCameraOpened registers whichever was found.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (ProxyFunctionality.isVideoCaptureMotionControl())
                mSensorAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        }
    }


    /**
     * Gives shutter feedback: a permanent processing message, the loading bar, and a white flash
     * made by painting the focus overlay white and fading its alpha to 0 over 250 ms.
     */
    private void blinkOnShutter() {
        setMessageText(true, getString(R.string.strPhotoProcessing), SCREEN_CLEAR_DELAY_FOREVER);
        mLoadingBar.setVisibility(View.VISIBLE);
        mOverlayFocusView.setBackgroundColor(Color.WHITE);
        mOverlayFocusView.animate().alpha(0f).setDuration(250).start();
    }

    /**
     * Toggles the torch through the light button, so the flag, the camera and the icon change
     * together. Recognition is paused first by clearing the buffered frame and marking the task
     * busy. 300 ms later it resumes with status 0, so onFrame feeds frames again.
     */
    private void controlWhiteLight(final boolean isEnable) {
        recognitionTaskFrame(false);
        if (isEnable && !isLightOn) {
            mLightBtn.callOnClick();
        } else if (!isEnable && isLightOn) {
            mLightBtn.callOnClick();
        }
        // Resume recognition after a short delay
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                recognitionTaskFrame(true);
                mCurrentProcessingStatus = 0;
            }
        }, 300);
    }

    /**
     * Handles the Test, Test2 and Test3 scenario names on a capture tap; returning true stops the
     * button from taking a picture. Each of them takes the newest buffered frame as the first
     * white image, which is null if no frame has arrived, and turns on series mode with capture
     * mode 0.
     */
    private boolean startTestScenario() {
        if (DocumentReader.Instance().processParams().scenario.equals("Test") ||
                DocumentReader.Instance().processParams().scenario.equals("Test2")) {
            startFullAuthTime = System.currentTimeMillis();
            mWhiteL1Image = mLastReceivedFrame;
            mCurrentProcessingStatus = 0;
            skipTestScenario = true;
            selectedScenario.seriesProcessMode = true;
            captureMode = 0;
            // Test and Test2 request the left flash and move to camera 2 straight away. onFrame
            // ends the test on the first frame from an infrared camera while the status is 0.
            bleManager.requestFlashingLeftIR();
            switchToIRCameraOnWP7();
            return true;
        }
        if (DocumentReader.Instance().processParams().scenario.equals("Test3")) {

            startFullAuthTime = System.currentTimeMillis();
            mWhiteL1Image = mLastReceivedFrame;
            // Test3 sets status 6, so onFrame collects the lit frames before the infrared step.
            mCurrentProcessingStatus = 6;
            captureMode = 0;
            skipTestScenario = true;
            selectedScenario.seriesProcessMode= true;
            startUVWhiteImageProcess();
            return true;
        }
        return false;
    }
    /**
     * Starts a lit capture run. It clears the three lit slots, restarts the timer, locks the
     * camera settings and turns frame validation off, so the focus and motion checks do not drop
     * frames while the torch flashes. onFrame turns validation back on once the set is complete.
     */
    private void startUVWhiteImageProcess() {
        mUvL1Image = null;
        mUvL2Image = null;
        mWhiteL2Image = null;
        startFullAuthTime = System.currentTimeMillis();
        RegulaLog.d("startUVWhiteImageProcess");
        if(cameraFragment != null){
            cameraFragment.cameraConfigLocker(true, true);
            isCameraSettingsLocked = true;
        }
        isFramesValidation = false;
        bleManager.requestFlashing();
    }

    /**
     * Records the switch time used in the onCameraOpened log, records the torch as off, reapplies
     * the fragment settings and opens camera id 2. onCameraOpened then recomputes infraredCamera
     * from the new id.
     */
    private void switchToIRCameraOnWP7() {
        startCameraSwitchTime = System.currentTimeMillis();
        isLightOn = false;
        setCameraFragmentParameters();
        cameraFragment.switchCamera(2);
    }

    /**
     * Used before a still picture: the controls and the close button are disabled and the
     * orientation and sensor listeners removed.
     */
    private void disableUI() {
        updateStateForCameraActions(false);
        mCloseBtn.setEnabled(false);
        unregisterAllListeners();
    }
    /**
     * Called when processing of a frame or an image has completed.
     */
    @Override
    public void onCompleted(int action, DocumentReaderResults results, DocumentReaderException error) {
        RegulaLog.d("onFrameProcessingCompleted: action, " + action + ", error: " + error);

        // The new action becomes the processing status before anything else, so the branches below
        // read it. Several of them overwrite it again; for example, action 7 with hologram checks
        // and the torch already on ends as 0.
        synchronized (mutex) {
            mCurrentProcessingStatus = action;
        }

        // Action 6 drops any lit frames kept from an earlier run. The switch below then starts a
        // new run when results came with it.
        if (action == 6) {
            mUvL1Image = null;
            mUvL2Image = null;
            mWhiteL2Image = null;
            mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
        }else if ( action == 9 && results!=null){
            results.irElapsedTime = (int)irElapsedTime;
        } else if (action == 7 || action == 0) {
            // With hologram checking, action 7 turns validation off and focus skipping on, then
            // lights the torch if it is off and returns; controlWhiteLight resets the status to 0
            // after 300 ms. If the torch was already on, the status becomes 0 at once. Action 0
            // with the torch on turns it off and returns, so no result handling happens until the
            // next frame.
            if(DocumentReader.Instance().processParams().checkHologram) {
                if(mCurrentProcessingStatus != 0) {
                     if (mCurrentProcessingStatus == 7){
                         isFramesValidation = false;
                         mIsSkipFocusingFrames = true;
                         if (!isLightOn) {
                             controlWhiteLight(true);
                             return;
                         }
                         mCurrentProcessingStatus = 0;
                     }
                } else {
                    if (isLightOn) {
                        controlWhiteLight(false);
                        return;
                    }
                }
                // A null result keeps the stored tilt type. The animation restarts only when the
                // type changes: 0 to 2 starts it, and 2 to 2 leaves it running.
                int newHoloType = results != null ? results.hologramTiltType : mHologramTiltType;
                if (newHoloType != mHologramTiltType) {
                    mHologramTiltType = newHoloType;
                    showHologramAnimation();
                }
            }else{
                // Without hologram checks, both action 0 and action 7 end as status 0.
                mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
                mCurrentProcessingStatus = 0;
            }
        }

        switch (mCurrentProcessingStatus) {
            case 1:
                // Status 1: when a still picture on bounds is wanted, the controls are disabled
                // and a picture is taken with the current scenario; otherwise the results go
                // straight to handleCompletion. Both paths return, so the frame colour, client
                // notice and next-frame steps below are skipped.
                if (ProxyFunctionality.isPictureOnBoundsReady()) {
                    disableUI();
                    mIsImgCapture = true;
                    cameraFragment.takePicture(new RegCameraFragment.ShutterCallback() {
                        @Override
                        public void onShutter() {
                            blinkOnShutter();
                        }
                    }, new RegCameraFragment.PictureCallback() {
                        @Override
                        public void onPictureTaken(Bitmap bitmap) {
                            processPictureTaken(bitmap, DocumentReader.Instance().processParams().getScenario());
                        }
                    });
                    return;
                } else {
                    handleCompletion(results);
                    return;
                }
            case 6:
            case 0:
                // For statuses 0 and 6 the fragment's frame resolution follows
                // results.highResolution, and action 6 also starts the lit capture run.
                if (results != null) {
                    if (cameraFragment != null) {
                        cameraFragment.updateFrameResolutionSize(results.highResolution);
                    }
                    if (action == 6) {
                        startUVWhiteImageProcess();
                    }
                }
                break;
        }

        // Becomes 1 whenever a position exists for the current page, even when a warning is shown,
        // so the frame turns the active colour as soon as a document is found.
        int docPositionStatus = 0;

        if (results != null) {
            boolean needToCorrectPosition = false;
            // Positions are indexed by page, so on the second page (index 1) at least two entries
            // are needed.
            if (results.documentPosition.size() > mCurrentDocPageIdx) {
                ElementPosition docPosition = results.documentPosition.get(mCurrentDocPageIdx);

                setMessageText(true, getString(R.string.strProcessingDocument));

                String angleDeviation = getString(R.string.strPerspectiveAngle) + ": " + docPosition.objIntAngleDev;
                updateMetadataTextView("" + angleDeviation);

                RegulaLog.d("Document tilt angle:" + docPosition.objIntAngleDev);
                RegulaLog.d("Document occupied area:" + docPosition.objArea);

                // The angle check comes first: an angle of 7 with an area of 30 shows only the
                // hold-straight message.
                if (docPosition.objIntAngleDev > OBJ_ANGLE_MAX) {
                    setMessageText(false, getString(R.string.strHoldDocumentStraight));
                    docPositionStatus = 1;
                    needToCorrectPosition = true;
                } else if (docPosition.objArea < OBJ_AREA_MIN) {
                    setMessageText(false, getString(R.string.strDocumentTooSmall));
                    docPositionStatus = 1;
                    needToCorrectPosition = true;
                } else {
                    docPositionStatus = 1;
                }
            }

            // The glare message appears only when neither position warning was shown.
            // getQualityResult is asked about the current page.
            if (!needToCorrectPosition && results.getQualityResult(0, -1, mCurrentDocPageIdx) == 0) {
                setMessageText(false, getString(R.string.strGlaresOnDocument));
            }
        }

        // The frame is redrawn only when the status changes, so clearFrameColor is not rescheduled
        // on every result.
        if (docPositionStatus != mCurrentDocPositionStatus) {
            synchronized (mutex) {
                mCurrentDocPositionStatus = docPositionStatus;
            }

            drawFrame(mLayoutOrientation);
        }

        // Action 0 reaches the client only when a document position was found. Every other action
        // is passed on as it is.
        if (action == 0){
            if(results != null && results.documentPosition.size() > 0) {
                DocumentReader.Instance().notifyClient(action, error);
            }
        } else {
            DocumentReader.Instance().notifyClient(action, error);
        }

        synchronized (mutex) {

            RegulaLog.d("onCompleted: finished with status " + action);

            // After action 0 the newest buffered frame is recognised straight away; if none
            // arrived, recognizeImageProcessing marks the task finished. For other actions the
            // task is marked finished, so onFrame starts the next frame itself.
            ImageData lastFrame = mLastReceivedFrame;
            if (action == 0) {
                RegulaLog.d("onCompleted: starting to process frame from memory");
                recognizeImageProcessing(lastFrame);
                mLastReceivedFrame = null;
            } else {
                recognitionTaskFinishedWithoutFrame = true;
            }
        }
    }

    /**
     * Handles a preview frame received from the camera.
     *
     * @param pictureBytes raw frame data
     */
    @Override
    public void onFrame(byte[] pictureBytes) {
        // While validation is on and focus skipping is enabled, frames that arrive as the lens
        // moves are dropped before they are even buffered.
        if (mIsSkipFocusingFrames && this.cameraFragment.isFocusMoving() && isFramesValidation) {
            RegulaLog.d("Focusing pause, ignoring");
            return;
        }

        // Set for 100 ms after the first infrared frame is taken.
        if(isSkipFrames) return;

        // Exposure stability is only logged; it does not gate the frame.
        if(cameraFragment.isExposureStable()){
            RegulaLog.d("exposure stable");
        }

        // generateImageData copies the fragment's bytes. It returns null when a max-size frame
        // cannot be decoded, and that null is buffered like any other frame.
        ImageData imageData = generateImageData(pictureBytes, 0,0,0);

        // Buffered before the checks below, so the test scenarios and onCompleted can use the
        // newest frame even when this call does not process it.
        synchronized (mutex) {
            mLastReceivedFrame = imageData;
            RegulaLog.d("onFrame: last frame saved to memory");
        }

        // In fit-into-frame mode frames are only buffered, and recognition starts from the capture
        // button.
        if (ProxyFunctionality.isFitDocumentIntoFrame(captureMode))
            return;

        RegulaLog.d("Frame arrived from Fragment");
        // The count starts at 0 after each camera opening. On the first skipped frame the looking
        // text is shown, unless a torch is needed and not yet linked, and the frame is drawn once.
        if (mSkippedFrames < SKIP_FRAMES_THRESHOLD) {
            RegulaLog.d("Skipping frame " + mSkippedFrames + " of " + SKIP_FRAMES_THRESHOLD);
            if (mSkippedFrames == 0) {
                if (!shouldUseBleDevice() || this.bleManager.isConnected())
                    setMessageText(true, getString(R.string.strLookingDocument));
                drawFrame(mLayoutOrientation);
            }

            synchronized (mutex) {
                mSkippedFrames++;
            }
            return;
        }

        // Status 1 means a result has been reached, so further preview frames are ignored.
        if (mCurrentProcessingStatus == 1) {
            /** When capture happened, but data from camera was not parsed and still here */
            RegulaLog.d("onFrame: Preview frame when completed already, ignoring");
            return;
        }

        if (mIsDeviceMoving && isFramesValidation){
            RegulaLog.d("onFrame: Device is moving, ignoring");
            return;
        }

        if (mPageTurning) {
            RegulaLog.d("onFrame: Page turn pause, ignoring");
            return;
        }
        if (animationShowing) {
            RegulaLog.d("onFrame: Animation pause, ignoring");
            return;
        }

        // With a torch device, frames wait until the device exists, the search has ended, and the
        // connection state is neither 0 nor 1.
        if(shouldUseBleDevice() ) {
            if(bleManager == null) return;

            if(isSearchBTDevice()) {
                RegulaLog.d("Searching BLE device, pausing");
                return;
            }
            if (bleManager.getConnectionState() == 1 || bleManager.getConnectionState() == 0) {
                RegulaLog.d("BLE device is connecting, pausing");
                return;
            }

            // In status 6, with the link in state 2 and no flashing or command write in progress,
            // a missing first or second lit slot restarts the flashing run, and this frame is not
            // used.
            if(mCurrentProcessingStatus == 6 && bleManager.getConnectionState() == 2
                    && !bleManager.isFlashing() && !bleManager.isCommandWriting() && (mUvL1Image == null || mUvL2Image == null)) {
                startUVWhiteImageProcess();
                return;
            }
        }

        // Frames are not used while the fragment is still applying a resolution or settings
        // change.
        if (!cameraFragment.isUpdateResolutionCompleted() || !cameraFragment.isUpdateSettingsCompleted()) {
            return;
        }

        if (mCurrentProcessingStatus == 6){
            // Once all three lit slots are filled and no recognition is running, the frame last
            // sent to recognition becomes the first white image. On a WP7 device the run continues
            // on the infrared camera with status 9; Test3 takes the buffered frame and a full
            // flash instead of the left one. On other devices the four frames go to
            // recognizeSerialImages.
            if(processFindingCoupleImages(pictureBytes) && recognitionTaskFinishedWithoutFrame){
                mWhiteL1Image = mInProcessFrame;
                if(CameraUtil.isWP7Device()) {
                    mCurrentProcessingStatus = 9;
                    if(DocumentReader.Instance().processParams().scenario.equals("Test3")) {
                        mWhiteL1Image = mLastReceivedFrame;
                        bleManager.requestFlashingFullIR();
                    }else {
                        bleManager.requestFlashingLeftIR();
                    }
                    switchToIRCameraOnWP7();
                }else{
                    recognizeSerialImages(mInProcessFrame, mUvL1Image, mUvL2Image, mWhiteL2Image);
                }
                // Validation comes back on once the set is complete, so the focus and motion
                // checks apply again.
                isFramesValidation = true;
            }
        }else if (mCurrentProcessingStatus == 0) {
            // Test and Test2 end on the first frame from the infrared camera. Test also stores the
            // first white frame and this one, and both add an elapsed-time text field before
            // reporting action 1.
            if(infraredCamera && (DocumentReader.Instance().processParams().scenario.equals("Test") || DocumentReader.Instance().processParams().scenario.equals("Test2"))) {
                mCurrentProcessingStatus = 1;

                if(DocumentReader.Instance().processParams().scenario.equals("Test")) {
                    saveLastFrameToStorage(mWhiteL1Image, 100, 207);
                    saveLastFrameToStorage(imageData, 100, 207);
                }

                long timeInt = System.currentTimeMillis();


                // Replaces any text result with one field of type 25 holding the elapsed time.
                // With a start at 1000 ms and now at 3500 ms it reads "Time: 2500 ms".
                DocumentReader.Instance().documentReaderResults.textResult = new DocumentReaderTextResult();
                DocumentReaderTextField textField = new DocumentReaderTextField();
                textField.fieldType = 25;
                DocumentReaderValue value = new DocumentReaderValue();
                value.sourceType = 3;
                value.value= "Time: " + (timeInt - startFullAuthTime) + " ms";
                textField.values.add(value);

                DocumentReader.Instance().documentReaderResults.textResult.fields.add(textField);
                infraredCamera = false;

                DocumentReader.Instance().notifyClient(1, null);
                finish();
                return;
            }


            // The same frame object was already buffered above; the assignment is repeated under
            // the lock.
            synchronized (mutex) {
                mLastReceivedFrame = imageData;
                RegulaLog.d("onFrame: last frame saved to memory");
            }

            // With no task running, the frame is sent now and the buffer cleared. Otherwise it
            // stays buffered and onCompleted sends it, so of several frames that arrive during one
            // recognition only the newest is used.
            if (recognitionTaskFinishedWithoutFrame) {
                RegulaLog.d("onFrame: starting frame processing from camera");
                recognizeImageProcessing(imageData);
                mLastReceivedFrame = null;
            }
        } else if (infraredCamera && mCurrentProcessingStatus == 9) {
            // Test3 stores the four lit and white frames kept so far plus this one, adds the
            // elapsed-time field, turns the torch off, closes the camera and reports action 1.
            if(DocumentReader.Instance().processParams().scenario.equals("Test3")) {
                mCurrentProcessingStatus = 1;
                saveLastFrameToStorage(mWhiteL1Image, 100, 207);
                saveLastFrameToStorage(mUvL1Image, 100, 207);
                saveLastFrameToStorage(mUvL2Image, 100, 207);
                saveLastFrameToStorage(mWhiteL2Image, 100, 207);
                saveLastFrameToStorage(imageData, 100, 207);
                long timeInt = System.currentTimeMillis();

                DocumentReader.Instance().documentReaderResults.textResult = new DocumentReaderTextResult();
                DocumentReaderTextField textField = new DocumentReaderTextField();
                textField.fieldType = 25;
                DocumentReaderValue value = new DocumentReaderValue();
                value.sourceType = 3;
                value.value= "Time: " + (timeInt - startFullAuthTime) + " ms";
                textField.values.add(value);

                DocumentReader.Instance().documentReaderResults.textResult.fields.add(textField);
                bleManager.requestTurnOffAll();
                cameraFragment.closeCamera();

                DocumentReader.Instance().notifyClient(1, null);
                finish();
                return;
            }
            // First infrared frame: the settings are unlocked with the second argument true, the
            // buffered frame is stored with light type 8, the right flash is requested, and frames
            // are dropped for the next 100 ms.
            if (mIrLImage == null) {
                RegulaLog.d("first IR frame, ms: " + (System.currentTimeMillis() - startCameraSwitchTime));
                cameraFragment.cameraConfigLocker(false, true);
                mIrLImage = mLastReceivedFrame;
                mIrLImage.getImageParams().lightType = 8;
                bleManager.requestFlashingRightIR();
                isSkipFrames = true;
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSkipFrames = false;
                    }
                }, 100);
            } else if (mIrRImage == null) {

                // Second infrared frame: the elapsed time is kept for action 9, and the frame is
                // stored with light type 16. Frames are dropped from then on, the settings are
                // unlocked, the torch is turned off and the camera closed, and all six images are
                // sent together.
                long timeInt = System.currentTimeMillis();

                irElapsedTime = timeInt - startFullAuthTime;

                String timeString = "Time: " + irElapsedTime + " ms";
                RegulaLog.d("FullAuth time: " + timeString);

                mIrRImage = mLastReceivedFrame;
                mIrRImage.getImageParams().lightType = 16;
                isSkipFrames = true;
                setMessageText(true, getString(R.string.strProcessingDocument));
                mLoadingBar.setVisibility(View.VISIBLE);
                if (cameraFragment != null) {
                    cameraFragment.cameraConfigLocker(false, false);
                    isCameraSettingsLocked = false;

                    bleManager.requestTurnOffAll();
                    cameraFragment.closeCamera();
                }
                recognizeSerialImages(mWhiteL1Image, mUvL1Image, mUvL2Image, mWhiteL2Image, mIrLImage, mIrRImage);

            }
        }
    }

    /**
     * Stores at most one lit frame per call and reports whether the set is complete. While
     * flashing, the first slot whose flag is set and that is still empty gets the frame; when not
     * flashing, only the white slot can. For example, the first flashing frame after
     * onStartFlashingWithDelay fills mUvL1Image and the call returns false, since the other two
     * slots are still empty.
     */
    private boolean processFindingCoupleImages(byte[] pictureBytes) {
        boolean isLightProcessBeAvailable = true;

        if (bleManager.isFlashing()) {
            if (isReadyDetectUvL1Image && mUvL1Image == null) {
                RegulaLog.d("processFindingCoupleImages: Stored UV Image with pageIndex: 0");
                mUvL1Image = generateImageData(pictureBytes, 128,0,0);
                RegulaLog.d("Unlock camera settings");
                // Unlocks the settings that startUVWhiteImageProcess locked, once the first lit
                // frame is stored.
                cameraFragment.cameraConfigLocker(false, false);
                isCameraSettingsLocked = false;
            } else if (isReadyDetectUvL2Image && mUvL2Image == null) {
                RegulaLog.d("processFindingCoupleImages: Stored UV Image with pageIndex: 1");
                mUvL2Image = generateImageData(pictureBytes, 128,0,1);
                // Clears the white slot, so the white frame stored with this set is one taken
                // after this second lit frame.
                mWhiteL2Image = null;
            }

        } else if (isReadyDetectWhiteL2Image && mWhiteL2Image == null) {
            RegulaLog.d("processFindingCoupleImages: Stored White with pageIndex: 1");
            mWhiteL2Image = generateImageData(pictureBytes, 6, 0,1);
        }

        // The result is true only when all three slots hold a frame.
        if (mUvL1Image == null) {
            isLightProcessBeAvailable = false;
        }else if (mUvL2Image == null) {
            isLightProcessBeAvailable = false;
        } else if (mWhiteL2Image == null) {
            isLightProcessBeAvailable = false;
        }

        return isLightProcessBeAvailable;
    }

    /**
     * Starts recognition of a single frame on a background thread.
     */
    private void recognizeImageProcessing(ImageData imageData) {
        RegulaLog.d("recognizeImageProcessing");

        // An empty input, or one without a frame, just marks the task finished so onFrame can
        // start the next frame.
        if (imageData == null || imageData.getFrame() == null) {
            recognitionTaskFinishedWithoutFrame = true;
            return;
        }

        // The task is marked busy before the thread starts. onCompleted clears or resets the flag
        // when the reader answers.
        recognitionTaskFinishedWithoutFrame = false;
        mInProcessFrame = imageData;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread reads mInProcessFrame, set just above, and adds the torch state to
                // its parameters.
                ImageInputParam imageParams = mInProcessFrame.getImageParams();
                imageParams.uvTorchEnabled = isUVTorchReady();
                // Face metadata goes into the shared process parameters: a detected value when the
                // scenario has faceExt, null otherwise.
                DocumentReader.Instance().processParams().faceMetaData = selectedScenario.faceExt
                        ? faceDetector.getFaceMetadata(mInProcessFrame.getFrame(), imageParams.width, imageParams.height,
                        imageParams.format, mInProcessFrame.getFaceRotation(), 0)
                        : null;

                // resolutionType 1, which generateImageData sets for max-size frames, is decoded
                // to a bitmap and recognised as an image. When that call returns true in status 0,
                // the fragment goes back to normal frame resolution.
                if (imageParams.resolutionType == 1) {
                    Bitmap bitmap = CameraUtil.decodeSampledBitmapFromByteArray(mInProcessFrame.getFrame().array(),
                            cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());
                    if (bitmap == null) {
                        return;
                    }

                    if (DocumentReader.Instance().recognizeImageFrame(bitmap, imageParams, CaptureActivity2.this)
                            && mCurrentProcessingStatus == 0) {
                        cameraFragment.updateFrameResolutionSize(false);
                    }
                } else {
                    // Other frames are passed as raw bytes with their parameters.
                    DocumentReader.Instance().recognizeVideoFrame(mInProcessFrame.getFrame().array(), imageParams, CaptureActivity2.this);
                }
            }
        }).start();
    }

    /**
     * Starts recognition of a series of frames taken under different lights on a background thread.
     */
    private void recognizeSerialImages(final ImageData... serialImageData) {
        RegulaLog.d("recognizeSerialImages: starting recognizing serial images");

        // Returns at once while another recognition is running, so the lit set is sent only when
        // the reader is idle.
        if (!recognitionTaskFinishedWithoutFrame) {
            return;
        }

        recognitionTaskFinishedWithoutFrame = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                CoreImageData[] coreImages = new CoreImageData[serialImageData.length];

                // Each frame becomes a CoreImageData carrying its bytes, size, page index, light
                // type, exposure and type, in the order given.
                for (int i = 0; i < serialImageData.length; i++) {
                    CoreImageData coreImage = new CoreImageData();
                    coreImage.imgBytes = serialImageData[i].getFrame().array();
                    coreImage.height = serialImageData[i].getImageParams().height;
                    coreImage.width = serialImageData[i].getImageParams().width;
                    coreImage.pageIndex = serialImageData[i].getPageIndex();
                    coreImage.light = serialImageData[i].getImageParams().lightType;
                    coreImage.exposure = serialImageData[i].getExposure();
                    coreImage.type = serialImageData[i].getImageParams().type;
                    coreImages[i] = coreImage;

                    ImageInputParam imageParams = serialImageData[i].getImageParams();
                    // Face metadata is recomputed for each frame into the same field, so the value
                    // left when the call is made comes from the last frame.
                    DocumentReader.Instance().processParams().faceMetaData = selectedScenario.faceExt
                            ? faceDetector.getFaceMetadata(cameraFragment.getByteBuffer(serialImageData[i].getFrame().array()),
                            imageParams.width, imageParams.height, imageParams.format,
                            serialImageData[i].getFaceRotation(), 0)
                            : null;
                }

                // The first frame's parameters describe the whole set. ppmIn is taken from the
                // reader's current results.
                ImageInputParam imageParams = serialImageData[0].getImageParams();
                imageParams.ppmIn = DocumentReader.Instance().documentReaderResults.ppmIn;
                imageParams.uvTorchEnabled = isUVTorchReady();
                DocumentReader.Instance().recognizeVideoFrame(coreImages, imageParams, CaptureActivity2.this);
            }
        }).start();
    }

    /**
     * Recognises a still picture. The parameters come from the bitmap size. When a crop frame is
     * used, the overlay's clipping rectangle is mapped to view coordinates and scaled to the
     * bitmap with the axes swapped, so the rectangle's top and bottom become the image's left and
     * right. A 3840x2160 bitmap over a 1080x1920 view gives both scales 2, so a top of 400 becomes
     * frameLeft 800.
     */
    private void processPictureTaken(Bitmap bitmap, String scenario) {
        ImageInputParam imageInputParam = getParams(cropFrame, bitmap.getWidth(), bitmap.getHeight(), 254);

        if (!cropFrame.equals("none")) {
            Rect rectSelection = mOverlayFrameView.getClippingRect();
            boolean isReversLandscape = cameraFragment.getCameraOrientation() == 270;

            Rect scaledRect = Common.convertRect(rectSelection, mOverlayFrameView, mCameraUi, isReversLandscape);
            float yScale = bitmap.getHeight() / (float) mCameraUi.getWidth();
            float xScale = bitmap.getWidth() / (float) mCameraUi.getHeight();
            imageInputParam.frameLeft = (int) (scaledRect.top * xScale);
            imageInputParam.frameRight = (int) (scaledRect.bottom * xScale);
            imageInputParam.frameTop = (int) (scaledRect.left * yScale);
            imageInputParam.frameBottom = (int) (scaledRect.right * yScale);
        }

        // The scenario is switched for this recognition. The completion puts the previous one back
        // only when captureButtonScenario is set.
        final String prevScenario = DocumentReader.Instance().processParams().getScenario();

        DocumentReader.Instance().processParams().setScenario(scenario);

        DocumentReader.Instance().recognizeImage(bitmap, new RecognizeParams(imageInputParam, DocumentReader.Instance().processParams()), new IDocumentReaderCompletion() {
            @Override
            public void onCompleted(int i, DocumentReaderResults documentReaderResults, DocumentReaderException e) {
                if(DocumentReader.Instance().processParams().captureButtonScenario != null) {
                    DocumentReader.Instance().processParams().setScenario(prevScenario);
                }

                handleCompletion(documentReaderResults);
            }
        });
   }

    /**
     * Decides between turning the page and ending the capture. A further page is requested only
     * when the scenario does not set multiPageOff, the result came from preview frames rather than
     * a still picture, multipage processing is on, and the result says more pages are available.
     * Otherwise the result is reported and the activity finishes.
     */
    private void handleCompletion(DocumentReaderResults results) {
        if (results != null) {

            // A scenario with multiPageOff always finishes after one page.
            boolean isSingleDocCapture = false;
            if (!DocumentReader.Instance().processParams().getScenario().isEmpty()) {
                DocumentReaderScenario coreDetailedScenario = CoreScenarioUtil.getDefaultScenario();

                if (coreDetailedScenario != null) {
                    isSingleDocCapture = coreDetailedScenario.multiPageOff;
                }
            }

            if (!isSingleDocCapture && !mIsImgCapture && DocumentReader.Instance().processParams().multipageProcessing && results.morePagesAvailable != 0) {
                RegulaLog.d("Visual Processing finished: More pages available for document");
                // Action 8 tells the client a page is done. The next-page message lasts three half
                // flip times, matching the timer used when no flip animation is shown.
                DocumentReader.Instance().notifyClient(8, null);

                DocumentReader.Instance().startNewPage();
                synchronized (mutex) {
                    setMessageText(false, getString(R.string.strPresentNextPage), getResources().getInteger(R.integer.reg_card_flip_time_half) * 3);
                    mPageTurning = true;
                }

                // With the flip animation, its end clears mPageTurning; without it, a timer of
                // three half flip times does.
                if (ProxyParamsCustomization.isShowNextPageAnimation()) {
                    showFlipAnimation();
                } else {
                    HANDLER.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (mutex) {
                                        mPageTurning = false;
                                    }
                                }
                            }
                            , getResources().getInteger(R.integer.reg_card_flip_time_half) * 3);
                }

                // When configured, the skip button appears from the second page on.
                if (ProxyFunctionality.isShowSkipNextPageButton())
                    mSkipPageBtn.setVisibility(View.VISIBLE);

                // The position and processing statuses reset to 0 and the page index moves on, so
                // onCompleted reads positions for the new page.
                synchronized (mutex) {
                    mCurrentDocPositionStatus = 0;
                    mCurrentProcessingStatus = 0;
                    mCurrentDocPageIdx++;
                }

                drawFrame(mLayoutOrientation);

                // Lets onFrame start recognising the new page's frames.
                recognitionTaskFinishedWithoutFrame = true;
                return;
            }
        }

        // Without manual crop the result is reported as action 1. With manual crop and results,
        // the current completion is handed to the manual crop step after the receiver is
        // unregistered; a null result is reported as action 1.
        if (!DocumentReader.Instance().processParams().isManualCropAvailable()) {
            RegulaLog.d("Processing finished: sending broadcast");
            DocumentReader.Instance().notifyClient(1, null);
        } else {
            if (results != null) {
                IDocumentReaderCompletion completion = DocumentReader.Instance().documentReaderCompletion;
                DocumentReader.Instance().unregisterReceiver();
                DocumentReader.Instance().startManualCrop(this, completion);
            } else {
                DocumentReader.Instance().notifyClient(1, null);
            }
        }

        RegulaLog.d("Processing finished: closing CaptureActivity");
        finish();
    }

    /**
     * Applies the customisation settings to the buttons, status views, animations, frame and
     * labels for the current orientation. initElementsBehavior calls it on each camera opening.
     */
    @Override
    public void performCustomization() {
        mCaptureBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCaptureBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);
        mLightBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mLightBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCameraSwapBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCameraSwapBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCloseBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mCloseBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);
        mChangeFrameBtn.getLayoutParams().width = (int) ProxyParamsCustomization.getToolbarSize(this);
        mChangeFrameBtn.getLayoutParams().height = (int) ProxyParamsCustomization.getToolbarSize(this);

        final String statusString = ProxyParamsCustomization.getStatus();

        if(statusString != null) {
            // The first time a custom status appears, the pending clear is cancelled.
            // isCustomStatus then stops setMessageText from replacing that text.
            if(!isCustomStatus) {
                HANDLER.removeCallbacks(clearMainTextRunnable);
                isCustomStatus = true;
            }

            mInfoTextViewPort.setText(statusString);
            mInfoTextViewClock.setText(statusString);
            mInfoTextViewCounter.setText(statusString);
            mFloatingInfoTextView.setText(statusString);
            mFloatingInfoLandscapeClockTextView.setText(statusString);
            mFloatingInfoLandscapeCounterTextView.setText(statusString);
        } else {
            isCustomStatus = false;
        }

        final String resultStatusString = ProxyParamsCustomization.getResultStatus();

        if(resultStatusString != null) {
            // The same applies to the result status: the pending hide is cancelled once, and while
            // the status is custom the view keeps this text.
            if(!isCustomResultStatus) {
                HANDLER.removeCallbacks(clearCurrentTextRunnable);
                isCustomResultStatus = true;
            }

            mCurrentStatusTv.setText(resultStatusString);
            mCurrentStatusTvClock.setText(resultStatusString);
            mCurrentStatusTvCounter.setText(resultStatusString);
            mCurrentStatusTvPort.setText(resultStatusString);
            mFloatingCurrentStatusTv.setText(resultStatusString);
            mFloatingCurrentLandscapeClockTextView.setText(resultStatusString);
            mFloatingCurrentLandscapeCounterTextView.setText(resultStatusString);
        } else {
            isCustomResultStatus = false;
        }

        int statusTextColor = ProxyParamsCustomization.getStatusTextColor();
        mInfoTextViewPort.setTextColor(statusTextColor);
        mInfoTextViewCounter.setTextColor(statusTextColor);
        mInfoTextViewClock.setTextColor(statusTextColor);
        mFloatingInfoTextView.setTextColor(statusTextColor);
        mFloatingInfoLandscapeClockTextView.setTextColor(statusTextColor);
        mFloatingInfoLandscapeCounterTextView.setTextColor(statusTextColor);

        Typeface statusTextFont = ProxyParamsCustomization.getStatusTextFont();
        mInfoTextViewPort.setTypeface(statusTextFont);
        mInfoTextViewCounter.setTypeface(statusTextFont);
        mInfoTextViewClock.setTypeface(statusTextFont);
        mFloatingInfoTextView.setTypeface(statusTextFont);
        mFloatingInfoLandscapeClockTextView.setTypeface(statusTextFont);
        mFloatingInfoLandscapeCounterTextView.setTypeface(statusTextFont);

        int statusTextSize = ProxyParamsCustomization.getStatusTextSize();
        mInfoTextViewPort.setTextSize(statusTextSize);
        mInfoTextViewCounter.setTextSize(statusTextSize);
        mInfoTextViewClock.setTextSize(statusTextSize);
        mFloatingInfoTextView.setTextSize(statusTextSize);
        mFloatingInfoLandscapeCounterTextView.setTextSize(statusTextSize);
        mFloatingInfoLandscapeClockTextView.setTextSize(statusTextSize);

        int resultTextColor = ProxyParamsCustomization.getResultStatusTextColor();
        mCurrentStatusTvClock.setTextColor(resultTextColor);
        mCurrentStatusTvCounter.setTextColor(resultTextColor);
        mCurrentStatusTvPort.setTextColor(resultTextColor);
        mFloatingCurrentStatusTv.setTextColor(resultTextColor);
        mFloatingCurrentLandscapeClockTextView.setTextColor(resultTextColor);
        mFloatingCurrentLandscapeCounterTextView.setTextColor(resultTextColor);

        Typeface resultTextFont = ProxyParamsCustomization.getResultStatusTextFont();
        mCurrentStatusTvClock.setTypeface(resultTextFont);
        mCurrentStatusTvCounter.setTypeface(resultTextFont);
        mCurrentStatusTvPort.setTypeface(resultTextFont);
        mFloatingCurrentStatusTv.setTypeface(resultTextFont);
        mFloatingCurrentLandscapeClockTextView.setTypeface(resultTextFont);
        mFloatingCurrentLandscapeCounterTextView.setTypeface(resultTextFont);

        int resultTextSize = ProxyParamsCustomization.getResultStatusTextSize();
        mCurrentStatusTvPort.setTextSize(resultTextSize);
        mCurrentStatusTvCounter.setTextSize(resultTextSize);
        mCurrentStatusTvClock.setTextSize(resultTextSize);
        mFloatingCurrentStatusTv.setTextSize(resultTextSize);
        mFloatingCurrentLandscapeClockTextView.setTextSize(resultTextSize);
        mFloatingCurrentLandscapeCounterTextView.setTextSize(resultTextSize);

        // The button bar is hidden when the close, change-frame, capture and torch buttons are all
        // turned off.
        if (!ProxyFunctionality.isShowCloseButton() && !ProxyFunctionality.isShowChangeFrameButton() &&
                !ProxyFunctionality.isShowCaptureButton(shouldUseBleDevice(), selectedScenario.seriesProcessMode) &&
                !ProxyFunctionality.isShowTorchButton())
            mButtonLayout.setVisibility(View.GONE);

        int resultStatusBackgroundColor = ProxyParamsCustomization.getResultStatusBackgroundColor(this);

        // SRC mode replaces the background's pixels with the given colour rather than tinting
        // them.
        mCurrentStatusTvClock.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        mCurrentStatusTvCounter.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        mCurrentStatusTvPort.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        mFloatingCurrentStatusTv.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        mFloatingCurrentLandscapeClockTextView.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);
        mFloatingCurrentLandscapeCounterTextView.getBackground().setColorFilter(resultStatusBackgroundColor, PorterDuff.Mode.SRC);

        mSkipPageBtn.getBackground().setColorFilter(ProxyParamsCustomization.getMultipageButtonBackgroundColor(this), PorterDuff.Mode.SRC);
        mLoadingBar.getIndeterminateDrawable().setColorFilter(ProxyParamsCustomization.getActivityIndicatorColor(this), PorterDuff.Mode.SRC_ATOP);

        mSlideInAnimationIv.setScaleType(ProxyParamsCustomization.getHelpAnimationImageScaleType());
        mSlideInAnimationIv.setImageMatrix(ProxyParamsCustomization.getHelpAnimationImageMatrix());
        mFliOutpAnimationIv.setScaleType(ProxyParamsCustomization.getMultipageAnimationFrontImageScaleType());
        mFliOutpAnimationIv.setImageMatrix(ProxyParamsCustomization.getMultipageAnimationFrontImageMatrix());
        mFliInpAnimationIv.setScaleType(ProxyParamsCustomization.getMultipageAnimationBackImageScaleType());
        mFliInpAnimationIv.setImageMatrix(ProxyParamsCustomization.getMultipageAnimationBackImageMatrix());

        mSlideInAnimationIv.setImageDrawable(ProxyParamsCustomization.getHelpAnimationImage(this, selectedScenario));

        // A status position multiplier of zero or more selects the floating view for the
        // orientation; a negative one selects the fixed view.
        if(ProxyParamsCustomization.isShowStatusMessages()) {
            switch (mLayoutOrientation) {
                case FrameOrientation.LANDSCAPE_RIGHT:
                    if(ProxyParamsCustomization.getStatusPositionMultiplier() >= 0) {
                        mFloatingInfoLandscapeCounterTextView.setVisibility(View.VISIBLE);
                    } else {
                        mInfoTextViewCounter.setVisibility(View.VISIBLE);
                    }
                    break;
                case FrameOrientation.LANDSCAPE_LEFT:
                    if(ProxyParamsCustomization.getStatusPositionMultiplier() >= 0) {
                        mFloatingInfoLandscapeClockTextView.setVisibility(View.VISIBLE);
                    } else {
                        mInfoTextViewClock.setVisibility(View.VISIBLE);
                    }
                    break;
                case FrameOrientation.PORTRAIT:
                default:
                    if(ProxyParamsCustomization.getStatusPositionMultiplier() >= 0) {
                        mFloatingInfoTextView.setVisibility(View.VISIBLE);
                    } else {
                        mInfoTextViewPort.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } else {
            mInfoTextViewPort.setVisibility(View.INVISIBLE);
            mInfoTextViewClock.setVisibility(View.GONE);
            mInfoTextViewCounter.setVisibility(View.GONE);
            mFloatingInfoTextView.setVisibility(View.GONE);
            mFloatingInfoLandscapeClockTextView.setVisibility(View.GONE);
            mFloatingInfoLandscapeCounterTextView.setVisibility(View.GONE);
        }

        if(!ProxyParamsCustomization.isShowResultStatusMessages()) {
            HANDLER.removeCallbacks(clearCurrentTextRunnable);
        }

        // Redraws the frame when a custom colour string is set for the state the overlay tag
        // shows: the active colour while the tag is active, the default colour while it is
        // default.
        if ((DocumentReader.Instance().customization().getCameraFrameActiveColor() != null
                && !DocumentReader.Instance().customization().getCameraFrameActiveColor().isEmpty()
                && (int) mOverlayFrameView.getTag() == OverlayFrameViewState.ACTIVE)
                || (DocumentReader.Instance().customization().getCameraFrameDefaultColor() != null
                && !DocumentReader.Instance().customization().getCameraFrameDefaultColor().isEmpty()
                && (int) mOverlayFrameView.getTag() == OverlayFrameViewState.DEFAULT)) {
            drawFrame(mLayoutOrientation);
        }

        // An offset of zero or less leaves the overlay's width offset as it was.
        if(ProxyParamsCustomization.getCameraFrameOffsetWidth() > 0) {
            mOverlayFrameView.setFrameWidthOffset(ProxyParamsCustomization.getCameraFrameOffsetWidth());
        }

        if(ProxyParamsCustomization.getCustomLabelStatus() != null) {
            mCustomLabelPortraitTv.setText(ProxyParamsCustomization.getCustomLabelStatus());
            mCustomLabelLandscapeRightTv.setText(ProxyParamsCustomization.getCustomLabelStatus());
            mCustomLabelLandscapeLeftTv.setText(ProxyParamsCustomization.getCustomLabelStatus());

            // LANDSCAPE_LEFT shows the right-side label and LANDSCAPE_RIGHT the left-side one, as
            // setUIRotation does.
            switch (mLayoutOrientation) {
                case FrameOrientation.LANDSCAPE_LEFT:
                    mCustomLabelLandscapeRightTv.setVisibility(View.VISIBLE);
                    mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                    mCustomLabelPortraitTv.setVisibility(View.GONE);
                    break;
                case FrameOrientation.LANDSCAPE_RIGHT:
                    mCustomLabelLandscapeLeftTv.setVisibility(View.VISIBLE);
                    mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    mCustomLabelPortraitTv.setVisibility(View.GONE);
                    break;
                case FrameOrientation.PORTRAIT:
                default:
                    mCustomLabelPortraitTv.setVisibility(View.VISIBLE);
                    mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                    mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    break;
            }
        } else {
            mCustomLabelPortraitTv.setVisibility(View.GONE);
            mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
            mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
        }

        // These use the overlay's measured size, so before the first layout they compute zero
        // offsets. updateViewsAfterOverlayFrameView calls them again after layout.
        updateCustomStatusLabelPosition();
        updateMetadataLabelPosition();

        mOverlayFrameView.setFramePositionMultiplier(ProxyParamsCustomization.getCameraFrameVerticalPositionMultiplier());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends use of the torch device, frees the face detector, and removes every pending HANDLER
        // callback, so delayed clears, button reveals and animation starts cannot touch views
        // after destruction.
        completeUsingBleDevice();
        if (faceDetector != null)
            faceDetector.onDestroy();
        faceDetector = null;
        HANDLER.removeCallbacksAndMessages(null);
        gestureDetector = null;
        scaleGestureDetector = null;
        orientationEventListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listeners are removed, the buffered frame dropped and the task marked busy, so no
        // recognition starts while the activity is paused. The torch is then switched off and its
        // icon reset.
        unregisterAllListeners();

        recognitionTaskFrame(false);

        cameraFragment.flashLight(false);
        isLightOn = false;
        mLightBtn.setImageDrawable(getFlashLightButtonImageResource(false));

        faceDetector.release();
    }

    private void unregisterAllListeners() {
        if (orientationEventListener != null)
            orientationEventListener.disable();
        if (mSensorAccelerometer != null)
            mSensorManager.unregisterListener(this, mSensorAccelerometer);
        if (mLightSensor != null)
            mSensorManager.unregisterListener(this, mLightSensor);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recognition is allowed again only when the torch help dialog is not on screen; otherwise
        // it stays blocked until onDismiss resets it. Sensors and orientation are registered again
        // only in onCameraOpened.
        if(btDeviceHelpFragment == null || !btDeviceHelpFragment.isVisible()) {
            recognitionTaskFrame(true);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current for later reads.
        setIntent(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Evaluated as (searching-state check && state 1) || state 2. When it holds, the buffer is
        // cleared and recognition is allowed again. When neither part holds, dismissing the dialog
        // cancels the capture with action 2 and closes the screen.
        if (bleManager.getConnectionState() == BLEWrapper.STATE_SEARCHING && bleManager.getConnectionState() == 1
                || bleManager.getConnectionState() == 2) {
            synchronized (mutex) {
                mLastReceivedFrame = null;
                recognitionTaskFinishedWithoutFrame = true;
            }
        } else {
            DocumentReader.Instance().notifyClient(2, null);
            finish();
        }
    }

    @Override
    public void onCameraOpened(boolean isCamOpened) {
        // Each opening, including one after a camera switch, drops the first SKIP_FRAMES_THRESHOLD
        // frames again.
        mSkippedFrames = 0;

        if(!isCamOpened) {
            faceDetector.release();
        }

        // camId is refreshed from the fragment inside the call, so infraredCamera matches the
        // camera that actually opened.
        infraredCamera = ProxyFunctionality.isInfraredCamera(camId = cameraFragment.getCamId());
        if (infraredCamera) {
            RegulaLog.d("switch IR camera, ms: " + (System.currentTimeMillis() - startCameraSwitchTime));
        }

        // The scenario is re-read on every opening. An empty name or no core selection closes the
        // screen without a client notice.
        if(DocumentReader.Instance().processParams().scenario.isEmpty()) {
            finish();
            return;
        }

        selectedScenario = CoreScenarioUtil.getDefaultScenario();

        if(selectedScenario == null) {
            finish();
            return;
        }

        // A failed opening is reported as error 3 with the permission message.
        if (!isCamOpened) {
            DocumentReader.Instance().notifyClient(3,
                    new DocumentReaderException(1,
                            getString(R.string.strApplicationDoNotHavePermission)));
            finish();
            return;
        }

        updateStateForCameraActions(true);

        // Orientation updates start only now that the camera is open.
        orientationEventListener.enable();

        if (ProxyFunctionality.isShowCloseButton()) {
            mCloseBtn.setImageDrawable(ProxyParamsCustomization.getCloseButtonDrawable(this));
            mCloseBtn.setVisibility(View.VISIBLE);
        }
        else
            mCloseBtn.setVisibility(View.INVISIBLE);

        // The torch button is shown in two cases. Either the torch check is disabled, and the
        // fragment is then told to treat the torch as available, or the camera has a torch and the
        // button is enabled.
        if (ProxyFunctionality.isCameraTorchCheckDisabled() || (cameraFragment.checkIfTorchAvailable() && ProxyFunctionality.isShowTorchButton()) ) {
            mLightBtn.setImageDrawable(getFlashLightButtonImageResource(isLightOn));
            mLightBtn.setVisibility(View.VISIBLE);
            cameraFragment.makeTorchAvailableManually(ProxyFunctionality.isCameraTorchCheckDisabled());
        } else
            mLightBtn.setVisibility(View.INVISIBLE);

        mCaptureBtn.setImageDrawable(ProxyParamsCustomization.getCaptureButtonDrawable(this));

        // The capture button appears after the configured delay from start. drawFrame can schedule
        // it sooner after a detection.
        if (ProxyFunctionality.isShowCaptureButton(shouldUseBleDevice(), selectedScenario.seriesProcessMode)) {
            setUpHandlerForShowCaptureButton(ProxyFunctionality.getShowCaptureButtonDelayFromStart(selectedScenario.seriesProcessMode));
        }

        // Test scenarios show the capture button at once, since it starts their sequence.
        if (selectedScenario.name.equals("Test") || selectedScenario.name.equals("Test2") || selectedScenario.name.equals("Test3")) {
            mCaptureBtn.setVisibility(View.VISIBLE);
        }

        if (ProxyFunctionality.isShowCameraSwitchButton() && camCount > 1) {
            camId = cameraFragment.getCamId();
            mCameraSwapBtn.setImageDrawable(ProxyParamsCustomization.getCameraSwitchButtonDrawable(this));
            mCameraSwapBtn.setVisibility(View.VISIBLE);
        } else {
            mCameraSwapBtn.setVisibility(View.INVISIBLE);
        }

        // cropFrame depends on the camera id, so switching to another camera can change the frame.
        // The change-frame button is shown only when a frame is drawn.
        mFrameOrientation = selectedScenario.frameOrientation;
        cropFrame = ProxyFunctionality.getCameraFrame(selectedScenario, DocumentReader.Instance().processParams().isManualCropAvailable(), camId);
        mChangeFrameBtn.setImageDrawable(getFrameButtonImageResource(cropFrame));
        if (ProxyFunctionality.isShowChangeFrameButton() && !cropFrame.equals("none")) {
            mChangeFrameBtn.setVisibility(View.VISIBLE);
        }

        // App orientation 1 or frame orientation 1 forces portrait, and 2 forces landscape-left.
        // Any other combination keeps the current layout orientation.
        if (ProxyFunctionality.getOrientation() == 1 || mFrameOrientation == 1) {
            mLayoutOrientation = FrameOrientation.PORTRAIT;
        } else if (ProxyFunctionality.getOrientation() == 2 || mFrameOrientation == 2) {
            mLayoutOrientation = FrameOrientation.LANDSCAPE_LEFT;
        }

        // Must follow the cropFrame and orientation setup above, since the change-frame listener
        // and performCustomization read them.
        initElementsBehavior();

        // Posted so that the orientation-dependent layout runs after this callback returns.
        HANDLER.post(new Runnable() {
            public void run() {
                refreshUiViewsDependOnOrientation(mLayoutOrientation);
            }
        });

        // Motion is sampled at UI rate and light at normal rate. unregisterAllListeners removes
        // both.
        if (mSensorAccelerometer != null && mSensorManager != null) {
            mSensorManager.registerListener(this, mSensorAccelerometer, SensorManager.SENSOR_DELAY_UI);
        }

        if (mLightSensor != null && mSensorManager != null)
            mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * The delay is in seconds: 5 shows the button after 5000 ms, unless it is already visible.
     */
    private void setUpHandlerForShowCaptureButton(long delay) {
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCaptureBtn.getVisibility() != View.VISIBLE) {
                    mCaptureBtn.setVisibility(View.VISIBLE);
                }
            }
        }, delay * 1000);
    }


    /**
     * Changing colors of frame views when document is founded
     */
    private void drawFrame(int layoutOrientation) {

        // Nothing is drawn before onCameraOpened sets cropFrame.
        if (cropFrame == null)
            return;

        if (cropFrame.equals("none")) {
            mOverlayFrameView.setDrawingColor(Color.TRANSPARENT);
            mOverlayFrameView.setTag(OverlayFrameViewState.NONE);
        } else {
            // A found document paints the active colour and re-arms clearFrameColor for
            // SCREEN_CLEAR_DELAY, so the colour falls back one second after the last redraw with a
            // found document.
            if (mCurrentDocPositionStatus == 1) {
                mOverlayFrameView.setDrawingColor(ProxyParamsCustomization.getCameraFrameActiveColor());
                mOverlayFrameView.setTag(OverlayFrameViewState.ACTIVE);

                HANDLER.removeCallbacks(clearFrameColor);
                HANDLER.postDelayed(clearFrameColor, SCREEN_CLEAR_DELAY);

                // When the capture button is hidden and allowed, this also schedules it after the
                // from-detect delay.
                if (mCaptureBtn.getVisibility() != View.VISIBLE && ProxyFunctionality.isShowCaptureButton(shouldUseBleDevice(), selectedScenario.seriesProcessMode)) {
                    setUpHandlerForShowCaptureButton(ProxyFunctionality.getShowCaptureButtonDelayFromDetect(this.selectedScenario.seriesProcessMode));
                }
            } else if ((int) mOverlayFrameView.getTag() != OverlayFrameViewState.DEFAULT) {
                mOverlayFrameView.setTag(OverlayFrameViewState.DEFAULT);
            }

            mOverlayFrameView.setStrokeWidth(ProxyParamsCustomization.getCameraFrameBorderWidth(this));
            mOverlayFrameView.setShapeType(ProxyParamsCustomization.getCameraFrameShapeType());
            mOverlayFrameView.setCameraFrameLineLength(ProxyParamsCustomization.getCameraFrameLineLength(this));
            mOverlayFrameView.setCornerRadius(ProxyParamsCustomization.getCameraFrameCornerRadius());
            mOverlayFrameView.setCameraFrameLineCap(ProxyParamsCustomization.getCameraFrameLineCap());

            if (ProxyParamsCustomization.isShowBackgroundMask(selectedScenario, camId, ProxyFunctionality.getInfraredCameraId())) {
                // The mask alpha is in 0..1 and is scaled to 0..255 with truncation, so 0.5 gives
                // 127.
                int backgroundColorAlpha = (int)(ProxyParamsCustomization.getBackgroundMaskAlpha() * 255);
                mTopTextGroup.setBackgroundColor(Color.argb(backgroundColorAlpha, 0,0,0));
                mButtonLayout.setBackgroundColor(Color.argb(backgroundColorAlpha, 0,0,0));

                mOverlayFrameView.setAlpha(ProxyParamsCustomization.getBackgroundMaskAlpha());
            } else {
                mTopTextGroup.setBackgroundColor(Color.TRANSPARENT);
                mRightTextGroup.setBackgroundColor(Color.TRANSPARENT);
                mLeftTextGroup.setBackgroundColor(Color.TRANSPARENT);
                mButtonLayout.setBackgroundColor(Color.TRANSPARENT);
                mOverlayFrameView.setAlpha(0);
            }
        }

        boolean shouldShowLogo = DocumentReader.Instance().initializationResponse.isShowLogo();
        mOverlayFrameView.setShowLogo(shouldShowLogo);
        mOverlayFrameView.setCustomDrawable(ProxyParamsCustomization.getBorderBackgroundImage(this));

        mOverlayFrameView.setFrameSize(cameraFragment.getPreviewWidth(), cameraFragment.getPreviewHeight());

        // When the holder is taller than the preview, half the spare height minus each bar's
        // height is passed as the frame's top and bottom space, floored at 0. With a holder of
        // 2000, a preview of 1600, a button bar of 150 and a top group of 250: bottom is 200 - 150
        // = 50, and top is 200 - 250 = -50, so 0.
        if ((cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight()) > 0) {
            int bottomDiff = (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight()) / 2 - mButtonLayout.getHeight();

            if (bottomDiff < 0) {
                bottomDiff = 0;
            }

            int topDiff = (cameraPreviewHolder.getHeight() - cameraFragment.getPreviewHeight()) / 2 - mTopTextGroup.getHeight();

            if (topDiff < 0) {
                topDiff = 0;
            }

            mOverlayFrameView.drawRect(cropFrame, layoutOrientation, topDiff, bottomDiff, mTopTextGroup.getHeight()/2);
        } else {
            mOverlayFrameView.drawRect(cropFrame, layoutOrientation, 0, 0, 0);
        }
        // The first call schedules a redraw after ANIMATION_DELAY that sets animationDelayPassed.
        // From then on, the help animation starts once, on the first redraw with the help
        // animation enabled, and it sets animationShowing so onFrame pauses.
        if (animationDelayPassed) {
            if (!wasHelpAnimationShown) {
                if (ProxyParamsCustomization.isShowHelpAnimation()) {
                    wasHelpAnimationShown = true;
                    animationShowing = true;
                    showAssistAnimation(layoutOrientation);
                }
            }
        } else {
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (mutex) {
                        animationDelayPassed = true;
                        drawFrame(mLayoutOrientation);
                    }
                }
            }, ANIMATION_DELAY);
        }
    }

    /**
     * Keeps the help animation to one showing per activity.
     */
    private boolean wasHelpAnimationShown;

    /**
     * Show assist animation view and set animation
     * with rotation relatively of {@link FrameOrientation}
     */
    private void showAssistAnimation(final int layoutOrientation) {
        // Skipped during a page turn, which has its own animation.
        if (mPageTurning)
            return;

        mSlideInAnimationIv.setRotation(LayoutOrientation.getDegreeValue(layoutOrientation));
        mSlideInAnimationIv.setImageDrawable(ProxyParamsCustomization.getHelpAnimationImage(this, selectedScenario));
        mSlideInAnimationIv.clearColorFilter();

        // Posted to the view so its size and position are known when the start offsets are
        // computed.
        mSlideInAnimationIv.post(new Runnable() {
            public void run() {
                mSlideInAnimationIv.clearAnimation();
                setImageViewParamsInsideFrame(mSlideInAnimationIv, 1.8f);
                mSlideInAnimationIv.setScaleX(1f);
                mSlideInAnimationIv.setScaleY(1f);

                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.8f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.8f);

                final ObjectAnimator objScale = ObjectAnimator.ofPropertyValuesHolder(mSlideInAnimationIv, scaleX, scaleY);
                final ObjectAnimator objAlpha = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.ALPHA, 0f);
                ObjectAnimator objSlidein;

                // Slides in from outside the frame along the axis that matches the orientation. In
                // portrait, a view 300 px wide starts 600 px to the left.
                switch (layoutOrientation) {
                    case FrameOrientation.LANDSCAPE_RIGHT:
                        objSlidein = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.TRANSLATION_Y, mSlideInAnimationIv.getBottom()*2, 0);
                        break;
                    case FrameOrientation.LANDSCAPE_LEFT:
                        objSlidein = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.TRANSLATION_Y, -2*mSlideInAnimationIv.getHeight(), 0);
                        break;
                    case FrameOrientation.PORTRAIT:
                    default:
                        objSlidein = ObjectAnimator.ofFloat(mSlideInAnimationIv, View.TRANSLATION_X, -2*mSlideInAnimationIv.getWidth(), 0);
                        break;
                }
                objSlidein.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                objScale.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                objAlpha.setDuration(getResources().getInteger(R.integer.reg_scale_anim_time));
                objAlpha.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animationShowing = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                final AnimatorSet objAnimatorSet = new AnimatorSet();
                // The animation slides in, grows to 1.8 times its size, then fades out. The end of
                // the fade clears animationShowing, which lets onFrame use frames again. The start
                // waits half the animation time.
                objAnimatorSet.playSequentially(objSlidein, objScale, objAlpha);
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSlideInAnimationIv.setVisibility(View.VISIBLE);
                        objAnimatorSet.start();
                    }
                }, getResources().getInteger(R.integer.reg_scale_anim_time) / 2);
            }
        });
    }

    /**
     * Show flip animation to turn a sheet of paper.
     */
    private void showFlipAnimation() {
        // Starts the page flip. The help image fades out, page turning is flagged, and the front
        // and back images come from the results' multipage animation data when results exist.
        mSlideInAnimationIv.clearAnimation();
        mSlideInAnimationIv.animate().alpha(0f).setDuration(300);

        synchronized (mutex) {
            mPageTurning = true;
        }

        int[] multipageAnimationImage = DocumentReader.Instance().documentReaderResults != null
                ? DocumentReader.Instance().documentReaderResults.multipageAnimationImage : null;
        mFliOutpAnimationIv.setImageDrawable(ProxyParamsCustomization.getMultipageAnimationFrontImage(this, multipageAnimationImage));
        mFliInpAnimationIv.setImageDrawable(ProxyParamsCustomization.getMultipageAnimationBackImage(this, multipageAnimationImage));

        AnimatorSet outAnimation;
        AnimatorSet inAnimation;

        // Portrait and landscape use different flip animators.
        if (mLayoutOrientation == FrameOrientation.PORTRAIT) {
            outAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_out);
            inAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_in);
        } else {
            outAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_out_land);
            inAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.reg_flip_in_land);
        }

        inAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // The end of the in-flip releases frame processing and fades the back image out.
            @Override
            public void onAnimationEnd(Animator animation) {
                synchronized (mutex) {
                    mPageTurning = false;
                }
                mFliInpAnimationIv.animate().alpha(0f).setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half)).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        setImageViewParamsInsideFrame(mFliInpAnimationIv, 1.8f);
        setImageViewParamsInsideFrame(mFliOutpAnimationIv, 1.8f);

        // The front image fades in over half a flip time; only then do both flips start on their
        // views.
        Animation mSlidein = new AlphaAnimation(0, 1);
        mSlidein.setFillAfter(true);
        mSlidein.setDuration(getResources().getInteger(R.integer.reg_card_flip_time_half));

        final AnimatorSet finalOutAnimation = outAnimation;
        final AnimatorSet finalInAnimation = inAnimation;
        mSlidein.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                finalOutAnimation.setTarget(mFliOutpAnimationIv);
                finalInAnimation.setTarget(mFliInpAnimationIv);
                finalOutAnimation.start();
                finalInAnimation.start();
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        mFliOutpAnimationIv.setVisibility(View.VISIBLE);
        mFliOutpAnimationIv.startAnimation(mSlidein);
    }

    /**
     * Shows the tilt animation for mHologramTiltType with a permanent tilt message, after
     * cancelling the previous set and its children and building a new one. Type 0 hides the view
     * and posts the message clear at delay 0. Types 1 and 2 rock about one axis chosen by
     * orientation, and types 4 and 8 tilt both axes over a one-sided range. Any other value starts
     * an empty set.
     */
    private void showHologramAnimation() {
        setMessageText(false, getString(R.string.strTiltTheDocumentHologram), SCREEN_CLEAR_DELAY_FOREVER);
        for (Animator animator : mHoloAnimationSet.getChildAnimations()) {
            animator.cancel();
        }
        mHoloAnimationSet.cancel();
        mHoloAnimationSet = new AnimatorSet();

        mHoloAnimationIv.setRotationX(0);
        mHoloAnimationIv.setRotationY(0);

        setImageViewParamsInsideFrame(mHoloAnimationIv, 1.2f);

        //Process animation for Y axis.

        final ObjectAnimator rotationObjY = ObjectAnimator.ofFloat(mHoloAnimationIv, "rotationY", -30f, 30f);
        // Each rotation swings between its two values over 1200 ms and reverses forever, until the
        // next call cancels it.
        rotationObjY.setDuration(1200);
        rotationObjY.setRepeatMode(ValueAnimator.REVERSE);
        rotationObjY.setRepeatCount(Animation.INFINITE);
        rotationObjY.setInterpolator(new AccelerateDecelerateInterpolator());

        //Process animation for X axis.

        final ObjectAnimator rotationObjX = ObjectAnimator.ofFloat(mHoloAnimationIv, "rotationX", -30f, 30f);
        rotationObjX.setDuration(1200);
        rotationObjX.setRepeatMode(ValueAnimator.REVERSE);
        rotationObjX.setRepeatCount(Animation.INFINITE);
        rotationObjX.setInterpolator(new AccelerateDecelerateInterpolator());

        switch (mHologramTiltType) {
            case 0:
                mHoloAnimationIv.setVisibility(View.INVISIBLE);
                setMessageText(false, getString(R.string.strTiltTheDocumentHologram), 0);
                return;

            case 1:
                // Type 1 tilts about X in portrait and about Y in landscape; type 2 does the
                // reverse.
                if (mLayoutOrientation == FrameOrientation.PORTRAIT) mHoloAnimationSet.play(rotationObjX);
                else mHoloAnimationSet.play(rotationObjY);
                break;

            case 2:
                if (mLayoutOrientation == FrameOrientation.PORTRAIT) mHoloAnimationSet.play(rotationObjY);
                else mHoloAnimationSet.play(rotationObjX);
                break;

            case 4:
                switch (mLayoutOrientation) {
                    case FrameOrientation.LANDSCAPE_RIGHT:
                        rotationObjY.setFloatValues(0f, 30f);
                        rotationObjX.setFloatValues(0f, 30f);
                        break;
                    case FrameOrientation.LANDSCAPE_LEFT:
                        rotationObjY.setFloatValues(0f, -30f);
                        rotationObjX.setFloatValues(0f, -30f);
                        break;
                    case FrameOrientation.PORTRAIT:
                        rotationObjY.setFloatValues(30f, 0f);
                        rotationObjX.setFloatValues(-30f, 0f);
                        break;
                }
                mHoloAnimationSet.playTogether(rotationObjY, rotationObjX);
                break;

            case 8:
                switch (mLayoutOrientation) {
                    case FrameOrientation.LANDSCAPE_RIGHT:
                        rotationObjY.setFloatValues(0f, 30f);
                        rotationObjX.setFloatValues(0f, -30f);
                        break;
                    case FrameOrientation.LANDSCAPE_LEFT:
                        rotationObjY.setFloatValues(0f, -30f);
                        rotationObjX.setFloatValues(0f, 30f);
                        break;
                    case FrameOrientation.PORTRAIT:
                        rotationObjY.setFloatValues(0f, -30f);
                        rotationObjX.setFloatValues(0f, -30f);
                        break;
                }
                mHoloAnimationSet.playTogether(rotationObjY, rotationObjX);
                break;
            default:
                break;
        }

        // Reached for every type except 0, which returned earlier.
        mHoloAnimationSet.start();
        mHoloAnimationIv.setVisibility(View.VISIBLE);
    }

    /**
     * True while the tilt set runs. setMessageText then drops result-status messages, and
     * updateViewsAfterOverlayFrameView rebuilds the animation after layout.
     */
    private boolean isHologramAnimationShowing() {
        return mHoloAnimationSet.isRunning();
    }


    /**
     * True only when a torch device is both wanted and connected. The value is stored in each
     * frame's parameters.
     */
    private boolean isUVTorchReady() {
        return this.bleManager != null && this.bleManager.isConnected() && shouldUseBleDevice();
    }

    /**
     * Disables the controls during a capture and a camera switch, and enables them once the camera
     * opens.
     */
    private void updateStateForCameraActions(boolean isEnabled) {
        mCaptureBtn.setEnabled(isEnabled);
        mLightBtn.setEnabled(isEnabled);
        mCameraSwapBtn.setEnabled(isEnabled);
        mChangeFrameBtn.setEnabled(isEnabled);
        mOverlayFocusView.setEnabled(isEnabled);
    }

    /**
     * Builds the image data and processing parameters for a camera frame.
     */
    private ImageData generateImageData(byte[] pictureBytes, int lightType, int pageIndex, int exposure) {
        Bitmap bitmap;
        ImageInputParam imageInputParam;
        ImageData imageData = new ImageData();

        if (cameraFragment.isMaxPreviewSize()) {
            bitmap = CameraUtil.decodeSampledBitmapFromByteArray(
                    pictureBytes, cameraFragment.getPictureWidth(), cameraFragment.getPictureHeight());

            // A failed decode returns null, and callers buffer or store that null.
            if (bitmap == null) {
                return null;
            }

            imageInputParam = getParams(cropFrame, bitmap.getWidth(), bitmap.getHeight(), 254);
        } else {
            imageInputParam = getParams(cropFrame, cameraFragment.getFrameWidth(), cameraFragment.getFrameHeight(), cameraFragment.getFrameFormat());
        }

        if(lightType != 0) {
            imageInputParam.lightType = lightType;
        }
        imageInputParam.resolutionType = cameraFragment.isMaxPreviewSize() ? 1 : 0;
        imageInputParam.uvTorchEnabled = isUVTorchReady();
        imageInputParam.format = cameraFragment.getFrameFormat();
        if (!cropFrame.equals("none")) {
            Rect rectSelection = mOverlayFrameView.getClippingRect();
            boolean isReversLandscape = cameraFragment.getCameraOrientation() == 270;

            Rect scaledRect = Common.convertRect(rectSelection, mOverlayFrameView, mCameraUi, isReversLandscape);

            float yScale = cameraFragment.getFrameHeight() / (float) mCameraUi.getWidth();
            float xScale = cameraFragment.getFrameWidth() / (float) mCameraUi.getHeight();

            imageInputParam.frameLeft = (int) (scaledRect.top * xScale);
            imageInputParam.frameRight = (int) (scaledRect.bottom * xScale);
            imageInputParam.frameTop = (int) (scaledRect.left * yScale);
            imageInputParam.frameBottom = (int) (scaledRect.right * yScale);
        }

        // Number of quarter turns between the screen and the sensor, with the sign dropped. A
        // degree value of 0 and a sensor orientation of 270 give -270 / 90 = -3, stored as 3.
        int screenRotation = ( LayoutOrientation.getDegreeValue(mLayoutOrientation) - cameraFragment.getCameraOrientation())/90;
        if(screenRotation < 0)
            screenRotation *= -1;
        // The bytes are copied with Arrays.copyOf, so later reuse of the camera buffer does not
        // change the stored frame.
        imageData.setFrame(cameraFragment.getByteBuffer(Arrays.copyOf(pictureBytes, pictureBytes.length)));
        imageData.setImageParams(imageInputParam);
        imageData.setPageIndex(pageIndex);
        imageData.setExposure(exposure);
        imageData.setFaceRotation(screenRotation);

        return imageData;
    }


    /**
     * Fills in the sensor exposure data, a rotation and a light type. Front cameras add the sensor
     * orientation modulo 360, while back cameras subtract it, which can go negative. A degree
     * value of 90 with an orientation of 270 gives 0 on the front and -180 on the back.
     */
    private ImageInputParam getParams(String frameType, int imageWidth, int imageHeight, int format) {
        ImageInputParam params = new ImageInputParam(imageWidth, imageHeight, format);
        params.sensorSensitivity = cameraFragment.getSensorSensitivity();
        params.frameDuration = cameraFragment.getSensorFrameDuration();
        params.exposureTime = cameraFragment.getSensorExposureTime();

        if (cameraFragment.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            params.rotation = (LayoutOrientation.getDegreeValue(mLayoutOrientation) +
                    cameraFragment.getCameraOrientation()) % 360;
        } else {
            params.rotation = LayoutOrientation.getDegreeValue(mLayoutOrientation) - cameraFragment.getCameraOrientation();
        }

        // The infrared camera is checked first, then the torch state: 24 for infrared, else
        // 67108870 with the torch on, else 6.
        params.lightType = infraredCamera ? 24 : isLightOn ? 67108870 : 6;

        return params;
    }

    /**
     * Makes sure results and a graphic result exist, then adds a field with the two given types.
     * The frame is written through Common.saveFrame under a name built from those types, so 100
     * and 207 give "S_100F+207". For the JPEG step the frame is read as NV21 at its stored width
     * and height.
     */
    private void saveLastFrameToStorage(ImageData lastFrame, int sourceType, int validityType) {
        if (DocumentReader.Instance().documentReaderResults == null) {
            DocumentReader.Instance().documentReaderResults = new DocumentReaderResults();
        }

        if (DocumentReader.Instance().documentReaderResults.graphicResult == null) {
            DocumentReader.Instance().documentReaderResults.graphicResult = new DocumentReaderGraphicResult();
        }

        DocumentReaderGraphicField result = new DocumentReaderGraphicField();
        result.sourceType = sourceType;
        result.fieldType = validityType;

        YuvImage yuvImage = new YuvImage(lastFrame.getFrame().array(),
                ImageFormat.NV21, lastFrame.getImageParams().width,
                lastFrame.getImageParams().height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, lastFrame.getImageParams().width,
                lastFrame.getImageParams().height), 100, out);

        out.toByteArray();
        DocumentReader.Instance().documentReaderResults.graphicResult.fields.add(result);
        Common.saveFrame(getApplicationContext(), lastFrame.getFrame().array(), lastFrame.getImageParams().width, lastFrame.getImageParams().height, "S_" + sourceType + "F+" + validityType, true);
    }

    /**
     * Writes a JPEG at quality 100 to the app's external "test" directory, replacing any file of
     * that name. IO failures are logged.
     */
    private void saveBitmap(Bitmap bitmap, String name) {
        File file = new File(getExternalFilesDir("test"), name + ".jpeg");
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file.getPath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            RegulaLog.e("Exception in photoCallback", e);
        }
    }

    /**
     * Maps sensor degrees to a layout orientation in four 90-degree bands centred on 0, 90, 180
     * and 270. With a portrait frame, 45..135 becomes LANDSCAPE_RIGHT and 225..315 LANDSCAPE_LEFT
     * when the app orientation is 0 or 2, while 315..45 and 135..225 become LANDSCAPE_LEFT only
     * for app orientation 2. A LANDSCAPE_RIGHT frame gives LANDSCAPE_RIGHT in the 45..135 band and
     * LANDSCAPE_LEFT elsewhere, and a LANDSCAPE_LEFT frame stays PORTRAIT. The unknown value -1
     * matches no band, so the current layout is kept.
     */
    private void orientationChanged(int degrees) {
        synchronized (mutex) {
            int orientation = mLayoutOrientation;

            if ((degrees > 315 && degrees <= 360) || (degrees >= 0 && degrees <= 45)) {
                orientation = FrameOrientation.PORTRAIT;

                if (mFrameOrientation == FrameOrientation.PORTRAIT) {
                    if (ProxyFunctionality.getOrientation() == 2) {
                        orientation = FrameOrientation.LANDSCAPE_LEFT;
                    }
                } else if (mFrameOrientation == FrameOrientation.LANDSCAPE_RIGHT) {
                    orientation = FrameOrientation.LANDSCAPE_LEFT;
                }
            } else if (degrees > 45 && degrees <= 135) {
                orientation = FrameOrientation.PORTRAIT;
                if (mFrameOrientation == FrameOrientation.PORTRAIT) {
                    int appOrientation = ProxyFunctionality.getOrientation();
                    if (appOrientation == 0 || appOrientation == 2) {
                        orientation = FrameOrientation.LANDSCAPE_RIGHT;
                    }
                } else if (mFrameOrientation == FrameOrientation.LANDSCAPE_RIGHT) {
                    orientation = FrameOrientation.LANDSCAPE_RIGHT;
                }
            } else if (degrees > 135 && degrees <= 225) {
                orientation = FrameOrientation.PORTRAIT;

                if (mFrameOrientation == FrameOrientation.PORTRAIT) {
                    if (ProxyFunctionality.getOrientation() == 2) {
                        orientation = FrameOrientation.LANDSCAPE_LEFT;
                    }
                } else if (mFrameOrientation == FrameOrientation.LANDSCAPE_RIGHT) {
                    orientation = FrameOrientation.LANDSCAPE_LEFT;
                }
            } else if (degrees > 225 && degrees <= 315) {
                orientation = FrameOrientation.PORTRAIT;

                if (mFrameOrientation == FrameOrientation.PORTRAIT) {
                    int appOrientation = ProxyFunctionality.getOrientation();
                    if (appOrientation == 0 || appOrientation == 2) {
                        orientation = FrameOrientation.LANDSCAPE_LEFT;
                    }
                } else if (mFrameOrientation == FrameOrientation.LANDSCAPE_RIGHT) {
                    orientation = FrameOrientation.LANDSCAPE_LEFT;
                }
            }
            // Views are refreshed only when the layout orientation actually changes.
            if (orientation != mLayoutOrientation) {

                mLayoutOrientation = orientation;
                refreshUiViewsDependOnOrientation(orientation);
            }
        }
    }

    /**
     * Rotation runs first because it sets the frame ratio that drawFrame uses; the post-layout
     * adjustments come last.
     */
    private void refreshUiViewsDependOnOrientation(int orientation) {
        setUIRotation(orientation);
        drawFrame(orientation);
        updateViewsAfterOverlayFrameView();
    }

    /**
     * Focuses only for taps strictly inside the frame's clipping rectangle, on a camera with
     * autofocus. A yellow square is drawn, then redrawn green or red according to the focus
     * result. The tap is mapped to preview coordinates using the camera orientation and the
     * preview size.
     */
    private void onTapToFocus(float x, float y) {
        synchronized (mutex) {
            final int mAutoFocusX = (int) x;
            final int mAutoFocusY = (int) y;
            final Point focusPoint = CameraUtil.getFocusPointOnPreview(new Point(mAutoFocusX, mAutoFocusY),
                    cameraFragment.getCameraOrientation(),
                    cameraFragment.getPreviewWidth(),
                    cameraFragment.getPreviewHeight());
            final int size = (int) getResources().getDimension(R.dimen.reg_auto_focus_square_size);

            if (cameraFragment.checkIsAutoFocusAvailable() && mOverlayFrameView.getClippingRect() != null
                    && mAutoFocusY > mOverlayFrameView.getClippingRect().top
                    && mAutoFocusY < mOverlayFrameView.getClippingRect().bottom
                    && mAutoFocusX > mOverlayFrameView.getClippingRect().left
                    && mAutoFocusX < mOverlayFrameView.getClippingRect().right) {

                mOverlayFocusView.setDrawingColor(Color.YELLOW);
                mOverlayFocusView.drawRect(mAutoFocusX, mAutoFocusY, size, size);

                RegulaLog.d("Focus point is: (" + focusPoint.x + ", " + focusPoint.y + ")");

                cameraFragment.autoFocus(focusPoint, new RegCameraFragment.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean focusSuccessful) {
                        if (focusSuccessful) {
                            mOverlayFocusView.setDrawingColor(getResources().getColor(R.color.reg_green_ok));
                            mOverlayFocusView.drawRect(mAutoFocusX, mAutoFocusY, size, size, true);
                        } else {
                            mOverlayFocusView.setDrawingColor(getResources().getColor(R.color.reg_red_fail));
                            mOverlayFocusView.drawRect(mAutoFocusX, mAutoFocusY, size, size, true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Re-reads the focus-skip setting and sets fixed fps when the authenticator is used. A missing
     * fragment is ignored.
     */
    public void setCameraFragmentParameters() {
        if (cameraFragment == null)
            return;
        mIsSkipFocusingFrames = ProxyFunctionality.isSkipFocusingFrames();
        cameraFragment.setFixedFps(ProxyFunctionality.isUseAuthenticator());}

    //region Collected UI Properties

    private Sensor mLightSensor, mSensorAccelerometer;
    private OrientationEventListener orientationEventListener;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    private SensorManager mSensorManager;

    /**
     * Single taps are confirmed only after the double-tap window passes, so a double tap does not
     * also trigger a focus.
     */
    private GestureDetector.SimpleOnGestureListener onGestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent event) {
                    onTapToFocus(event.getX(), event.getY());
                    return super.onSingleTapConfirmed(event);
                }

                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    return super.onDoubleTap(event);
                }
            };

    private ScaleGestureDetector.SimpleOnScaleGestureListener onScaleGestureListener =
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // The pinch scale factor is turned into a zoom level for the fragment, and the
                    // resulting ratio is shown as metadata.
                    cameraFragment.setZoom(CameraZoomUtil.getZoomLevelByScaleFactor(cameraFragment, detector.getScaleFactor()));
                    updateMetadataTextView("Zoom: " + cameraFragment.getZoomRatio() + "x");
                    return true;
                }
            };

    //endregion

    //region Miscellaneous

    /**
     * Shows the status views and rotates the controls for the given layout orientation.
     */
    private void setUIRotation(int orientation) {

        // When status messages are off, the status views are made INVISIBLE, which keeps their
        // space in the layout, rather than being removed.
        int visibility = ProxyParamsCustomization.isShowStatusMessages()
                ? View.VISIBLE
                : View.INVISIBLE;

        // Every status, result and metadata view is hidden first, so afterwards only the set for
        // the new orientation shows.
        mInfoTextViewClock.setVisibility(View.GONE);
        mCurrentStatusTvClock.setVisibility(View.GONE);
        mInfoTextViewCounter.setVisibility(View.GONE);
        mCurrentStatusTvCounter.setVisibility(View.GONE);
        mInfoTextViewPort.setVisibility(View.INVISIBLE);
        mCurrentStatusTvPort.setVisibility(View.GONE);

        mFloatingCurrentStatusTv.setVisibility(View.GONE);
        mFloatingCurrentLandscapeCounterTextView.setVisibility(View.GONE);
        mFloatingCurrentLandscapeClockTextView.setVisibility(View.GONE);
        mFloatingInfoTextView.setVisibility(View.GONE);
        mFloatingInfoLandscapeClockTextView.setVisibility(View.GONE);
        mFloatingInfoLandscapeCounterTextView.setVisibility(View.GONE);

        mMetaDataPortTv.setVisibility(View.GONE);
        mMetaDataClockTv.setVisibility(View.GONE);
        mMetaDataCounterTv.setVisibility(View.GONE);

        mHoloAnimationIv.setVisibility(View.INVISIBLE);

        if (selectedScenario != null) {
            switch (orientation) {
                // LANDSCAPE_LEFT uses the Clock views, the right-side label and torch row, and the
                // landscape hologram view. LANDSCAPE_RIGHT below uses the Counter views and the
                // left-side label and row.
                case FrameOrientation.LANDSCAPE_LEFT:
                    if (ProxyFunctionality.isDisplayMetaData())
                        mCurrentMetadataTv = mMetaDataClockTv;
                    if(ProxyParamsCustomization.getStatusPositionMultiplier() >= 0) {
                        mFloatingInfoLandscapeClockTextView.setVisibility(visibility);
                    } else {
                        mInfoTextViewClock.setVisibility(visibility);
                    }
                    if(ProxyParamsCustomization.getResultStatusPositionMultiplier() >= 0) {
                        mCurrentStatusTv = mFloatingCurrentLandscapeClockTextView;
                    } else {
                        mCurrentStatusTv = mCurrentStatusTvClock;
                    }
                    // The frame ratio for the orientation is set here, before drawFrame draws with
                    // it.
                    mOverlayFrameView.setDocFrameRatio(getFrameRatio(FrameOrientation.LANDSCAPE_LEFT));
                    if(shouldUseBleDevice()) {
                        torchStatusLl.setVisibility(View.INVISIBLE);
                        torchStatusLeftLl.setVisibility(View.INVISIBLE);
                        torchStatusRightLl.setVisibility(View.VISIBLE);
                    }
                    if(ProxyParamsCustomization.getCustomLabelStatus() != null) {
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeRightTv.setVisibility(View.VISIBLE);
                    } else {
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    }
                    mHoloAnimationIv = mLandHoloAnimationIv;
                    break;
                case FrameOrientation.LANDSCAPE_RIGHT:
                    if (ProxyFunctionality.isDisplayMetaData())
                        mCurrentMetadataTv = mMetaDataCounterTv;
                    if(ProxyParamsCustomization.getStatusPositionMultiplier() >= 0) {
                        mFloatingInfoLandscapeCounterTextView.setVisibility(visibility);
                    } else {
                        mInfoTextViewCounter.setVisibility(visibility);
                    }
                    if(ProxyParamsCustomization.getResultStatusPositionMultiplier() >= 0) {
                        mCurrentStatusTv = mFloatingCurrentLandscapeCounterTextView;
                    } else {
                        mCurrentStatusTv = mCurrentStatusTvCounter;
                    }
                    mOverlayFrameView.setDocFrameRatio(getFrameRatio(FrameOrientation.LANDSCAPE_RIGHT));
                    if(shouldUseBleDevice()) {
                        torchStatusLeftLl.setVisibility(View.VISIBLE);
                        torchStatusRightLl.setVisibility(View.INVISIBLE);
                        torchStatusLl.setVisibility(View.INVISIBLE);
                    }
                    if(ProxyParamsCustomization.getCustomLabelStatus() != null) {
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeLeftTv.setVisibility(View.VISIBLE);
                    } else {
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    }
                    mHoloAnimationIv = mLandHoloAnimationIv;
                    break;
                case FrameOrientation.PORTRAIT:
                default:
                    if (ProxyFunctionality.isDisplayMetaData())
                        mCurrentMetadataTv = mMetaDataPortTv;
                    if(ProxyParamsCustomization.getStatusPositionMultiplier() >= 0) {
                        mFloatingInfoTextView.setVisibility(visibility);
                    } else {
                        mInfoTextViewPort.setVisibility(visibility);
                    }
                    if(ProxyParamsCustomization.getResultStatusPositionMultiplier() >= 0) {
                        mCurrentStatusTv = mFloatingCurrentStatusTv;
                    } else {
                        mCurrentStatusTv = mCurrentStatusTvPort;
                    }
                    mOverlayFrameView.setDocFrameRatio(getFrameRatio(FrameOrientation.PORTRAIT));
                    if(shouldUseBleDevice()) {
                        torchStatusLl.setVisibility(View.VISIBLE);
                        torchStatusLeftLl.setVisibility(View.INVISIBLE);
                        torchStatusRightLl.setVisibility(View.INVISIBLE);
                    }
                    if(ProxyParamsCustomization.getCustomLabelStatus() != null) {
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.VISIBLE);
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    } else {
                        mCustomLabelLandscapeLeftTv.setVisibility(View.GONE);
                        mCustomLabelPortraitTv.setVisibility(View.GONE);
                        mCustomLabelLandscapeRightTv.setVisibility(View.GONE);
                    }
                    mHoloAnimationIv = mPortHoloAnimationIv;
                    break;
            }
        }

        // A running help animation is cleared and hidden, since its offsets were computed for the
        // old orientation.
        if (animationShowing) {
            mSlideInAnimationIv.clearAnimation();
            mSlideInAnimationIv.setVisibility(View.GONE);
        }

        // Icons and animation views rotate by the orientation's degree value, while the layout
        // itself stays in place.
        int angle = LayoutOrientation.getDegreeValue(orientation);

        mFliInpAnimationIv.setRotation(angle);
        mFliOutpAnimationIv.setRotation(angle);
        mHoloAnimationIv.setRotation(angle);
        mSkipPageBtn.setRotation(angle);
        mCameraSwapBtn.setRotation(angle);
        mCloseBtn.setRotation(angle);
        mCaptureBtn.setRotation(angle);
        mChangeFrameBtn.setRotation(angle);
        mLightBtn.setRotation(angle);
    }

    /**
     * Sizes an animation view to half the frame's clipping rectangle, swapping the sides in
     * landscape, and scales it by factor. An 800x500 rectangle in portrait gives a view 400 wide
     * by 250 high. The camera distance is set from the screen density for the 3D rotations.
     */
    private void setImageViewParamsInsideFrame(ImageView imageView, float factor) {
        Resources r = getResources();
        final float scale = r.getDisplayMetrics().density;
        float cameraDistance = scale * r.getInteger(R.integer.reg_camera_distance);
        imageView.setCameraDistance(cameraDistance);
        imageView.setCameraDistance(cameraDistance);

        ViewGroup.LayoutParams animation3DParams = imageView.getLayoutParams();
        if (mOverlayFrameView.getClippingRect() != null) {

            if (mLayoutOrientation == FrameOrientation.PORTRAIT) {
                animation3DParams.height = (mOverlayFrameView.getClippingRect().height()) / 2;
                animation3DParams.width = (mOverlayFrameView.getClippingRect().width()) / 2;
            } else {
                animation3DParams.height = (mOverlayFrameView.getClippingRect().width()) / 2;
                animation3DParams.width = (mOverlayFrameView.getClippingRect().height()) / 2;
            }
        }
        imageView.setScaleX(factor);
        imageView.setScaleY(factor);
        imageView.setLayoutParams(animation3DParams);
    }

    /**
     * Uses SCREEN_CLEAR_DELAY as the delay.
     */
    private void setMessageText(boolean isMainStatus, String text) {
        setMessageText(isMainStatus, text, SCREEN_CLEAR_DELAY);
    }

    /**
     * Clears the buffer and marks the task busy before showing the dialog, so onFrame starts no
     * recognition while it is open.
     */
    @Override
    public void showBTDeviceHelpDialog() {
        synchronized (mutex) {
            mLastReceivedFrame = null;
            recognitionTaskFinishedWithoutFrame = false;
        }
        super.showBTDeviceHelpDialog();
    }

    /**
     * Does nothing during a page turn. Main messages go to all six main views, unless a custom
     * status is set or status messages are hidden. Result messages are dropped while the tilt
     * animation runs. When a result message is shown, the view becomes visible even under a custom
     * result status, whose text is kept. Any pending clear is replaced with one for this delay.
     */
    private void setMessageText(boolean isMainStatus, String text, int delay) {
        if (mPageTurning)
            return;

        if (isMainStatus) {
            if (!isCustomStatus && ProxyParamsCustomization.isShowStatusMessages()) {
                mInfoTextViewPort.setText(text);
                mInfoTextViewClock.setText(text);
                mInfoTextViewCounter.setText(text);
                mFloatingInfoTextView.setText(text);
                mFloatingInfoLandscapeClockTextView.setText(text);
                mFloatingInfoLandscapeCounterTextView.setText(text);
                HANDLER.removeCallbacks(clearMainTextRunnable);

                if (delay != SCREEN_CLEAR_DELAY_FOREVER)
                    HANDLER.postDelayed(clearMainTextRunnable, delay);
            }
        } else {
            if (isHologramAnimationShowing())
                return;

            if (ProxyParamsCustomization.isShowResultStatusMessages()) {
                if (!isCustomResultStatus) {
                    mCurrentStatusTv.setText(text);
                }

                mCurrentStatusTv.setVisibility(View.VISIBLE);

                HANDLER.removeCallbacks(clearCurrentTextRunnable);

                if (delay != SCREEN_CLEAR_DELAY_FOREVER)
                    HANDLER.postDelayed(clearCurrentTextRunnable, delay);
            }
        }
    }

    /**
     * Posts to HANDLER so that callers such as the torch callbacks can set text from outside the
     * view code.
     */
    private void setMessageTextOnUIThread(final boolean isMainStatus, final String text) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                setMessageText(isMainStatus, text);
            }
        });
    }

    private void setMessageTextOnUIThread(final boolean isMainStatus, final String text, final int delay) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                setMessageText(isMainStatus, text, delay);
            }
        });
    }

    private Drawable getFlashLightButtonImageResource(boolean isLightOn) {
        if (isLightOn)
            return ProxyParamsCustomization.getTorchImageOnDrawable(this);
        else
            return ProxyParamsCustomization.getTorchImageOffDrawable(this);
    }

    /**
     * "max" shows the collapse icon, and every other frame shows the expand icon.
     */
    private Drawable getFrameButtonImageResource(String docType) {
        if (docType.equals("max")) {
            return ProxyParamsCustomization.getChangeFrameCollapseButtonDrawable(this);
        } else {
            return ProxyParamsCustomization.getChangeFrameExpandButtonDrawable(this);
        }
    }

    /**
     * true lets onFrame start recognition and false blocks it; the buffered frame is dropped in
     * both cases.
     */
    private void recognitionTaskFrame(boolean isFinished) {
        RegulaLog.d("Recognition task frame finished without frame: " + isFinished);

        synchronized (mutex) {
            mLastReceivedFrame = null;
            recognitionTaskFinishedWithoutFrame = isFinished;
        }
    }

    /**
     * Method that overrides default method of {@link android.hardware.SensorEventListener}.
     *
     * @param sensorEvent class that arrived from sensor
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Modes 1 and 2 skip the motion check, so mIsDeviceMoving keeps its last value.
        if (captureMode == 1 || captureMode == 2)
            return;

        if (sensorEvent.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            long curTime = System.currentTimeMillis();
            long diffTime = curTime - lastUpdate;
            // Readings less than 31 ms apart clear the moving flag without updating the stored
            // values. Otherwise the change in the summed axes is scaled by time. A change of 0.8
            // over 40 ms gives 0.8 / 40 * 10000 = 200, above 150, so the device is moving; a
            // change of 0.5 gives 125, so it is not.
            if (diffTime > 30) {
                lastUpdate = curTime;

                float speed = Math.abs(x + y + z - last_x - last_y - last_z) / diffTime * 10000;
                if (speed > SHAKE_THRESHOLD) {
                    synchronized (mutex) {
                        mIsDeviceMoving = true;
                    }

                    setMessageText(false, getString(R.string.strKeepDeviceStill));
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
        }
    }

    /**
     * Method that overrides default method of {@link android.hardware.SensorEventListener}.
     *
     * @param sensor   class that arrived from sensor
     * @param accuracy number that arrived from sensor inform about its accuracy
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The parameter hides the field of the same name. Landscape orientations use the landscape
     * ratio for the current frame and double-page setting.
     */
    public double getFrameRatio(int mLayoutOrientation) {
        if (mLayoutOrientation == FrameOrientation.LANDSCAPE_LEFT || mLayoutOrientation == FrameOrientation.LANDSCAPE_RIGHT) {
            return ProxyParamsCustomization.getCameraFrameLandscapeAspectRatio(cropFrame, DocumentReader.Instance().processParams().doublePageSpread, selectedScenario);
        } else {
            return ProxyParamsCustomization.getCameraFramePortraitAspectRatio(cropFrame, DocumentReader.Instance().processParams().doublePageSpread, selectedScenario);
        }
    }

    /**
     * Camera mode 2 selects the Camera2 fragment; any other mode selects the older one.
     */
    private RegCameraFragment getNewCameraFragment() {
        return ProxyFunctionality.getCameraMode() == 2 ? new Camera2Fragment() : new CameraFragment();
    }

    //endregion

    private void updateCustomStatusLabelPosition() {
        // A negative multiplier leaves the labels at their layout positions. Otherwise each margin
        // is half the overlay size times the multiplier, so a measured height of 1000 with a
        // multiplier of 0.6 gives a top margin of 300.
        if(ProxyParamsCustomization.getCustomStatusPositionMultiplier() < 0)
            return;

        double verticalOffset = mOverlayFrameView.getMeasuredHeight() / 2d * ProxyParamsCustomization.getCustomStatusPositionMultiplier();
        double horizontalOffset = mOverlayFrameView.getMeasuredWidth() / 2d * ProxyParamsCustomization.getCustomStatusPositionMultiplier();

        RelativeLayout.LayoutParams portParams = (RelativeLayout.LayoutParams) mCustomLabelPortraitTv.getLayoutParams();
        portParams.topMargin = (int) verticalOffset;
        mCustomLabelPortraitTv.setLayoutParams(portParams);

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) mCustomLabelLandscapeRightTv.getLayoutParams();
        rightParams.rightMargin = (int) horizontalOffset;
        mCustomLabelLandscapeRightTv.setLayoutParams(rightParams);

        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) mCustomLabelLandscapeLeftTv.getLayoutParams();
        leftParams.leftMargin = (int) horizontalOffset;
        mCustomLabelLandscapeLeftTv.setLayoutParams(leftParams);
    }

    private void updateMetadataLabelPosition() {
        // Metadata sits at a fixed 1.5 times half the overlay size, so a 1000 px tall overlay
        // gives a 750 px top margin.
        double verticalOffset = mOverlayFrameView.getMeasuredHeight() / 2d * 1.5f;
        double horizontalOffset = mOverlayFrameView.getMeasuredWidth() / 2d * 1.5f;

        RelativeLayout.LayoutParams portParams = (RelativeLayout.LayoutParams) mMetaDataPortTv.getLayoutParams();
        portParams.topMargin = (int) verticalOffset;
        mMetaDataPortTv.setLayoutParams(portParams);

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) mMetaDataClockTv.getLayoutParams();
        rightParams.rightMargin = (int) horizontalOffset;
        mMetaDataClockTv.setLayoutParams(rightParams);

        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) mMetaDataCounterTv.getLayoutParams();
        leftParams.leftMargin = (int) horizontalOffset;
        mMetaDataCounterTv.setLayoutParams(leftParams);
    }

    private void updateMetadataTextView(String text) {
        // Shown only when metadata display is on, and hidden SCREEN_CLEAR_DELAY after the last
        // update.
        if(!ProxyFunctionality.isDisplayMetaData())
            return;

        mCurrentMetadataTv.setVisibility(View.VISIBLE);
        mCurrentMetadataTv.setText(text);
        HANDLER.removeCallbacks(clearMetaDataTextRunnable);
        HANDLER.postDelayed(clearMetaDataTextRunnable, SCREEN_CLEAR_DELAY);
    }
    /**
     * Posted to the overlay so its measured size is current. Negative status multipliers count as
     * 0, and each margin is half the overlay size times its multiplier. The runnable also resizes
     * the border view to the frame and rebuilds a running tilt animation for the new size and
     * orientation.
     */
    private void updateViewsAfterOverlayFrameView() {
        mOverlayFrameView.post(new Runnable() {
            @Override
            public void run() {
                double statusVerticalMultiplier = ProxyParamsCustomization.getStatusPositionMultiplier();
                statusVerticalMultiplier = statusVerticalMultiplier < 0 ? 0 : statusVerticalMultiplier;
                double resultStatusVerticalMultiplier = ProxyParamsCustomization.getResultStatusPositionMultiplier();
                resultStatusVerticalMultiplier = resultStatusVerticalMultiplier < 0 ? 0 : resultStatusVerticalMultiplier;
                double statusHorizontalOffset = mOverlayFrameView.getMeasuredWidth() / 2d * statusVerticalMultiplier;
                double statusVerticalOffset = mOverlayFrameView.getMeasuredHeight() / 2d * statusVerticalMultiplier;
                double resultStatusHorizontalOffset = mOverlayFrameView.getMeasuredWidth() / 2d * resultStatusVerticalMultiplier;
                double resultStatusVerticalOffset = mOverlayFrameView.getMeasuredHeight() / 2d * resultStatusVerticalMultiplier;

                RelativeLayout.LayoutParams floatingInfoLandscapeClockLayoutParams = (RelativeLayout.LayoutParams) mFloatingInfoLandscapeClockTextView.getLayoutParams();
                floatingInfoLandscapeClockLayoutParams.rightMargin = (int) statusHorizontalOffset;
                mFloatingInfoLandscapeClockTextView.setLayoutParams(floatingInfoLandscapeClockLayoutParams);

                RelativeLayout.LayoutParams floatingResultLandscapeClockLayoutParams = (RelativeLayout.LayoutParams) mFloatingCurrentLandscapeClockTextView.getLayoutParams();
                floatingResultLandscapeClockLayoutParams.rightMargin = (int) resultStatusHorizontalOffset;
                mFloatingCurrentLandscapeClockTextView.setLayoutParams(floatingResultLandscapeClockLayoutParams);

                RelativeLayout.LayoutParams floatingInfoLandscapeCounterLayoutParams = (RelativeLayout.LayoutParams) mFloatingInfoLandscapeCounterTextView.getLayoutParams();
                floatingInfoLandscapeCounterLayoutParams.leftMargin = (int) statusHorizontalOffset;
                mFloatingInfoLandscapeCounterTextView.setLayoutParams(floatingInfoLandscapeCounterLayoutParams);

                RelativeLayout.LayoutParams floatingResultLandscapeCounterLayoutParams = (RelativeLayout.LayoutParams) mFloatingCurrentLandscapeCounterTextView.getLayoutParams();
                floatingResultLandscapeCounterLayoutParams.leftMargin = (int) resultStatusHorizontalOffset;
                mFloatingCurrentLandscapeCounterTextView.setLayoutParams(floatingResultLandscapeCounterLayoutParams);

                RelativeLayout.LayoutParams floatingInfoPortLayoutParams = (RelativeLayout.LayoutParams) mFloatingInfoTextView.getLayoutParams();
                floatingInfoPortLayoutParams.topMargin = (int) statusVerticalOffset;
                mFloatingInfoTextView.setLayoutParams(floatingInfoPortLayoutParams);

                RelativeLayout.LayoutParams floatingResultPortLayoutParams = (RelativeLayout.LayoutParams) mFloatingCurrentStatusTv.getLayoutParams();
                floatingResultPortLayoutParams.topMargin = (int) resultStatusVerticalOffset;
                mFloatingCurrentStatusTv.setLayoutParams(floatingResultPortLayoutParams);

                updateCustomStatusLabelPosition();
                updateMetadataLabelPosition();
                setViewParamsInsideFrame(frameView);

                if(isHologramAnimationShowing()) {
                    showHologramAnimation();
                }
            }
        });
    }

    /**
     * Sizes the border view to the full clipping rectangle, with the sides swapped in landscape.
     */
    private void setViewParamsInsideFrame(View view) {
        RelativeLayout.LayoutParams animation3DParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (mOverlayFrameView.getClippingRect() != null) {

            if (mLayoutOrientation == FrameOrientation.PORTRAIT) {
                animation3DParams.height = (mOverlayFrameView.getClippingRect().height());
                animation3DParams.width = (mOverlayFrameView.getClippingRect().width());
            } else {
                animation3DParams.height = (mOverlayFrameView.getClippingRect().width());
                animation3DParams.width = (mOverlayFrameView.getClippingRect().height());
            }
        }
        view.setLayoutParams(animation3DParams);
    }

    @Override
    public BleManagerCallback getBleManagerCallbacks() {
        return bleManagerCallbacks;
    }

    @Override
    public void performRequestFromCore(RequestResponseData data, boolean isRequest, String message) {
    }

    @Override
    public boolean shouldUseBleDevice() {
        // Needs the authenticator setting and a scenario with uvTorch, and reads selectedScenario
        // without a null check.
        return ProxyFunctionality.isUseAuthenticator() && selectedScenario.uvTorch;
    }

}
