package app.masterpass5;

/**
 * Hex and bit helpers for the card reader's APDU bytes.
 */
public final class ByteCodec {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteCodec() {
    }

    /**
     * Upper-case hex without separators: {0x9F, 0x38} gives "9F38".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * Parses hex text, ignoring spaces; an odd number of digits is read as if a leading 0 were
     * given ("123" gives {0x01, 0x23}).
     */
    public static byte[] hexToBytes(String hex) {
        String digits = hex.replace(" ", "");
        if (digits.length() % 2 != 0) {
            digits = "0" + digits;
        }
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }

    public static byte[] fromHex(String hex) {
        return hexToBytes(hex);
    }

    /**
     * Sets or clears one bit, numbered 0 (least significant) to 7.
     */
    public static byte setBit(byte value, int bit, boolean on) {
        return (byte) (on ? value | (1 << bit) : value & ~(1 << bit));
    }
}
