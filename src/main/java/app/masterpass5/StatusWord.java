package app.masterpass5;

/**
 * Status words that end a card's APDU response. A one-byte entry matches on the first status
 * byte alone.
 */
public enum StatusWord {
    SW_9000(0x90, 0x00),
    SW_6283(0x62, 0x83),
    SW_6A82(0x6A, 0x82),
    SW_6A83(0x6A, 0x83),
    SW_6C(0x6C),
    SW_61(0x61);

    public final byte[] bytes;

    StatusWord(int... values) {
        bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
    }
}
