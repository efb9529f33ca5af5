/*
 * Extends the base reader config with an optional BLE wrapper, chosen alongside the custom
 * database source.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.ble.BLEWrapper;

public class BleDeviceConfig extends BaseDocReaderConfig {

    private BLEWrapper bleWrapper;

    public BleDeviceConfig(byte[] customDb) {
        super(customDb);
    }

    public BleDeviceConfig(BLEWrapper wrapper) {
        // The cast selects the path constructor, which leaves both database fields null.
        super((String) null);
        this.bleWrapper = wrapper;
    }

    public BleDeviceConfig(BLEWrapper wrapper, byte[] customDb) {
        super(customDb);
        this.bleWrapper = wrapper;
    }

    public BLEWrapper getBleWrapper() {
        return bleWrapper;
    }
}
