package com.ralnevio.documentreader.api.internal.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;

public class NfcUtil {
    /** The chip connection could not be made. */
    private static final int RFID_ERROR_PCSC_CANT_CONNECT_CARD = 0x80020002;
    /** The chip is no longer connected (it left the field during reading). */
    private static final int RFID_ERROR_PCSC_CARD_IS_NOT_CONNECTED = 0x80020003;

    /**
     * Routes ISO-DEP tags found while the activity is in front to the activity itself (as a new
     * intent to the same, single-top instance).
     */
    public static void setupForegroundDispatch(Activity activity, NfcAdapter adapter) {
        if (adapter == null) return;
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        String[][] techLists = new String[][]{new String[]{IsoDep.class.getName()}};
        adapter.enableForegroundDispatch(activity, pendingIntent, null, techLists);
    }

    public static void stopForegroundDispatch(Activity activity, NfcAdapter adapter) {
        if (adapter == null) return;
        adapter.disableForegroundDispatch(activity);
    }

    /**
     * Whether the reading failed because the chip connection broke off, so the reading may be
     * started again with the same document.
     */
    public static boolean isRestartRfidErrorCode(int rfidErrorCode) {
        return rfidErrorCode == RFID_ERROR_PCSC_CANT_CONNECT_CARD
                || rfidErrorCode == RFID_ERROR_PCSC_CARD_IS_NOT_CONNECTED;
    }
}
