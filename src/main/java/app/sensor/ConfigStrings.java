/*
 * Holds two static strings that are decoded once, when the class loads, by XORing each input
 * character with a key table built on first use.
 */
package app.sensor;

public class ConfigStrings {
    public static String firstString;
    public static String secondString;
    public static char[] xorKeyTable;

    static {
        init(false);
    }

    /**
     * With true, the nested init(false) decodes both fields and then this call decodes them again,
     * so the result is the same either way.
     */
    public static void init(boolean reinitialize) {
        if (reinitialize) {
            init(false);
        }

        firstString = decrypt("");
        secondString = decrypt("");
    }

    /**
     * The first call fills xorKeyTable with 32767 keys: each key is (previous + (previous XOR
     * index) + 63) mod 63, starting from 3, so every entry is in 0..62; for index 0 that gives (3
     * + 3 + 63) mod 63 = 6. Each output character is the input character XORed with the key at its
     * own position.
     */
    public static String decrypt(String input) {
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            int key = 3;

            for(int i = 0; i < 32767; ++i) {
                key = (key + (key ^ i) + 63) % 63;
                xorKeyTable[i] = (char)key;
            }
        }

        char[] output = new char[input.length()];
        char[] chars = input.toCharArray();

        for(int i = 0; i < input.length(); ++i) {
            output[i] += (char)(chars[i] ^ xorKeyTable[i]);
        }

        return new String(output);
    }
}
