/*
 * Keeps one manager object created by reflection and a list of callbacks. Control methods look up
 * a manager method by a name from BleCommands and invoke it through ReferenceManager. The manager
 * is built with this wrapper as its Object argument, and it calls the on* methods, which pass each
 * event on to the callbacks. The manager is created by the three-argument constructor, by
 * initializeBleManager, or by any connect overload when it is null. disconnect drops both the
 * manager and all callbacks. One APDU listener at a time, set by transmitApdu, also receives APDU
 * responses and a one-byte reply when the device disconnects.
 */
package com.ralnevio.documentreader.api.ble;

import static com.ralnevio.documentreader.api.ble.BleCommands.*;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.Keep;

import com.ralnevio.common.references.ReferenceManager;
import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.ble.callback.BleManagerCallback;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Relays every BleManagerCallback event to each registered callback and drives a BLE manager class
 * that is loaded by reflection and called by method name, so there is no compile-time link to it.
 * Dispatch uses for-each over a copy-on-write list, so a callback may add or remove callbacks while
 * it is being notified.
 */
@Keep
public class BLEWrapper implements BleManagerCallback {

	/**
	 * Duplicates are allowed, so a callback added twice receives each event twice, and
	 * removeCallback deletes only its first copy.
	 */
	private List<BleManagerCallback> mCallbacks;
	/**
	 * Set by transmitApdu and kept after each response until removeApduListener clears it or the
	 * next transmitApdu replaces it; while null, APDU responses reach only the callbacks.
	 */
	private IBleNfcApduListener apduListener;
	/**
	 * Passed as the first argument to the manager's constructor.
	 */
	private Context context;
	/**
	 * Null before the first initialization and after disconnect; it also stays null when the first
	 * construction fails, because that failure is only logged.
	 */
	private Object bleManager;
	/**
	 * Read only when the manager is constructed, so calling setChangeMTU affects only a later
	 * initializeBleManager, not a manager that already exists.
	 */
	private boolean isChangeMTU;

	/**
	 * Starts at 0 and is overwritten with the manager class's public static field value on each
	 * initializeBleManager that reaches it; being static, it is shared by every wrapper.
	 */
	public static int STATE_SEARCHING = 0;

	/**
	 * Registers the first callback but does not create the manager; that happens on the first
	 * connect call or an explicit initializeBleManager.
	 */
	public BLEWrapper(Context context, BleManagerCallback bleManagerCallback) {
		this.context = context;
		mCallbacks = new CopyOnWriteArrayList<>();
		mCallbacks.add(bleManagerCallback);
	}

	/**
	 * Creates the manager at once, so the MTU flag must be given here and not later through
	 * setChangeMTU; throws if the manager class cannot be loaded.
	 */
	public BLEWrapper(Context context, boolean isChangeMTU, BleManagerCallback bleManagerCallback) {
		this.context = context;
		mCallbacks = new CopyOnWriteArrayList<>();
		mCallbacks.add(bleManagerCallback);
		this.isChangeMTU = isChangeMTU;
		initializeBleManager();
	}

	/**
	 * Starts with no callbacks and no manager; callers add callbacks with addCallback and create
	 * the manager with initializeBleManager or connect.
	 */
	public BLEWrapper(Context context) {
		this.context = context;
		mCallbacks = new CopyOnWriteArrayList<>();
	}

	public void addCallback(BleManagerCallback bleManagerCallback) {
		mCallbacks.add(bleManagerCallback);
	}

