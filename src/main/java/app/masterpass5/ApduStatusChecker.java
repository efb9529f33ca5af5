/*
 * Checks whether a card response's status word, its last two bytes, maps to a given StatusWord
 * constant by scanning the enum in declaration order and keeping the first entry whose bytes
 * match.
 */
package app.masterpass5;

import java.util.Arrays;

public final class ApduStatusChecker {

    /**
     * Returns false for a null response, one shorter than two bytes, no matching entry, or a first
     * match that is not the same constant as success.
     */
    public static boolean matchesStatusWord(byte[] responseApdu, StatusWord success) {
        StatusWord s = null;
        if (responseApdu != null && responseApdu.length >= 2) {
            StatusWord[] statusWords = StatusWord.values();
            int length = statusWords.length;
            for (int i = 0; i < length; ++i) {
                StatusWord sw = statusWords[i];
                // A one-byte entry matches on the first status byte alone, so it wins over any
                // later two-byte entry sharing that byte.
                if (((sw.bytes.length == 1) && (responseApdu[responseApdu.length - 2] == sw.bytes[0])) || ((responseApdu[responseApdu.length - 2] == sw.bytes[0]) && (responseApdu[responseApdu.length - 1] == sw.bytes[1]))) {
                    s = sw;
                    break;
                }
            }
        }
        if (responseApdu != null && responseApdu.length >= 2) {
            byte[] sw = Arrays.copyOfRange(responseApdu, responseApdu.length - 2, responseApdu.length);
            ByteCodec.bytesToHex(sw);
        }
        return s != null && s == success;
    }

}
