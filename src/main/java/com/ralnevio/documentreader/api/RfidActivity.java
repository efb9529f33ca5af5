/*
 * Runs a chip-reading screen. It takes an NFC tag either from the phone's NFC foreground dispatch
 * or from a Bluetooth LE reader, passes it to RfidViewModel for reading, and mirrors the view
 * model's LiveData in the UI: progress, data-group label, reading state, finish, timeout and
 * backend session. The BLE callbacks run in order: battery read, MTU request, polling, then the
 * ATR response. That last step relaunches this activity single-top, so onNewIntent sends the BLE
 * tag through the same handleNFCIntent path as a phone NFC intent. A finished read either
 * schedules a delayed retry or notifies the client and closes the screen.
 */
package com.ralnevio.documentreader.api;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.common.utils.PermissionUtil;
import com.ralnevio.documentreader.api.ble.BleWrapperCallback;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.completions.IDocumentReaderBackendProcessing;
import com.ralnevio.documentreader.api.completions.rfid.IRfidReaderCompletion;
import com.ralnevio.documentreader.api.enums.CustomizationColor;
import com.ralnevio.documentreader.api.enums.CustomizationFont;
import com.ralnevio.documentreader.api.enums.CustomizationImage;
import com.ralnevio.documentreader.api.enums.eRFID_ErrorCodes;
import com.ralnevio.documentreader.api.errors.DocReaderRfidException;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.helpers.DocumentReaderHelper;
import com.ralnevio.documentreader.api.internal.utils.NfcUtil;
import com.ralnevio.documentreader.api.internal.viewmodel.rfid.RfidViewModel;
import com.ralnevio.documentreader.api.internal.viewmodel.rfid.RfidViewModelFactory;
import com.ralnevio.documentreader.api.nfc.BleNfcTag;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepTag;
import com.ralnevio.documentreader.api.results.DocumentReaderResults;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Extends BTDeviceActivity, whose bleManager, HANDLER, onBleServiceConnected,
 * completeUsingBleDevice and showBTDeviceHelpDialog are used throughout; this class provides its
 * own BLE callback through getBleManagerCallbacks.
 */
public class RfidActivity extends BTDeviceActivity {

    /**
     * Compared with the text field from getTextFieldValueByType(1) when the document type is 2, to
     * pick a dedicated hand image and larger animation offsets.
     */
    private static final String AMERICAN_DOCUMENT_CODE = "USA";

    private View enableNfcLayout;
    private Button enableNfcBtn;
    private ImageButton skipRfidBtn;
    private TextView rfidStatus;
    private TextView rfidStatusTextView;
    private ImageView rfidFinishedStatus;
    private TextView rfidResultText;
    private View statusIndicatorLayout;
    private ProgressBar loadingInd;
    private ProgressBar mProgressBar;
    private ImageView bleStateIv;

    private ImageView readingAnimBack;
    private ImageView readingAnimFront;
    private View regulaPowered;

    private NfcAdapter nfcAdapter;

    /**
     * Read only by completeUsingBleDevice: BLE polling is stopped there only while this is true.
     * It is cleared when a device connects, the MTU changes, a tag intent arrives or reading
     * starts. It is set on skip, back, start-up errors and non-retry finishes.
     */
    public boolean isNeedToStopPolling = true;
    /**
     * Durations in milliseconds; runInitAnimation halves INIT_ANIM_TIME to 250 while a read is in
     * progress.
     */
    private static final int INIT_ANIM_TIME = 500;
    private static final int DOCUMENT_ANIM_TIME = 800;
    /**
     * Local copy of the view model's reading state. The reading-state observer ignores values
     * equal to it, so repeated notifications don't restart the UI. Animation end listeners check
     * it before starting the idle loop.
     */
    private boolean isInProgress;

    private RfidViewModel rfidViewModel;

    IRfidReaderCompletion rfidReaderCompletion;

    /**
     * animatorSet loops the back hand image and animatorSetFront loops the front one; cancelling
     * these two fields is how updateProcessingViewState and onPause stop the idle motion.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    AnimatorSet animatorSetFront = new AnimatorSet();

    /**
     * Posted by onRfidReadingFinished after a restartable error. isInProgress is cleared first so
     * retry's animation runs in idle mode, then view model state is reset. It is removed when a
     * new read starts and on destroy.
     */
    private final Runnable delayedRetry = () -> {
        isInProgress = false;
        retry();
        rfidViewModel.clearState();
    };

