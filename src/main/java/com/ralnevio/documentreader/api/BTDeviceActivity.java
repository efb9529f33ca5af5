/*
 * Base activity for screens that may drive a BLE device. While the activity is resumed and
 * shouldUseBleDevice() is true, it starts and binds RegulaBleService and registers the subclass's
 * callbacks with the service's BLE manager. It starts a scan when no device is connected yet.
 * Pausing, pressing back, destroying or losing the service all go through completeUsingBleDevice,
 * which unbinds and drops the manager. It also checks whether Bluetooth is supported and
 * configured. When settings are not ready it shows BTDeviceHelpFragment, deferring the dialog
 * until the activity is visible, and it re-checks readiness after the enable prompts or the
 * permission request return.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.ImageView;

import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.RegulaBleService;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.permission.BluetoothPermissionHelper;
import com.ralnevio.documentreader.api.internal.permission.BluetoothSettingsHelper;

abstract class BTDeviceActivity extends BaseActivity implements DialogInterface.OnDismissListener {
    protected BLEWrapper bleManager;
    /**
     * Built once in the constructor; the same instance must be passed to both bindService and
     * unbindService.
     */
    protected final ServiceConnection mBleConnection;
    protected BTDeviceHelpFragment btDeviceHelpFragment;
    private final String IS_BATTERY_VALUE_REQUESTED = "isBatteryValueRequested";

    /**
     * Guards unbindService so it runs at most once per bind.
     */
    protected boolean isBleServiceConnected = false;
    protected boolean isActivityVisible = false;

    /**
     * Set when the help dialog is requested while the activity is not visible; onResume checks it
     * and shows the dialog.
     */
    protected boolean isNeedShowHelpFragment = false;
    protected boolean isBatteryValuesRequested = false;

    protected Handler HANDLER = new Handler(Looper.getMainLooper());

    public BTDeviceActivity() {
        mBleConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                isBleServiceConnected = true;
                RegulaBleService regulaBleService = ((RegulaBleService.LocalBinder) service).getService();

                // The manager holds this object until completeUsingBleDevice removes it. Removal
                // calls getBleManagerCallbacks() again, so it matches only if the subclass returns
                // the same object each time.
                BleManagerCallback bleCallbacks = getBleManagerCallbacks();
                bleManager = regulaBleService.getBleManager();
                bleManager.addCallback(bleCallbacks);

                // A scan starts only when no device is connected yet. If one is already connected,
                // onBleServiceConnected reports it to the callbacks instead.
                if (!bleManager.isConnected())
                    regulaBleService.scanDevice();
                onBleServiceConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The flag is cleared first, so the following completeUsingBleDevice skips
                // unbindService and only removes the callback and drops bleManager.
                isBleServiceConnected = false;
                completeUsingBleDevice();
            }
        };
    }

    public abstract boolean shouldUseBleDevice();

    public abstract BleManagerCallback getBleManagerCallbacks();

    /**
     * Checks run in this order. Unsupported hardware ends the screen by notifying the client with
     * code 4 and DocumentReaderException(601). Supported hardware with unready settings shows the
     * help dialog instead. Both cases return false.
     */
    public boolean isBluetoothReadyForUse() {
        if (!BluetoothSettingsHelper.isBluetoothSupported(this)) {
            DocumentReader.Instance().notifyClientAndFinishActivity(this, 4, new DocumentReaderException(601));
            return false;
        } else if (!BluetoothSettingsHelper.isBluetoothSettingsReady(this)) {
            showBTDeviceHelpDialog();
            return false;
        }
        return true;
    }

    /**
     * Requires a bound service: bleManager is null before onServiceConnected and after
     * completeUsingBleDevice.
     */
    public boolean isSearchBTDevice() {
        return bleManager.getConnectionState() == BLEWrapper.STATE_SEARCHING;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code is RESULT_CANCELED if the user selected "No" when prompted to allow the app to enable bluetooth
        // Result code is RESULT_CANCELED if the user selected "No" when prompted to allow the app to enable Location Service

        super.onActivityResult(requestCode, resultCode, data);
        // Either request code leads to a retry, but only on RESULT_OK; a cancelled prompt changes
        // nothing.
        if ((requestCode == 197 || requestCode == 196)
                && resultCode == Activity.RESULT_OK) {
            tryToConnect();
        }
    }

    @Override
    public void onBackPressed() {
        // The device is released before the client is notified with code 3 and before the
        // superclass handles back.
        completeUsingBleDevice();
        DocumentReader.Instance().notifyClient(3, null);
        super.onBackPressed();
    }

    /**
     * Replays a connection that already existed when the service was bound, passing null because
     * no device object is at hand here and no scan was started.
     */
    public void onBleServiceConnected() {
        BleManagerCallback bleManagerCallbacks = getBleManagerCallbacks();

        if (bleManager.isConnected())
            bleManagerCallbacks.onDeviceConnected(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the flag only on recreation; a fresh start keeps the false default.
        if (savedInstanceState != null)
            isBatteryValuesRequested = savedInstanceState.getBoolean(IS_BATTERY_VALUE_REQUESTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        completeUsingBleDevice();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        hideNavBarAndStatusBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here and rebinding in onResume limits the binding to the time the activity is
        // in the foreground.
        completeUsingBleDevice();
        isActivityVisible = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 198: {
                // Only the first grant result is checked; an empty array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    tryToConnect();
                } else {
                    // Records the denial through the helper, keyed by the first requested
                    // permission.
                    BluetoothPermissionHelper.setShouldShowStatus(this, permissions[0]);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityVisible = true;
        if (isNeedShowHelpFragment) {
            showBTDeviceHelpDialog();
        }
        if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible())
            btDeviceHelpFragment.updatedUI();

        // Starting as well as binding keeps the service running after unbindService in onPause, so
        // the next resume binds to the same running service.
        if (shouldUseBleDevice()) {
            Intent intent = new Intent(this, RegulaBleService.class);

            this.startService(intent);
            this.bindService(intent, mBleConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes true rather than the current field value, so after any recreation
        // isBatteryValuesRequested is true.
        outState.putBoolean(IS_BATTERY_VALUE_REQUESTED, true);
    }

    /**
     * Does not bind or scan itself; binding happens in onResume. It refreshes the help dialog,
     * re-runs the readiness checks (which may show the dialog or finish the screen), and dismisses
     * the dialog once everything is ready.
     */
    private void tryToConnect() {
        if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible())
            btDeviceHelpFragment.updatedUI();

        if (!isBluetoothReadyForUse())
            return;

        if (btDeviceHelpFragment != null && btDeviceHelpFragment.isVisible())
            btDeviceHelpFragment.dismissAllowingStateLoss();
    }

    public void completeUsingBleDevice() {
        DocumentReader.Instance().LOG.d("completeUsingBleDevice");

        // Clearing the flag makes repeated calls, such as onPause followed by onDestroy, skip the
        // second unbind.
        if (isBleServiceConnected) {
            unbindService(mBleConnection);
            isBleServiceConnected = false;
        }
        if (bleManager != null)
            bleManager.removeCallback(getBleManagerCallbacks());

        // Cleared unconditionally, so isSearchBTDevice and onBleServiceConnected need a new
        // onServiceConnected before use.
        bleManager = null;
    }

    public void showBTDeviceHelpDialog() {
        // Not visible: the request is remembered for onResume.
        if (!isActivityVisible) {
            isNeedShowHelpFragment = true;
        } else {
            // Posted to the main looper. Visibility is checked again inside because the activity
            // may pause before the runnable runs.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (!isActivityVisible) {
                        isNeedShowHelpFragment = true;
                        return;
                    }

                    if (btDeviceHelpFragment == null)
                        btDeviceHelpFragment = new BTDeviceHelpFragment();

                    // The guard keeps a second call from adding the same fragment instance twice
                    // while it is already shown or added.
                    if (!btDeviceHelpFragment.isVisible() && !btDeviceHelpFragment.isAdded())
                        btDeviceHelpFragment.showNow(getSupportFragmentManager(), "");
                }
            });
        }
    }

    /**
     * Picks one of five icons by percent. 80 and above gives 5 bars, 61–79 gives 4, 41–60 gives 3,
     * 21–40 gives 2, and anything lower, including negatives, gives 1. For example, 70 shows 4
     * bars. A null view is ignored.
     */
    public void updateBatteryLevel(int levelBatteryPercent, ImageView btBatteryLevel) {

        if (btBatteryLevel == null) {
            return;
        }

        if (levelBatteryPercent >= 80) {
            btBatteryLevel.setImageResource(R.drawable.reg_1120_5);  // 5 bars
        } else if (levelBatteryPercent >= 61) {
            btBatteryLevel.setImageResource(R.drawable.reg_1120_4);  // 4 bars
        } else if (levelBatteryPercent >= 41) {
            btBatteryLevel.setImageResource(R.drawable.reg_1120_3);  // 3 bars
        } else if (levelBatteryPercent >= 21) {
            btBatteryLevel.setImageResource(R.drawable.reg_1120_2);  // 2 bars
        } else {
            btBatteryLevel.setImageResource(R.drawable.reg_1120_1);  // 1 bar
        }
    }
}
