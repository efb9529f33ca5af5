/*
 * Runs a bound, sticky Android service that owns one BLEWrapper. On creation, and on a start
 * command that finds connection state 0, it builds a wrapper, creates its manager and scans for
 * the configured device name. When a scan result's name matches, it stops the scan and connects.
 * Clients in the same process bind, get the service itself through LocalBinder, and reach the
 * wrapper with getBleManager. On destroy it stops scanning, disconnects and drops the wrapper.
 */
package com.ralnevio.documentreader.api.ble;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.ralnevio.documentreader.api.DocumentReader;

public class RegulaBleService extends Service {

    /**
     * Returned from onBind; getService hands back the service object directly, which works only
     * for clients in the same process.
     */
    public class LocalBinder extends Binder {
        public RegulaBleService getService() {
            return RegulaBleService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    BLEWrapper bleManager;

    public BLEWrapper getBleManager() {
        return bleManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        DocumentReader.Instance().LOG.d("ble service binded");
        return mBinder;
    }

    @Override
    public void onCreate() {
        DocumentReader.Instance().LOG.d("ble service created");
        super.onCreate();
        // The wrapper starts with no callbacks, so its events reach only callbacks that clients
        // add after binding.
        bleManager = new BLEWrapper(getApplicationContext());
        bleManager.initializeBleManager();
        scanDevice();
    }

    @Override
    public void onDestroy() {
        DocumentReader.Instance().LOG.d("ble service destroyed");
        super.onDestroy();
        bleManager.stopDeviceScan();
        bleManager.disconnect();
        bleManager.removeAllCallbacks();
        bleManager = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DocumentReader.Instance().LOG.d("called start command, flags: " + flags + ", startId: " + startId);
        // A null connection-state result also reads as 0, and then the wrapper is replaced and a
        // new scan started; START_STICKY asks the system to recreate the service if it is killed.
        if (bleManager.getConnectionState() == 0) {
            bleManager = new BLEWrapper(getApplicationContext());
            bleManager.initializeBleManager();
            scanDevice();
        }
        return START_STICKY;
    }

    public void scanDevice() {
        String deviceName = DocumentReader.Instance().functionality().getBtDeviceName();
        DocumentReader.Instance().LOG.d("Start scan device: "+deviceName);
        // Captured so the scan callback stops and connects on the wrapper that started the scan,
        // even if onStartCommand later replaces bleManager.
        final BLEWrapper manager = bleManager;
        if (deviceName == null || deviceName.isEmpty()) {
            return;
        }
        // Results are matched against the configured name read again for each result, not against
        // the fixed string passed as the scan's name argument.
        bleManager.startDeviceScan(new BluetoothAdapter.LeScanCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                if(bluetoothDevice !=null) {
                    if (bluetoothDevice.getName() != null && bluetoothDevice.getName().equals(DocumentReader.Instance().functionality().getBtDeviceName())) {
                        DocumentReader.Instance().LOG.d("Connect from service to: "+deviceName);
                        // The scan is stopped before connecting, so further matching results do
                        // not start more connects once the stop takes effect.
                        manager.stopDeviceScan();
                        manager.connect(bluetoothDevice);
                    }
                }
            }
        }, "Regula");
    }
}
