package com.ralnevio.documentreader.api.ble.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Events of a BLE reader device: connection, device information, card and chip traffic,
 * firmware flashing and errors.
 */
public interface BleManagerCallback {
    void onBatteryValueReceived(int batteryValue);
    void onCardStatusChanged(byte[] data, boolean isPresent);
    void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    void onDeviceConnected(BluetoothDevice bluetoothDevice);
    void onDeviceConnecting(BluetoothDevice bluetoothDevice);
    void onDeviceDisconnected(BluetoothDevice bluetoothDevice);
    void onDeviceDisconnecting(BluetoothDevice bluetoothDevice);
    void onDeviceReady();
    void onDeviceSearching();
    void onDeviceStopSearching();
    void onError(BluetoothDevice bluetoothDevice, String errorMessage, int errorCode);
    void onGotLicense(boolean isSuccess, String Error, byte[] value);
    void onLinkLossOccurred(BluetoothDevice bluetoothDevice);
    void onMtuChanged(int MTU);
    void onParametersResponse(byte[] value);
    void onReceivedAPDUResponse(byte[] value);
    void onReceivedATRResponse(byte[] value);
    void onServicesDiscovered(BluetoothDevice bluetoothDevice);
    void onStartFlashing();
    void onStartFlashingWithDelay();
    void onStopBeforeFinishFlashing();
    void onStopFlashing();
    void onStopFlashingWithDelay();
}
