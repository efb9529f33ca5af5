package app.masterpass5;

/**
 * Card schemes the reader can select directly, each with its application ids (AIDs) and its name
 * as the reader's application label.
 */
public enum CardNetwork {
    VISA("VISA", "A0000000031010", "A0000000032010", "A0000000033010"),
    MASTERCARD("Master card", "A0000000041010", "A0000000043060", "A0000000046000"),
    AMEX("American express", "A00000002501");

    public final String flag;
    public final byte[][] aids;

    CardNetwork(String flag, String... aids) {
        this.flag = flag;
        this.aids = new byte[aids.length][];
        for (int i = 0; i < aids.length; i++) {
            this.aids[i] = ByteCodec.hexToBytes(aids[i]);
        }
    }

    /**
     * The scheme whose AID the given one starts with, or null.
     */
    public static CardNetwork forAid(byte[] aid) {
        String hex = ByteCodec.bytesToHex(aid);
        for (CardNetwork network : values()) {
            for (byte[] known : network.aids) {
                if (hex.startsWith(ByteCodec.bytesToHex(known))) {
                    return network;
                }
            }
        }
        return null;
    }
}
