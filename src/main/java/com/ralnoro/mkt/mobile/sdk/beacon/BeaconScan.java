package com.ralnoro.mkt.mobile.sdk.beacon;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One Bluetooth LE scan of a few seconds for the given iBeacons. Each beacon found is reported
 * once per scan.
 */
public class BeaconScan implements Runnable {

    private static final String TAG = BeaconScan.class.getSimpleName();
    private static final long SCAN_MILLIS = 5000;
    private static final int APPLE_COMPANY_ID = 0x004C;

    private final List<SimpleBeacon> beacons;
    private final String appEventName;
    private final BeaconScanListener listener;
    private final Set<String> seen = new HashSet<>();

    public BeaconScan(List<SimpleBeacon> beacons, String appEventName, BeaconScanListener listener) {
        this.beacons = beacons;
        this.appEventName = appEventName;
        this.listener = listener;
    }

    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (result.getScanRecord() == null) {
                return;
            }
            Beacon beacon = parse(result.getScanRecord().getManufacturerSpecificData(APPLE_COMPANY_ID));
            if (beacon != null && matches(beacon) && seen.add(beacon.getUUID() + beacon.getMajor() + beacon.getMinor())) {
                listener.newBeaconInRange(appEventName, beacon);
            }
        }
    };

    @Override
    public void run() {
        seen.clear();
        try {
            BluetoothManager manager = (BluetoothManager) InternalSingleton.get().getApplication()
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothLeScanner scanner = manager.getAdapter().getBluetoothLeScanner();
            if (scanner == null) {
                return;
            }
            scanner.startScan(callback);
            try {
                Thread.sleep(SCAN_MILLIS);
            } finally {
                scanner.stopScan(callback);
            }
        } catch (SecurityException e) {
            SLog.w(TAG, "No Bluetooth scan permission: " + e.getMessage());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            SLog.w(TAG, "Beacon scan failed: " + e.getMessage());
        }
    }

    /** An iBeacon advertisement: 0x02 0x15, a 16-byte UUID, then major and minor (big-endian). */
    static Beacon parse(byte[] data) {
        if (data == null || data.length < 22 || data[0] != 0x02 || data[1] != 0x15) {
            return null;
        }
        StringBuilder uuid = new StringBuilder();
        for (int i = 2; i < 18; i++) {
            if (i == 6 || i == 8 || i == 10 || i == 12) {
                uuid.append('-');
            }
            uuid.append(String.format(Locale.US, "%02x", data[i] & 0xff));
        }
        short major = (short) (((data[18] & 0xff) << 8) | (data[19] & 0xff));
        short minor = (short) (((data[20] & 0xff) << 8) | (data[21] & 0xff));
        return new Beacon(uuid.toString(), major, minor);
    }

    private boolean matches(Beacon beacon) {
        for (SimpleBeacon wanted : beacons) {
            if (wanted.getUuid() != null && wanted.getUuid().equalsIgnoreCase(beacon.getUUID())
                    && (wanted.getMajor() == null || wanted.getMajor().equals(beacon.getMajor()))
                    && (wanted.getMinor() == null || wanted.getMinor().equals(beacon.getMinor()))) {
                return true;
            }
        }
        return false;
    }
}
