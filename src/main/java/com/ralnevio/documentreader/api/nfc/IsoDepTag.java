/*
 * Wraps android.nfc.tech.IsoDep as IUniversalNfcTag, forwarding connect, timeout and transceive
 * calls and logging each one. IOException and SecurityException are logged and swallowed rather
 * than thrown, so callers see failures only as default results: no connection, a timeout of 0, or
 * a null response.
 */
package com.ralnevio.documentreader.api.nfc;

import android.annotation.SuppressLint;
import android.nfc.tech.IsoDep;

import androidx.annotation.Keep;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.internal.utils.ByteUtil;

import java.io.IOException;

@SuppressLint("MissingPermission")
@Keep
public class IsoDepTag implements IUniversalNfcTag {

    private final IsoDep tag;

    public IsoDepTag(IsoDep tag) {
        this.tag = tag;
    }

    @Override
    public void connect() {
        DocumentReader.Instance().LOG.d("Connect to IsoDep");
        // An existing connection is reused, and a SecurityException here ends connect without
        // attempting to connect.
        try {
            if (tag.isConnected())
                return;
        } catch (SecurityException e) {
            DocumentReader.Instance().LOG.e(e);
            return;
        }

        DocumentReader.Instance().LOG.d("Try to connect to IsoDep");
        try {
            // A failed connect is only logged, so a later sendApduCommand is what surfaces it, by
            // returning null.
            tag.connect();
        } catch (IOException | SecurityException e) {
            DocumentReader.Instance().LOG.e(e);
        }
    }

    @Override
    public int getTransceiveTimeout() {
        DocumentReader.Instance().LOG.d("get transceive timeout");
        try {
            // IsoDep reports the timeout in milliseconds; 0 is returned if the call is refused.
            return tag.getTimeout();
        } catch (SecurityException e) {
            DocumentReader.Instance().LOG.e(e);
            return 0;
        }
    }

    @Override
    public byte[] sendApduCommand(byte[] data) {
        DocumentReader.Instance().LOG.d("APDU to TAG: " + ByteUtil.bytesToHex(data));

        long start_time = System.currentTimeMillis();
        // Stays null when transceive throws, so null is logged and returned as the response.
        byte[] apdu = null;
        try {
            apdu = tag.transceive(data);
        } catch (IOException | SecurityException e) {
            DocumentReader.Instance().LOG.e(e);
        }

        DocumentReader.Instance().LOG.d("APDU to CORE (" + (System.currentTimeMillis() - start_time) + " ms): " + ByteUtil.bytesToHex(apdu));
        return apdu;
    }

    @Override
    public void setTransceiveTimeout(int i) {
        DocumentReader.Instance().LOG.d("Set timeout of transceive: " + i);
        try {
            // The value is passed straight to IsoDep, which takes it in milliseconds.
            tag.setTimeout(i);
        } catch (SecurityException e) {
            DocumentReader.Instance().LOG.e(e);
        }
    }
}
