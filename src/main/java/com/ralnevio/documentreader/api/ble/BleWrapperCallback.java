package com.ralnevio.documentreader.api.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;

/**
 * BleManagerCallback that ignores every event, for listeners that override only the ones they need.
 */
public abstract class BleWrapperCallback implements BleManagerCallback {
    @Override
    public void onBatteryValueReceived(int batteryValue) {
    }

    @Override
    public void onCardStatusChanged(byte[] data, boolean isPresent) {
    }

    @Override
    public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void onDeviceReady() {
    }

    @Override
    public void onDeviceSearching() {
    }

    @Override
    public void onDeviceStopSearching() {
    }

    @Override
    public void onError(BluetoothDevice bluetoothDevice, String errorMessage, int errorCode) {
    }

    @Override
    public void onGotLicense(boolean isSuccess, String Error, byte[] value) {
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void onMtuChanged(int MTU) {
    }

    @Override
    public void onParametersResponse(byte[] value) {
    }

    @Override
    public void onReceivedAPDUResponse(byte[] value) {
    }

    @Override
    public void onReceivedATRResponse(byte[] value) {
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice bluetoothDevice) {
    }

    @Override
    public void onStartFlashing() {
    }

    @Override
    public void onStartFlashingWithDelay() {
    }

    @Override
    public void onStopBeforeFinishFlashing() {
    }

    @Override
    public void onStopFlashing() {
    }

    @Override
    public void onStopFlashingWithDelay() {
    }

}