    /**
     * Handles the NFC adapter being switched. In BLE mode, phone NFC turned on stops polling on a
     * connected reader, and NFC turned off with Bluetooth ready restarts the MTU-then-poll chain.
     * The enable/disable NFC panel is refreshed in every case. Registered in onResume and
     * unregistered in onPause.
     */
    private final BroadcastReceiver nfcActionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                if (shouldUseBleDevice()) {
                    if (isNfcAdapterEnable()) {
                        if (bleManager != null && bleManager.isConnected()) {
                            bleManager.stopPolling();
                        }
                    } else if (isBluetoothReadyForUse()) {
                        requestNewMtu();
                    }
                }
                checkAdapterEnabled();
            }
        }
    };

    /**
     * Device events arrive roughly as connect, battery value, MTU change, polling, parameters,
     * ATR, and then card status or disconnect; each step below triggers the next.
     */
    private final BleManagerCallback bleManagerCallbacks = new BleWrapperCallback() {

        @Override
        public void onDeviceConnected(final BluetoothDevice device) {
            DocumentReader.Instance().LOG.d("BLE has connected");
            // Once connected, completeUsingBleDevice no longer stops polling unless a later skip,
            // back or finish sets the flag again.
            isNeedToStopPolling = false;
            if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible())
                btDeviceHelpFragment.dismiss();
            // The battery overlay is only drawn for devices that report a battery.
            bleStateIv.setImageResource(R.drawable.reg_1110);
            if (ProxyFunctionality.isBleDeviceWithBattery(bleManager))
                updateBatteryLevel(bleManager.getBatteryValue(), bleStateIv);
        }

        @Override
        public void onDeviceStopSearching() {
            DocumentReader.Instance().LOG.d("onDeviceStopSearching");
            // Searching ended without a connection, so the user gets the help dialog.
            if (!bleManager.isConnected()) {
                showBTDeviceHelpDialog();
            }
        }

        @Override
        public void onLinkLossOccurred(final BluetoothDevice device) {
            DocumentReader.Instance().LOG.d("Connection loss");
            // A lost link is handled exactly like a normal disconnect.
            onDeviceDisconnected(device);
        }

        @Override
        public void onParametersResponse(byte[] data) {
            // When the reader's parameters arrive, the card is powered on; the ATR response
            // follows.
            bleManager.powerOn();
        }

        @Override
        public void onReceivedATRResponse(byte[] data) {
            // The card answered, so the BLE manager is wrapped as the view model's tag.
            // Relaunching single-top delivers onNewIntent with an action other than
            // TECH_DISCOVERED, so handleNFCIntent reads this stored tag instead of building an
            // IsoDep one.
            rfidViewModel.setNfcTag(new BleNfcTag(bleManager));
            Intent newRfidIntent = new Intent(RfidActivity.this, RfidActivity.class);
            newRfidIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(newRfidIntent);
        }

        @Override
        public void onCardStatusChanged(byte[] status, boolean powerOff) {
            // With powerOff true the card is powered down; otherwise the stored tag is marked
            // absent. The cast relies on onReceivedATRResponse having stored a BleNfcTag.
            if (powerOff)
                bleManager.powerOff();
            else
                ((BleNfcTag) rfidViewModel.getNfcTag()).cardAbsent();
        }

        @Override
        public void onDeviceDisconnected(final BluetoothDevice device) {
            bleStateIv.setImageResource(R.drawable.reg_1110_disconnect);
            showBTDeviceHelpDialog();
        }

        @Override
        public void onBatteryValueReceived(int value) {
            DocumentReader.Instance().LOG.d("onCharacteristicNotified battery level: " + value);
            // After the battery value arrives, the MTU step is started, and onDeviceConnected is
            // re-run to redraw the icon and battery level; its device argument is not read.
            requestNewMtu();
            bleManagerCallbacks.onDeviceConnected(null);
        }

        @Override
        public void onMtuChanged(int newValue) {
            // The MTU is ready, either negotiated or already maximal (requestNewMtu then passes
            // 512), so card polling can begin.
            isNeedToStopPolling = false;
            bleManager.startPolling();
        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DocumentReader.Instance().LOG.d("onNewIntent");
        String action = intent.getAction();
        // Only TECH_DISCOVERED builds a fresh tag from the intent; the single-top relaunch from
        // onReceivedATRResponse reuses the view model's stored tag.
        boolean isNewTag = action != null && action.equals(NfcAdapter.ACTION_TECH_DISCOVERED);
        handleNFCIntent(intent, isNewTag);
        isNeedToStopPolling = false;
    }

    @Override
    public void onBleServiceConnected() {
        // If the stored tag is already a BLE tag, handling is left to the base class. Otherwise,
        // for a connected reader, the chain resumes at the first missing step: if battery values
        // were requested, the connected UI is refreshed; for a device with a battery, the level is
        // read and the MTU step follows; otherwise the MTU is requested directly.
        initReadingMethod();
        checkAdapterEnabled();

        if (rfidViewModel.getNfcTag() instanceof BleNfcTag) {
            super.onBleServiceConnected();
        } else {
            if (bleManager != null && bleManager.isConnected()) {
                bleStateIv.setImageResource(R.drawable.reg_1110);
                if (isBatteryValuesRequested) {
                    bleManagerCallbacks.onDeviceConnected(null);
                } else if (ProxyFunctionality.isBleDeviceWithBattery(bleManager)) {
                    DocumentReader.Instance().LOG.d("Read battery level");
                    bleManager.readBatteryLevel();
                } else {
                    DocumentReader.Instance().LOG.d("Request new mtu");
                    requestNewMtu();
                }
            }
        }
    }

    @Override
    public boolean shouldUseBleDevice() {
        return ProxyFunctionality.isUseAuthenticatorForReadRfid();
    }

    private void initReadingMethod() {
        // A connected reader without RFID support leaves the BLE icon as initElementsBehavior set
        // it, invisible.
        if (bleManager != null && bleManager.isConnected() && !ProxyFunctionality.isBleDeviceWithRfid(bleManager)) {
            return;
        }
        if (ProxyFunctionality.isUseAuthenticatorForReadRfid()) {
            bleStateIv.setVisibility(View.VISIBLE);
        }
    }

    private void requestNewMtu() {
        // While phone NFC is on, no MTU request or polling is made; the adapter receiver calls
        // this again once NFC is switched off.
        if(isNfcAdapterEnable())
            return;

        // An MTU already at maximum skips negotiation and fires onMtuChanged(512) directly;
        // otherwise onMtuChanged comes back from the device after requestMaxMtu.
        if(bleManager.isMtuValueMax()) {
            bleManagerCallbacks.onMtuChanged(512);
        } else {
            bleManager.requestMaxMtu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Null on hardware without NFC; isNfcAdapterEnable and isAllowToStartActivity both handle
        // the null.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        super.onCreate(savedInstanceState);
        // The base class sets this flag when creation is abandoned; no views are bound then.
        if (isFinishCreationActivity) {
            return;
        }

        // Only an IRfidReaderCompletion receives chip-detected, progress and retry events. It is
        // null-checked at each use and nulled after the client is told the screen finished.
        if (DocumentReader.Instance().documentReaderCompletion instanceof IRfidReaderCompletion) {
            rfidReaderCompletion = (IRfidReaderCompletion) DocumentReader.Instance().documentReaderCompletion;
        }

        setContentView(R.layout.reg_activity_rfid);

        // Orientation values 2, 3 and 4 request sensor landscape and 1 requests portrait; any
        // other value leaves the manifest default.
        if (ProxyFunctionality.getOrientation() == 2
                || ProxyFunctionality.getOrientation() == 3
                || ProxyFunctionality.getOrientation() == 4) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (ProxyFunctionality.getOrientation() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        enableNfcLayout = findViewById(R.id.enableNfcLayout);
        skipRfidBtn = findViewById(R.id.skipRfidBtn);
        enableNfcBtn = findViewById(R.id.rfidEnableBtn);
        loadingInd = findViewById(R.id.rfidProgress);
        mProgressBar = findViewById(R.id.loadingPb);
        bleStateIv = findViewById(R.id.bleStateIv);

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (!ProxyFunctionality.isShowCloseButton())
            skipRfidBtn.setVisibility(View.INVISIBLE);

        statusIndicatorLayout = findViewById(R.id.statusLayout);
        rfidResultText = findViewById(R.id.rfidStatusText);
        rfidStatus = findViewById(R.id.rfidStatus);
        rfidStatusTextView = findViewById(R.id.rfidStatusTextView);
        rfidStatusTextView.setText(DocumentReader.Instance().getRegString(
                this, localizationCallback, R.string.strPlacePhoneOnDoc));
        readingAnimBack = findViewById(R.id.nfcAnimationBack);
        readingAnimFront = findViewById(R.id.nfcAnimationFront);
        rfidFinishedStatus = findViewById(R.id.rfidStatusIndicator);
        regulaPowered = findViewById(R.id.regulaLogoLayout);
        rfidViewModel = new ViewModelProvider(this,
                new RfidViewModelFactory(getApplication())).get(RfidViewModel.class);
        // The view model survives recreation, so a rotated screen resumes the progress view. This
        // must come before initElementsBehavior, because runInitAnimation reads isInProgress.
        isInProgress = Boolean.TRUE.equals(rfidViewModel.getReadingState().getValue());
        initElementsBehavior();
        if (isInProgress)
            updateProcessingViewState(true);
        // Skip marks polling for stopping, releases the BLE device and finishes with action 3 and
        // no results. enableNfcLayout later swaps in a listener that also drops
        // rfidReaderCompletion.
        skipRfidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                Callback.onClick_enter(v);
                try {
                    DocumentReader.Instance().LOG.d("Clicked on skip button");
                    isNeedToStopPolling = true;
                    completeUsingBleDevice();
                    DocumentReader.Instance().notifyClientAndFinishActivity(RfidActivity.this,
                            3, null);
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
        rfidViewModel.getReadingState().observe(this, isInProgress -> {
            // The lambda parameter shadows the field; null values and values equal to the current
            // state are ignored.
            if (isInProgress == null || isInProgress == this.isInProgress)
                return;
            updateProcessingViewState(isInProgress);
        });
        rfidViewModel.getDataGroupState().observe(this, state -> {
            if (state == null) return;
            rfidStatus.setText(state);
        });
        rfidViewModel.getProgressState().observe(this, notification -> {
            if (notification == null) return;
            int progress = notification.getProgress();
            // Values outside 0–100 are not drawn on the bar but are still forwarded to the
            // completion below.
            if (progress >= 0 && progress <= 100) {
                loadingInd.setVisibility(View.VISIBLE);
                loadingInd.setProgress(progress);
            }
            // Each notification gets a new single-thread executor, shut down once its task is
            // queued, so completion callbacks run off the main thread. Callbacks for successive
            // notifications are not ordered relative to each other.
            ExecutorService progressExecutor = Executors.newSingleThreadExecutor();
            progressExecutor.execute(() -> {
                if(rfidReaderCompletion == null) return;
                rfidReaderCompletion.onProgress(notification);
            });
            progressExecutor.shutdown();
        });
        rfidViewModel.getFinishReadingState().observe(this, this::onRfidReadingFinished);
        rfidViewModel.getRfidProcessState().observe(this, rfidProcessState -> {
            if(rfidProcessState == null) return;
            int action = rfidProcessState.getAction();
            // Process actions 0 and 3 clear the shared SyncManager data; other actions leave it.
            if(action == 0 || action == 3)
                SyncManager.getInstance().clearData();
        });
        rfidViewModel.getRfidTimeoutState().observe(this, timeout -> {
            // A timeout finishes with action 6, the current results and an exception; the
            // completion is then dropped so it gets no further events.
            DocumentReader.Instance().notifyClientAndFinishActivity(
                    RfidActivity.this,
                    6,
                    DocumentReader.Instance().documentReaderResults,
                    new DocumentReaderException("Rfid reader timeout")
            );
            rfidReaderCompletion = null;
        });
        rfidViewModel.getCreateBackendSession().observe(this, created -> {
            // A null or false value asks for a session; startBackendSession itself still requires
            // a backend config and offline processing.
            if (created == null || !created)
                startBackendSession(rfidViewModel.getDocumentReaderBackendProcessingCallback());
        });
        rfidViewModel.getCreateBackendSessionInProgress().observe(this, show -> mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE));
        rfidViewModel.getOnStartBackendProcessingResult().observe(this, result -> {
            // Any non-null backend result finishes the screen with action 4.
            if (result != null)
                DocumentReader.Instance().notifyClientAndFinishActivity(RfidActivity.this, 4, result);
        });
    }

    private void initElementsBehavior() {
        // The logo shows or hides according to the initialization response.
        int visibility = DocumentReader.Instance().initializationResponse.isShowLogo()
                ? View.VISIBLE : View.INVISIBLE;
        regulaPowered.setVisibility(visibility);
        bleStateIv.setVisibility(View.INVISIBLE);
        int documentType = DocumentReaderHelper.getDocumentType(DocumentReader.Instance().documentReaderResults);
        String stateCode = getStateCode();

        // For document type 2 with state code "USA" the USA image is used; other type 2 documents
        // get the passport image, and every other type gets the ID image. The resource id is
        // stored as the view tag so the shown image can be read back from the view.
        if (stateCode != null && documentType == 2 && stateCode.equals(AMERICAN_DOCUMENT_CODE)) {
            readingAnimBack.setImageResource(R.drawable.reg_left_hand_usa);
            readingAnimBack.setTag(R.drawable.reg_left_hand_usa);
        } else if (documentType == 2) {
            readingAnimBack.setImageResource(R.drawable.reg_left_hand_pass);
            readingAnimBack.setTag(R.drawable.reg_left_hand_pass);
        } else {
            readingAnimBack.setImageResource(R.drawable.reg_left_hand_id);
            readingAnimBack.setTag(R.drawable.reg_left_hand_id);
        }

        // May make the BLE icon visible again right after it was hidden above.
        initReadingMethod();
        // Starts the hint text and the intro-then-loop hand animation.
        retry();
    }

    @Override
    public void onResume() {
        super.onResume();
        DocumentReader.Instance().LOG.d("onResume");
        // Customization is re-applied on every resume, not only at creation.
        performCustomization();
        // Registration failures are only logged; onPause unregisters the same way and tolerates a
        // receiver that was never registered.
        try {
            IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
            registerReceiver(nfcActionReceiver, filter);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.e(e);
        }
        // Re-checked here so that returning from the NFC settings screen updates the panel and
        // sets up foreground dispatch.
        checkAdapterEnabled();
    }

    @Override
    public void onPause() {
        super.onPause();

        DocumentReader.Instance().LOG.d("onPause");
        // Dispatch is stopped under the same conditions under which checkAdapterEnabled may have
        // set it up.
        if (isNfcAdapterEnable()
                && PermissionUtil.isPermissionGranted(getApplicationContext(), Manifest.permission.NFC)) {
            NfcUtil.stopForegroundDispatch(this, nfcAdapter);
        }

        try {
            unregisterReceiver(nfcActionReceiver);
        } catch (Exception e) {
            DocumentReader.Instance().LOG.e(e);
        }
        if (bleManager != null)
            bleManager.removeCallback(bleManagerCallbacks);
        // Listeners must go first: AnimatorSet.cancel fires onAnimationEnd, and the loop listener
        // would otherwise restart the set.
        animatorSetFront.removeAllListeners();
        animatorSetFront.cancel();
        DocumentReader.Instance().LOG.d("OnPause: all reg_done");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayedRetry and delayed-finish runnables so they never run against a
        // destroyed activity.
        HANDLER.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        isNeedToStopPolling = true;
        // Clears the shared transceiver's tag and the sync data before the default back handling
        // closes the screen.
        DocumentReader.Instance().universalDataTransceiver.nfcTag = null;
        SyncManager.getInstance().clearData();
        super.onBackPressed();
    }

    @Override
    public void performCustomization() {
        ((LayerDrawable) loadingInd.getProgressDrawable()).getDrawable(2).setColorFilter(getResources().getColor(R.color.blackText), PorterDuff.Mode.SRC);
        updateUi();
    }

    private void updateUi() {
        // The alpha is forced to 0xFF, so the background is opaque whatever alpha the configured
        // colour carries.
        int backgroundColor = ColorUtils.setAlphaComponent(
                (int) ProxyParamsCustomization.getColor(
                        CustomizationColor.RFID_PROCESSING_SCREEN_BACKGROUND,
                        getResources()
                ), 0xFF);

        findViewById(android.R.id.content).getRootView().setBackgroundColor(backgroundColor);
        statusIndicatorLayout.setBackgroundColor(backgroundColor);
        enableNfcLayout.setBackgroundColor(backgroundColor);

        // The progress drawable is cast to a LayerDrawable with at least three layers: layer 0
        // takes the track colour and layer 2 the progress colour.
        LayerDrawable background =  (LayerDrawable) loadingInd.getProgressDrawable();

        background.getDrawable(2).setColorFilter((int) ProxyParamsCustomization.getColor(
                CustomizationColor.RFID_PROCESSING_SCREEN_PROGRESS_BAR,
                getResources()), PorterDuff.Mode.SRC);

        background.getDrawable(0).setColorFilter((int) ProxyParamsCustomization.getColor(
                CustomizationColor.RFID_PROCESSING_SCREEN_PROGRESS_BAR_BACKGROUND,
                getResources()), PorterDuff.Mode.SRC_OVER);

        mProgressBar.getIndeterminateDrawable().setColorFilter((int) ProxyParamsCustomization.getColor(
                CustomizationColor.RFID_PROCESSING_SCREEN_LOADING_BAR,
                getResources()), PorterDuff.Mode.SRC_ATOP);


        rfidStatusTextView.getBackground().setTint((int) ProxyParamsCustomization.getColor(
                CustomizationColor.RFID_PROCESSING_SCREEN_HINT_LABEL_BACKGROUND,
                getResources()));
        rfidStatusTextView.setTextColor((int) ProxyParamsCustomization.getColor(
                CustomizationColor.RFID_PROCESSING_SCREEN_HINT_LABEL_TEXT,
                getResources()));
        rfidStatus.setTextColor((int) ProxyParamsCustomization.getColor(
                CustomizationColor.RFID_PROCESSING_SCREEN_PROGRESS_LABEL_TEXT,
                getResources()));
        rfidResultText.setTextColor((int) ProxyParamsCustomization.getColor(
                CustomizationColor.RFID_PROCESSING_SCREEN_RESULT_LABEL_TEXT,
                getResources()));
        ProxyParamsCustomization.setTextFont(CustomizationFont.RFID_PROCESSING_SCREEN_HINT_LABEL, this, rfidStatusTextView);
        ProxyParamsCustomization.setTextFont(CustomizationFont.RFID_PROCESSING_SCREEN_PROGRESS_LABEL, this, rfidStatus);
        ProxyParamsCustomization.setTextFont(CustomizationFont.RFID_PROCESSING_SCREEN_RESULT_LABEL, this, rfidResultText);
        ProxyParamsCustomization.setTextFontSize(CustomizationFont.RFID_PROCESSING_SCREEN_HINT_LABEL, this, rfidStatusTextView);
        ProxyParamsCustomization.setTextFontSize(CustomizationFont.RFID_PROCESSING_SCREEN_PROGRESS_LABEL, this, rfidStatus);
        ProxyParamsCustomization.setTextFontSize(CustomizationFont.RFID_PROCESSING_SCREEN_RESULT_LABEL, this, rfidResultText);
    }

    /**
     * Restores the idle hint state: the skip button if allowed, cleared progress label, hidden
     * result panel and the right-hand image, then restarts the animation. Also called through
     * delayedRetry.
     */
    public void retry() {
        String hint = DocumentReader.Instance().getRegString(RfidActivity.this, localizationCallback, R.string.strPlacePhoneOnDoc);
        if (ProxyFunctionality.isShowCloseButton())
            skipRfidBtn.setVisibility(View.VISIBLE);
        rfidStatus.setText(null);
        rfidStatusTextView.setText(hint);
        statusIndicatorLayout.setVisibility(View.GONE);

        readingAnimFront.setImageResource(R.drawable.reg_right_hand);
        readingAnimFront.setTag(R.drawable.reg_right_hand);
        setImagesAndAnimate();
    }

    /**
     * When the BLE reader itself reads RFID, phone NFC must be off: the "disable NFC" panel shows
     * while it is on and hides otherwise. In any other BLE mode the panel is left alone. In phone
     * NFC mode, NFC on hides the panel and sets up dispatch if the reader is ready and permission
     * is granted; NFC off shows the "enable NFC" panel.
     */
    private void checkAdapterEnabled() {
        if (ProxyFunctionality.isBleDeviceWithRfid(bleManager)) {
            if (isNfcAdapterEnable())
                enableNfcLayout(false);
            else
                enableNfcLayout.setVisibility(View.GONE);
            return;
        } else if (shouldUseBleDevice()) {
            return;
        }

        if (isNfcAdapterEnable()) {
            enableNfcLayout.setVisibility(View.GONE);
            if (DocumentReader.Instance().isReady()) {
                if (PermissionUtil.isPermissionGranted(getApplicationContext(), Manifest.permission.NFC)) {
                    NfcUtil.setupForegroundDispatch(this, nfcAdapter);
                }
            }
        } else {
            enableNfcLayout(true);
        }
    }

    /**
     * Opens the system NFC settings in both the enable and the disable case; onResume re-checks
     * the state on return.
     */
    private static void onNfcSettingsClick(RfidActivity activity, View v) {
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        activity.startActivity(intent);
    }

    /**
     * true shows the "enable NFC" image and texts, and false the "disable NFC" ones; the same
     * settings button serves both.
     */
    private void enableNfcLayout(boolean enableNFC) {
        enableNfcLayout.setVisibility(View.VISIBLE);
        ImageView imageView = findViewById(R.id.rfidEnableImageView);
        TextView enableNfcText = findViewById(R.id.enableNfcTextView);
        TextView rfidEnableText = findViewById(R.id.rfidEnableTextView);

        if (enableNFC) {
            imageView.setImageResource(R.drawable.reg_enable_nfc);
            imageView.setTag(R.drawable.reg_enable_nfc);
            rfidEnableText.setText(DocumentReader.Instance().getRegString(RfidActivity.this, localizationCallback, R.string.strEnableNfcDescription));
            enableNfcText.setText(DocumentReader.Instance().getRegString(RfidActivity.this, localizationCallback, R.string.strPleaseEnableNfc));
            enableNfcBtn.setText(DocumentReader.Instance().getRegString(RfidActivity.this, localizationCallback, R.string.strEnableNFC));
        } else {
            imageView.setImageResource(R.drawable.reg_disable_nfc);
            imageView.setTag(R.drawable.reg_disable_nfc);
            rfidEnableText.setText(DocumentReader.Instance().getRegString(RfidActivity.this, localizationCallback, R.string.strDisableNfcDescription));
            enableNfcText.setText(DocumentReader.Instance().getRegString(RfidActivity.this, localizationCallback, R.string.strPleaseDisableNfc));
            enableNfcBtn.setText(DocumentReader.Instance().getRegString(RfidActivity.this, localizationCallback, R.string.strDisableNFC));
        }

        // Looking up the button's own id on itself returns the button; the listener is re-attached
        // on each call.
        enableNfcBtn.findViewById(R.id.rfidEnableBtn).setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                onNfcSettingsClick(RfidActivity.this, view);
            } finally {
                Callback.onClick_exit();
            }
        });
        // Replaces the skip listener set in onCreate; this one also nulls rfidReaderCompletion
        // after notifying the client.
        skipRfidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                Callback.onClick_enter(v);
                try {
                    DocumentReader.Instance().LOG.d("Clicked on skip button");
                    isNeedToStopPolling = true;
                    completeUsingBleDevice();
                    DocumentReader.Instance().notifyClientAndFinishActivity(RfidActivity.this,
                            3, null);
                    rfidReaderCompletion = null;
                } finally {
                    Callback.onClick_exit();
                }
            }
        });
    }

    private boolean isNfcAdapterEnable() {
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    @Override
    public boolean isAllowToStartActivity() {
        // The base class check runs first. Errors are then checked in order: no adapter while the
        // authenticator is off; authenticator on without the BTDevice API; and, in phone NFC mode,
        // a missing NFC permission. Any error finishes with action 4 and exception code 600, and
        // the method returns false.
        if (!super.isAllowToStartActivity()) {
            return false;
        }
        String detailedErrorMessage = "";
        boolean isError = false;
        if (nfcAdapter == null && !ProxyFunctionality.isUseAuthenticator()) {
            detailedErrorMessage = "Please, turn on parameter uvTorchEnable from functionality to read RFID with torch";
            isError = true;
        } else {
            if (ProxyFunctionality.isUseAuthenticator()) {
                if (!ProxyFunctionality.isBTDeviceApiPresent()){
                    detailedErrorMessage = "BTDevice API is absent. You should include BTDevice API to your project for working with external Rfid device.";
                    isError = true;
                }
            } else {
                if (!PermissionUtil.isPermissionGranted(getApplicationContext(), Manifest.permission.NFC)) {
                    detailedErrorMessage = Manifest.permission.NFC + " permission is missing in the AndroidManifest.xml";
                    isError = true;
                }
            }
        }
        if (isError) {
            isNeedToStopPolling = true;
            DocumentReader.Instance().LOG.d(detailedErrorMessage);
            DocumentReader.Instance().notifyClientAndFinishActivity(this, 4, new DocumentReaderException(600, detailedErrorMessage));
            rfidReaderCompletion = null;
        }
        return !isError;
    }

    @Override
    public void performRequestFromCore(RequestResponseData requestResponseData, boolean one, String two) {

    }

    /**
     * Update processing state
     *
     * @param inProgress true - Processing started, false - finished
     */
    private void updateProcessingViewState(boolean inProgress) {
        // Starting a read cancels any pending retry, shows the connecting text, hides skip and the
        // result panel, and stops both loops (listeners removed before cancel so the loop doesn't
        // restart). It then swaps the front image for the progress drawable. Ending a read only
        // restores skip and restarts the animation.
        isInProgress = inProgress;
        if (inProgress) {
            isNeedToStopPolling = false;
            HANDLER.removeCallbacks(delayedRetry);
            rfidStatus.setText(DocumentReader.Instance().getRegString(RfidActivity.this,
                    localizationCallback, R.string.strEstablishingConnection));
            skipRfidBtn.setVisibility(View.INVISIBLE);
            statusIndicatorLayout.setVisibility(View.GONE);
            animatorSetFront.removeAllListeners();
            animatorSet.cancel();
            animatorSetFront.cancel();
            readingAnimFront.setImageResource(R.drawable.reg_rfid_progress_animation);
            if (readingAnimFront.getDrawable() instanceof Animatable) {
                ((Animatable) readingAnimFront.getDrawable()).start();
            }
            rfidStatusTextView.setText(DocumentReader.Instance().getRegString(
                    RfidActivity.this, localizationCallback, R.string.hint_stayStill));
        } else {
            if (ProxyFunctionality.isShowCloseButton())
                skipRfidBtn.setVisibility(View.VISIBLE);

            setImagesAndAnimate();
        }
    }

    private void runInitAnimation(Runnable runnable) {
        // 500 ms normally, 250 ms when resuming an in-progress read.
        int animTime = isInProgress ? INIT_ANIM_TIME/2 : INIT_ANIM_TIME;

        // post defers the work until the view is laid out; getHeight and getWidth return 0 before
        // then.
        readingAnimBack.post(() -> {
            // Worked example: a 400 px tall view gives 40, so the back image slides in from y=200
            // to 0 and from x=0 to width/5. In idle mode it then drops to y=10 after a 700 ms
            // delay.
            float backAnimHeight = getBackAnimHeight() / 10;
            ObjectAnimator objectAnimator = getInitBackObjectAnimator(backAnimHeight);
            objectAnimator.setDuration(animTime);
            if (isInProgress) {
                objectAnimator.start();
            } else {
                ObjectAnimator backAnim = ObjectAnimator.ofFloat(readingAnimBack,
                        View.TRANSLATION_Y, backAnimHeight / 4);
                backAnim.setStartDelay(700);
                backAnim.setDuration(DOCUMENT_ANIM_TIME);

                AnimatorSet animatorSetBack = new AnimatorSet();
                animatorSetBack.playSequentially(objectAnimator, backAnim);
                animatorSetBack.start();
            }
        });
        readingAnimFront.post(() -> {
            // In progress the front image only fades in and moves to x = -width/4; with
            // heightFront 0 its y animates from 0 to 0.
            float widthFrontQuart = getFrontAnimWidth() / 4f;
            if (isInProgress) {
                ObjectAnimator objectAnimator = getInitFrontObjectAnimator(
                        0,
                        widthFrontQuart);
                objectAnimator.setDuration(animTime);
                objectAnimator.start();
            } else {
                int documentId = DocumentReaderHelper.getDocumentType(
                        DocumentReader.Instance().documentReaderResults);
                float frontAnimHeight = getFrontAnimHeight();
                // Worked example: with a 600 px view heightFront is 100. A type 2 USA document
                // doubles it to 200, non-type-2 documents scale it to 70, and other type 2
                // documents keep 100. The image then slides from y=3h to h, and after 700 ms from
                // h back to 0.
                float heightFront = frontAnimHeight / 6;
                float scaleUsaPassport= 1;
                String stateCode = getStateCode();

                if (stateCode != null && documentId == 2
                        && stateCode.equals(AMERICAN_DOCUMENT_CODE)) {
                    scaleUsaPassport = 2f;
                    heightFront *= scaleUsaPassport;
                } else if (documentId != 2){
                    scaleUsaPassport = 0.7f;
                    heightFront *= scaleUsaPassport;
                }

                ObjectAnimator objectAnimator = getInitFrontObjectAnimator(heightFront, widthFrontQuart);
                objectAnimator.setDuration(animTime);

                ObjectAnimator frontAnim = ObjectAnimator.ofFloat(readingAnimFront,
                    View.TRANSLATION_Y, heightFront, 0);
                frontAnim.setStartDelay(700);
                frontAnim.setDuration(DOCUMENT_ANIM_TIME);

                // This local set shadows the field; its end listener starts the idle loop only if
                // reading has not begun meanwhile.
                AnimatorSet animatorSetFront = new AnimatorSet();
                animatorSetFront.playSequentially(objectAnimator, frontAnim);
                animatorSetFront.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!isInProgress) {
                            runnable.run();
                        }
                    }
                });
                animatorSetFront.start();
            }
        });
    }

    /**
     * A single-value X holder animates from the view's current translation to -widthFrontQuart.
     */
    private ObjectAnimator getInitFrontObjectAnimator(float heightFront, float widthFrontQuart) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -widthFrontQuart);
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, heightFront * 3, heightFront);

        return ObjectAnimator.ofPropertyValuesHolder(readingAnimFront, alpha, x, y);
    }

    private ObjectAnimator getInitBackObjectAnimator(float backAnimHeight) {
        float backAnimWidth = getBackAnimWidth();

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, backAnimWidth / 5);
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, backAnimHeight * 5, 0);

        return ObjectAnimator.ofPropertyValuesHolder(readingAnimBack, alpha, x, y);
    }

    /**
     * Plays the intro, then the idle loop. The back image moves from 1/4 to 1/8 of its
     * tenth-height, then to 0, then back to 1/4, while the front image dips down, rises and
     * returns to 0.
     */
    private void setImagesAndAnimate() {
        runInitAnimation(new Runnable() {
            @Override
            public void run() {
                readingAnimBack.post(() -> {
                    float backAnimHeight = getBackAnimHeight() / 10;

                    ObjectAnimator firstBackAnimDown = ObjectAnimator.ofFloat(readingAnimBack,
                            View.TRANSLATION_Y, backAnimHeight / 4, backAnimHeight / 8);
                    firstBackAnimDown.setStartDelay(1000);
                    firstBackAnimDown.setDuration(DOCUMENT_ANIM_TIME);

                    ObjectAnimator firstBackAnimUp = ObjectAnimator.ofFloat(readingAnimBack,
                            View.TRANSLATION_Y, backAnimHeight / 8, 0);
                    firstBackAnimUp.setStartDelay(2500);
                    firstBackAnimUp.setDuration(DOCUMENT_ANIM_TIME);

                    ObjectAnimator firstBackAnimOut = ObjectAnimator.ofFloat(
                            readingAnimBack,
                            View.TRANSLATION_Y,
                            0,
                            backAnimHeight / 4
                    );
                    firstBackAnimOut.setStartDelay(300);
                    firstBackAnimOut.setDuration(DOCUMENT_ANIM_TIME);

                    animatorSet.playSequentially(firstBackAnimDown, firstBackAnimUp, firstBackAnimOut);
                    animatorSet.start();
                });
                readingAnimFront.post(() -> {
                    int documentType = DocumentReaderHelper.getDocumentType(
                            DocumentReader.Instance().documentReaderResults);
                    // Worked example with a 600 px view: upOffset is 120. For a type 2 USA
                    // document scale is 1.2 and upOffset 240, so the dip reaches about 33.3 and
                    // the rise 144. For non-type-2 documents upOffset is 84, giving 14 and 42.
                    // Other type 2 documents give 20 and 60.
                    float upOffset = getFrontAnimHeight() / 5;
                    float scale = 1;
                    String stateCode = getStateCode();
                    if (stateCode != null && documentType == 2
                            && stateCode.equals(AMERICAN_DOCUMENT_CODE)) {
                        scale = 1.2f;
                        upOffset *= 2;
                    } else if (documentType != 2) {
                        upOffset *= 0.7f;
                    }

                    ObjectAnimator firstFrontAnimDown = ObjectAnimator.ofFloat(
                            readingAnimFront,
                            View.TRANSLATION_Y,
                            0,
                            upOffset / (6 * scale)
                    );
                    firstFrontAnimDown.setStartDelay(1000);
                    firstFrontAnimDown.setDuration(DOCUMENT_ANIM_TIME);

                    ObjectAnimator firstFrontAnimUp = ObjectAnimator.ofFloat(readingAnimFront,
                            View.TRANSLATION_Y, scale * upOffset / 2);
                    firstFrontAnimUp.setStartDelay(2500);
                    firstFrontAnimUp.setDuration(DOCUMENT_ANIM_TIME);

                    ObjectAnimator firstFrontAnimOut = ObjectAnimator.ofFloat(
                            readingAnimFront,
                            View.TRANSLATION_Y,
                            0
                    );
                    firstFrontAnimOut.setStartDelay(500);
                    firstFrontAnimOut.setDuration(DOCUMENT_ANIM_TIME);

                    animatorSetFront.playSequentially(firstFrontAnimDown, firstFrontAnimUp, firstFrontAnimOut);
                    animatorSetFront.start();
                });
                // Restarts both sets whenever the front set ends, so the motion repeats;
                // removeAllListeners in updateProcessingViewState and onPause is what breaks the
                // loop.
                animatorSetFront.addListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                animatorSetFront.start();
                                animatorSet.start();
                            }
                        });

            }
        });
    }

    private String getStateCode() {
        // Text field type 1 of the current results, or null when there are none yet.
        return DocumentReader.Instance().documentReaderResults != null ?
                DocumentReader.Instance().documentReaderResults
                        .getTextFieldValueByType(1) : null;
    }

    /**
     * The size getters all read readingAnimFront's laid-out size, so callers invoke them inside
     * post.
     */
    private float getBackAnimHeight() {
        return readingAnimFront.getHeight();
    }

    private float getBackAnimWidth() {
        return readingAnimFront.getWidth();
    }

    private float getFrontAnimHeight() {
        return readingAnimFront.getHeight();
    }

    private float getFrontAnimWidth() {
        return readingAnimFront.getWidth();
    }

    private void handleNFCIntent(Intent intent, boolean isNewTag) {
        DocumentReader.Instance().LOG.d("Intent received");
        // Chip detection is reported before validation, so the completion hears it even when the
        // intent is then rejected.
        if (rfidReaderCompletion != null) {
            rfidReaderCompletion.onChipDetected();
        }
        IUniversalNfcTag nfcTag = null;
        // For a new tag, the action must be TECH_DISCOVERED and the intent must carry a tag that
        // supports IsoDep; otherwise the method returns without reading. For any other intent the
        // view model's stored tag is used, and it may be null.
        if (isNewTag) {
            String action = intent.getAction();
            DocumentReader.Instance().LOG.d("NfcAdapter.ACTION: " + action);
            if (action == null || !action.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
                return;
            }

            DocumentReader.Instance().LOG.d("Chip reading started!");
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

            DocumentReader.Instance().LOG.d("nfcTag extracted from NfcAdapter.EXTRA_TAG");
            if (tag == null) {
                return;
            }
            IsoDep isoDep = IsoDep.get(tag);
            DocumentReader.Instance().LOG.d("IsoDep.get(nfcTag) successful");
            if (isoDep == null) {
                return;
            }

            DocumentReader.Instance().LOG.d("Passing to fragment");
            nfcTag = new IsoDepTag(isoDep);
        } else {
            nfcTag = rfidViewModel.getNfcTag();
        }

        // Reading runs in the view model with the shared transceiver's completion; results come
        // back through the finish-reading LiveData.
        rfidViewModel.readNfcTag(nfcTag, DocumentReader.Instance().universalDataTransceiver.rfidRequestCompletion);
    }

    public void onRfidReadingFinished(DocumentReaderResults rfidResult) {
        // null values are ignored. A restartable error code or an invalidated session notifies the
        // retry, schedules delayedRetry after the configured timeout and shows the error without
        // finishing. Otherwise code 1 leaves action 0 and finishes at once with no exception. Any
        // other code sets action 4, shows the error and finishes after 2000 ms.
        if (rfidResult == null) return;
        int action = 0;
        boolean showAnimation = false;
        rfidStatus.setText(null);
        loadingInd.setVisibility(View.INVISIBLE);

        int rfidErrorCode = rfidResult.rfidResult;
        if (NfcUtil.isRestartRfidErrorCode(rfidErrorCode)
                || SharedObject.rfidSessionWasInvalidated) {
            DocumentReader.Instance().LOG.d("Processing finished: failed with retry attempt");

            if (rfidReaderCompletion != null) {
                rfidReaderCompletion.onRetryReadChip(new DocReaderRfidException(rfidErrorCode));
            }

            HANDLER.postDelayed(delayedRetry,
                    getResources().getInteger(R.integer.reg_rfid_activity_error_timeout));
            action = 4;
        } else {
            DocumentReader.Instance().LOG.d("Processing finished: closing RFIDActivity, code: " + rfidErrorCode);
            showAnimation = true;
            if (rfidErrorCode != 1)
                action = 4;
            isNeedToStopPolling = true;
        }

        // The error text is the localized failure string plus the translation of the error code,
        // on a second line.
        if (action == 4) {
            String errorText = DocumentReader.Instance().getRegString(
                    RfidActivity.this, localizationCallback, R.string.RFID_Error_Failed
            ) + "\n" + eRFID_ErrorCodes.getTranslation(RfidActivity.this, rfidErrorCode);
            DocumentReaderException ex = new DocumentReaderException(errorText);
            Drawable errorPicture = ProxyParamsCustomization.getImage(
                    CustomizationImage.RFID_PROCESSING_SCREEN_FAILURE_IMAGE,
                    getDrawable(R.drawable.reg_ic_error)
            );
            displayRfidResult(errorPicture, errorText);
            // showAnimation is set only on the non-retry path, so a retryable error is shown while
            // the screen stays open.
            if(showAnimation) {
                // Copied into an effectively final local so the delayed lambda can capture it.
                int finishAction = action;
                HANDLER.postDelayed(() -> {
                    DocumentReader.Instance().LOG.d(
                            "Processing finished: finished with " + finishAction + " action, exception: " + ex
                    );
                    DocumentReader.Instance().notifyClientAndFinishActivity(this, finishAction, ex);
                    rfidReaderCompletion = null;
                }, 2000);
            }
        } else {
            DocumentReader.Instance().LOG.d("Processing finished: finished with " + action);
            DocumentReader.Instance().notifyClientAndFinishActivity(this, action, null);
        }
    }

    /**
     * Displays rfid reading result
     */
    private void displayRfidResult(Drawable image, String message) {
        // bringToFront keeps the result panel above the hand animation views.
        rfidResultText.setText(message);
        rfidFinishedStatus.setImageDrawable(image);
        if (rfidFinishedStatus.getDrawable() instanceof Animatable) {
            ((Animatable) rfidFinishedStatus.getDrawable()).start();
        }
        statusIndicatorLayout.setVisibility(View.VISIBLE);
        statusIndicatorLayout.bringToFront();
    }

    private void startBackendSession(final IDocumentReaderBackendProcessing callback) {
        // A backend session starts only when a backend processing config exists and online
        // processing is off; the view model then tracks its progress.
        if (DocumentReader.Instance().processParams().backendProcessingConfig != null && !ProxyFunctionality.isOnlineProcessing()) {
            DocumentReader.Instance().startBackendSession(callback);
            rfidViewModel.startBackendSession();
        }
    }

    @Override
    public void completeUsingBleDevice() {
        DocumentReader.Instance().LOG.d("completeUsingBleDevice: isNeedToStopPolling=" + isNeedToStopPolling);
        // Polling is stopped only when a path has set isNeedToStopPolling; the base class
        // completion always runs.
        if (bleManager != null && isNeedToStopPolling) {
            DocumentReader.Instance().LOG.d("Stop polling");
            bleManager.stopPolling();
        }
        super.completeUsingBleDevice();
    }

    @Override
    public BleManagerCallback getBleManagerCallbacks() {
        return bleManagerCallbacks;
    }
}
