/*
 * Extends the base reader config with a BLEWrapper, set only by the constructors that take one and
 * read back through getBleWrapper.
 */
package com.ralnevio.documentreader.api.params;

import com.ralnevio.documentreader.api.ble.BLEWrapper;

public class Device7310Config extends BaseDocReaderConfig {

    private BLEWrapper bleWrapper;

    public Device7310Config(byte[] licence) {
        // The cast picks the base String constructor; no wrapper is stored, so getBleWrapper
        // returns null.
        super((String) null);
    }

    public Device7310Config(BLEWrapper bleWrapper) {
        super((String) null);
        this.bleWrapper = bleWrapper;
    }

    public Device7310Config(BLEWrapper bleWrapper, byte[] licence) {
        super(licence);
        this.bleWrapper = bleWrapper;
    }

    public BLEWrapper getBleWrapper() {
        return bleWrapper;
    }

}
