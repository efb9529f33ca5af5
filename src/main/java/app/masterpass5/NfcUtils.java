/*
 * Reports whether the device has an NFC adapter and whether it is switched on. An
 * UnsupportedOperationException from the adapter lookup is treated as false.
 */
package app.masterpass5;

import android.content.Context;
import android.nfc.NfcAdapter;

public class NfcUtils {
	public static boolean isNfcAvailable(Context cont) {
		try {
			final NfcAdapter adp = NfcAdapter.getDefaultAdapter(cont);
			if (adp != null) {
				return true;
			}
		} catch (UnsupportedOperationException e) {
		}
		return false;
	}

	public static boolean isNfcEnabled(Context cont) {
		try {
			final NfcAdapter adp = NfcAdapter.getDefaultAdapter(cont);
			return adp != null && adp.isEnabled();
		} catch (UnsupportedOperationException e) {
		}
		return false;
	}
}
