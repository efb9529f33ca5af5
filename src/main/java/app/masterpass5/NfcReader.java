/*
 * Turns on NFC reading for an activity and reads any IsoDep card it sees through an
 * NfcReaderSession. enableNfc must run first; it registers this object as the reader-mode callback
 * and enables foreground dispatch for IsoDep tags. onTagDiscovered then connects to the card and
 * runs the session. It reports one of three outcomes: the record, an E017 internal error for tags
 * without IsoDep, or a read failure on any exception.
 */
package app.masterpass5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import pelriren.masterpass.util.InternalErrorCodes;

/**
 * Reads contactless cards over IsoDep and reports the result to its handler.
 */
public class NfcReader implements NfcAdapter.ReaderCallback, NfcReaderListener {

    public static final IntentFilter[] techFilters = new IntentFilter[] {
            new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
    };
    public static final String[][] techLists = new String[][] {
            new String[] { IsoDep.class.getName() }
    };
    public IsoDep isoDep;

    public NfcCallbackHandler listener;

    public NfcReader() {

    }

    /**
     * Enables reader mode and foreground dispatch for IsoDep tags on the given activity.
     */
    public void enableNfc(final Activity activity) {

        if (activity != null) {

            // Reader mode polls NFC-A and NFC-B only, skips the NDEF check and silences platform
            // sounds. This step is skipped when the device has no adapter or the activity is
            // destroyed.
            NfcAdapter nfc = NfcAdapter.getDefaultAdapter(activity);
            if (nfc != null && !activity.isDestroyed()) {
                nfc.enableReaderMode(activity, this,
                        NfcAdapter.FLAG_READER_NFC_A
                                | NfcAdapter.FLAG_READER_NFC_B
                                | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
                                | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, null);
            }

            // If creating the pending intent or enabling dispatch fails, the error is printed and
            // ignored, so reader mode stays on.
            try {
                PendingIntent intent = PendingIntent.getActivity(activity, 0,
                        new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
                NfcAdapter nfcAdp = NfcAdapter.getDefaultAdapter(activity);
                if (nfcAdp != null && !activity.isDestroyed()) {
                    nfcAdp.enableForegroundDispatch(activity, intent, techFilters, techLists);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onTagDiscovered(Tag tag) {

        try {
            String[] techList = tag.getTechList();

            for (String tech : techList) {

                if (tech.equalsIgnoreCase(IsoDep.class.getName())) {
                    // If IsoDep.get returns null, the method returns without calling the listener
                    // at all.
                    isoDep = IsoDep.get(tag);
                    if (isoDep != null) {
                        isoDep.connect();
                        isoDep.setTimeout(15000);
                        KeyedRecord record;

                        //Card Reading starts from here.

                        NfcReaderSession session = new NfcReaderSession(this, true);

                        // When the session's own read fails, each card network's AIDs are tried in
                        // enum order, and the labelled break stops at the first one tryRead
                        // accepts. If none succeed, whatever record the session holds is still
                        // passed on.
                        if (!session.read()) {
                            loop:
                            for (CardNetwork network : CardNetwork.values()) {
                                for (byte[] aid : network.aids) {
                                    if (session.tryRead(aid, network.flag)) {
                                        break loop;
                                    }
                                }
                            }
                        }
                        //Card reading is completed.
                        record = session.record;

                        listener.onCardRead(record);
                    }
                    return;
                }
            }

            // the tag offers no IsoDep technology
            pelriren.masterpass.response.InternalError error = new pelriren.masterpass.response.InternalError();

            error.setErrorCode(InternalErrorCodes.E017.getName());
            error.setErrorDesc(InternalErrorCodes.E017.getValue());

            // listener must be set before a tag arrives, because this path and the exception path
            // use it without a null check.
            listener.callback.onInternalError(error);

        } catch (Exception e) {
            e.printStackTrace();
            listener.callback.onCardReadFail();
        }
    }
}
