/*
 * Adapts a BLEWrapper to IUniversalNfcTag. Each APDU goes out through transmitApdu, and the
 * calling thread blocks on a CountDownLatch until the response listener stores the bytes,
 * cardAbsent() releases it, or 15 seconds pass. The cardAbsent flag makes pending and later
 * commands return null until connect() clears it. The transceive timeout cannot be changed, and
 * its getter reports 0.
 */
package com.ralnevio.documentreader.api.nfc;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.internal.utils.ByteUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BleNfcTag implements IUniversalNfcTag {

    private final BLEWrapper bleManager;
    /**
     * While true, sendApduCommand returns null without sending, and also after a wait this flag
     * ended.
     */
    private boolean cardAbsent = false;
    /**
     * Replaced for every command, because a latch that has counted down cannot be reused.
     */
    private CountDownLatch latch = new CountDownLatch(1);

    public BleNfcTag(BLEWrapper bleManager) {
        this.bleManager = bleManager;
    }

    /**
     * Notifies about absence of NFC tag.
     * This will unblock methods requiring NFC interaction.
     */
    public void cardAbsent() {
        cardAbsent = true;
        // Releases a sendApduCommand that is currently waiting, so it returns immediately instead
        // of waiting out the 15 seconds.
        latch.countDown();
    }

    @Override
    public void connect() {
        cardAbsent = false;
    }

    public BLEWrapper getBleManager() {
        return bleManager;
    }

    @Override
    public int getTransceiveTimeout() {
        return 0;
    }

    @Override
    public byte[] sendApduCommand(byte[] data) {
        DocumentReader.Instance().LOG.d("Command to BLE: " + ByteUtil.bytesToHex(data));

        if (cardAbsent)
            return null;

        // A one-element array lets the anonymous listener store the response. Its initial one-byte
        // zero array is what the method returns when there is no manager or no response arrives in
        // time.
        byte[][] bleBytes = new byte[1][1];
        long start_time = System.currentTimeMillis();
        if (bleManager == null)
            return bleBytes[0];

        latch = new CountDownLatch(1);
        bleManager.transmitApdu(data, new BLEWrapper.IBleNfcApduListener() {
            @Override
            public void onResponseApduAvailable(byte[] bytes) {
                DocumentReader.Instance().LOG.d("Response from BLE: " + ByteUtil.bytesToHex(bytes));
                bleBytes[0] = bytes;
                // The listener is removed once one response has arrived.
                bleManager.removeApduListener();
                latch.countDown();
            }
        });
        try {
            // Wait result of APDU command to NFC tag
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            DocumentReader.Instance().LOG.d(e);
            // Restores the interrupt flag for the caller before giving up with null.
            Thread.currentThread().interrupt();
            return null;
        }

        DocumentReader.Instance().LOG.d("APDU to CORE (" + (System.currentTimeMillis() - start_time) + " ms): " + ByteUtil.bytesToHex(bleBytes[0]));
        // Checked again because cardAbsent() may be what ended the wait.
        if (cardAbsent)
            return null;
        else
            return bleBytes[0];
    }

    @Override
    public void setTransceiveTimeout(int i) {
        // Cannot set timeout for now
    }
}