	/**
	 * The manager is told to disconnect before the callbacks are cleared and the reference
	 * dropped; a later connect builds a new manager, and callbacks must be registered again.
	 */
	public void disconnect() {
		DocumentReader.Instance().LOG.d("disconnect");
	    ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
			    METHOD_DISCONNECT));
		mCallbacks.clear();
		bleManager = null;
	}

	/**
	 * A null result from the reflective call gives 0; any other result is unboxed, so it must be
	 * an Integer.
	 */
	public int getBatteryValue() {
		Object result = ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
						METHOD_GET_BATTERY_VALUE));
		return result != null ? (int)result : 0;
	}

	/**
	 * Returns the raw reflective object, or null when none has been created or after disconnect.
	 */
	public Object getBleManager() {
		return bleManager;
	}

	public BluetoothDevice getConnectedDevice() {
		Object device = ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
						METHOD_GET_CONNECTED_DEVICE));
		return device != null ? (BluetoothDevice)device : null;
	}

	/**
	 * A null result reads as state 0, the same as a manager that reports 0.
	 */
	public int getConnectionState() {
		Object connectionState = ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
						METHOD_GET_CONNECTION_STATE));
		return connectionState != null ? (int)connectionState : 0;
	}

	/**
	 * Unlike the int and boolean getters, the String and Long getters cast the raw result
	 * directly, so a null result comes back as null.
	 */
	public String getFirmwareRevision() {
		Object firmwareRevision = ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
						METHOD_GET_FIRMWARE_REVISION));
		return (String) firmwareRevision;
	}

	public Long getHardwareId() {
		return (Long) ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_GET_HARDWARE_ID));
	}

	public String getHardwareRevision() {
		return (String) ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_GET_HARDWARE_REVISION));
	}

	public String getManufacturerName() {
        return (String) ReferenceManager.executeCallback(bleManager,
                ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_GET_MANUFACTURER_NAME));
	}

	public String getModelNumber() {
        return (String) ReferenceManager.executeCallback(bleManager,
                ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_GET_MODEL_NUMBER));
	}

	public String getSerialNumber() {
        return (String) ReferenceManager.executeCallback(bleManager,
                ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_GET_SERIAL_NUMBER));
	}

	public String getSoftwareRevision() {
        return (String) ReferenceManager.executeCallback(bleManager,
                ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_GET_SOFTWARE_REVISION));
	}

	/**
	 * Loads the manager class by its full name and builds it through its (Context, boolean,
	 * Object) constructor, then copies the class's public static search-state field. A missing
	 * class is rethrown as NullPointerException with a message. Constructor and field failures are
	 * only logged, which leaves bleManager and STATE_SEARCHING as they were. Calling this again
	 * replaces any existing manager.
	 */
	public void initializeBleManager() {
		Class<?> btClass;
		try {
			btClass = Class.forName("com.ralnevio.btdevice.RegulaBleManager");
		} catch (ClassNotFoundException ignored) {
			throw new NullPointerException("BTDevice API is absent. You should include BTDevice API to your project" +
					" for working with UV torch functionality in your project.");
		}
		Constructor<?> constructor;
		try {
			// getConstructor matches only a public constructor with exactly these parameter types;
			// the flag parameter is the primitive boolean, so boolean.class is used, not
			// Boolean.class.
			constructor = btClass.getConstructor(Context.class, boolean.class, Object.class);
			bleManager = constructor.newInstance(context, isChangeMTU,this);
		} catch (InstantiationException e) {
			DocumentReader.Instance().LOG.d(e);
		} catch (IllegalAccessException e) {
			DocumentReader.Instance().LOG.d(e);
		} catch (InvocationTargetException e) {
			DocumentReader.Instance().LOG.d(e);
		} catch (NoSuchMethodException e) {
			DocumentReader.Instance().LOG.d(e);
		}
		try {
			Field stateField = btClass.getField(FIELD_STATE_SEARCHING);
			// The null target reads the field as a static field, with no manager instance.
			STATE_SEARCHING = stateField.getInt(null);
		} catch (NoSuchFieldException e) {
			DocumentReader.Instance().LOG.d(e);
		} catch (IllegalAccessException e) {
			DocumentReader.Instance().LOG.d(e);
		}
	}

	/**
	 * The boolean getters return false when the call yields null and otherwise unbox the result,
	 * which must then be a Boolean.
	 */
	public boolean isCommandWriting() {
		Object commandWriting = ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
						METHOD_IS_COMMAND_WRITING));
		return commandWriting != null && (boolean) commandWriting;
	}

	public boolean isConnected() {
		Object connected = ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
						METHOD_IS_CONNECTED));
		return connected != null && (boolean)connected;
	}

	public boolean isDeviceReady() {
		Object deviceReady = ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
						METHOD_IS_DEVICE_READY));
		return deviceReady != null && (boolean)deviceReady;
	}

	public boolean isFlashing() {
		Object flashing = ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
						METHOD_IS_FLASHING));
		return flashing != null && (boolean)flashing;
	}

	public boolean isMtuValueMax() {
		Object mtuValueMax = ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager,
						METHOD_IS_MTU_VALUE_MAX));
		return mtuValueMax != null && (boolean)mtuValueMax;
	}

	@Override
	public void onBatteryValueReceived(int batteryValue) {
		// Each event handler iterates the snapshot the copy-on-write list takes when the loop
		// starts, so a callback added or removed during dispatch does not change which callbacks
		// get the current event.
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onBatteryValueReceived(batteryValue);
		}
	}

	@Override
	public void onCardStatusChanged(byte[] data, boolean isPresent) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onCardStatusChanged(data, isPresent);
		}
	}

	@Override
	public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onCharacteristicNotified(gatt, characteristic);
		}
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onCharacteristicWrite(gatt, characteristic);
		}
	}

	@Override
	public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onDeviceConnected(bluetoothDevice);
		}
	}
    @Override
    public void onDeviceConnecting(BluetoothDevice bluetoothDevice) {
        for (BleManagerCallback bleManagerCallback : mCallbacks) {
            bleManagerCallback.onDeviceConnecting(bluetoothDevice);
        }
    }
    @Override
	public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onDeviceDisconnected(bluetoothDevice);
		}

		// After the callbacks, the APDU listener gets a one-byte array holding 0, so a listener
		// set by transmitApdu still receives a response when the device disconnects; the listener
		// itself is not cleared.
		if(apduListener != null){
			apduListener.onResponseApduAvailable(new byte[]{0});
		}
	}

	@Override
	public void onDeviceDisconnecting(BluetoothDevice bluetoothDevice) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onDeviceDisconnecting(bluetoothDevice);
		}
	}

	@Override
	public void onDeviceReady() {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onDeviceReady();
		}
	}

	@Override
	public void onDeviceSearching() {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onDeviceSearching();
		}
	}

	@Override
	public void onDeviceStopSearching() {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onDeviceStopSearching();
		}
	}

	@Override
	public void onError(BluetoothDevice bluetoothDevice, String errorMessage, int errorCode) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onError(bluetoothDevice, errorMessage, errorCode);
		}
	}

	@Override
	public void onGotLicense(boolean isSuccess, String Error, byte[] value) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onGotLicense(isSuccess, Error, value);
		}
	}

	@Override
	public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onLinkLossOccurred(bluetoothDevice);
		}
	}

	@Override
	public void onMtuChanged(int MTU) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onMtuChanged(MTU);
		}
	}

	@Override
	public void onParametersResponse(byte[] value) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onParametersResponse(value);
		}
	}

	@Override
	public void onReceivedAPDUResponse(byte[] value) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onReceivedAPDUResponse(value);
		}
		// The listener is notified after all callbacks and gets the same array instance, so a
		// callback that changes its bytes changes what the listener sees.
		if(apduListener != null){
			apduListener.onResponseApduAvailable(value);
		}
	}

	@Override
	public void onReceivedATRResponse(byte[] value) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onReceivedATRResponse(value);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothDevice bluetoothDevice) {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onServicesDiscovered(bluetoothDevice);
		}
	}

	@Override
	public void onStartFlashing() {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onStartFlashing();
		}
	}

	@Override
	public void onStartFlashingWithDelay() {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onStartFlashingWithDelay();
		}
	}

	@Override
	public void onStopBeforeFinishFlashing() {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onStopBeforeFinishFlashing();
		}
	}

	@Override
	public void onStopFlashing() {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onStopFlashing();
		}
	}

	@Override
	public void onStopFlashingWithDelay() {
		for (BleManagerCallback bleManagerCallback : mCallbacks) {
			bleManagerCallback.onStopFlashingWithDelay();
		}
	}

	public void powerOff() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_POWER_OFF));
	}

	public void powerOn() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_POWER_ON));
	}

	/**
	 * Only the connect overloads create a missing manager; this and the other command methods pass
	 * bleManager as it is, null included, and discard what the call returns.
	 */
	public void readBatteryLevel() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_READ_BATTERY_LEVEL));
	}

	public void readLicense() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_READ_LICENSE));
	}

	/**
	 * Clears only the callbacks; the manager and the APDU listener are kept.
	 */
	public void removeAllCallbacks() {
		mCallbacks.clear();
	}

	public void removeApduListener(){
	    apduListener = null;
    }

	/**
	 * Removes the first equal entry only, so a callback added twice stays registered once.
	 */
	public void removeCallback(BleManagerCallback bleManagerCallback) {
		mCallbacks.remove(bleManagerCallback);
	}

	public void  requestFlashing() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_REQUEST_FLASHING));
	}

	public void  requestFlashingFullIR() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_REQUEST_FLASHING_FULL_IR));
	}

	public void  requestFlashingFullWhite() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_REQUEST_FLASHING_FULL_WHITE));
	}

	public void  requestFlashingLeftIR() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_REQUEST_FLASHING_LEFT_IR));
	}

	public void  requestFlashingLeftWhite() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_REQUEST_FLASHING_LEFT_WHITE));
	}

	public void  requestFlashingRightIR() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_REQUEST_FLASHING_RIGHT_IR));
	}

	public void  requestFlashingRightWhite() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_REQUEST_FLASHING_RIGHT_WHITE));
	}

	public void  requestMaxMtu() {
        ReferenceManager.executeCallback(bleManager,
                ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_REQUEST_MAX_MTU));
    }

    public void  requestTurnOffAll() {
        ReferenceManager.executeCallback(bleManager,
                ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_REQUEST_TURN_OFF_ALL));
    }

	public void setChangeMTU(boolean isChangeMTU) {
		this.isChangeMTU = isChangeMTU;
	}

	/**
	 * The manager method is looked up by name and parameter types, so this overload and the one
	 * below resolve to different startDeviceScan methods on the manager.
	 */
	public void startDeviceScan(BluetoothAdapter.LeScanCallback callback, String deviceName) {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_START_DEVICE_SCAN,
						BluetoothAdapter.LeScanCallback.class, String.class), callback, deviceName);
	}

	public void startDeviceScan(BluetoothAdapter.LeScanCallback callback) {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_START_DEVICE_SCAN,
						BluetoothAdapter.LeScanCallback.class), callback);
	}

	public void startPolling() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_START_POLLING));
	}

	/**
	 * Creates the manager first if none exists, for example after disconnect dropped it; if the
	 * manager class cannot be loaded, initializeBleManager throws here.
	 */
	public void connect(BluetoothDevice device) {
		if (bleManager == null) {
			initializeBleManager();
		}
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_CONNECT,
						BluetoothDevice.class), device);
	}

	public void connect(String deviceName) {
		if (bleManager == null) {
			initializeBleManager();
		}
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_CONNECT,
						String.class), deviceName);
	}

	public void connect() {
		if (bleManager == null) {
			initializeBleManager();
		}
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_CONNECT));
	}

	public void stopDeviceScan() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_STOP_DEVICE_SCAN));
	}

	public void stopPolling() {
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_STOP_POLLING));
	}

	public void transmitApdu(byte[] command, IBleNfcApduListener listener) {
		// The listener is stored before the command is sent, so a response that arrives during the
		// call already goes to this listener and not to an earlier one.
		apduListener = listener;
		// The command array is wrapped in an Object array as the single argument for the byte[]
		// parameter looked up here.
		ReferenceManager.executeCallback(bleManager,
				ReferenceManager.getExecutionCallbackMethod(bleManager, METHOD_TRANSMIT_APDU,
						byte[].class), new Object[]{command});
	}

	/**
	 * Receives raw APDU response bytes, or a one-byte array holding 0 when the device disconnects.
	 */
	public interface IBleNfcApduListener {
		void onResponseApduAvailable(byte[] apduString);
	}
}
